/*
 * A short-lived sprite that waits ten frames, then rises 30 pixels a frame while sliding toward
 * the screen's horizontal centre. It draws a cycling animation frame on each call. updateAndDraw
 * is meant to run once per frame and sets dead once the sprite is more than 10 pixels off screen.
 * collidesWith tests rectangle overlap against the current position.
 */
package com.app.cache;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.app.core.GameView;
import com.app.core.Screen;
import com.app.util.Placeholder;

public class MovingSprite {
	GameView game;
	public boolean dead;
	public float x, y;
	public int width, height, type, animStep, animPhase;
	boolean removed = false;
	int lifeFrames = 10;
	int state = 0;
	int stateTimer = 0;
	int frameIndex = 0;
	float startX = 0.0F;
	float startY = 0.0F;

	public MovingSprite(GameView game, float x, float y, int type) {
		this.game = game;
		this.x = x;
		this.y = y;
		this.startX = this.x;
		this.startY = this.y;
		this.animStep = 1;
		this.animPhase = 0;
		this.type = type;
		this.state = 0;
		this.dead = false;
	}

	public void updateAndDraw(Canvas canvas, Paint paint, Placeholder target,
			float targetX, float targetY) {
		// Wait ten frames, then drift toward the horizontal centre while rising.
		switch (this.state) {
		case 0:
			++this.stateTimer;
			if (this.stateTimer >= 10) {
				this.stateTimer = 0;
				this.state = 1;
			}
			break;
		case 1:
			if (this.x < (float) (Screen.width / 2)) {
				// The step makes x arrive at the centre as y reaches 0: startY/30 frames of 30 px
				// each; e.g. W=800, startX=100 and startY=600 give 20 steps of 15 px. The clamps
				// stop any overshoot, and a startY of 0 gives an infinite step that the clamp
				// turns into a jump to the centre.
				this.x += ((float) (Screen.width / 2) - this.startX)
						/ (this.startY / 30.0F);
				if (this.x >= (float) (Screen.width / 2)) {
					this.x = (float) (Screen.width / 2);
				}
			} else if (this.x > (float) (Screen.width / 2)) {
				this.x -= (this.startX - (float) (Screen.width / 2))
						/ (this.startY / 30.0F);
				if (this.x <= (float) (Screen.width / 2)) {
					this.x = (float) (Screen.width / 2);
				}
			}
			this.y -= 30.0F;
			break;
		default:
			break;
		}

		if (this.x + (float) this.width + 10.0F < 0.0F) {
			this.dead = true;
		}

		if (this.y + (float) this.height + 10.0F < 0.0F) {
			this.dead = true;
		}

		if (this.x - 10.0F > (float) Screen.width) {
			this.dead = true;
		}

		if (this.y - 10.0F > (float) Screen.height) {
			this.dead = true;
		}

		// frameIndex cycles 0..4 and is halved, so spriteFrames entries 0,0,1,1,2 are shown in
		// turn.
		if (this.frameIndex < 4) {
			++this.frameIndex;
		} else {
			this.frameIndex = 0;
		}
		canvas.drawBitmap(
				this.game.spriteFrames.get(this.frameIndex / 2),
				GameView.matrixAt(this.game.spriteFrames
						.get(this.frameIndex / 2), this.x, this.y, 0.0F, 0.0F,
						40.0F, 10.0F), paint);
	}

	// Axis-aligned overlap test against the given rectangle.
	public boolean collidesWith(float otherX, float otherY, int otherWidth, int otherHeight) {
		float left = this.x;
		float top = this.y;
		int ownWidth = this.width;
		int ownHeight = this.height;
		// Edges that only touch count as no collision, because the tests use >= and <=.
		if (otherX >= left && otherX >= (float) ownWidth + left) {
			return false;
		} else if (otherX <= left && (float) otherWidth + otherX <= left) {
			return false;
		} else if (otherY >= top && otherY >= (float) ownHeight + top) {
			return false;
		} else {
			return otherY <= top && (float) otherHeight + otherY <= top ? false : true;
		}
	}
}
