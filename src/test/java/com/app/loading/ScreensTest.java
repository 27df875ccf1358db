/*
 * Walks the screens outside play: the main menu's three slots and their way back by button or
 * BACK, the quit dialog, the plane carousel's swipe and side taps, the help tabs and their clamped
 * scrolling, and text wrapping. Screen changes are checked through controller.screen after each
 * tap, which also draws a frame.
 */
package com.app.loading;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;

import com.app.cache.Button;
import com.app.cache.ScrollText;
import com.app.util.TextBlock;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class ScreensTest extends GameTestBase {

	@Test
	public void launchShowsTheMenuAndEachSlotOpensItsScreenAndReturns() {
		// Ten frames let the launch settle on the menu.
		frames(10);
		assertEquals(GameController.MENU, controller.screen);
		tap(controller.splash.leftSlot);
		assertEquals(GameController.LEVELS, controller.screen);
		tap(controller.layer.menuButton);
		assertEquals(GameController.MENU, controller.screen);
		tap(controller.splash.centerSlot);
		assertEquals(GameController.HELP, controller.screen);
		InfoScreen help = controller.info;
		tap(help.backButton);
		assertEquals(GameController.MENU, controller.screen);
		// Leaving help empties its enemy panels.
		assertTrue(help.enemyPanels.isEmpty());
		tap(controller.splash.rightSlot);
		assertEquals(GameController.SHOP, controller.screen);
		// BACK from the shop, the levels or help each returns to the menu.
		back();
		assertEquals(GameController.MENU, controller.screen);
		tap(controller.splash.leftSlot);
		back();
		assertEquals(GameController.MENU, controller.screen);
		tap(controller.splash.centerSlot);
		back();
		assertEquals(GameController.MENU, controller.screen);
	}

	@Test
	public void backOnTheMenuAsksBeforeQuitting() {
		// BACK on the menu shows an AlertDialog; its negative button closes it with the activity
		// running, its positive one finishes the activity.
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles the main looper so that what the click posted to it has run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aSwipeAndAnArrowSlideToTheNextPlane() {
		tap(controller.splash.leftSlot);
		// A 100-pixel swipe left, given 30 frames to slide, selects plane 1; the offsets and tilts
		// are their values at rest after the slide.
		drag(-100, 0);
		frames(30);
		assertEquals(1, GameLayer.level);
		assertArrayEquals(new float[] { -215f, -351f, -330f, 0f, 0f }, controller.layer.planeOffsets, 0f);
		assertArrayEquals(new float[] { 1f, 2.5f, 1f }, Arrays.copyOf(GameLayer.tilts, 3), 0f);
		// a tap on the plane on the right
		tap(700, 240);
		frames(30);
		// The plane on the right moves to level 2 and the one on the left at x 100 back to 1.
		assertEquals(2, GameLayer.level);
		assertArrayEquals(new float[] { -479f, -570f, -681f, -315f }, Arrays.copyOf(controller.layer.planeOffsets, 4), 0f);
		tap(100, 240);
		frames(30);
		assertEquals(1, GameLayer.level);
		// a small vertical drag is no swipe
		drag(2, 80);
		frames(30);
		// A drag of 2 across and 80 down leaves the selection at 1.
		assertEquals(1, GameLayer.level);
	}

	@Test
	public void helpTabsSelectAnEnemyAndScrollWithinTheirBounds() {
		tap(controller.splash.centerSlot);
		InfoScreen help = controller.info;
		tap(help.enemyTabButton);
		assertEquals(2, InfoScreen.sCurrentTab);
		tap((Button) help.gridCells.get(5));
		// Tapping grid cell 5 selects enemy 5.
		assertEquals(5, help.selectedIndex);
		tap(help.infoTabButton);
		assertEquals(1, InfoScreen.sCurrentTab);
		drag(0, -2000);
		// Scrolling is clamped: 2000 up stops at -900, 300 down then gives -600, and 2000 down
		// stops at 0.
		assertEquals(-900f, help.scrollY, 0f);
		drag(0, 300);
		assertEquals(-600f, help.scrollY, 0f);
		drag(0, 2000);
		assertEquals(0f, help.scrollY, 0f);
		frames(1);
	}

	@Test
	public void textWrapsAgainOnAResetAndKeepsACharacterWiderThanTheLine() throws Exception {
		ScrollText text = new ScrollText("ab", 0, 20, 100, 100, 20);
		text.reset();
		text.draw(canvas);
		Thread wrap = new Thread(() -> {
			new ScrollText("W", 0, 20, 1, 100, 20).draw(canvas);
			new TextBlock("W", 0, 20, 1, 100, Color.YELLOW, 100, 18).reset();
		});
		wrap.setDaemon(true);
		wrap.start();
		wrap.join(10000);
		assertFalse(wrap.isAlive());
	}
}
