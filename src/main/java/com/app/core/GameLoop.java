/*
 * Redraws the view about every 50 ms on the main thread: start() posts this runnable, each run()
 * invalidates the view and reposts itself, and stop() cancels the pending post.
 */
package com.app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Invalidates the view every 50 ms from start() until stop().
 */
public class GameLoop implements Runnable {
	View view;
	Handler handler = new Handler(Looper.getMainLooper());
	boolean running = false;

	public GameLoop(View view) {
		this.view = view;
	}

	public void start() {
		// The flag keeps repeated start() calls, such as one on each shop opening, from queuing a
		// second chain of posts.
		if (!running) {
			running = true;
			handler.postDelayed(this, 50);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	public void run() {
		if (running) {
			view.invalidate();
			handler.postDelayed(this, 50);
		}
	}
}
