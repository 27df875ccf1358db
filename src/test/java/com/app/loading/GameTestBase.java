/*
 * Launches the game before each test with the static state a first start would have, and keeps its
 * activity, GameView and controller for the subclasses. Tests drive the game by hand: touch events
 * go straight to the view, and frames are drawn by calling draw on an off-screen 800 x 480 canvas,
 * so frame counts serve as the tests' clock.
 */
package com.app.loading;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.app.cache.Button;
import com.app.cache.Controller;
import com.app.cache.Difficulty;
import com.app.cache.SkillAnimator;
import com.app.core.GameView;
import com.app.data.ServerConfig;
import com.calmei.jiangben.LocalServer;
import com.calmei.jiangben.PlaneFightActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Launches the game on an 800 x 480 screen, with the game's static state as at a first start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
	PlaneFightActivity activity;
	GameView view;
	GameController controller;
	Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(screen);

	@Before
	public void launch() {
		// Any registration report at launch goes to a closed port instead of a real server.
		ServerConfig.jsonUrl = LocalServer.CLOSED;
		// These fields are static and outlive an activity, so without this one test's level
		// progress, gold, purchases and locks would carry into the next.
		GameLayer.level = GameLayer.killedCount = 0;
		InfoScreen.sCurrentTab = 1;
		ShopPanel.ownedFlags = new int[9];
		ShopPanel.skillLevels = new int[5];
		ShopPanel.damageBonus = ShopPanel.speedBonus = 0;
		Constants.gold = 10000;
		// Activation starts off, so later levels wait on the activation menu unless a test turns
		// it on.
		GameController.activation.enabled = false;
		Controller.locked = Difficulty.started = SkillAnimator.frameFlg = false;
		SkillAnimator.skillList = new int[4];
		activity = Robolectric.buildActivity(PlaneFightActivity.class).setup().get();
		// The GameView is the first child of the content frame.
		view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		controller = view.controller;
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each draw call renders one game frame.
			view.draw(canvas);
		}
	}

	void touch(int action, float x, float y) {
		// Down and event times are both 0, and coordinates go in unscaled because this screen is
		// the design space itself.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Taps the middle of the button and draws a frame. */
	void tap(Button button) {
		// For a button at x 100 width 40 this taps x 120.
		tap(button.x + button.width / 2, button.y + button.height / 2);
	}

	/** Taps the point (the screen is the 800 x 480 design space) and draws a frame. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Down and up at one point with no move between, then one frame so the tap's result is
		// drawn.
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	void drag(float dx, float dy) {
		// Every drag starts at the centre (400, 240) and reaches its end in a single move.
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_MOVE, 400 + dx, 240 + dy);
		touch(MotionEvent.ACTION_UP, 400 + dx, 240 + dy);
	}

	void back() {
		// Calls onKeyDown directly, not dispatchKeyEvent, then draws a frame.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
	}
}
