/*
 * Runs the app screens in order, a Loader then FootballMechs, passing render calls and key and
 * touch events to whichever is active. While Statics.isLoader is set, render counts logoTime down;
 * when it reaches zero, nextScreen builds the viewports, scene and UI stage, routes input through
 * a multiplexer holding this listener and the UI stage, disposes the loader and creates the game
 * screen.
 */
package com.elverel.football;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.elverel.tests.utils.AdapterAndListener;

public class StartClass extends AdapterAndListener {
	/** the class name of test being displayed, used for Logging */
	static public String currentClass;
	/**
	 * Created in create with only this listener; the UI stage joins and it becomes the input
	 * processor in nextScreen.
	 */
	InputMultiplexer multiplexer;
	/** screens in the order they are shown: loader first, then the game */
	private final AdapterAndListener[] listenerProcessors = { new Loader(), new FootballMechs()};
	private int listenerIndex = 0;

	/**
	 * Non-null after the first create, so the first screen is created only once.
	 */
	private Application app = null;

	@Override
	public void render() {
		/**take active screen for render*/
		listenerProcessors[listenerIndex].render();
		/**loader shows until logoTime runs out*/
		if(Statics.isLoader)
		{
			// At 60 frames per second the 1.4 s logo time lasts about 84 frames.
			Statics.logoTime -= Gdx.graphics.getDeltaTime();
			if(Statics.logoTime <= 0)
			{
				nextScreen();
			}
		}
	}



	@Override
	public void create() {
		if (app == null) {
			app = Gdx.app;

			AdapterAndListener p = listenerProcessors[listenerIndex];
			currentClass = listenerProcessors[listenerIndex].getClass()
					.getName();
			p.create();
		}
		multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(this);
	}

	@Override
	public void dispose() {
		listenerProcessors[listenerIndex].dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		/**take event for _active_ screen*/
		listenerProcessors[listenerIndex].keyDown(keycode);
		// Returning false lets the multiplexer pass the same event on to the UI stage.
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		listenerProcessors[listenerIndex].keyTyped(character);
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		listenerProcessors[listenerIndex].keyUp(keycode);
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		listenerProcessors[listenerIndex].touchDown(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		listenerProcessors[listenerIndex].touchDragged(x, y, pointer);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		listenerProcessors[listenerIndex].touchUp(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Mouse moves and scrolls are not forwarded to the active screen.
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
		

	private void nextScreen() {
		/**leaving the loading screen: set up the game scene and UI input*/
		Statics.isLoader = false;
		// Order matters: the scene loads into gameViewport, the UI stage needs the scene loader's
		// resources, and the stage must exist before joining the multiplexer.
		Statics.doGameViewport();
		Statics.loadGameScene();
		Statics.createUIStage();
		multiplexer.addProcessor(Statics.uiStage);
		Gdx.input.setInputProcessor(multiplexer);
		// The loader is disposed before the index moves to the game screen.
		listenerProcessors[listenerIndex].dispose();
		listenerIndex++;
		// Wraps to the first screen; with two entries, 0 moves to 1.
		if (listenerIndex >= listenerProcessors.length) {
			listenerIndex = 0;
		}

		AdapterAndListener p = listenerProcessors[listenerIndex];		
		p.create();
		currentClass = p.getClass().getName();
		app.log("TestCollection", "created test '" + currentClass);

	}
}
