/*
 * Steers one enemy body and, unless the user is playing, one player body toward a shared ball by
 * setting Box2D linear and angular velocities directly. doAct picks the enemy nearest the ball,
 * then either picks the nearest player and moves it, or takes the user-chosen player and only
 * spins it, and finally moves the enemy. All distances are squared, so thresholds are compared
 * against squared lengths. The player reads the enemy's battle flag as left by the previous doAct,
 * because the enemy acts last. initBodies must run first, with non-empty arrays.
 */
package com.elverel.football;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.uwsoft.editor.renderer.components.physics.PhysicsBodyComponent;

public class Intellect {

	private PhysicsBodyComponent ballBody;
	private Array<PhysicsBodyComponent> enemies;
	/**
	 * Seconds in a row that the active enemy has barely moved between calls.
	 */
	private float enemyStandTime;
	
	private Array<PhysicsBodyComponent> players;
	
	private final float ROLL_SPEED = 7.5f;
	private final float MANEVR_SPEED = 7f;
	/**
	 * Compared with squared distances, so the spin zone has a radius of 5 units.
	 */
	private final float ROT_DISTANSE = 25f;
	private final float MAX_STAND_TIME = 0.3f;
	/**
	 * Compared with a squared per-call displacement, so moves shorter than about 0.32 units count
	 * as standing still.
	 */
	private final float MIN_STEP_DISTANCE = 0.1f;
	private final float MIN_X_TO_ROLL = 0.5f;
	private final float MAX_BATTLE_TIME = 0.2f;
	
	private final float SIDE_DISTANSE = 5f;
	private final float PRE_BALL_Y_DISTANSE = 7f;
	
	private final float ATTACK_AMPLIF = 2f;
	
	private final float MIN_Y = 15f;
	private final float MAX_Y = 81f;
	private final float MIN_X = 2f;
	private final float MAX_X = 42f;
	
	/**
	 * Squared distances, reset to a large sentinel before each nearest search so the first body
	 * always wins.
	 */
	private float enemyBallDistance = 1000000f;
	private float playerBallDistance = 1000000f;
	
	/**
	 * Stay -1 until the first search; an empty array leaves them at -1 and the later get calls
	 * fail.
	 */
	private int actEnemyInd = -1;
	private int actPlayersInd = -1;
	
	/**
	 * Set when the enemy stalls close to the ball; makes both sides spin instead of pushing.
	 */
	private boolean isBattle = false;
	private float timeOfBattle = 0f;
	
	/**
	 * Position of the active enemy at the end of the previous actBySingleEnemy, used to measure
	 * its step.
	 */
	private Vector2 prevEnemyPos = new Vector2(0f, 0f);

    public void initBodies(Array<PhysicsBodyComponent> enemiesArray, Array<PhysicsBodyComponent> playersArray, PhysicsBodyComponent ballPBC)
    {
    	enemies = enemiesArray;
    	players = playersArray;
    	ballBody = ballPBC;
    }
    
    public boolean getIsBattle()
    {
    	return isBattle;
    }
    
    /**
     * Enemy selection comes first because both branches may read enemy state, and actBySingleEnemy
     * comes last so the battle state it updates applies to the player on the next call.
     */
    public void doAct()
    {
    	selectClosestEnemies();
    	
    	if (!FootballMechs.playsByUser)
    	{
    		selectClosestPlayers();
    		actBySinglePlayers();
    	}
    	else
    	{
    		setPlayerInd();
    		rotatePlayerByUser();
    	}
    	
    	actBySingleEnemy();
    }
    
    /**
     * Linear scan with a strict less-than, so on equal distances the lower index is kept.
     */
    public void selectClosestEnemies()
    {
    	enemyBallDistance = 1000000f;
    	float curDist;
    	
    	for (int mobInd = 0; mobInd < enemies.size; mobInd++)
    	{
			curDist = Vector2.dst2(enemies.get(mobInd).body.getPosition().x, enemies.get(mobInd).body.getPosition().y, 
					ballBody.body.getPosition().x, ballBody.body.getPosition().y);
			if (curDist < enemyBallDistance)
			{
				enemyBallDistance = curDist;
				actEnemyInd = mobInd;
			}
    	}
    }
    
    /**
     * Uses the index from FootballMechs as given and still computes the distance that rotatePlayer
     * tests.
     */
    private void setPlayerInd()
    {
    	actPlayersInd = FootballMechs.playerInd;
    	playerBallDistance = Vector2.dst2(players.get(actPlayersInd).body.getPosition().x, players.get(actPlayersInd).body.getPosition().y, 
				ballBody.body.getPosition().x, ballBody.body.getPosition().y);
    }
    
    public void selectClosestPlayers()
    {
    	playerBallDistance = 1000000f;
    	float curDist;
    	
    	for (int mobInd = 0; mobInd < players.size; mobInd++)
    	{
			curDist = Vector2.dst2(players.get(mobInd).body.getPosition().x, players.get(mobInd).body.getPosition().y, 
					ballBody.body.getPosition().x, ballBody.body.getPosition().y);
			if (curDist < playerBallDistance)
			{
				playerBallDistance = curDist;
				actPlayersInd = mobInd;
			}
    	}
    }
    
    /**
     * The enemy attacks toward lower y. A ball above it means the enemy is on the wrong side and
     * must maneuver. Otherwise it pushes only while above MIN_Y.
     */
    private void actBySingleEnemy()
    {
    	Vector2 dirToBall = new Vector2(ballBody.body.getPosition().x - enemies.get(actEnemyInd).body.getPosition().x, 
    			ballBody.body.getPosition().y - enemies.get(actEnemyInd).body.getPosition().y);
    	
    	if (dirToBall.y > 0f)
    	{
    		enemyPreAttackMove(dirToBall);
    	}
    	else if (enemies.get(actEnemyInd).body.getPosition().y > MIN_Y)
    	{
    		checkEnemyStandTime();
    		if (isBattle)
    		{
    			rotateEnemyOneSide();
    		}
    		else
    		{
	    		enemyAttackMove(dirToBall);
    		}
    	}
    	
    	// Runs after the battle spin, so when |dx| exceeds 0.5 this side-based spin overrides
    	// ROLL_SPEED.
    	rotateEnemy(dirToBall);
    	
    	prevEnemyPos = new Vector2(enemies.get(actEnemyInd).body.getPosition().x, enemies.get(actEnemyInd).body.getPosition().y);
    }
    
    /**
     * Example: ball at dx=-8, dy=3 gives velocity (7, 7). At dx=-2 the enemy slides left at 7
     * until x reaches MIN_X. With dy of 7 or more in the wide cases, the velocity is left
     * unchanged.
     */
    private void enemyPreAttackMove(Vector2 dirToBall)
    {
    	if (enemies.get(actEnemyInd).body.getPosition().y < MAX_Y)
    	{
    		if (dirToBall.x < -1f * SIDE_DISTANSE)
    		{
    			if (dirToBall.y < PRE_BALL_Y_DISTANSE)
    			{
    				enemies.get(actEnemyInd).body.setLinearVelocity(MANEVR_SPEED, MANEVR_SPEED);
    			}
    		}
    		else if (dirToBall.x > SIDE_DISTANSE)
    		{
    			if (dirToBall.y < PRE_BALL_Y_DISTANSE)
    			{
    				enemies.get(actEnemyInd).body.setLinearVelocity(-MANEVR_SPEED, MANEVR_SPEED);
    			}
    		}
    		else if (dirToBall.x < 0f)
    		{
    			if (enemies.get(actEnemyInd).body.getPosition().x > MIN_X)
    			{
	        		enemies.get(actEnemyInd).body.setLinearVelocity(-MANEVR_SPEED, 0f);
    			}
    		}
    		else
    		{
    			if (enemies.get(actEnemyInd).body.getPosition().x < MAX_X)
    			{
	        		enemies.get(actEnemyInd).body.setLinearVelocity(MANEVR_SPEED, 0f);
    			}
    		}
    	}
    }
    
    /**
     * Mirror of enemyPreAttackMove for a side attacking toward higher y. It acts only above MIN_Y
     * and moves downward past the ball.
     */
    private void playerPreAttackMove(Vector2 dirToBall)
    {
    	if (players.get(actPlayersInd).body.getPosition().y > MIN_Y)
    	{
    		if (dirToBall.x < -1f * SIDE_DISTANSE)
    		{
    			if (dirToBall.y > -1f * PRE_BALL_Y_DISTANSE)
    			{
    				players.get(actPlayersInd).body.setLinearVelocity(MANEVR_SPEED, -1f * MANEVR_SPEED);
    			}
    		}
    		else if (dirToBall.x > SIDE_DISTANSE)
    		{
    			if (dirToBall.y > -1f * PRE_BALL_Y_DISTANSE)
    			{
    				players.get(actPlayersInd).body.setLinearVelocity(-MANEVR_SPEED, -1f * MANEVR_SPEED);
    			}
    		}
    		else if (dirToBall.x < 0f)
    		{
    			if (players.get(actPlayersInd).body.getPosition().x > MIN_X)
    			{
    				players.get(actPlayersInd).body.setLinearVelocity(-MANEVR_SPEED, 0f);
    			}
    		}
    		else
    		{
    			if (players.get(actPlayersInd).body.getPosition().x < MAX_X)
    			{
    				players.get(actPlayersInd).body.setLinearVelocity(MANEVR_SPEED, 0f);
    			}
    		}
    	}
    }
    
    /**
     * Velocity is proportional to the offset, with y doubled. Example: ball at (3, -4) relative
     * gives (3, -8), so the body slows as it nears the ball.
     */
    private void enemyAttackMove(Vector2 dirToBall)
    {
    	enemies.get(actEnemyInd).body.setLinearVelocity(dirToBall.x, ATTACK_AMPLIF * dirToBall.y);
    }
    
    private void playerAttackMove(Vector2 dirToBall)
    {
    	players.get(actPlayersInd).body.setLinearVelocity(dirToBall.x, ATTACK_AMPLIF * dirToBall.y);
    }
    
    private void rotateEnemyOneSide()
    {
    	if (enemyBallDistance < ROT_DISTANSE)
    	{
    		enemies.get(actEnemyInd).body.setAngularVelocity(ROLL_SPEED);
    	}
    }
    
    private void rotatePlayerOneSide()
    {
    	if (playerBallDistance < ROT_DISTANSE)
    	{
    		players.get(actPlayersInd).body.setAngularVelocity(ROLL_SPEED);
    	}
    }
    
    /**
     * Ball to the right (dx > 0.5) gives a negative, clockwise spin in Box2D. Within 0.5 of centre
     * the spin is not changed.
     */
    private void rotateEnemy(Vector2 dirToBall)
    {
    	if (enemyBallDistance < ROT_DISTANSE)
    	{
    		if (dirToBall.x > MIN_X_TO_ROLL)
    		{
    			enemies.get(actEnemyInd).body.setAngularVelocity(-1f * ROLL_SPEED);
    		}
    		else if (dirToBall.x < -1f * MIN_X_TO_ROLL)
    		{
    			enemies.get(actEnemyInd).body.setAngularVelocity(ROLL_SPEED);
    		}
    	}
    }
    
    /**
     * Signs are opposite to rotateEnemy because the player faces the other way up the field.
     */
    private void rotatePlayer(Vector2 dirToBall)
    {
    	if (playerBallDistance < ROT_DISTANSE)
    	{
    		if (dirToBall.x < -1f * MIN_X_TO_ROLL)
    		{
    			players.get(actPlayersInd).body.setAngularVelocity(-1f * ROLL_SPEED);
    		}
    		else if (dirToBall.x > MIN_X_TO_ROLL)
    		{
    			players.get(actPlayersInd).body.setAngularVelocity(ROLL_SPEED);
    		}
    	}
    }
    
    private void rotatePlayerByUser()
    {
    	Vector2 dirToBall = new Vector2(ballBody.body.getPosition().x - players.get(actPlayersInd).body.getPosition().x, 
    			ballBody.body.getPosition().y - players.get(actPlayersInd).body.getPosition().y);
    	
    	rotatePlayer(dirToBall);
    }
    
    /**
     * Battle starts once standing exceeds 0.3 s. Further standing only adds to timeOfBattle. Any
     * other case calls turnOffBattle, which needs more than 0.2 s of accumulated time before the
     * flag clears.
     */
    private void checkEnemyStandTime()
    {
    	if (Vector2.dst2(enemies.get(actEnemyInd).body.getPosition().x, enemies.get(actEnemyInd).body.getPosition().y, 
    			prevEnemyPos.x, prevEnemyPos.y) < MIN_STEP_DISTANCE)
    	{
    		enemyStandTime += Gdx.graphics.getDeltaTime();
    		
    		if (enemyStandTime > MAX_STAND_TIME)
    		{
    			if (!isBattle)
    			{
    				timeOfBattle = 0f;
        			isBattle = true;
    			}
    			else
    			{
    				timeOfBattle += Gdx.graphics.getDeltaTime();
    			}
    		}
    		else
    		{
    			turnOffBattle();
    		}
    	}
    	else
    	{
    		enemyStandTime = 0f;
    		turnOffBattle();
    	}
    	
    	// Standing far from the ball (squared distance over 25) is not a battle, so this overrides
    	// the result above.
    	if (enemyBallDistance > ROT_DISTANSE)
    	{
    		enemyStandTime = 0f;
			turnOffBattle();
    	}
    }
    
    /**
     * Provides hysteresis: each call adds the frame time, and the flag clears only after the total
     * passes MAX_BATTLE_TIME. This keeps the flag from flickering.
     */
    private void turnOffBattle()
    {
    	if (isBattle)
    	{
			timeOfBattle += Gdx.graphics.getDeltaTime();
			
			if (timeOfBattle > MAX_BATTLE_TIME)
			{
				timeOfBattle = 0f;
				isBattle = false;
			}
    	}
    }
    
    /**
     * While the enemy is in battle, the player only spins at ROLL_SPEED and keeps its current
     * velocity.
     */
    private void actBySinglePlayers()
    {
    	Vector2 dirToBall = new Vector2(ballBody.body.getPosition().x - players.get(actPlayersInd).body.getPosition().x, 
    			ballBody.body.getPosition().y - players.get(actPlayersInd).body.getPosition().y);
    	
    	if (!isBattle)
    	{
    		// Ball below the player means it is on the wrong side, so it maneuvers around instead
    		// of pushing.
    		if (dirToBall.y < 0f)
        	{
    			playerPreAttackMove(dirToBall);
        	}
        	else if (players.get(actPlayersInd).body.getPosition().y < MAX_Y)
        	{
        		playerAttackMove(dirToBall);
        	}
        	
        	rotatePlayer(dirToBall);
    	}
    	else
    	{
    		rotatePlayerOneSide();
    	}
    }
}
