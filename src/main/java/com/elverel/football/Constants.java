/*
 * Shared tuning values: camera clamp bounds, a per-frame ball velocity factor, body flags that
 * tell goals from other bodies, match length in minutes and goal pause length in seconds.
 */
package com.elverel.football;

import com.badlogic.gdx.math.Vector2;

public class Constants {
    public static final float CAM_LF_EDGE = 100f;
    public static final float CAM_RT_EDGE = 610f;
    public static final float CAM_DOWN_EDGE = 500f;
    public static final float CAM_UP_EDGE = 1340f;
    public static final Vector2 REF_SCREEN = new Vector2(480, 800);
    /**
     * At 0.995 per frame a ball's speed halves in about 138 frames.
     */
    public static final float BALL_REACT = 0.995f;
    public static final int PLAYERS_COUNT = 5;
    public static final int OUR_GOAL = 1;
    public static final int ENEMY_GOAL = 2;
    public static final int PLATFORM = 3;
    public static final float MAX_MOUSE_FORCE = 450f;
    public static final int MATCH_TIME = 3;
    public static final float GOAL_TIME = 2f;
    public static final float LERP_INITS = 0.035f;
    public static final float CAM_LERP_SPEED = 0.04f;

}
