/*
 * Shows a full-screen splash texture whose brightness pulses between black and full intensity.
 * create loads the texture and batch, render ramps a grey tint up and down by frame time, and
 * dispose frees both.
 */
package com.elverel.football;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elverel.tests.utils.AdapterAndListener;

public class Loader extends AdapterAndListener
{
	public SpriteBatch batch;
	
	private Texture bg;
	
	private float colorVar = 0f;
	private float colorSpeed = 0.95f;
	private boolean isIncrement = true;
	
	@Override
	public void create() 
	{
		bg = new Texture("elverel_g.png");
		batch = new SpriteBatch();
	}
	
	@Override
	public void render() 
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// At 0.95 per second each ramp takes about 1.05 s. The value can overshoot 1 or 0 by one
		// frame's step before the direction flips.
		if (isIncrement)
		{
			colorVar += Gdx.graphics.getDeltaTime() * colorSpeed;
			if (colorVar >= 1f)
			{
				isIncrement = false;
			}
		}
		else 
		{
			colorVar -= Gdx.graphics.getDeltaTime() * colorSpeed;
			if (colorVar <= 0f)
			{
				isIncrement = true;
			}
		}
		
		// render may run before create has built the batch, so drawing is skipped until then.
		if (batch != null)
		{
			batch.setColor(new Color(colorVar, colorVar, colorVar, 1f));
			batch.begin();
			batch.draw(bg, 0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	        batch.end();
		}
	}
	
	@Override
	public void dispose() 
	{
		bg.dispose();
		batch.dispose();
	}
}
