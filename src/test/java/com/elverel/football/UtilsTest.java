/*
 * Builds both grounds from Utils in a zero-gravity World. It checks that each is a static body
 * whose four edge fixtures form a box in world coordinates, with the given restitution.
 */
package com.elverel.football;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.elverel.tests.utils.Utils;
import org.junit.Test;

public class UtilsTest {
    private final World world = new World(new Vector2(), true);

    @Test
    public void groundsAreStaticBoxesOfFourWalls() {
        // A box from (-24.5,-0.8) to (24.5,31.2), which is 49 wide and 32 high; the 0.5 is checked
        // as each wall's restitution.
        assertBox(Utils.CreateBoxGround(world, 0.5f), -24.5f, -0.8f, 24.5f, 31.2f);
        assertBox(Utils.CreateOverlapGround(world, 0.5f), 0, 0, 40, 24);
    }

    /** Each wall is one side of the box, in world coordinates. */
    private static void assertBox(Body ground, float left, float bottom, float right, float top) {
        assertEquals(BodyDef.BodyType.StaticBody, ground.getType());
        assertEquals(4, ground.getFixtureList().size);
        // The order is left, right, top, bottom, each wall running from its lower or left end, and
        // fixture i must match wall i.
        float[][] walls = {{left, bottom, left, top}, {right, bottom, right, top}, {left, top, right, top}, {left, bottom, right, bottom}};
        for (int wall = 0; wall < 4; wall++) {
            Fixture fixture = ground.getFixtureList().get(wall);
            Vector2 from = new Vector2();
            Vector2 to = new Vector2();
            ((EdgeShape) fixture.getShape()).getVertex1(from);
            ((EdgeShape) fixture.getShape()).getVertex2(to);
            // cpy() is needed because getWorldPoint returns one reused vector, so the next call
            // would overwrite a.
            Vector2 a = ground.getWorldPoint(from).cpy();
            Vector2 b = ground.getWorldPoint(to);
            assertArrayEquals(walls[wall], new float[] {a.x, a.y, b.x, b.y}, 0.001f);
            // The restitution must match exactly, with a delta of 0.
            assertEquals(0.5f, fixture.getRestitution(), 0);
        }
    }
}
