/*
 * Draws a row of five planes over layered scenery and slides the row one step per swipe. onSwipe
 * latches a direction from a horizontal value. While that latch is set, each drawScene call runs
 * animateTilt and checkLevelChange, which nudge the tilts and planeOffsets arrays until a leading
 * plane crosses a threshold, then snap both to the neighbouring level's layout and clear the
 * latch. drawPlanes turns each plane's offset and tilt into a position and scale factors. The
 * static level, tilts, killedCount and pressedIcon fields are shared by every GameLayer and
 * survive creating a new one.
 */
package com.app.loading;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.app.cache.Button;
import com.app.core.GameView;
import com.app.core.Screen;
import com.app.util.TextBlock;

public class GameLayer
{
	TextBlock messageText;
	public int menuIndex = 0;
	/**
	 * Amount added to or taken from planeOffsets per frame while sliding; the constructor sets it
	 * to 50, so a plane moving at 1.5 times shifts 75 units a frame.
	 */
	private Float moveSpeed = 30f;
	/**
	 * Current carousel position 0..4, static so it carries over to new GameLayer instances;
	 * applyLevel reads it, and checkLevelChange moves it up or down by one when a slide finishes.
	 */
	public static int level;
	/**
	 * Read by drawScene: 1 draws the menu icon at an enlarged position, 2 does the same for the
	 * footer bitmap, and any other value draws both normally.
	 */
	public static int pressedIcon = 0;
	/**
	 * Kept equal to level by applyLevel and by every checkLevelChange branch that changes the
	 * layout.
	 */
	public static int displayLevel;
	/**
	 * Plane i, for i from 1 to 4, gets the damage overlay in drawPlanes while killedCount is below
	 * i, so a count of 2 overlays only planes 3 and 4.
	 */
	public static int killedCount;
	public int weaponIndex = 0;
	/**
	 * 0 means no slide, 1 a positive swipe that moves back toward level 0, 2 a negative swipe that
	 * moves toward level 4.
	 */
	public int swipeDirection = 0;
	public int screenState = 0;
	public boolean isRunning = false;
	public float scrollY = 0f;
	public float touchX;
	public float touchY;
	
	public Button leftArrow;
	public Button rightArrow;
	public Button centerButton;
	public Button menuButton;
	public Button shopButton;
	/**
	 * Latch set by onSwipe and cleared by checkLevelChange when a slide ends; while it is set, new
	 * swipes are ignored and drawScene keeps stepping the slide.
	 */
	public boolean swipeDetected = false;
	/**
	 * Per-plane tilt, shared statically; drawPlanes subtracts it from the scale factors, and the
	 * plane matching the current level rests at 2.5.
	 */
	public static float[] tilts = new float[5];
	/**
	 * Set by applyLevel only; checkLevelChange does not update it.
	 */
	public static int currentLevel = 0;
	Paint shadowPaint;
	Paint bluePaint;
	Paint yellowPaint;
	Paint greenPaint;
	GameView view;
	private Bitmap background;
	/**
	 * Horizontal offset per plane in unscaled units, added to that plane's base x before
	 * GameView.scaleX is applied.
	 */
	public float[] planeOffsets = new float[5];
	
	public GameLayer(GameView gameView)
	{
		view = gameView;
		background = gameView.backgrounds.get(0);
		// pressedIcon is static, so each new layer starts again from the default icon layout.
		pressedIcon = 0;
		// lay out the plane offsets and tilts for the current level
		applyLevel();
		// Replaces the 30 from the field initializer, so every slide step uses 50.
		moveSpeed = 50f;
		//初始化 scrolly
		scrollY = 0f;
		menuIndex = 0;
		touchX = 0f;
		touchY = 0f;
		// Centred horizontally: x is half of what is left of Screen.width after the plane width at
		// factor 3. The last argument is the button's id, running 0 to 4 across the five buttons.
		centerButton = new Button( (Screen.width - GameView.scaledWidth( gameView.planeBitmaps.get(weaponIndex), 3f )) / 2, (Screen.height - GameView.bitmapHeight( gameView.planeBitmaps.get(0), 2f )) / 2, GameView.scaledWidth( gameView.planeBitmaps.get(weaponIndex), 3f ), Screen.height - GameView.bitmapHeight( gameView.planeBitmaps.get(0), 2f ), 0);
		// Starts from a centred x at factor 4, then moves left by 3.2 thirds of the centre
		// button's left margin.
		leftArrow = new Button( ( ((Screen.width - GameView.scaledWidth( gameView.planeBitmaps.get(weaponIndex), 4f )) / 2) - (((Screen.width - GameView.scaledWidth( gameView.planeBitmaps.get(weaponIndex), 3f )) / 2) / 3) * 3.2f), (Screen.height - GameView.bitmapHeight( gameView.planeBitmaps.get(0), 3f )) / 2, GameView.scaledWidth( gameView.planeBitmaps.get(weaponIndex), 4f ), (Screen.height - GameView.bitmapHeight( gameView.planeBitmaps.get(0), 3f )) / 2, 1);
		// x is Screen.width minus the same factor-4 width that is passed as the width, which
		// places the area against the right edge.
		rightArrow = new Button( Screen.width - GameView.scaledWidth( gameView.planeBitmaps.get(1), 4f ), (Screen.height - GameView.bitmapHeight( gameView.planeBitmaps.get(0), 3f )) / 2, GameView.scaledWidth( gameView.planeBitmaps.get(weaponIndex), 4f ),(Screen.height - GameView.bitmapHeight( gameView.planeBitmaps.get(0), 3f )) / 2, 2);
		// Uses the same position and factors as the unpressed menu icon in drawScene, so the hit
		// area lines up with that image.
		menuButton = new Button( GameView.scaleX(10f), GameView.scaleY(30f), GameView.scaledWidth( gameView.menuIconBitmap, 7f ), GameView.bitmapHeight( gameView.menuIconBitmap,  8f ), 3);
		shopButton = new Button( GameView.scaleX(700f), GameView.scaleY(430f), GameView.scaleX(100f), GameView.scaleY(50f), 4);
		greenPaint = new Paint();
		greenPaint.setColor(Color.GREEN);
		greenPaint.setAntiAlias(true);
		greenPaint.setStrokeWidth(3);
		greenPaint.setTextSize(20); 
		// Alpha 0 makes anything drawn with this paint fully transparent.
		greenPaint.setAlpha(0);
		yellowPaint = new Paint();
		yellowPaint.setColor(Color.YELLOW);
		yellowPaint.setTextSize(25);
		yellowPaint.setStrokeWidth(3);
		bluePaint = new Paint();
		bluePaint.setARGB(255, 25, 141, 221);
		bluePaint.setStrokeWidth(3);
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);
		shadowPaint.setStrokeWidth(3);
		shadowPaint.setAlpha(150);
		messageText = new TextBlock("叛军已经占领了基地已经数月之久，是该反攻的时候了，前进吧雷电战机。", 60f, 585f , 370f, 300f, Color.YELLOW, 100, 18);
	}
	
	public void onFrame(float timeDelta)
	{
		
	}

	/**
	 * Sets currentLevel, displayLevel, planeOffsets and tilts to the resting layout for the static
	 * level, with the plane for that level at tilt 2.5. For a level outside 0..4 nothing is set,
	 * so a new layer keeps zero offsets and the static tilts keep their previous values.
	 */
	public void applyLevel() {
		if(level == 0){
			currentLevel = 0;
			displayLevel = 0;
			planeOffsets[0] = 0f;
			planeOffsets[1] = 0f;
			planeOffsets[2] = 0f;
			planeOffsets[3] = 0f;
			planeOffsets[4] = 0f;
			tilts[0] = 2.5f;
			tilts[1] = 1f;
			tilts[2] = 0f;
			tilts[3] = -1f;
			tilts[4] = -1f;
		}
		else if(level == 1){
			currentLevel = 1;
			displayLevel = 1;
			planeOffsets[0] = -215f;
			planeOffsets[1] = -351f;
			planeOffsets[2] = -330f;
			planeOffsets[3] = 0f;
			planeOffsets[4] = 0f;
			tilts[0] = 1f;
			tilts[1] = 2.5f;
			tilts[2] = 1f;
			tilts[3] = 0f;
			tilts[4] = -1f;
		}
		else if(level == 2){
			currentLevel = 2;
			displayLevel = 2;
			planeOffsets[0] = -479f;
			planeOffsets[1] = -570f;
			planeOffsets[2] = -681f;
			planeOffsets[3] = -315f;
			tilts[0] = 0f;
			tilts[1] = 1f;
			tilts[2] = 2.5f;
			tilts[3] = 1f;
			tilts[4] = 0f;
		}
		else if(level == 3){
			currentLevel = 3;
			displayLevel = 3;
			planeOffsets[0] = -479f;
			planeOffsets[1] = -900f;
			planeOffsets[2] = -900f;
			planeOffsets[3] = -671f;
			planeOffsets[4] = -290f;
			tilts[0] = 0f;
			tilts[1] = 0f;
			tilts[2] = 1f;
			tilts[3] = 2.5f;
			tilts[4] = 1f;
		}else if(level == 4){
			currentLevel = 4;
			displayLevel = 4;
			planeOffsets[0] = -479f;
			planeOffsets[1] = -900f;
			planeOffsets[2] = -1160f;
			planeOffsets[3] = -880f;
			planeOffsets[4] = -630f;
			tilts[0] = 0f;
			tilts[1] = 0f;
			tilts[2] = 0f;
			tilts[3] = 1f;
			tilts[4] = 2.5f;
		}

	}
	
	//滑屏判断
	public void onSwipe(float fromX, float fromY)
	{
		//swipe filter here 
		if(!swipeDetected)
		{
			// Above 3 latches direction 1, and below -3 latches direction 2; values from -3 to 3
			// leave the latch clear so the next call can try again.
			if(fromX > 3f) 
			{
				swipeDirection = 1;
				swipeDetected = true;
			}
			else if(fromX < -3f) 
			{
				swipeDirection = 2;	
				swipeDetected = true;
			}			
		}
	}
	
	public void drawState(Canvas canvas)
	{
		switch(screenState)
		{
		case 1:		
				
		}
		
	}
		
	/**
	 * Draws one frame from back to front: scenery, title, then the menu and footer icons. While a
	 * swipe is latched, it then advances the slide before drawing the planes, so the planes show
	 * this frame's offsets.
	 */
	public void drawScene(Canvas canvas, Paint paint) 
	{
		//画布 第一个场景层
			canvas.drawBitmap(view.sceneBitmaps.get(2), view.fullScreenMatrix(view.sceneBitmaps.get(2), 0, 0), paint);
			//画布 第2个场景层
			canvas.drawBitmap(view.sceneBitmaps.get(0), GameView.matrixAt(view.sceneBitmaps.get(0), 0f, (Screen.height - GameView.bitmapHeight(view.sceneBitmaps.get(0), 1.4f)) / 2, 0f, 0f, 1f, 1.4f), paint);
			//画布 第4个 地面层 
			canvas.drawBitmap(view.sceneBitmaps.get(1), GameView.matrixAt(view.sceneBitmaps.get(1), 0f, (Screen.height - ((Screen.width / 1f) / view.sceneBitmaps.get(1).getWidth()) * view.sceneBitmaps.get(1).getHeight()), 0f, 0f, 1f, 4f), paint);
			//图片，X左边偏移，y坐标偏移，摄像位置x，摄像位置y，x比例，y比例 改变比例会改变图片长宽
			canvas.drawBitmap(view.groundBitmap, GameView.matrixAt(view.groundBitmap, 0f, 0f, 0f, 0f, 1f, 6f), paint);
			//画布 第6个 游戏标题层
			canvas.drawBitmap(view.titleBitmap, GameView.matrixAt(view.titleBitmap, (Screen.width - GameView.scaledWidth(view.titleBitmap, 4f)) / 2, GameView.scaleY(0f), 0f, 0f, 4f, 4f), paint);
			// pressedIcon 1 moves the icon to (15,45) with factors 8 and 9, instead of (10,30)
			// with factors 7 and 8.
			if(pressedIcon != 1) {
				canvas.drawBitmap(view.menuIconBitmap, GameView.matrixAt(view.menuIconBitmap, GameView.scaleX(10f), GameView.scaleY(30f), 0f, 0f, 7f, 8f), paint);
			}else {
				canvas.drawBitmap(view.menuIconBitmap, GameView.matrixAt(view.menuIconBitmap, GameView.scaleX(15f), GameView.scaleY(45f), 0f, 0f, 8f, 9f), paint);
			}
			
			if(pressedIcon != 2) {
				canvas.drawBitmap(view.footerBitmap, GameView.matrixAt(view.footerBitmap, Screen.width - GameView.scaledWidth(view.footerBitmap, 12f), Screen.height - GameView.scaledHeight(view.footerBitmap, 12f), 0f, 0f, 12f, 8f), paint);		
			}else {
				canvas.drawBitmap(view.footerBitmap, GameView.matrixAt(view.footerBitmap, Screen.width - GameView.scaledWidth(view.footerBitmap, 13f), Screen.height - GameView.scaledHeight(view.groundBitmap, 1.2f), 0f, 0f, 13f, 9f), paint);		
			}
			if(swipeDetected) 
			{
				// Slide steps run once per drawn frame, so each frame moves the offsets by
				// moveSpeed once and the slide's duration depends on the frame rate.
				animateTilt();
				checkLevelChange();
			}
			
			drawPlanes(canvas, paint);
			
			drawState(canvas);
	}
	
	/**
	 * Nudges the tilts by 0.15 to 0.2 per frame toward the layout of the level being slid to;
	 * checkLevelChange later snaps them to exact values. For example, sliding from level 0 with
	 * direction 2, tilts[1] goes 1, 1.2, 1.4 and so on until the snap sets 2.5. Level 0 with
	 * direction 1 and level 4 with direction 2 change nothing here.
	 */
	public void animateTilt(){
		
		if(swipeDirection == 2){
			if(level == 0){
				tilts[0] -= 0.2f;
				tilts[1] += 0.2f;
				tilts[2] += 0.15f;
				tilts[3] += 0.15f;

			}
			else if(level == 1){
				tilts[0] -= 0.2f;
				tilts[1] -= 0.2f;
				tilts[2] += 0.2f;
				tilts[3] +=  0.15f;
			}
			else if(level == 2){
				tilts[1] -= 0.2f;
				tilts[2] -= 0.2f;
				tilts[3] += 0.2f;
				tilts[4] += 0.15f;
			}
			else if(level == 3){
				tilts[2] -= 0.2f;
				tilts[3] -= 0.2f;
				tilts[4] += 0.2f;
			}
		}
		if(swipeDirection == 1){
			if(level == 1){
				tilts[0] += 0.2f;
				tilts[1] -= 0.2f;
				tilts[2] -= 0.2f;
			}
			else if(level == 2){
				tilts[0] += 0.15f;
				tilts[1] += 0.2f;
				tilts[2] -= 0.2f;
				tilts[3] -= 0.2f;
			}
			else if(level == 3){
				tilts[1] += 0.15f;
				tilts[2] += 0.2f;
				tilts[3] -= 0.2f;
				tilts[4] -= 0.2f;
			}else if(level == 4){
				tilts[2] += 0.15f;
				tilts[3] += 0.2f;
				tilts[4] -= 0.2f;
			}
		}
	}
	
	/**
	 * Draws the five planes in order, each followed by its shadow and, for planes 1 to 4, the
	 * damage overlay, so later draws paint over earlier ones. For plane i, x is its base plus
	 * planeOffsets[i] run through scaleX, y centres the plane vertically, and the factors are 4.9
	 * and 4 minus tilts[i]. A tilt of 2.5 passes 2.4 and 1.5; a tilt of 0 passes 4.9 and 4.
	 */
	public void  drawPlanes(Canvas canvas, Paint paint) 
	{
        canvas.drawBitmap(view.planeBitmaps.get(0), GameView.matrixAt(view.planeBitmaps.get(0), GameView.scaleX(230f + planeOffsets[0]) , ((Screen.height - GameView.scaledHeight(view.planeBitmaps.get(0), 4.9f-tilts[0])) / 2), 0f, 0f, 4.9f-tilts[0], 4f-tilts[0]), paint);	  
		// The shadow's factors are 0.2 and 0.1 below the plane's, and its base x moves left by 4.7
		// per tilt unit: at tilt 2.5 the base is 227 - 11.75 = 215.25 before the offset is added.
		canvas.drawBitmap(view.shadowBitmap,  GameView.matrixAt(view.shadowBitmap,  GameView.scaleX(227f-4.7f*(tilts[0])+planeOffsets[0]) , ((Screen.height - GameView.scaledHeight(view.shadowBitmap, 4.7f-tilts[0])) / 2), 0f, 0f, 4.7f-tilts[0], 3.9f-tilts[0]), paint);

        canvas.drawBitmap(view.planeBitmaps.get(1),  GameView.matrixAt(view.planeBitmaps.get(1),  GameView.scaleX(583f+planeOffsets[1]) , ((Screen.height - GameView.scaledHeight(view.planeBitmaps.get(1), 4.9f-tilts[1])) / 2), 0f, 0f, 4.9f-tilts[1], 4f-tilts[1]), paint);	  
		canvas.drawBitmap(view.shadowBitmap,  GameView.matrixAt(view.shadowBitmap,  GameView.scaleX(580f-4.7f*(tilts[1])+planeOffsets[1]) , ((Screen.height - GameView.scaledHeight(view.shadowBitmap, 4.7f-tilts[1])) / 2), 0f, 0f, 4.7f-tilts[1], 3.9f-tilts[1]), paint);
		if(killedCount < 1){
			// Reuses the plane's own position and factors so the overlay sits exactly over plane
			// 1.
			canvas.drawBitmap(view.damageBitmap,  GameView.matrixAt(view.damageBitmap,  GameView.scaleX(583f+planeOffsets[1]) , ((Screen.height - GameView.scaledHeight(view.planeBitmaps.get(1), 4.9f-tilts[1])) / 2), 0f, 0f, 4.9f-tilts[1], 4f-tilts[1]), paint);	  
		}

		
		canvas.drawBitmap(view.planeBitmaps.get(2),  GameView.matrixAt(view.planeBitmaps.get(2),  GameView.scaleX(913f+planeOffsets[2]) , ((Screen.height - GameView.scaledHeight(view.planeBitmaps.get(2), 4.9f-tilts[2])) / 2), 0f, 0f, 4.9f-tilts[2], 4f-tilts[2]), paint);	  
		canvas.drawBitmap(view.shadowBitmap,  GameView.matrixAt(view.shadowBitmap,  GameView.scaleX(910f-4.7f*(tilts[2])+planeOffsets[2]) , ((Screen.height - GameView.scaledHeight(view.shadowBitmap, 4.7f-tilts[2])) / 2), 0f, 0f, 4.7f-tilts[2], 3.9f-tilts[2]), paint);
		if(killedCount < 2){
			canvas.drawBitmap(view.damageBitmap,  GameView.matrixAt(view.damageBitmap,  GameView.scaleX(913f+planeOffsets[2]) , ((Screen.height - GameView.scaledHeight(view.planeBitmaps.get(2), 4.9f-tilts[2])) / 2), 0f, 0f, 4.9f-tilts[2], 4f-tilts[2]), paint);	  
		}
		
		canvas.drawBitmap(view.planeBitmaps.get(3),  GameView.matrixAt(view.planeBitmaps.get(3),  GameView.scaleX(903f+planeOffsets[3]) , ((Screen.height - GameView.scaledHeight(view.planeBitmaps.get(3), 4.9f-tilts[3])) / 2), 0f, 0f, 4.9f-tilts[3], 4f-tilts[3]), paint);	  
		canvas.drawBitmap(view.shadowBitmap,  GameView.matrixAt(view.shadowBitmap,  GameView.scaleX(900f-4.7f*(tilts[3])+planeOffsets[3]) , ((Screen.height - GameView.scaledHeight(view.shadowBitmap, 4.7f-tilts[3])) / 2), 0f, 0f, 4.7f-tilts[3], 3.9f-tilts[3]), paint);
		
		if(killedCount < 3){
			canvas.drawBitmap(view.damageBitmap,  GameView.matrixAt(view.damageBitmap,  GameView.scaleX(903f+planeOffsets[3]) , ((Screen.height - GameView.scaledHeight(view.planeBitmaps.get(3), 4.9f-tilts[3])) / 2), 0f, 0f, 4.9f-tilts[3], 4f-tilts[3]), paint);	  
		}
		
		canvas.drawBitmap(view.planeBitmaps.get(4),  GameView.matrixAt(view.planeBitmaps.get(4),  GameView.scaleX(873f+planeOffsets[4]) , ((Screen.height - GameView.scaledHeight(view.planeBitmaps.get(4), 4.9f-tilts[4])) / 2), 0f, 0f, 4.9f-tilts[4], 4f-tilts[4]), paint);	  
		canvas.drawBitmap(view.shadowBitmap,  GameView.matrixAt(view.shadowBitmap,  GameView.scaleX(870f-4.7f*(tilts[4])+planeOffsets[4]) , ((Screen.height - GameView.scaledHeight(view.shadowBitmap, 4.7f-tilts[4])) / 2), 0f, 0f, 4.7f-tilts[4], 3.9f-tilts[4]), paint);
		if(killedCount < 4){
			canvas.drawBitmap(view.damageBitmap,  GameView.matrixAt(view.damageBitmap,  GameView.scaleX(873f+planeOffsets[4]) , ((Screen.height - GameView.scaledHeight(view.planeBitmaps.get(4), 4.9f-tilts[4])) / 2), 0f, 0f, 4.9f-tilts[4], 4f-tilts[4]), paint);	  
		}
	}
	
	/**
	 * Advances the latched slide by one frame. Each branch first checks that a leading plane has
	 * not yet reached its threshold, then moves the affected offsets by moveSpeed (some at 1.2,
	 * 1.4 or 1.5 times). Once the threshold is crossed, it snaps offsets and tilts to the
	 * neighbouring level, updates level and displayLevel, and clears swipeDirection and
	 * swipeDetected so a new swipe can be taken.
	 */
	public void checkLevelChange(){
		if(swipeDirection == 1){
			// Level 0 has no neighbour in direction 1, so the level 0 layout is restored and the
			// latch cleared at once.
			if(level == 0){
				planeOffsets[0] = 0f;
				planeOffsets[1] = 0f;
				planeOffsets[2] = 0f;
				level = 0;
				swipeDirection = 0;
				displayLevel = 0;
				swipeDetected = false;
				tilts[0] = 2.5f;
				tilts[1] = 1f;
				tilts[2] = 0f;
				tilts[3] = -1f;
			}
			if(level == 1){
				// Starting from level 1's layout, planeOffsets[0] = -215 rises 50 a frame through
				// -165, -115, -65 and -15 to 35. There the unscaled sum 305 is no longer below
				// 270, so the fifth frame snaps back to level 0.
				if(GameView.scaleX(270f+planeOffsets[0]) < GameView.scaleX(270f))
				{
					planeOffsets[0] += moveSpeed;
					planeOffsets[1] += moveSpeed * 1.5f;
					planeOffsets[2] += moveSpeed;	   
		       
					//if ship has passed viewport, place at base position
					if (GameView.scaleX(270f+planeOffsets[0]) >= GameView.scaleX(270f)) {
						planeOffsets[0] = 0f;
						planeOffsets[1] = 0f;
						planeOffsets[2] = 0f;
						level = 0;
						swipeDirection = 0;
						displayLevel = 0;
						swipeDetected = false;
						tilts[0] = 2.5f;
						tilts[1] = 1f;
						tilts[2] = 0f;
						tilts[3] = -1f;
					}			     
				}
			}else if(level == 2){
				if(GameView.scaleX(570f+planeOffsets[1]) < GameView.scaleX(270f))
				{
					planeOffsets[0] += moveSpeed * 1.2f;
					planeOffsets[1] += moveSpeed;
					planeOffsets[2] += moveSpeed * 1.5f;
					planeOffsets[3] += moveSpeed;
					
					//if ship has passed viewport, place at base position
					if (GameView.scaleX(570f+planeOffsets[1]) >= GameView.scaleX(270f)) {
						planeOffsets[0] = -214f;
						planeOffsets[1] = -346f;
						planeOffsets[2] = -320f;
						planeOffsets[3] = 0f;
						level = 1;
						displayLevel = 1;
						swipeDirection = 0;
						swipeDetected = false;
						tilts[0] = 1f;
						tilts[1] = 2.5f;
						tilts[2] = 1f;
						tilts[3] = 0f;

					}			     
				}
			}else if(level == 3){
				// Levels 3 and 4 test against 229 instead of 270, following plane 2 and plane 3
				// respectively.
				if(GameView.scaleX(870f+planeOffsets[2]) < GameView.scaleX(229f))
				{
					planeOffsets[1] += moveSpeed * 1.2f;
					planeOffsets[2] += moveSpeed;
					planeOffsets[3] += moveSpeed * 1.5f;
					planeOffsets[4] += moveSpeed;
					
					//if ship has passed viewport, place at base position
					if (GameView.scaleX(870f+planeOffsets[2]) >= GameView.scaleX(229f)) {
						planeOffsets[1] = -565f;
						planeOffsets[2] = -676f;
						planeOffsets[3] = -315f;
						planeOffsets[4] = 0f;
						level = 2;
						displayLevel = 2;
						swipeDirection = 0;
						swipeDetected = false;
						tilts[1] = 1f;
						tilts[2] = 2.5f;
						tilts[3] = 1f;
						tilts[4] = -1f;						

					}			     
				}
			}else if(level == 4){
				if(GameView.scaleX(870f+planeOffsets[3]) < GameView.scaleX(229f))
				{
					planeOffsets[2] += moveSpeed * 1.2f;
					planeOffsets[3] += moveSpeed;
					planeOffsets[4] += moveSpeed * 1.5f;
					
					//if ship has passed viewport, place at base position
					if (GameView.scaleX(870f+planeOffsets[3]) >= GameView.scaleX(229f)) {
						planeOffsets[2] = -900f;
						planeOffsets[3] = -671f;
						planeOffsets[4] = -290f;
						level = 3;
						displayLevel = 3;
						swipeDirection = 0;
						swipeDetected = false;
						tilts[2] = 1f;
						tilts[3] = 2.5f;
						tilts[4] = 1f;

					}			     
				}
			}
		}else if(swipeDirection == 2){
			// planeOffsets[1] starts at 0 and drops 75 a frame (50 * 1.5). Unscaled, 580 plus the
			// offset first reaches 229 or below at -375, the fifth frame, when the layout snaps to
			// level 1.
			if(level == 0){
				if(GameView.scaleX(580f+planeOffsets[1]) > GameView.scaleX(229f))
				{
					planeOffsets[1] -= moveSpeed * 1.5f;
					planeOffsets[0] -= moveSpeed;
					planeOffsets[2] -= moveSpeed * 1.4f;
	
		       
					//if ship has passed viewport, place at base position
					if (GameView.scaleX(580f+planeOffsets[1]) <= GameView.scaleX(229f)) {
						planeOffsets[0] = -215f;
						planeOffsets[1] = -351f;
						planeOffsets[2] = -330f;
						level = 1;
						displayLevel = 1;
						swipeDirection = 0;
						swipeDetected = false;
						tilts[0] = 1f;
						tilts[1] = 2.5f;
						tilts[2] = 1f;

					}			     
				}    
			}else if(level == 1){
				if(GameView.scaleX(910f+planeOffsets[2]) > GameView.scaleX(229f))
				{
					planeOffsets[0] -= moveSpeed;
					planeOffsets[1] -= moveSpeed;
					planeOffsets[2] -= moveSpeed * 1.5f;
					planeOffsets[3] -= moveSpeed * 1.4f;
					
					//if ship has passed viewport, place at base position
					if (GameView.scaleX(910f+planeOffsets[2]) <= GameView.scaleX(229f)) {
						planeOffsets[0] = -479f;
						planeOffsets[1] = -570f;
						planeOffsets[2] = -681f;
						planeOffsets[3] = -315f;

						level = 2;
						displayLevel = 2;
						swipeDirection = 0;
						swipeDetected = false;
						tilts[0] = 0f;
						tilts[1] = 1f;
						tilts[2] = 2.5f;
						tilts[3] = 1f;
						

					}			     
				}
			}else if(level == 2){
				if(GameView.scaleX(910f+planeOffsets[3]) > GameView.scaleX(229f))
				{
					planeOffsets[1] -= moveSpeed;
					planeOffsets[2] -= moveSpeed;
					planeOffsets[3] -= moveSpeed * 1.5f;
					planeOffsets[4] -= moveSpeed;
					
					//if ship has passed viewport, place at base position
					if (GameView.scaleX(900f+planeOffsets[3]) <= GameView.scaleX(229f)) {
						planeOffsets[1] = -900f;
						planeOffsets[2] = -900f;
						planeOffsets[3] = -671f;
						planeOffsets[4] = -290f;
						level = 3;
						displayLevel = 3;
						swipeDirection = 0;
						swipeDetected = false;
						tilts[1] = 0f;
						tilts[2] = 1f;
						tilts[3] = 2.5f;
						tilts[4] = 1f;

					}			     
				}
			}else if(level == 3){
				if(GameView.scaleX(910f+planeOffsets[4]) > GameView.scaleX(229f))
				{
					planeOffsets[2] -= moveSpeed;
					planeOffsets[3] -= moveSpeed;
					planeOffsets[4] -= moveSpeed * 1.5f;
					
					//if ship has passed viewport, place at base position
					if (GameView.scaleX(900f+planeOffsets[4]) <= GameView.scaleX(229f)) {
						planeOffsets[2] = -1160f;
						planeOffsets[3] = -880f;
						planeOffsets[4] = -630f;
						level = 4;
						displayLevel = 4;
						swipeDirection = 0;
						swipeDetected = false;
						tilts[2] = 0f;
						tilts[3] = 1f;
						tilts[4] = 2.5f;

					}			     
				}
			}else if(level == 4){
				// Level 4 has no neighbour in direction 2, so the level 4 layout is reapplied and
				// the latch cleared at once.
				planeOffsets[0] = -479f;
				planeOffsets[1] = -900f;
				planeOffsets[2] = -1160f;
				planeOffsets[3] = -880f;
				planeOffsets[4] = -630f;
				level = 4;
				displayLevel = 4;
				swipeDirection = 0;
				swipeDetected = false;
				tilts[1] = 0f;
				tilts[2] = 0f;
				tilts[3] = 1f;
				tilts[4] = 2.5f;
			}
		}
	}
}
