/*
 * Fills Screen from the display metrics before the view and its first screen are built. Then it
 * creates the app info, sound and music, and starts a background registration while the client
 * number is "0". Music plays on resume and is released on pause and on exit. The back key goes to
 * the controller's onBack.
 */
package com.calmei.jiangben;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.app.core.GameView;
import com.app.core.Screen;
import com.app.data.AppInfo;
import com.app.data.RegisterTask;
import com.app.loading.Game;
import com.app.util.MusicPlayer;
import com.app.util.SoundPlayer;

/**
 * The start: a full-screen landscape GameView with background music.
 */
public class PlaneFightActivity extends Activity {
	GameView view;
	MusicPlayer music;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Screen.width = metrics.widthPixels;
		Screen.height = metrics.heightPixels;
		new AppInfo(this);
		Game.sound = new SoundPlayer(this);
		music = new MusicPlayer(this, R.raw.bgm, true);
		view = new GameView(this);
		setContentView(view);
		// registers this client with the game server until it has a client number
		if (AppInfo.getClientSn().equals("0")) {
			// The task gets its own AppInfo and runs on a new thread, since it does network I/O.
			new Thread(new RegisterTask(new AppInfo())).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		music.play();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MusicPlayer.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			view.controller.onBack();
			// Returning true stops the system from finishing the activity on back.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exit() {
		MusicPlayer.release();
		finish();
	}
}
