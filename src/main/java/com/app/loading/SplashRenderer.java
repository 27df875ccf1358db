/*
 * Draws a splash screen whose background, header and three slot sprites start enlarged and shrink
 * to their resting sizes over successive draw calls. The constructor fixes three Button areas at
 * the slot positions the sprites reach once the zoom ends and plays a sound once. Each draw call
 * first lowers the shared spread offset, then scales every bitmap by its base factor plus that
 * offset, so all sprites settle on the same frame.
 */
package com.app.loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.app.core.GameView;
import com.app.core.Screen;
import com.app.cache.Button;

public class SplashRenderer
{
	/**
	 * Extra scale added to each sprite's base factor; it falls by 0.5 per draw, so 4 reaches
	 * exactly 0 after eight frames and then stays there. Slot sprites add twice this value, so at
	 * the start they are drawn at 5.5 + 8 = 13.5.
	 */
	public float spread = 4f;
	GameView resources;
	/**
	 * Built once, at the positions and sizes the slot sprites have when spread is 0, so they match
	 * the settled image rather than the zoom-in frames.
	 */
	Button leftSlot, centerSlot, rightSlot;
	
	public SplashRenderer(GameView resources)
	{
		this.resources = resources;
		// Left edge sits one fifteenth of the 1.5-scaled background width inside its left border.
		// The bottom sits one twelfth of its height above its lower border.
		leftSlot = new Button((Screen.width - GameView.scaledWidth(this.resources.background, 1.5f)) / 2f + GameView.scaledWidth(this.resources.background, 1.5f) / 15f, (Screen.height + GameView.scaledHeight(this.resources.background, 1.5f)) / 2f - GameView.scaledHeight(this.resources.sprites.get(1), 5.5f) - GameView.scaledHeight(this.resources.background, 1.5f) / 12f, GameView.scaledWidth(this.resources.sprites.get(1), 5.5f), GameView.scaledHeight(this.resources.sprites.get(1), 5.5f), 1);
		// Centered horizontally on sprite 2's width, but its height and size come from sprite 1,
		// as in the second slot drawn in draw.
		centerSlot = new Button((Screen.width - GameView.scaledWidth(this.resources.sprites.get(2), 5.5f)) / 2f, (Screen.height + GameView.scaledHeight(this.resources.background, 1.5f)) / 2f - GameView.scaledHeight(this.resources.sprites.get(1), 5.5f) - GameView.scaledHeight(this.resources.background, 1.5f) / 12f, GameView.scaledWidth(this.resources.sprites.get(1), 5.5f), GameView.scaledHeight(this.resources.sprites.get(1), 5.5f), 2);
		// Mirrors the left slot: its right edge sits one fifteenth of the background width inside
		// the right border, with its x and y derived from sprite 3.
		rightSlot = new Button((Screen.width + GameView.scaledWidth(this.resources.background, 1.5f)) / 2f - GameView.scaledWidth(this.resources.sprites.get(3), 5.5f) - GameView.scaledWidth(this.resources.background, 1.5f) / 15f, (Screen.height + GameView.scaledHeight(this.resources.background, 1.5f)) / 2f - GameView.scaledHeight(this.resources.sprites.get(3), 5.5f) - GameView.scaledHeight(this.resources.background, 1.5f) / 12f, GameView.scaledWidth(this.resources.sprites.get(1), 5.5f), GameView.scaledHeight(this.resources.sprites.get(1), 5.5f), 3);
		
		Game.sound.play(20, Game.soundVolume);
	}
	
	/**
	 * Called once per frame. Each call changes spread, so the zoom lasts eight calls whatever the
	 * frame rate.
	 */
	public void draw(Canvas c, Paint p)
	{
		// Shrink the zoom-in offset until everything sits at its resting size
		if(spread > 0f)
			spread -= 1f / 2f;
		else
			spread = 0f;
		
		// Centering uses (Screen.width - scaled width) / 2, so the background grows around the
		// screen center. On the first call spread is already 3.5, giving a scale of 5.0 against
		// the resting 1.5.
		c.drawBitmap(this.resources.background, GameView.matrixAt(this.resources.background, (Screen.width - GameView.scaledWidth(this.resources.background, 1.5f + spread)) / 2f, (Screen.height - GameView.scaledHeight(this.resources.background, 1.5f + spread)) / 2f, 0, 0, 1.5f + spread, 2f), p);
		
		//Draw header sprite:
		c.drawBitmap(this.resources.sprites.get(0), GameView.matrixAt(this.resources.sprites.get(0), (Screen.width - GameView.scaledWidth(this.resources.sprites.get(0), 2.3f + spread)) / 2f, (Screen.height - GameView.scaledHeight(this.resources.sprites.get(0), 2.3f + spread)) / 2f - GameView.scaledHeight(this.resources.background, 1.5f + spread) / 15f, 0,
				0, 2.3f + spread, 2.3f), p);
		
		//Draw 1st slot:
		c.drawBitmap(this.resources.sprites.get(1), GameView.matrixAt(this.resources.sprites.get(1), (Screen.width - GameView.scaledWidth(this.resources.background, 1.5f + spread * 2f)) / 2f + GameView.scaledWidth(this.resources.background, 1.5f + spread) / 15f, (Screen.height + GameView.scaledHeight(this.resources.background, 1.5f + spread * 2f)) / 2f - GameView.scaledHeight(this.resources.sprites.get(1), 5.5f + spread * 2f) - GameView.scaledHeight(this.resources.background, 1.5f + spread) / 12f, 0, 0, 5.5f + spread * 2f, 4f), p);
		
		//Draw 2nd slot:
		c.drawBitmap(this.resources.sprites.get(2), GameView.matrixAt(this.resources.sprites.get(2), (Screen.width - GameView.scaledWidth(this.resources.sprites.get(2), 5.5f + spread * 2f)) / 2f, (Screen.height + GameView.scaledHeight(this.resources.background, 1.5f + spread * 2f)) / 2f - GameView.scaledHeight(this.resources.sprites.get(1), 5.5f + spread * 2f) - GameView.scaledHeight(this.resources.background, 1.5f + spread) / 12f, 0, 0, 5.5f + spread * 2f, 4f), p);
		
		//Draw 3rd slot:
		c.drawBitmap(this.resources.sprites.get(3), GameView.matrixAt(this.resources.sprites.get(3), (Screen.width + GameView.scaledWidth(this.resources.background, 1.5f + spread * 2f)) / 2f - GameView.scaledWidth(this.resources.sprites.get(3), 5.5f + spread * 2f) - GameView.scaledWidth(this.resources.background, 1.5f + spread) / 15f, (Screen.height + GameView.scaledHeight(this.resources.background, 1.5f + spread * 2f)) / 2f - GameView.scaledHeight(this.resources.sprites.get(3), 5.5f + spread * 2f) - GameView.scaledHeight(this.resources.background, 1.5f + spread) / 12f, 0, 0, 5.5f + spread * 2f, 4f), p);
	}
}
