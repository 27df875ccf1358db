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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The start: runs PlaneFightActivity under Robolectric on an 800 x 480 landscape screen and saves
 * what the screen shows as target/start/step0.png after the launch and stepN.png after each step.
 * -Dserver=http://127.0.0.1:PORT points the game and the pay screens at the stand-in server;
 * -Dsteps="x,y back ..." taps at design coordinates (800 x 480) and presses BACK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaneFightStart {
	ArrayList<Activity> activities = new ArrayList<Activity>();

	@Test
	public void start() throws Exception {
		String server = System.getProperty("server", "");
		if (!server.isEmpty()) {
			ServerConfig.jsonUrl = server + "/get_json.php";
			StatisticsReporter.statsUrl = server + "/stats";
			WebPayActivity.payUrl = server + "/pay";
			WebPayActivity.checkUrl = server + "/";
		}
		// the device's storage outlives a start, so the client number is kept
		ShadowEnvironment.setExternalStorageDirectory(new File("target/device").getAbsoluteFile().toPath());
		activities.add(Robolectric.buildActivity(PlaneFightActivity.class).setup().get());
		run();
		save(0);
		int step = 0;
		for (String action : System.getProperty("steps", "").trim().split("\\s+")) {
			if (action.isEmpty()) {
				continue;
			}
			Activity top = activities.get(activities.size() - 1);
			if (action.equalsIgnoreCase("back")) {
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else {
				String[] xy = action.split(",");
				touch(top, MotionEvent.ACTION_DOWN, GameView.scaleX(Float.parseFloat(xy[0])), GameView.scaleY(Float.parseFloat(xy[1])));
				touch(top, MotionEvent.ACTION_UP, GameView.scaleX(Float.parseFloat(xy[0])), GameView.scaleY(Float.parseFloat(xy[1])));
			}
			run();
			save(++step);
		}
	}

	void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Lets the game run for two seconds, following the activities it starts and finishes. */
	void run() throws Exception {
		for (int i = 0; i < 40; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Activity top = activities.get(activities.size() - 1);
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
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View window = dialog.getWindow().getDecorView();
			canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		return bitmap;
	}

	void save(int step) throws Exception {
		File folder = new File("target/start");
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, "step" + step + ".png"));
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
