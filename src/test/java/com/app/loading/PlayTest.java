/*
 * Plays through the level flow of the game: opening a level from the plane carousel, the first
 * level running to its end, locked planes, the activation menu for later levels, a skill's
 * lifetime, and the level loader reading assets and text files. Each test starts from
 * GameTestBase's reset state, so only the first plane is open and activation is off unless a test
 * changes that.
 */
package com.app.loading;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.app.cache.Controller;
import com.app.cache.Difficulty;
import com.app.cache.GameConfig;
import com.app.cache.HudRenderer;
import com.app.util.LevelLoader;
import com.talletec.billing.activity.QuickPayActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class PlayTest extends GameTestBase {

	/**
	 * Opens the levels screen, moves right level times by tapping the plane on the right and
	 * giving the slide 30 frames, then taps the centred plane to start it.
	 */
	void openLevel(int level) {
		tap(controller.splash.leftSlot);
		for (int i = 0; i < level; i++) {
			// the plane on the right
			tap(700, 240);
			frames(30);
		}
		// the middle of the plane in focus
		tap(400, 240);
	}

	@Test
	public void theFirstLevelPlaysToItsEndAndUnlocksTheNextPlane() {
		openLevel(0);
		assertEquals(GameController.PLAY, controller.screen);
		assertEquals(1, GameController.level);
		assertEquals(3f, HudRenderer.baseDistance, 0f);
		// the fade is drawn translucent
		Paint[] fade = new Paint[1];
		// A Canvas that keeps the paint passed to drawBitmap instead of drawing, so the alpha
		// drawFade uses can be read.
		controller.intro.drawFade(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
				fade[0] = paint;
			}
		}, controller.paint);
		assertTrue(fade[0].getAlpha() < 255);
		// the right-hand marker stands at the end of its bar and moves left with the distance
		int marker = view.markerBitmaps.get(1).getPixel(17, 17);
		frames(1);
		assertTrue(Difficulty.started);
		// After the first frame the marker stands at x 703; forty frames later it is at 615, 88
		// pixels further left.
		assertEquals(marker, screen.getPixel(703, 57));
		frames(40);
		assertEquals(2f, Difficulty.current, 0f);
		assertEquals(marker, screen.getPixel(615, 57));
		assertEquals(2, view.coinCount);
		assertEquals(2, view.gemCount);
		// Twenty more frames end the level: the levels screen shows again, one level counts as
		// done and the level number is back to 0.
		frames(20);
		assertEquals(GameController.LEVELS, controller.screen);
		assertEquals(1, GameLayer.killedCount);
		assertEquals(0, GameController.level);
		assertFalse(Difficulty.started);
	}

	@Test
	public void aLockedPlaneIsRefused() {
		openLevel(1);
		// With killedCount 0 the second plane is locked, so the tap leaves the levels screen up.
		assertEquals(GameController.LEVELS, controller.screen);
	}

	@Test
	public void laterLevelsWaitOnTheActivationMenuUntilActivated() {
		// One finished level unlocks the second plane.
		GameLayer.killedCount = 1;
		openLevel(1);
		assertEquals(GameController.PLAY, controller.screen);
		assertTrue(Controller.locked);
		// While locked, a hundred frames pass without the level starting.
		frames(100);
		assertFalse(Difficulty.started);
		tap(HudRenderer.startButton);
		// The start button asks for payment by starting QuickPayActivity.
		assertEquals(QuickPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tap(HudRenderer.exitButton);
		assertEquals(GameController.LEVELS, controller.screen);
		assertFalse(Controller.locked);

		// With activation on, the same tap starts level 2 unlocked and its first frame starts the
		// play.
		GameController.activation.enabled = true;
		tap(400, 240);
		assertEquals(2, GameController.level);
		assertFalse(Controller.locked);
		frames(1);
		assertTrue(Difficulty.started);
		back();
		assertEquals(GameController.LEVELS, controller.screen);
	}

	@Test
	public void skillOneRunsToItsEndAndDropsItsSprite() {
		openLevel(0);
		tap(controller.skill1Button);
		assertNotNull(controller.skill1);
		// Skill one moves the HUD to stage 2 and adds one sprite; 12 frames end the skill and set
		// the stage back to 0, and 20 more remove the sprite.
		assertEquals(2, view.gameState.hud.stage);
		assertEquals(1, controller.sprites.size());
		frames(12);
		assertNull(controller.skill1);
		assertEquals(0, view.gameState.hud.stage);
		frames(20);
		assertTrue(controller.sprites.isEmpty());
		tap(controller.skill3Button);
		assertNotNull(controller.skill3);
	}

	@Test
	public void theLevelLoaderReadsTheAssets() {
		// level0.txt in the assets holds three records; the last one is checked.
		ArrayList levels = new LevelLoader(view).loadLevels("level0.txt");
		assertEquals(3, levels.size());
		Difficulty last = (Difficulty) levels.get(2);
		// the third and fourth values are kept less one
		assertArrayEquals(new int[] { 2, 300, 1, 1, 3, 15, 0, 0, 0 }, last.values);
		assertEquals(3, last.sequence);
		assertTrue(GameConfig.lastLine);
	}

	@Test
	public void theLevelLoaderReadsATextFileFromTheSdcardAndNothingFromAnEmptyOne() throws Exception {
		// /sdcard is made if missing; finally deletes both files, and the folder only if this test
		// made it.
		File sdcard = new File("/sdcard");
		boolean made = sdcard.mkdir();
		File levels = new File(sdcard, "planefight-test.txt");
		File empty = new File(sdcard, "planefight-empty.txt");
		try {
			FileOutputStream out = new FileOutputStream(levels);
			out.write("1,2,3,4,5,6,7,8,9|\n9,8,7,6,5,4,3,2,1;".getBytes());
			out.close();
			new FileOutputStream(empty).close();
			ArrayList records = new LevelLoader(view).loadLevelsFromText(levels.getName());
			assertEquals(2, records.size());
			// The second record 9,8,7,6,5,4,3,2,1 comes back as 9,8,6,5,…, its third and fourth
			// values less one.
			assertArrayEquals(new int[] { 9, 8, 6, 5, 5, 4, 3, 2, 1 }, ((Difficulty) records.get(1)).values);
			// An empty file gives no records.
			assertEquals(0, new LevelLoader(view).loadLevelsFromText(empty.getName()).size());
		} finally {
			levels.delete();
			empty.delete();
			if (made) {
				sdcard.delete();
			}
		}
	}
}
