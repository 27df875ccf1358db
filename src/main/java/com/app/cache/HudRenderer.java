/*
 * Draws the game's overlays onto an Android Canvas, using bitmaps owned by the GameView passed to
 * the constructor. There are three overlays: a bottom sprite layer, a centred menu panel with text
 * and two buttons, and the in-game HUD. The HUD has two clipped progress bars with markers, icons
 * and numbers. The constructor builds the shared paints and the static startButton and exitButton
 * hit areas from the same geometry that drawMenu uses to place the button bitmaps, so the two must
 * change together. The left bar's fill is measured against ratio, and the right bar's fill against
 * baseDistance.
 */
package com.app.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.app.core.GameView;
import com.app.core.Screen;
import com.app.loading.GameController;
import com.app.loading.ShopPanel;

import java.util.ArrayList;

public class HudRenderer {
	/**
	 * Snapshot of GameConfig.speedScale taken in the constructor. drawHud divides by it, so it
	 * must be nonzero, and the left marker is drawn only while the speed argument is below it.
	 */
	public float ratio = 0.0F;
	float lineSpacing;
	/**
	 * frames and icons refer to the same list objects as the view's smallIcons and iconSet, so a
	 * change made through either side is seen by both.
	 */
	public ArrayList<Bitmap> frames;
	public ArrayList<Bitmap> icons;
	GameView view;
	/**
	 * Public and static; drawMenu reads entries 0 and 1 on every call, so other code can change
	 * the shown lines. The second entry starts empty, so it draws nothing.
	 */
	public static String[] messages = new String[] { "仅需6元即可永久激活游戏", "" };
	/**
	 * The paints and buttons are static, so constructing another instance replaces them for every
	 * user of the class.
	 */
	public static Paint titlePaint;
	public static Paint subtitlePaint;
	public static Button startButton;
	public static Button exitButton;
	Paint warningPaint;
	public static float baseDistance;

	public HudRenderer(GameView view) {
		this.view = view;
		this.frames = view.smallIcons;
		this.icons = view.iconSet;
		this.lineSpacing = 17.6F;
		titlePaint = new Paint();
		titlePaint.setTextSize(Screen.width / 20.0F);
		titlePaint.setColor(Color.WHITE);
		subtitlePaint = new Paint();
		subtitlePaint.setTextSize(Screen.width / 30.0F);
		subtitlePaint.setColor(Color.WHITE);

		this.warningPaint = new Paint();
		// The alpha of 150 set below makes it semi-transparent.
		this.warningPaint.setColor(Color.RED);
		this.warningPaint.setTextSize(Screen.width / 35.0F);
		this.warningPaint.setStrokeWidth(3.0F);
		this.warningPaint.setAlpha(150);

		this.ratio = GameConfig.speedScale;

		// Start button: P is menuBitmaps[0] at scale 1.5, centred on screen. x is the panel's left
		// edge plus a P/15 inset; e.g. W=800 and panel width 400 give 200 + 26.7 = 226.7.
		float startX = (Screen.width - GameView
				.scaledWidth(view.menuBitmaps.get(0), 1.5F))
				/ 2.0F
				+ GameView.scaledWidth(view.menuBitmaps.get(0), 1.5F)
				/ 15.0F;
		// y = H/2 + Ph/4 - Ph/20, where Ph is the panel height; e.g. H=480 and Ph=200 give 290 -
		// 10 = 280.
		float startY = (Screen.height + GameView.scaledHeight(
				view.menuBitmaps.get(0), 1.5F) / 2.0F) / 2.0F
				- GameView.scaledHeight(view.menuBitmaps.get(0), 1.5F)
				/ 20.0F;
		float startWidth = GameView.scaledWidth(view.menuBitmaps.get(1),
				4.0F);
		float startHeight = GameView.scaledHeight(view.menuBitmaps.get(1),
				4.0F);
		startButton = new Button(startX, startY, startWidth, startHeight, 18);
		// Exit x is the panel's right edge minus the exit bitmap's width minus the same P/15
		// inset, so it mirrors the start button on the same row.
		float exitX = (Screen.width + GameView.scaledWidth(
				view.menuBitmaps.get(0), 1.5F))
				/ 2.0F
				- GameView.scaledWidth(view.menuBitmaps.get(2), 4.0F)
				- GameView.scaledWidth(view.menuBitmaps.get(0), 1.5F)
				/ 15.0F;
		float exitY = (Screen.height + GameView.scaledHeight(
				view.menuBitmaps.get(0), 1.5F) / 2.0F) / 2.0F
				- GameView.scaledHeight(view.menuBitmaps.get(0), 1.5F)
				/ 20.0F;
		float exitWidth = GameView.scaledWidth(view.menuBitmaps.get(1),
				4.0F);
		float exitHeight = GameView.scaledHeight(view.menuBitmaps.get(1),
				4.0F);
		exitButton = new Button(exitX, exitY, exitWidth, exitHeight, 19);
	}

	public void drawSpriteLayer(Canvas canvas, int step, float speed, Paint paint) {
		// skillLevels[3] is used as an index into iconSet, so it must lie within the list's bounds
		// or get throws.
		Bitmap iconBitmap = this.view.iconSet.get(ShopPanel.skillLevels[3]);
		canvas.drawBitmap(
				iconBitmap,
				GameView.matrixAt(this.view.iconSet.get(ShopPanel.skillLevels[3]),
						(Screen.width - GameView.scaledWidth(this.view.iconSet.get(
								ShopPanel.skillLevels[3]), 3.0F)) / 2.0F,
						Screen.height
								- GameView.scaledHeight(this.view.iconSet
										.get(ShopPanel.skillLevels[3]), 3.0F),
						0.0F, 0.0F, 3.0F, 5.0F), paint);
		Bitmap frame = this.frames.get(0);
		float screenHeight = Screen.height;
		float frameHeight = this.frames.get(0).getHeight();
		// y is H minus the height the frame would have if stretched to screen width with its
		// aspect ratio kept; e.g. W=800 and a 400x100 frame give H - 200.
		canvas.drawBitmap(frame, GameView.matrixAt(frame, 0.0F,
				screenHeight
						- (float) Screen.width
						/ 1.0F
						/ this.frames.get(0).getWidth() * frameHeight,
				0.0F, 0.0F, 1.0F, 6.0F), paint);
	}

	/**
	 * Each button bitmap is drawn exactly at the rectangle given to startButton or exitButton in
	 * the constructor, so editing one formula without the other puts the taps and the graphics out
	 * of line.
	 */
	public void drawMenu(Canvas canvas, Paint paint) {
		canvas.drawBitmap(
				this.view.menuBitmaps.get(0),
				GameView.matrixAt(this.view.menuBitmaps.get(0),
						(Screen.width - GameView.scaledWidth(this.view.menuBitmaps.get(0), 1.5F)) / 2.0F,
						(Screen.height - GameView.scaledHeight(this.view.menuBitmaps.get(0), 1.5F)) / 2.0F, 0.0F,
						0.0F, 1.5F, 1.5F), paint);
		// The title starts two title-size widths (W/20 each) left of centre, at y = H/2 - Ph/4.
		canvas.drawText("激活游戏：", Screen.width / 2 - Screen.width / 20.0F * 2.0F,
				(Screen.height - GameView.scaledHeight(this.view.menuBitmaps.get(0), 1.5F) / 10.0F * 5.0F) / 2.0F,
				titlePaint);
		// Centres the line by assuming each character is one text size (W/30) wide. length/2 is
		// integer division, so a 12-character line starts 6 widths left of centre and an
		// 11-character line starts 5 widths left.
		canvas.drawText(messages[0],
				Screen.width / 2 - Screen.width / 30.0F * (messages[0].length() / 2),
				(Screen.height - GameView.scaledHeight(this.view.menuBitmaps.get(0), 1.5F) / 10.0F) / 2.0F,
				subtitlePaint);
		// Reuses messages[0]'s length for x, so the second line starts at the same left edge as
		// the first, scaleY(40) lower.
		canvas.drawText(messages[1],
				Screen.width / 2 - Screen.width / 30.0F * (messages[0].length() / 2),
				((Screen.height - GameView.scaledHeight(this.view.menuBitmaps.get(0), 1.5F) / 10.0F) / 2.0F)
						+ GameView.scaleY(40.0F),
				subtitlePaint);
		float buttonX = (Screen.width - GameView.scaledWidth(this.view.menuBitmaps.get(0), 1.5F)) / 2.0F
				+ GameView.scaledWidth(this.view.menuBitmaps.get(0), 1.5F) / 15.0F;
		float buttonY = (Screen.height + GameView.scaledHeight(this.view.menuBitmaps.get(0), 1.5F) / 2.0F) / 2.0F
				- GameView.scaledHeight(this.view.menuBitmaps.get(0), 1.5F) / 20.0F;
		canvas.drawBitmap(this.view.menuBitmaps.get(1),
				GameView.matrixAt(this.view.menuBitmaps.get(1), buttonX, buttonY, 0.0F, 0.0F, 4.0F, 4.0F), paint);
		buttonX = (Screen.width + GameView.scaledWidth(this.view.menuBitmaps.get(0), 1.5F)) / 2.0F
				- GameView.scaledWidth(this.view.menuBitmaps.get(2), 4.0F)
				- GameView.scaledWidth(this.view.menuBitmaps.get(0), 1.5F) / 15.0F;
		buttonY = (Screen.height + GameView.scaledHeight(this.view.menuBitmaps.get(0), 1.5F) / 2.0F) / 2.0F
				- GameView.scaledHeight(this.view.menuBitmaps.get(0), 1.5F) / 20.0F;
		canvas.drawBitmap(this.view.menuBitmaps.get(2),
				GameView.matrixAt(this.view.menuBitmaps.get(2), buttonX, buttonY, 0.0F, 0.0F, 4.0F, 4.0F), paint);
	}

	public void drawHud(Canvas canvas, int step, float speed, Paint paint) {
		canvas.drawBitmap(view.hudBackground, GameView.matrixAt(view.hudBackground, 0, 0, 0, 0, 1, 6), paint);
		canvas.drawBitmap(this.view.hudBitmaps.get(0),
				GameView.matrixAt(this.view.hudBitmaps.get(0),
						0.0F, GameView.scaleY(15.0F),
						0.0F, 0.0F,
						3.5F, 6.0F), paint);

		canvas.drawBitmap(this.view.hudBitmaps.get(4),
				GameView.matrixAt(this.view.hudBitmaps.get(4),
						GameView.scaleX(10.0F),
						GameView.scaleY(15.0F),
						0.0F, 0.0F,
						12.0F, 3.5F), paint);
		// Each clip is wrapped in save/restore so that later drawing is not clipped. This clip
		// shows only the filled part of the left bar.
		canvas.save();
		// The fill starts at L = 8.3/24 of the frame's scaled width and extends barWidth *
		// speedScale / ratio. For example, a speedScale of 10 at construction and 5 now shows half
		// the bar; a value above ratio makes the clip wider than the bar, so the whole bar shows.
		float clipRight = 8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F)
				+ GameView.scaledWidth(this.view.hudBitmaps.get(1), 6.0F) / this.ratio * GameConfig.speedScale;
		canvas.clipRect(8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F),
				GameView.scaleY(40.0F),
				clipRight,
				GameView.scaleY(70.0F));
		canvas.drawBitmap(this.view.hudBitmaps.get(1),
				GameView.matrixAt(this.view.hudBitmaps.get(1),
						8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F),
						GameView.scaleY(15.0F) + GameView.scaledHeight(this.view.hudBitmaps.get(0), 3.5F) / 20.0F * 6.2F,
						0.0F, 0.0F,
						6.0F, 18.0F), paint);
		canvas.restore();
		// This second clip spans the bar's full extent, so the marker cannot spill past either
		// end.
		canvas.save();
		canvas.clipRect(8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F),
				GameView.scaleY(15.0F)
						+ GameView.scaledHeight(this.view.hudBitmaps.get(0), 3.5F) / 20.0F * 6.0F,
				8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F)
						+ GameView.scaledWidth(this.view.hudBitmaps.get(1), 6.0F),
				GameView.scaleY(70.0F));
		// Subtracting half the marker's scaled width centres the marker on the fill edge.
		if (speed < this.ratio) {
			canvas.drawBitmap(this.view.markerBitmaps.get(0),
					GameView.matrixAt(
						this.view.markerBitmaps.get(0),
						8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F)
								+ GameView.scaledWidth(this.view.hudBitmaps.get(1), 6.0F) / this.ratio * GameConfig.speedScale
								- GameView.scaledWidth(this.view.markerBitmaps.get(0), 20.0F) / 2.0F,
						GameView.scaleY(15.0F)
								+ GameView.scaledHeight(this.view.hudBitmaps.get(0), 3.5F) / 20.0F * 6.1F,
						0.0F, 0.0F,
						25.0F, 14.0F), paint);
		}

		canvas.restore();
		canvas.drawBitmap(this.view.hudBitmaps.get(0),
				GameView.mirrorMatrix(this.view.hudBitmaps.get(0),
						GameView.scaleX(800.0F),
						GameView.scaleY(15.0F),
						0.0F, 0.0F,
						3.5F, 6.0F), paint);
		canvas.drawBitmap(this.view.hudBitmaps.get(3),
				GameView.matrixAt(this.view.hudBitmaps.get(3),
						Screen.width - GameView.scaledWidth(this.view.hudBitmaps.get(0), 10.0F),
						GameView.scaleY(15.0F),
						0.0F, 0.0F,
						10.0F, 3.5F), paint);
		// The right-hand bar is anchored at scaleX(800) and fills leftwards. Its visible width is
		// current / baseDistance of the full width, so baseDistance must be nonzero.
		canvas.save();
		canvas.clipRect(
				GameView.scaleX(800.0F)
						- 8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F)
						- GameView.scaledWidth(this.view.hudBitmaps.get(2), 6.0F) / baseDistance * Difficulty.current,
				GameView.scaleY(15.0F)
						+ GameView.scaledHeight(this.view.hudBitmaps.get(0), 3.5F) / 20.0F * 6.2F,
				GameView.scaleX(800.0F)
						- 8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F),
				GameView.scaleY(100.0F));
		// The full bar bitmap is drawn, and the clip above shows only the right-hand
		// current/baseDistance part of it; e.g. width 120, baseDistance 1000 and current 250 show
		// 30 pixels.
		canvas.drawBitmap(this.view.hudBitmaps.get(2),
				GameView.matrixAt(
					this.view.hudBitmaps.get(2),
					GameView.scaleX(800.0F)
							- 8.5F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F)
							- GameView.scaledWidth(this.view.hudBitmaps.get(2), 6.0F),
					GameView.scaleY(15.0F)
							+ GameView.scaledHeight(this.view.hudBitmaps.get(0), 3.5F) / 20.0F * 6.2F,
					0.0F, 0.0F,
					6.0F, 18.0F), paint);
		canvas.restore();
		canvas.save();
		canvas.clipRect(
				GameView.scaleX(800.0F)
						- 8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F)
						- GameView.scaledWidth(this.view.hudBitmaps.get(2), 6.0F),
				GameView.scaleY(15.0F)
						+ GameView.scaledHeight(this.view.hudBitmaps.get(0), 3.5F) / 20.0F * 6.2F,
				GameView.scaleX(800.0F)
						- 8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F),
				GameView.scaleY(100.0F));
		// At or above baseDistance the bar counts as full and no marker is drawn. Otherwise the
		// marker's right edge sits on the fill's left edge.
		if (Difficulty.current < baseDistance) {
			canvas.drawBitmap(this.view.markerBitmaps.get(1),
					GameView.matrixAt(
						this.view.markerBitmaps.get(1),
						GameView.scaleX(800.0F)
							- 8.3F * (GameView.scaledWidth(this.view.hudBitmaps.get(0), 3.5F) / 24.0F)
							- GameView.scaledWidth(this.view.hudBitmaps.get(2), 6.0F) / baseDistance * Difficulty.current
							- GameView.scaledWidth(this.view.markerBitmaps.get(1), 23.0F),
						GameView.scaleY(15.0F)
								+ GameView.scaledHeight(this.view.hudBitmaps.get(0), 3.5F) / 20.0F * 6.2F,
						0.0F, 0.0F, 23.0F, 14.0F), paint);
		}

		canvas.restore();
		canvas.drawBitmap(this.frames.get(1),
				GameView.matrixAt(this.frames.get(1),
						0.0F, GameView.scaleY(350.0F),
						0.0F, 0.0F,
						5.0F, 9.0F), paint);
		canvas.drawBitmap(view.energyBar,
				GameView.matrixAt(view.energyBar,
						GameView.scaleX(90.0F),
						GameView.scaleY(355.0F),
						0.0F, 0.0F,
						45.0F, 16.0F), paint);

		// The number helpers get raw design coordinates, not scaleX/scaleY results. textX goes
		// through drawNumberRight at x 75 and textY through drawNumber at x 80, both at y 360.
		GameView.drawNumberRight(this.view.digitBitmaps.get(1),
				canvas,
				paint,
				75.0F, 360.0F,
				5.0F, 18.0F, GameConfig.textX);
		GameView.drawNumber(this.view.digitBitmaps.get(1),
				canvas,
				paint,
				80.0F, 360.0F,
				5.0F, 18.0F, GameConfig.textY);

		canvas.drawBitmap(view.coinIcon,
				GameView.matrixAt(view.coinIcon,
						GameView.scaleX(300.0F),
						GameView.scaleY(5.0F),
						0.0F, 0.0F, 15.0F, 11.0F), paint);

		GameView.drawNumber(this.view.digitBitmaps.get(3),
				canvas,
				paint,
				330.0F, 18.0F,
				5.0F, 18.0F, GameController.level);
		canvas.drawBitmap(this.view.labelBitmaps.get(0),
				GameView.matrixAt(this.view.labelBitmaps.get(0),
						GameView.scaleX(310.0F),
						GameView.scaleY(68.0F),
						0.0F, 0.0F, 15.0F, 6.0F), paint);

		// Both counts are shown plus one, so a stored 0 appears as 1.
		GameView.drawNumber(this.view.digitBitmaps.get(1),
				canvas,
				paint,
				340.0F, 75.0F,
				5.0F, 18.0F, view.coinCount + 1);
		// This centres the label horizontally. It is then drawn half its own scaled height below y
		// = scaleY(68).
		float labelX = (Screen.width - GameView.scaledWidth(this.view.labelBitmaps.get(1), 30.0F)) / 2.0F;
		float labelTop = GameView.scaleY(68.0F);
		float labelHeight = GameView.scaledHeight(this.view.labelBitmaps.get(1), 30.0F);
		canvas.drawBitmap(this.view.labelBitmaps.get(1),
				GameView.matrixAt(this.view.labelBitmaps.get(1), labelX, labelTop + labelHeight / 2.0F,
						0.0F, 0.0F, 30.0F, 6.0F), paint);
		GameView.drawNumber(this.view.digitBitmaps.get(1),
				canvas,
				paint,
				380.0F, 75.0F,
				5.0F, 18.0F, view.gemCount + 1);
	}
}
