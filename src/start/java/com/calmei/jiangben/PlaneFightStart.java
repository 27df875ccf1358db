package com.calmei.jiangben;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.app.core.GameView;
import com.app.data.ServerConfig;
import com.talletec.billing.activity.WebPayActivity;
import com.talletec.billing.statistics.StatisticsReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The start: runs PlaneFightActivity under Robolectric on an 800 x 480 landscape screen and saves
 * what the screen shows as target/start/step0.png after the launch and stepN.png after each step.
 * -Dserver=http://127.0.0.1:PORT points the game and the pay screens at the stand-in server;
 * -Dsteps="x,y x1,y1>x2,y2 back ..." taps at design coordinates (800 x 480), drags from one point to
 * another and presses BACK; while a dialog shows, a tap goes to the dialog where the picture shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaneFightStart {
	ArrayList<Activity> activities = new ArrayList<Activity>();

	@Test
	public void start() throws Exception {
		// With no -Dserver the game keeps its built-in addresses.
		String server = System.getProperty("server", "");
		if (!server.isEmpty()) {
			ServerConfig.jsonUrl = server + "/get_json.php";
			StatisticsReporter.statsUrl = server + "/stats";
			WebPayActivity.payUrl = server + "/pay";
			WebPayActivity.checkUrl = server + "/";
		}
		// the device's storage outlives a start, so the client number is kept
		ShadowEnvironment.setExternalStorageDirectory(new File("target/device").getAbsoluteFile().toPath());
		// every source is a track of a minute, so that the music plays
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The launched activity stays at index 0. run() pushes later ones, so the last entry is
		// the one on top.
		activities.add(Robolectric.buildActivity(PlaneFightActivity.class).setup().get());
		run();
		save(0);
		int step = 0;
		// An empty or blank property splits into one empty string, which is skipped below.
		for (String action : System.getProperty("steps", "").trim().split("\\s+")) {
			if (action.isEmpty()) {
				continue;
			}
			Activity top = activities.get(activities.size() - 1);
			if (action.equalsIgnoreCase("back")) {
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else {
				// a tap "x,y", or a drag "x1,y1>x2,y2" that moves in five steps
				String[] ends = action.split(">");
				// A tap has a single end, so from and to are the same point and no move is sent.
				float[] from = point(ends[0]), to = point(ends[ends.length - 1]);
				touch(top, MotionEvent.ACTION_DOWN, from[0], from[1]);
				for (int i = 1; i <= 5 && ends.length > 1; i++) {
					// A drag from x 100 to x 200 passes through 120, 140, 160, 180 and 200.
					touch(top, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 5, from[1] + (to[1] - from[1]) * i / 5);
					// Each move gets 50 ms of looper time, so the game sees the drag unfold.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				}
				touch(top, MotionEvent.ACTION_UP, to[0], to[1]);
			}
			run();
			save(++step);
			// Steps stop once the launched activity finishes.
			if (activities.get(0).isFinishing()) {
				System.out.println("The game has finished.");
				break;
			}
		}
	}

	/** The design point "x,y" on the screen. */
	float[] point(String xy) {
		String[] parts = xy.split(",");
		return new float[] { GameView.scaleX(Float.parseFloat(parts[0])), GameView.scaleY(Float.parseFloat(parts[1])) };
	}

	/** Sends the touch to the activity, or to the open dialog at the place where screen() draws it. */
	void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		View root = activity.getWindow().getDecorView(), window = dialog();
		if (window != null) {
			// screen() draws the dialog centred, so the point is shifted into the dialog's
			// coordinates. An 800-wide root and a 400-wide dialog move x left by 200.
			x -= (root.getWidth() - window.getWidth()) / 2f;
			y -= (root.getHeight() - window.getHeight()) / 2f;
			root = window;
		}
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** The open dialog's window, null when none shows. */
	View dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
	}

	/** Lets the game run for two seconds, following the activities it starts and finishes. */
	void run() throws Exception {
		// 40 rounds of 50 ms of looper time make the two seconds. The short sleep gives other
		// threads real time.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Activity top = activities.get(activities.size() - 1);
			// Each round follows at most one started activity or one finish.
			Intent next = shadowOf(top).getNextStartedActivity();
			if (next != null) {
				activities.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
			} else if (top.isFinishing() && activities.size() > 1) {
				activities.remove(top);
			}
			screen();
		}
	}

	/** What the screen shows: the top activity with its open dialog centred over it. */
	Bitmap screen() {
		View root = activities.get(activities.size() - 1).getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		View window = dialog();
		if (window != null) {
			canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		return bitmap;
	}

	void save(int step) throws Exception {
		File folder = new File("target/start");
		folder.mkdirs();
		// step0.png is the launch, and stepN.png follows the Nth step.
		FileOutputStream out = new FileOutputStream(new File(folder, "step" + step + ".png"));
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
