package com.elverel.tests.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Utils {
	
	public static final short CATEGORY_PLAYER = 0x0001;		// Collision category bit
	public static final short CATEGORY_MONSTER = 0x0002;	// Collision category bit
	public static final short CATEGORY_SCENERY = 0x0004;	// Collision category bit

	public static final short MASK_NONE = 0x0000; // Nothing
	/**
	 * The cast is needed because 0xFFFF is out of short range; it stores -1, all 16 bits set.
	 */
	public static final short MASK_ALL = (short) 0xFFFF; // Everything
	/**
	 * A pair collides only if each side's mask holds the other's category, so monsters hit players
	 * and scenery but never each other.
	 */
	public static final short MASK_MONSTER = CATEGORY_PLAYER | CATEGORY_SCENERY;
	/**
	 * Players hit monsters and scenery but never other players.
	 */
	public static final short MASK_PLAYER = CATEGORY_MONSTER | CATEGORY_SCENERY;

	
	/*****************************************************************************************************
	 * Building
	 * 
	 *****************************************************************************************************/

	/**
	 *  Create a big box to jump around on.
	 * @param world
	 * @param k_restitution restitution of the walls
	 * @return the static body holding the four walls
	 */
	public static Body CreateBoxGround(World world, float k_restitution) {
		float k_xHalf = 24.5f;
		float k_yHalf = 16.0f;
		float k_xOffset = 0.0f;
		// The floor sits at 15.2 - 16 = -0.8 and the ceiling at 31.2.
		float k_yOffset = 15.2f; // Move the walls down by 0.8
		// BodyDef defaults to a static body, so zero density is fine.
		BodyDef bd = new BodyDef();
		bd.position.set(k_xOffset, k_yOffset);
		Body m_groundBody = world.createBody(bd);
		EdgeShape shape = new EdgeShape();
		FixtureDef sd = new FixtureDef();
		sd.shape = shape;
		sd.density = 0.0f;
		sd.restitution = k_restitution;
		sd.filter.categoryBits = CATEGORY_SCENERY;
		sd.filter.maskBits = MASK_ALL; // Collide with everything
		shape.set(new Vector2(-k_xHalf, -k_yHalf), new Vector2(-k_xHalf, k_yHalf)); // Left
		m_groundBody.createFixture(sd);
		shape.set(new Vector2(k_xHalf, -k_yHalf), new Vector2(k_xHalf, k_yHalf)); // Right
		m_groundBody.createFixture(sd);
		shape.set(new Vector2(-k_xHalf, k_yHalf), new Vector2(k_xHalf, k_yHalf)); // Ceiling
		m_groundBody.createFixture(sd);
		shape.set(new Vector2(-k_xHalf, -k_yHalf), new Vector2(k_xHalf, -k_yHalf)); // Floor
		m_groundBody.createFixture(sd);
		// Each createFixture copies the current shape, so one EdgeShape can be reused for all four
		// walls and freed here without affecting them.
		shape.dispose();
		return m_groundBody;	
	}

	
	/**
	 *  Create a box to jump around on.
	 * @param world
	 * @param k_restitution restitution of the walls
	 * @return the static body holding the four walls
	 */
	public static Body CreateOverlapGround(World world, float k_restitution) {
		float k_xHalf = 20.0f;
		float k_yHalf = 12.0f;
		// Offsets equal the half sizes, so the box spans (0,0) to (40,24).
		float k_xOffset = 20;
		float k_yOffset = 12;
		
		BodyDef bd = new BodyDef();
		bd.position.set(k_xOffset, k_yOffset);
		Body m_groundBody = world.createBody(bd);
		EdgeShape shape = new EdgeShape();
		FixtureDef sd = new FixtureDef();
		sd.shape = shape;
		sd.density = 0.0f;
		sd.restitution = k_restitution;
		sd.filter.categoryBits = CATEGORY_SCENERY;
		sd.filter.maskBits = MASK_ALL; // Collide with everything
		shape.set(new Vector2(-k_xHalf, -k_yHalf), new Vector2(-k_xHalf, k_yHalf)); // Left
		m_groundBody.createFixture(sd);
		shape.set(new Vector2(k_xHalf, -k_yHalf), new Vector2(k_xHalf, k_yHalf)); // Right
		m_groundBody.createFixture(sd);
		shape.set(new Vector2(-k_xHalf, k_yHalf), new Vector2(k_xHalf, k_yHalf)); // Ceiling
		m_groundBody.createFixture(sd);
		shape.set(new Vector2(-k_xHalf, -k_yHalf), new Vector2(k_xHalf, -k_yHalf)); // Floor
		m_groundBody.createFixture(sd);
		shape.dispose();
		return m_groundBody;		
	}

	
}
