/*
 * Builds and drives the match HUD on a scene2d stage: a menu button, replay and continue buttons,
 * timer, score counter, goal and end-of-match texts, a best-score panel and an animated finger
 * hint, all built from library composites of the project. The counter, timer and best-score panel
 * change by editing their composite data and building a new CompositeActor from it, after the old
 * one is taken off the stage. Button listeners flip the shared pause and match flags in Statics
 * and swap which actors are shown. The menu button is taken off whenever a centred overlay or the
 * replay button appears, and is put back when it leaves.
 */
package com.elverel.football;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class Stage_UI extends Stage
{
	/**
	 * Alpha given to both counter label tints by getPickedTint and getLoosedTint.
	 */
	private float digitsAlpha = 0.45f;
	/**
	 * Finger rotation in degrees at start and after each reset; fingerAction sweeps it down to the
	 * negative of this value.
	 */
	private final float initFingerRot = 25,//start rotation of finger
						scaleWhenFingerGo = 0.15f;//finger start height as part of free screen height
	private boolean bestScoreActive =false, fingerActive = false, replayBtnActive = false;
	private IResourceRetriever iResourceRetriever;	
	/**
	 * Its act always returns false, so the action never finishes and loops until removeFinger
	 * detaches it.
	 */
	private Action fingerAction ;
	/**
	 * Kept as fields because setCount, setTime and displayBestScore edit their labels and rebuild
	 * actors from them.
	 */
	private CompositeItemVO counterData, timerData, bestScoreData;
	/**
	 * RGBA arrays; the plaha tint is white at 0.45 alpha and is the same array set on every
	 * counter image.
	 */
	private float [] plahaTint, pickedTint, loosedTint;
	private CompositeActor menuBtnActor, replayBtnActor, continueBtnActor, timerActor
	, goalTextActor, fingerActor, endOfMatchTextActor, bestScoreActor, counterActor;
	
	public Stage_UI(IResourceRetriever ir)
	{
		super();		
		iResourceRetriever = ir;
		// The stage takes input at once; StartClass.nextScreen later replaces this with a
		// multiplexer that holds the stage.
		Gdx.input.setInputProcessor(this);
		ProjectInfoVO projectInfo = iResourceRetriever.getProjectVO();

		/**init actions*/
		fingerAction = new Action(){
			@Override
			public boolean act(float delta)
			{				
				// Moves up 300 units per second and turns 65 degrees per second clockwise, so a
				// sweep from 25 to -25 degrees takes about 0.77 s and rises about 231 units.
				fingerActor.setY(fingerActor.getY() + 300 * delta);
				fingerActor.setRotation(fingerActor.getRotation() - 130 * 0.5f * delta);
				if(fingerActor.getRotation() < - initFingerRot)
				{
					// Reset puts the finger back at 0.15 of the free screen height with its start
					// rotation, which makes the motion repeat.
					fingerActor.setY((Constants.REF_SCREEN.y - fingerActor.getHeight())  * scaleWhenFingerGo);
					fingerActor.setRotation(initFingerRot);
				}
				return false;
			}
		};
		/**init composites datas,takes data from scene, so be carefoul*/
		//takes data from scene
		CompositeItemVO menuBtnData = projectInfo.libraryItems.get("menu_button");
		CompositeItemVO replayBtnData = projectInfo.libraryItems.get("replayBtn");
		CompositeItemVO continueBtnData = projectInfo.libraryItems.get("continueBtn");
		CompositeItemVO fingerData = projectInfo.libraryItems.get("finger");
		CompositeItemVO eomData = projectInfo.libraryItems.get("eof_text");
		counterData = projectInfo.libraryItems.get("counter");
		timerData = projectInfo.libraryItems.get("time");
		bestScoreData = projectInfo.libraryItems.get("bestScore");
		CompositeItemVO goalTextData = projectInfo.libraryItems.get("goal_text");
		plahaTint = new float[4];
		pickedTint = new float[4];
		loosedTint = new float[4];		
		plahaTint[0] = 1;
		plahaTint[1] = 1;
		plahaTint[2] = 1;
		plahaTint[3] = 0.45f;
		// Must run after counterData is read and before the label tints are replaced below, since
		// both methods copy the colour from those labels.
		getPickedTint();
		getLoosedTint();
		
		/**write count tints*/
		counterData.composite.sLabels.get(0).tint = pickedTint;
		counterData.composite.sLabels.get(1).tint = loosedTint;
		counterData.composite.sImages.get(0).tint = plahaTint;	
		counterData.composite.sImages.get(1).tint = plahaTint;
		// Images 1 and 2 start hidden with zero width, leaving the draw state that setCount(0, 0)
		// also gives.
		counterData.composite.sImages.get(1).scaleX = 0;
		counterData.composite.sImages.get(2).tint = plahaTint;
		counterData.composite.sImages.get(2).scaleX = 0;
		counterData.composite.sImages.get(3).tint = plahaTint;
		/**initializing composite actors*/
		menuBtnActor = new CompositeActor(menuBtnData, ir);
		replayBtnActor = new CompositeActor(replayBtnData, ir);
		// Names let displayFinger and removeBestScore find these actors among the stage actors.
		replayBtnActor.setName("replayBtn");
		continueBtnActor = new CompositeActor(continueBtnData, ir);
		timerActor = new CompositeActor(timerData, ir);
		goalTextActor = new CompositeActor(goalTextData, ir);
		fingerActor = new CompositeActor(fingerData, ir);
		fingerActor.setName("finger");
		endOfMatchTextActor = new CompositeActor(eomData, ir);
		
		bestScoreActor = new CompositeActor(bestScoreData, ir);
		bestScoreActor.setName("bestScore");

		/**set things in stage*/
		addActor(menuBtnActor);						
		addActor(timerActor);
		// Pins the menu button to the top-right corner of the reference screen.
		menuBtnActor.setX(Constants.REF_SCREEN.x - menuBtnActor.getWidth());
		menuBtnActor.setY(Constants.REF_SCREEN.y - menuBtnActor.getHeight());		
		// Opens the pause menu; displayReplayBtn also takes the menu button off the stage.
		menuBtnActor.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				displayReplayBtn();
				displayContinueBtn();
				displayBestScore();
				
				Statics.paused = true;
				Statics.pausedMenuIsOn = true;				
			}
		});
		
		// From the pause menu, a first click resets time and score, closes the menu, hides
		// continue and sets endOfMatch, leaving replay and best score shown; a later click with
		// the menu closed resets again if endOfMatch is set, then hides replay and best score,
		// shows the finger and clears endOfMatch.
		replayBtnActor.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(Statics.endOfMatch)
				{
					FootballMechs.resetMatchTime();
					Statics.goalTime = 0;
					Statics.resetCountAfterMatch();
				}
					
				if(Statics.pausedMenuIsOn)
				{
					FootballMechs.resetMatchTime();
					Statics.goalTime = 0;
					Statics.resetCountAfterMatch();
					Statics.pausedMenuIsOn = false;
					removeContinueBtn();
					Statics.endOfMatch = true;//replay button pushed
				}
				else
				{
					removeReplayBtn();
					removeBestScore();
					displayFinger();
					Statics.endOfMatch = false;//game begin
				}
			}
		});
		// Closes the pause menu and clears the paused flag so play resumes.
		continueBtnActor.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				removeReplayBtn();
				removeContinueBtn();
				removeBestScore();
				Statics.pausedMenuIsOn = false;
				Statics.paused = false;
			}
		});
		
		/**init UI actors*/
		counterActor = new CompositeActor(counterData, ir);	
		addActor(counterActor);
		setDisplPos();	
		// The finger hint is on screen from the start.
		displayFinger();
	}
/**Rebuilds the counter with new scores and shows which side leads*/
	public void setCount(int picked, int loosed)
	{
		// The old actor goes; the new values show through a fresh actor built from the edited
		// data.
		counterActor.remove();
		counterData.composite.sLabels.get(0).text = picked + "";		//counter picked label
		counterData.composite.sLabels.get(1).text = loosed + "";		//counter loosed label
		counterData.composite.sImages.get(0).tint = plahaTint;
		// Image 3 marks a draw, image 2 our lead, image 1 the computer's lead; for example
		// setCount(2, 1) leaves only image 2 at full width.
		if(picked == loosed)
		{
			counterData.composite.sImages.get(1).scaleX = 0;
			counterData.composite.sImages.get(2).scaleX = 0;
			counterData.composite.sImages.get(3).scaleX = 1;

		}
		else if(picked > loosed)
		{
			counterData.composite.sImages.get(1).scaleX = 0;
			counterData.composite.sImages.get(2).scaleX = 1;
			counterData.composite.sImages.get(3).scaleX = 0;
		}
		else
		{
			counterData.composite.sImages.get(1).scaleX = 1;
			counterData.composite.sImages.get(2).scaleX = 0;
			counterData.composite.sImages.get(3).scaleX = 0;
		}		
		counterActor = new CompositeActor(counterData, iResourceRetriever);
		addActor(counterActor);		
		// A new actor needs placing again at the top centre.
		setDisplPos();
	}
	
	public void setTime()
	{
		timerActor.remove();		
		timerData.composite.sLabels.get(0).text = Statics.minutes + "";//minutes
		// Pads single-digit seconds: 5 gives "05", 12 gives "12".
		if(Statics.seconds > 9)
			timerData.composite.sLabels.get(1).text = Statics.seconds + "";//seconds
		else
			timerData.composite.sLabels.get(1).text = "0" + Statics.seconds;//seconds		
		timerActor = new CompositeActor(timerData, iResourceRetriever);
		addActor(timerActor);	
	}
	/**Animated UI*/
	public void displayFinger()
	{
		// Scans the stage by name so the finger and its action are not added a second time.
		boolean active = false;
		Array<Actor> actors = getActors();
		for(int actorInd = 0; actorInd < actors.size; actorInd++)
		{
			if(actors.get(actorInd).getName() == fingerActor.getName())
			{
				active = true;
				System.out.println("actor: " + actors.get(actorInd).getName());
			}
		}
		if(!active)
		{
			// Centre origin makes the rotation pivot about the middle of the finger.
			fingerActor.setOrigin(fingerActor.getWidth()/2, fingerActor.getHeight()/2);
			fingerActor.setX((Constants.REF_SCREEN.x / 2) );
			fingerActor.setY((Constants.REF_SCREEN.y - fingerActor.getHeight())  * scaleWhenFingerGo);
			fingerActor.setRotation(initFingerRot);
			fingerActor.addAction(fingerAction);
			addActor(fingerActor);	
		}
	}
	
	public void removeFinger()
	{
		// Both must go; displayFinger adds the action again when the finger returns.
		fingerActor.removeAction(fingerAction);
		fingerActor.remove();
	}
	
	private void setDisplPos()
	{
		// Centred horizontally, with its top 10 units above the screen top.
		counterActor.setX((Constants.REF_SCREEN.x - counterActor.getWidth())/2);
		counterActor.setY(Constants.REF_SCREEN.y - counterActor.getHeight() + 10);
	}
	
	private void getPickedTint()
	{
		// Keeps the label colour from the scene but swaps its alpha for digitsAlpha.
		pickedTint[0] = counterData.composite.sLabels.get(0).tint[0];
		pickedTint[1] = counterData.composite.sLabels.get(0).tint[1];
		pickedTint[2] = counterData.composite.sLabels.get(0).tint[2];
		pickedTint[3] = digitsAlpha;
	}
	
	private void getLoosedTint()
	{
		loosedTint[0] = counterData.composite.sLabels.get(1).tint[0];
		loosedTint[1] = counterData.composite.sLabels.get(1).tint[1];
		loosedTint[2] = counterData.composite.sLabels.get(1).tint[2];
		loosedTint[3] = digitsAlpha;
	}
	
	public void displayGoalText()
	{
		// The menu button is hidden while the overlay shows; removeGoalText puts it back.
		menuBtnActor.remove();
		addActor(goalTextActor);
		goalTextActor.setX((Constants.REF_SCREEN.x - goalTextActor.getWidth())/2);
		goalTextActor.setY((Constants.REF_SCREEN.y - goalTextActor.getHeight())/2);		
	}
	
	public void removeGoalText()
	{
		goalTextActor.remove();
		addActor(menuBtnActor);
	}
	
	public void displayEndOfMatchText()
	{
		menuBtnActor.remove();
		addActor(endOfMatchTextActor);
		endOfMatchTextActor.setX((Constants.REF_SCREEN.x - endOfMatchTextActor.getWidth())/2);
		endOfMatchTextActor.setY((Constants.REF_SCREEN.y - endOfMatchTextActor.getHeight())/2);		
	}
	
	public void removeEndOfMatchText()
	{
		endOfMatchTextActor.remove();
		addActor(menuBtnActor);
	}
	
	public void displayReplayBtn()
	{		
		menuBtnActor.remove();
		addActor(replayBtnActor);
		replayBtnActor.setX((Constants.REF_SCREEN.x - replayBtnActor.getWidth())/2);
		// Replay sits at one third of the free height, above continue at one seventh and below the
		// best score at three quarters.
		replayBtnActor.setY((Constants.REF_SCREEN.y - replayBtnActor.getHeight())/3);			
	}
	
	public void removeReplayBtn()
	{
		replayBtnActor.remove();
		addActor(menuBtnActor);
	}
	
	public void displayContinueBtn()
	{		
		addActor(continueBtnActor);
		continueBtnActor.setX((Constants.REF_SCREEN.x - continueBtnActor.getWidth())/2);
		continueBtnActor.setY((Constants.REF_SCREEN.y - continueBtnActor.getHeight())/7);		
	}
	
	public void removeContinueBtn()
	{
		continueBtnActor.remove();		
	}	
	
	public void displayBestScore()
	{
		// The flag stops a second panel while one is already shown; removeBestScore clears it.
		if(!bestScoreActive)
		{
			bestScoreActive = true;
			// Label 1 shows our best goals, label 0 the computer's goals in that match.
			bestScoreData.composite.sLabels.get(1).text = Statics.bestScoreWe + ""; //we score
			bestScoreData.composite.sLabels.get(0).text = Statics.bestScoreComp + ""; //comp score
			bestScoreActor = new CompositeActor(bestScoreData, iResourceRetriever);
			bestScoreActor.setName("bestScore");
			
			bestScoreActor.setX((Constants.REF_SCREEN.x - bestScoreActor.getWidth()) / 2);
			bestScoreActor.setY((Constants.REF_SCREEN.y - bestScoreActor.getHeight())  * 0.75f);		
			addActor(bestScoreActor);
		}
	}
	
	public void removeBestScore()
	{
		// The flag is cleared only when the panel was found on the stage.
		boolean active = false;
		Array<Actor> actors = getActors();
		for(int actorInd = 0; actorInd < actors.size; actorInd++)
		{
			if(actors.get(actorInd).getName() == bestScoreActor.getName())
			{
				active = true;
				System.out.println("remove bestScoreActor");
			}
		}
		if(active)
		{				
			bestScoreActor.remove();
			bestScoreActive = false;
		}
	}
	
}
