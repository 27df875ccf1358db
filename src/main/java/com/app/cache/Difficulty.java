package com.app.cache;

import com.app.core.GameView;

/**
 * One record of a level file, kept as given.
 */
public class Difficulty {
	/** Records passed in the level being played. */
	public static float current = 0;
	/** Set once the intro has ended. */
	public static boolean started = false;
	GameView view;
	public int[] values;
	public int sequence;

	public Difficulty(GameView view, int v0, int v1, int v2, int v3, int v4, int v5, int v6, int v7, int v8, int sequence) {
		this.view = view;
		// Kept in argument order: values[0] is v0 and values[8] is v8, with no checks.
		this.values = new int[] { v0, v1, v2, v3, v4, v5, v6, v7, v8 };
		this.sequence = sequence;
	}
}
