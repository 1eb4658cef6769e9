/*
 * Runs a football match in a zero-gravity Box2D world. While play is on, each render advances a
 * countdown clock and the physics; it also damps the ball, runs the Intellect step and moves the
 * camera toward the ball, and touches drag the user's player nearest the finger with a mouse
 * joint. create finds the ball, both goals and ten players in the loaded scene and installs a
 * contact listener, and the first render anchors all players with weak joints and records their
 * start positions. A ball contact with a goal raises a flag that the end of render turns into a
 * paused goal state: bodies ease back to their start positions for GOAL_TIME seconds, and the next
 * touch resumes play. The same pause ends the match when the clock runs out.
 */
package com.elverel.football;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.utils.Array;
import com.elverel.AdsGlobalBridge;
import com.elverel.tests.utils.AdapterAndListener;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.physics.PhysicsBodyComponent;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class FootballMechs extends AdapterAndListener {
    public static final float PPM = 1f;

    public Array<PhysicsBodyComponent> enemies;

    /**
     * Static, which lets the static breakMouseJoint reach it; assigned from the scene loader in
     * create and nulled in dispose.
     */
    protected static World world;
    /**
     * Divisor from camera world coordinates to body coordinates: a touch unprojected to (400, 800)
     * targets the body point (20, 40).
     */
    public static Vector2 mouseRate = new Vector2(20, 20);

    /**
     * Fixtureless static anchor used as bodyA of every mouse joint made here.
     */
    protected Body groundBody;
    /**
     * Joint for the player the user is dragging; at most one exists, because touchDown destroys
     * the old one before creating another.
     */
    protected static MouseJoint mouseJoint = null;
    protected Body hitBody = null;
    /**
     * False until the first render has run createPlayer; the ball damping, Intellect step and
     * camera update wait for it.
     */
    private boolean playerReady = false;
    /**
     * Set on touch and cleared on release; during a goal pause it is what lets render resume play.
     */
    public static boolean playsByUser = false;
    private Vector3 testPoint = new Vector3();
    /**
     * Index into players of the body last picked by touchDown; -1 before the first touch.
     */
    public static int playerInd = - 1;
    private Array<PhysicsBodyComponent> players;
    private Vector2 ballInitPos;
    /**
     * Fractional seconds left in the current minute; render floors it into Statics.seconds.
     */
    private static float curSeconds;
    private PhysicsBodyComponent ballPBC;
    public PhysicsBodyComponent our_goalBody;
    public PhysicsBodyComponent enemy_goalBody;
    private TransformComponent ballTransformComponent;
    /**
     * Start positions, players first and enemies after, the same order playersToInitPlases reads
     * them in.
     */
    private Array<Vector2> initPoses;
    /**
     * Per-frame lerp fraction for the return to start positions; grows with Statics.goalTime.
     */
    private float initLerpSpeed = 0;
    private Intellect intellect;
    public ParticleEffect fireEffect;
    private final float accuracy = 2;
    /**
     * Raised inside the contact callback and consumed by checkGol at the end of render.
     */
    private boolean isGoal = false;
    /**
     * Guards the end-of-match branch so the replay button is added only once per match end.
     */
    private boolean replayActive = false;

    public FootballMechs(){
    }
    @Override
    public void render(){
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Statics.correctGameVieport();
        if (Statics.paused) {
            // Updating with zero delta keeps the scene drawn while no game time passes.
            Statics.sceneLoader.getEngine().update(0);
            if (Statics.goal || Statics.endOfMatch) {
                Statics.goalTime += Gdx.app.getGraphics().getDeltaTime();
                // The fraction grows with time spent paused: after 1 s each frame closes 0.035 of
                // the remaining gap, after 2 s 0.07.
                initLerpSpeed = Statics.goalTime * Constants.LERP_INITS;
                ballToCenter();
                playersToInitPlases();
                // Once GOAL_TIME (2 s) has passed, the goal flag is cleared, so from the next
                // frame on the pause waits for a touch in the else branch; endOfMatch is not
                // cleared here, so bodies keep easing.
                if (Statics.goalTime >= Constants.GOAL_TIME) {
                    if (Statics.goal) {
                        Statics.goal = false;
                        // Each goal counts one call; the bridge passes only every fourth call on
                        // to the ad handler.
                        AdsGlobalBridge.showAds();
                    }
                    if (Statics.endOfMatch) {
                        if (!replayActive) {
                            Statics.uiStage.removeEndOfMatchText();
                            Statics.uiStage.displayReplayBtn();
                            replayActive = true;
                        }
                    } else {
                        Statics.uiStage.removeGoalText();
                        Statics.uiStage.removeBestScore();
                        Statics.uiStage.displayFinger();
                        replayActive = false;
                    }
                }
            } else {
                // A touch (set by touchDown) with no pause menu open ends a goal pause and hides
                // the finger prompt shown after the goal.
                if (playsByUser && !Statics.pausedMenuIsOn) {
                    Statics.uiStage.removeFinger();
                    Statics.exitPause();
                }
            }
        } else {
            // Flooring makes every second, 0 included, last one second: from a fresh 3:00 the
            // clock rolls over to 2:59 on the first frame of play.
            curSeconds -= Gdx.app.getGraphics().getDeltaTime();
            if (MathUtils.floor(curSeconds) != Statics.seconds) {
                Statics.seconds = MathUtils.floor(curSeconds);
                // Seconds below zero borrow a minute; with minutes already 0 the match ends, so
                // MATCH_TIME 3 gives about 180 seconds of unpaused play.
                if (Statics.seconds < 0) {
                    Statics.minutes--;
                    curSeconds = 59.999f;
                    Statics.seconds = (int) curSeconds;
                    if (Statics.minutes < 0) {
                        // The clock goes back to MATCH_TIME for the next match, and goalTime 0
                        // starts the easing back to start positions.
                        resetMatchTime();
                        Statics.paused = true;
                        Statics.endOfMatch = true;
                        Statics.setHighScore();
                        Statics.uiStage.displayBestScore();
                        Statics.uiStage.displayEndOfMatchText();
                        Statics.goalTime = 0;
                        // A new end of match shows the replay button again.
                        replayActive = false;
                    }
                }
                Statics.uiStage.setTime();
            }
            // Three velocity and three position iterations; contacts reported during this step may
            // raise isGoal.
            world.step(Gdx.app.getGraphics().getDeltaTime(), 3, 3);
            Statics.sceneLoader.getEngine().update(Gdx.graphics.getDeltaTime());
        }
        Statics.correctUI_Vieport();
        Statics.uiStage.act();
        Statics.uiStage.draw();
        // createPlayer runs once, on the first render, after this call's engine update.
        if (!playerReady) {
            createPlayer();
        } else {
            // Multiplying by BALL_REACT each frame acts as drag (10 units/s becomes 9.95); it also
            // runs on paused frames.
            Vector2 vel = new Vector2(
                    ballPBC.body.getLinearVelocity().x * Constants.BALL_REACT,
                    ballPBC.body.getLinearVelocity().y * Constants.BALL_REACT);
            ballPBC.body.setLinearVelocity(vel);
            intellect.doAct();
            camPosUpdate();
        }

        // Runs last, so a goal found during this frame's step pauses play from the next frame on.
        checkGol();
    }

    @Override
    public void create(){
        players = new Array<PhysicsBodyComponent>();
        enemies = new Array<PhysicsBodyComponent>();
        initPoses = new Array<Vector2>();
        // resetMatchTime updates the UI clock, so Statics.uiStage must exist before create runs.
        resetMatchTime();
        Statics.sceneLoader.world.setGravity(new Vector2(0, 0));
        // ballPBC is assigned further down, but contacts are first reported inside world.step
        // during render, after create has returned; either fixture may be the ball, so both orders
        // are checked.
        Statics.sceneLoader.world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                if (contact.getFixtureA().getBody() == ballPBC.body){ //the ball touched the other body
                    checkTypeOfBody(contact.getFixtureB().getBody());
                }
                if (contact.getFixtureB().getBody() == ballPBC.body){ //the ball touched the other body
                    checkTypeOfBody(contact.getFixtureA().getBody());
                }
            }
            @Override
            public void endContact(Contact contact) {
            }
            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }
            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });

        ItemWrapper root = new ItemWrapper(Statics.sceneLoader.getRoot());
        // The scene must hold items named our_goal, enemy_goal, target_0 (the ball), plr_0 to
        // plr_4 and enemy_0 to enemy_4; the index in each array matches the name suffix.
        our_goalBody = root.getChild("our_goal").getComponent(PhysicsBodyComponent.class);
        enemy_goalBody = root.getChild("enemy_goal").getComponent(PhysicsBodyComponent.class);
        ballTransformComponent = root.getChild("target_0").getComponent(TransformComponent.class);
        ballPBC = root.getChild("target_0").getComponent(PhysicsBodyComponent.class);
        for (int plrInd = 0; plrInd < Constants.PLAYERS_COUNT; plrInd++) {
            String itemName = "plr_" + plrInd;
            PhysicsBodyComponent bodyComponent = root.getChild(itemName).getComponent(PhysicsBodyComponent.class);
            players.add(bodyComponent);
        }
        for (int plrInd = 0; plrInd < Constants.PLAYERS_COUNT; plrInd++) {
            String itemName = "enemy_" + plrInd;
            PhysicsBodyComponent bodyComponent = root.getChild(itemName).getComponent(PhysicsBodyComponent.class);
            enemies.add(bodyComponent);
        }
        // The camera starts on the ball at zoom 1.25, showing a quarter more of the field in each
        // direction than zoom 1.
        Statics.gameViewport.getCamera().position.set(ballTransformComponent.x, ballTransformComponent.y, Statics.gameViewport.getCamera().position.z);
        ((OrthographicCamera) Statics.gameViewport.getCamera()).zoom = 1.25f;
        world = Statics.sceneLoader.world;
        BodyDef bodyDef = new BodyDef();
        groundBody = world.createBody(bodyDef);
        intellect =  new Intellect();
        intellect.initBodies(enemies, players, ballPBC);
        fireEffect = new ParticleEffect();
        fireEffect.load(Gdx.files.internal("bigFire"), Gdx.files.internal(""));
        fireEffect.getEmitters().first().setPosition(10, 10);
        fireEffect.scaleEffect(0.3f);
        fireEffect.start();
    }

    @Override
    public void dispose () {
        world.dispose();
        Statics.sceneLoader.getBatch().dispose();
        fireEffect.dispose();
        world = null;
        // The world that owned the joint is gone, so with mouseJoint null a later breakMouseJoint
        // leaves the world alone.
        mouseJoint = null;
        hitBody = null;
    }

    @Override
    public void resize (int width, int height) {
    }

    @Override
    public void pause () {

    }

    @Override
    public void resume () {
    }

    @Override
    public boolean keyDown (int keycode) {
        return false;
    }
    @Override
    public boolean keyUp (int keycode) {
        return false;
    }
    @Override
    public boolean keyTyped (char character) {
        return false;
    }
    @Override
    public boolean touchDown (int x, int y, int pointer, int button) {
        // Unprojects the screen point into camera world coordinates, then divides by mouseRate to
        // reach body coordinates.
        Statics.gameViewport.getCamera().unproject(testPoint.set(x, y, 0));
        playsByUser = true;
        testPoint = new Vector3(testPoint.x / mouseRate.x, testPoint.y / mouseRate.y, testPoint.z);
        hitBody = null;
        // Squared distances are compared, so a player more than 1000 units away (the root of 1e6)
        // can never win; if all are that far, index 0 is kept.
        float minDist = 1000000f;
        playerInd = 0;
        // pick the own player closest to the touch point
        for (int plrInd = 0; plrInd < players.size; plrInd++) {
            float curDist = Vector2.dst2(players.get(plrInd).body.getPosition().x,players.get(plrInd).body.getPosition().y,testPoint.x, testPoint.y);
            if(curDist < minDist){
                playerInd = plrInd;
                minDist = curDist;
            }
        }
        hitBody = players.get(playerInd).body;
        if (hitBody != null && hitBody != ballPBC.body) {
            // Only one user joint exists at a time; the previous one is destroyed first.
            if(mouseJoint != null){
                world.destroyJoint(mouseJoint);
                mouseJoint = null;
            }
            MouseJointDef mouseJointDef = new MouseJointDef();
            mouseJointDef.bodyA = groundBody;
            mouseJointDef.bodyB = hitBody;
            mouseJointDef.collideConnected = true;
            // The target starts at the body's own position, so the joint pulls only once
            // touchDragged moves it; maxForce 450 caps how hard it pulls.
            mouseJointDef.target.set(hitBody.getPosition().x, hitBody.getPosition().y);
            mouseJointDef.maxForce = Constants.MAX_MOUSE_FORCE;
            mouseJoint = (MouseJoint)world.createJoint(mouseJointDef);
            // Wakes the body in case Box2D put it to sleep, so it answers the joint at once.
            hitBody.setAwake(true);
        }
        // Returning false leaves the event unconsumed for any other input processor.
        return false;
    }

    /**
     * For world AABB queries: records the body of the first fixture that contains testPoint and
     * returns false to stop the query; otherwise returns true to keep searching.
     */
    QueryCallback callback = new QueryCallback(){
        @Override
        public boolean reportFixture (Fixture fixture){
            if(fixture.testPoint(testPoint.x, testPoint.y)) {
                hitBody = fixture.getBody();
                return false;
            } else
                return true;
        }
    };


    @Override
    public boolean touchDragged (int x, int y, int pointer) {
        // Drags are ignored with no joint, that is before any touchDown or after touchUp; the
        // target vector field is reused across calls.
        if (mouseJoint != null) {
            Statics.gameViewport.getCamera().unproject(testPoint.set(x, y, 0));
            testPoint = new Vector3(testPoint.x / mouseRate.x, testPoint.y / mouseRate.y, testPoint.z);
            mouseJoint.setTarget(target.set(testPoint.x, testPoint.y));
        }
        return false;
    }
    @Override
    public boolean touchUp (int x, int y, int pointer, int button) {
        breakMouseJoint();
        return false;
    }
    /**
     * Static; clears playsByUser, so a goal pause cannot end until the next touch, and leaves the
     * world alone when no joint exists.
     */
    public static void breakMouseJoint(){
        playsByUser = false;
        if (mouseJoint != null) {
            world.destroyJoint(mouseJoint);
            mouseJoint = null;
        }
    }
    @Override
    public boolean mouseMoved (int x, int y) {
        return false;
    }
    @Override
    public boolean scrolled (int amount) {
        return false;
    }
    Vector2 target = new Vector2();
    /**
     * Builds a static 50 by 50 box at the origin (setAsBox takes half sizes) tagged PLATFORM, so a
     * ball contact with it scores nothing.
     */
    private void createEdges(){
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        bd.position.set(0, 0);
        Body edgesBody = world.createBody(bd);
        Entity entity = new Entity();
        entity.flags = Constants.PLATFORM;
        edgesBody.setUserData(entity);
        PolygonShape p = new PolygonShape();
        p.setAsBox(25f,25f);
        edgesBody.createFixture(p, 1.0f);
    }

    /**
     * Anchors each of the ten bodies with its own mouse joint of max force 15 and damping 0.9,
     * whose target sits 0.5 units right of and above the start position, so the joint keeps
     * pulling the body toward that point; these joints are kept in no field.
     */
    private void createPlayer(){

        for(int plrInd = 0; plrInd<players.size; plrInd++) {
            MouseJointDef mjd = new MouseJointDef();
            mjd.bodyA = groundBody;
            mjd.bodyB = players.get(plrInd).body;
            mjd.dampingRatio = 0.9f;
            mjd.maxForce = 15;
            mjd.target.set(players.get(plrInd).body.getPosition().x + 0.5f, players.get(plrInd).body.getPosition().y + 0.5f);
            world.createJoint(mjd);
        }
        for(int plrInd = 0; plrInd<enemies.size; plrInd++) {
            MouseJointDef mjd = new MouseJointDef();
            mjd.bodyA = groundBody;
            mjd.bodyB = enemies.get(plrInd).body;
            mjd.dampingRatio = 0.9f;
            mjd.maxForce = 15;
            mjd.target.set(enemies.get(plrInd).body.getPosition().x + 0.5f, enemies.get(plrInd).body.getPosition().y + 0.5f);
            world.createJoint(mjd);
        }
        // Start positions are taken after the anchors are made; initPoses is appended to, so this
        // may run only once, which playerReady ensures.
        ballInitPos = new Vector2(ballPBC.body.getPosition().x, ballPBC.body.getPosition().y);
        for(int plrInd = 0; plrInd<players.size; plrInd++) {
            Vector2 pos = new Vector2(players.get(plrInd).body.getPosition().x, players.get(plrInd).body.getPosition().y);
            initPoses.add(pos);
        }
        for(int plrInd = 0; plrInd<enemies.size; plrInd++) {
            Vector2 pos = new Vector2(enemies.get(plrInd).body.getPosition().x, enemies.get(plrInd).body.getPosition().y);
            initPoses.add(pos);
        }
        ((Entity)ballPBC.body.getUserData()).flags = Constants.PLATFORM;
        ((Entity)our_goalBody.body.getUserData()).flags = Constants.OUR_GOAL;
        ((Entity)enemy_goalBody.body.getUserData()).flags = Constants.ENEMY_GOAL;

        // replace the ball's fixture with a circle
        CircleShape circle = new CircleShape();
        // The new fixture has radius 1 and density 1; friction, restitution and the sensor flag
        // take FixtureDef defaults rather than those of the removed fixture.
        circle.setRadius(1);
        FixtureDef circleShapeDef = new FixtureDef();
        circleShapeDef.shape = circle;
        circleShapeDef.density = 1;
        ballPBC.body.destroyFixture(ballPBC.body.getFixtureList().get(0));
        ballPBC.body.createFixture(circleShapeDef);
        // Box2D copies the shape into the fixture, so the circle can be freed right after.
        circle.dispose();
        playerReady = true;
    }
    /**
     * Moves the camera 4% of the way to the ball per frame, then clamps it to the field: camera x
     * 300 with ball x 400 gives 304, and a result of 90 becomes 100.
     */
    private void camPosUpdate() {
        float cam_x = MathUtils.lerp(Statics.gameViewport.getCamera().position.x, ballTransformComponent.x, Constants.CAM_LERP_SPEED);
        float cam_y = MathUtils.lerp(Statics.gameViewport.getCamera().position.y, ballTransformComponent.y, Constants.CAM_LERP_SPEED);
        if (cam_x < Constants.CAM_LF_EDGE) {
            cam_x = Constants.CAM_LF_EDGE;
        } else if (cam_x > Constants.CAM_RT_EDGE) {
            cam_x = Constants.CAM_RT_EDGE;
        }
        if (cam_y < Constants.CAM_DOWN_EDGE) {
            cam_y = Constants.CAM_DOWN_EDGE;
        } else if (cam_y > Constants.CAM_UP_EDGE) {
            cam_y = Constants.CAM_UP_EDGE;
        }
        Statics.gameViewport.getCamera().position.x = cam_x;
        Statics.gameViewport.getCamera().position.y = cam_y;
    }
    /**
     * Eases the ball toward ballInitPos by initLerpSpeed of the gap, snaps its angle to 0 and
     * stops it: at 0.07 a ball 100 units away moves 7.
     */
    private void ballToCenter(){
        ballPBC.body.setTransform(
                MathUtils.lerp(ballPBC.body.getPosition().x, ballInitPos.x, initLerpSpeed),
                MathUtils.lerp(ballPBC.body.getPosition().y, ballInitPos.y, initLerpSpeed),
                0);
        ballPBC.body.setLinearVelocity(Vector2.Zero);
    }
    /**
     * posInd carries on across both loops, so players take the first players.size entries and
     * enemies the rest, matching createPlayer's order.
     */
    private void playersToInitPlases(){
        int posInd = 0;
        for(int plrInd = 0; plrInd<players.size; plrInd++) {
            players.get(plrInd).body.setTransform(
                    MathUtils.lerp(players.get(plrInd).body.getPosition().x, initPoses.get(posInd).x, initLerpSpeed),
                    MathUtils.lerp(players.get(plrInd).body.getPosition().y, initPoses.get(posInd).y, initLerpSpeed),
                    0);
            players.get(plrInd).body.setLinearVelocity(Vector2.Zero);
            posInd++;
        }
        for(int plrInd = 0; plrInd<enemies.size; plrInd++) {
            enemies.get(plrInd).body.setTransform(
                    MathUtils.lerp(enemies.get(plrInd).body.getPosition().x, initPoses.get(posInd).x, initLerpSpeed),
                    MathUtils.lerp(enemies.get(plrInd).body.getPosition().y, initPoses.get(posInd).y, initLerpSpeed),
                    0);
            enemies.get(plrInd).body.setLinearVelocity(Vector2.Zero);
            posInd++;
        }
    }
    public void updateFire(){
    }

    /**
     * Turns the flag raised during the physics step into the goal pause: play stops, goalTime
     * restarts and the goal text shows.
     */
    private void checkGol(){
        if(isGoal){
            Statics.paused = true;
            Statics.goal = true;
            Statics.goalTime = 0;
            isGoal = false;
            Statics.uiStage.displayGoalText();
        }
    }
    /**
     * Every body the ball touches must carry an Entity as user data, or this throws; only goal
     * flags change the score, but the score display is refreshed on every ball contact.
     */
    private void checkTypeOfBody(Body bodyforCheck){
        Entity entity = (Entity) bodyforCheck.getUserData();
        if(entity.flags == Constants.ENEMY_GOAL){ //ball in the enemy goal
            Statics.pickedGoals++;
            isGoal = true;
        } else if(entity.flags == Constants.OUR_GOAL){ //ball in our goal
            Statics.loosedGoals++;
            isGoal = true;
        }
        Statics.uiStage.setCount(Statics.pickedGoals, Statics.loosedGoals);
    }

    /**
     * Puts the clock at MATCH_TIME minutes and zero seconds and shows it; needs Statics.uiStage.
     */
    public static void resetMatchTime(){
        Statics.seconds = 0;
        Statics.minutes = Constants.MATCH_TIME;
        curSeconds = 0;
        Statics.uiStage.setTime();
    }



}
