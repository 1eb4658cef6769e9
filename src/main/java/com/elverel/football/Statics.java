package com.elverel.football;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.SceneLoader;

/**
 * Game-wide state shared by the screens, the mechanics and the UI stage.
 */
public class Statics 
{
	public static Viewport uiViewport, gameViewport;//create one time viewport
	public static SceneLoader sceneLoader;
	public static Stage_UI uiStage;
	private static Preferences prefs;
	/** Say that in loader */
	public static boolean isLoader = true;
	
	/** true if pause */
	public static boolean paused = true;
	/** true if paused button is pushed */
	public static boolean pausedMenuIsOn = false;
	/** true if game end ofmatch */
	public static boolean endOfMatch = false;
	/** true if goal maked */
	public static boolean goal = false;
	/** Timeout for goal */
	public static float goalTime = 0;

	/** Match time and best score */
	public static int minutes = 0, seconds = 0, bestScoreWe = 0, bestScoreComp = 0;
	/** Goals of this match: picked are ours, loosed are the computer's */
	public static int loosedGoals = 0, pickedGoals = 0;
	/** Loading screen time to show. That time to show logo. */
	public static float logoTime = 1.4f;
	/**
	 * Do the Viewport for game.
	 */	
	public static void doGameViewport()
	{	
		// The UI stretches to fill the window. The game keeps its aspect ratio and may be cropped.
		uiViewport =  new StretchViewport(Constants.REF_SCREEN.x, Constants.REF_SCREEN.y);
		gameViewport = new FillViewport(Constants.REF_SCREEN.x, Constants.REF_SCREEN.y);
	}
	
	/**Load preferences, high score and the main scene */
	public static void loadGameScene()
	{
		// prefs must be assigned before getHightScore reads from it.
		prefs = Gdx.app.getPreferences("GamePrefs");
		getHightScore();
		sceneLoader = new SceneLoader();
		sceneLoader.loadScene("MainScene", gameViewport);
	}
	
	public static void createUIStage()
	{
		uiStage = new Stage_UI(sceneLoader.getRm());
		uiStage.setViewport(uiViewport);
	}
	
	public static void correctUI_Vieport()
	{
		// true recentres the UI camera. The game camera is left where it is.
		uiViewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}
	
	public static void correctGameVieport()
	{
		gameViewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
	}
	
	public static void exitPause() 
	{		
		paused = false;
	}
	
	/** count for 2 teams must be reseted after match*/
	public static void resetCountAfterMatch()
	{
		endOfMatch = false;
		pickedGoals = 0;
		loosedGoals = 0;
		// uiStage must already exist.
		uiStage.setCount(0, 0);
	}
	
	public static void setHighScore()
	{
		if(pickedGoals > bestScoreWe)
		{
			// This means the goal difference is at least the old conceded count. Best 2:1 and now
			// 3:2 is saved; 3:3 is not.
			if(loosedGoals <= pickedGoals-bestScoreComp)//next wil loose or draw
				writeHighScore();
		}				
		else if(pickedGoals == bestScoreWe)
		{
			// With equal goals scored, a result is saved only if fewer goals were conceded: best
			// 2:1, now 2:0.
			if(loosedGoals < bestScoreComp) // interrupt the tied
				writeHighScore();
		}				
	}
	
	private static void writeHighScore()
	{
		bestScoreWe = pickedGoals;
		bestScoreComp = loosedGoals;
		
		prefs.putInteger("bscorewe", bestScoreWe);
		prefs.putInteger("bscorecomp", bestScoreComp);
		prefs.flush();		
		System.out.println("write score " + bestScoreWe + ":" + bestScoreComp);
	}
	
	public static void getHightScore()
	{
		// Keys that are missing read as 0, so the first run starts at 0:0.
		bestScoreWe = prefs.getInteger("bscorewe");
		bestScoreComp = prefs.getInteger("bscorecomp");
		System.out.println("read score " + bestScoreWe + ":" + bestScoreComp);
	}
}
