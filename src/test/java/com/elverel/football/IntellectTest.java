/*
 * Drives Intellect against bodies made in a private zero-gravity World that is never stepped.
 * Velocities set by one doAct call are therefore read back unchanged. Only the first test uses the
 * real match. The others place each side's bodies by hand and check which body is sent toward the
 * ball and how fast.
 */
package com.elverel.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.elverel.phone.Phone;
import com.uwsoft.editor.renderer.components.physics.PhysicsBodyComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntellectTest {
    private final World world = new World(new Vector2(), true);

    @Test
    public void computerSteersBothSidesTowardTheBall() {
        Phone phone = Game.start();
        Game.resume(phone);
        phone.frame();
        // The two sides head in opposite vertical directions: the enemy goes down and our player
        // goes up.
        assertTrue(Game.body("enemy_0").getLinearVelocity().y < 0);
        assertTrue(Game.body("plr_0").getLinearVelocity().y > 0);
    }

    @Test
    public void nearestOfEachSideAttacksTheBallAhead() {
        // The ball at (28,50) is nearest to enemy 1 at about 10.2, against 20.6 for enemy 0. It is
        // nearest to player 1 at about 10.2, against 26.9 for player 0. It lies below the enemies
        // and above the players, so it is ahead of each side.
        Array<PhysicsBodyComponent> enemies = bodies(10, 60, 30, 60);
        Array<PhysicsBodyComponent> players = bodies(10, 30, 26, 40);
        act(enemies, players, 28, 50);
        // Vector2 equality is exact, with no tolerance. Bodies that were not chosen must have
        // exactly zero velocity.
        assertEquals(new Vector2(), enemies.get(0).body.getLinearVelocity());
        // The offset to the ball is (-2,-10) for enemy 1 and (2,10) for player 1; the expected
        // velocities keep those signs.
        assertEquals(new Vector2(-2, -20), enemies.get(1).body.getLinearVelocity());
        assertEquals(new Vector2(), players.get(0).body.getLinearVelocity());
        assertEquals(new Vector2(2, 20), players.get(1).body.getLinearVelocity());
    }

    @Test
    public void eachSideGoesRoundTheBallBehindIt() {
        // the ball is 4 behind both: in line with them it sidesteps, off to the side diagonally
        float[][] ballXAndVelocities = {{18, -7, 0, -7, 0}, {22, 7, 0, 7, 0}, {26, -7, 7, -7, -7}};
        // The enemy at y 60 and the player at y 68 both have the ball at y 64 behind them. At x 18
        // and 22 the ball is 2 to the side, and each body steps 7 toward that side. At x 26 it is
        // 6 to the right, and each moves 7 left and 7 toward the ball's y.
        for (float[] c : ballXAndVelocities) {
            // New bodies for each case, so no velocity carries over from the case before.
            Array<PhysicsBodyComponent> enemies = bodies(20, 60);
            Array<PhysicsBodyComponent> players = bodies(20, 68);
            act(enemies, players, c[0], 64);
            // The message carries the ball's x, so a failure names its case.
            assertEquals("ball x " + c[0], new Vector2(c[1], c[2]), enemies.get(0).body.getLinearVelocity());
            assertEquals("ball x " + c[0], new Vector2(c[3], c[4]), players.get(0).body.getLinearVelocity());
        }
    }

    private void act(Array<PhysicsBodyComponent> enemies, Array<PhysicsBodyComponent> players, float ballX, float ballY) {
        // A new Intellect for each call, so no state is kept between cases.
        Intellect intellect = new Intellect();
        intellect.initBodies(enemies, players, bodies(ballX, ballY).first());
        intellect.doAct();
    }

    private Array<PhysicsBodyComponent> bodies(float... xy) {
        Array<PhysicsBodyComponent> bodies = new Array<>();
        // Arguments are read as x,y pairs; an odd count fails on xy[i + 1].
        for (int i = 0; i < xy.length; i += 2) {
            BodyDef def = new BodyDef();
            def.type = BodyDef.BodyType.DynamicBody;
            def.position.set(xy[i], xy[i + 1]);
            PhysicsBodyComponent component = new PhysicsBodyComponent();
            component.body = world.createBody(def);
            bodies.add(component);
        }
        return bodies;
    }
}
