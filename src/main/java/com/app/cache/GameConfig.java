package com.app.cache;

/**
 * All fields are static, so they outlast each new screen object.
 */
public class GameConfig {
	public static boolean lastLine = false;
	public static boolean introDone = false;
	public static int lineCount = 0;
	public static int textX = 0;
	public static int textY = 0;
	/** HudRenderer divides by it, so it is never 0. */
	public static float speedScale = 1f;
}
