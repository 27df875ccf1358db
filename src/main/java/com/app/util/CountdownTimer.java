/*
 * Counts a number of seconds down against the wall clock. tick subtracts the whole seconds passed
 * since its previous call and clamps the result at zero. isFinished only sees the value left by
 * the last tick, so callers tick before checking.
 */
package com.app.util;

import java.util.Calendar;

public class CountdownTimer {
	private int remaining;
	private int startTime;
	private int lastTick;
	public CountdownTimer() {
		startTime = now();
	}

	public CountdownTimer(int remainTime) {
		remaining = remainTime;
		lastTick = now();
		startTime = now();
	}

	public int tick() {
		int n = now();
		// Example: remaining 5, a last tick at 100 and now at 103 leave 2; a clock that has not
		// moved forward only resets the reference point.
		if ((n - lastTick) > 0) {
			remaining -= (n - lastTick);
			lastTick = n;
			if (remaining < 0)
				remaining = 0;
		} else {
			lastTick = now();
		}

		return remaining;
	}
	public int elapsed() {
		return now()-startTime;
	}
	public boolean isFinished() {
		return (remaining <= 0);
	}

	public int now() {
		Calendar c = Calendar.getInstance();
		int h = c.get(Calendar.HOUR);
		int m = c.get(Calendar.MINUTE);
		int s = c.get(Calendar.SECOND);
		return (s + m * 60 + h * 60 * 60);
	}
}
