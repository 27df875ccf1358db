package com.app.core;

/**
 * The display size in pixels, set by PlaneFightActivity before any screen is built.
 */
public class Screen {
	/**
	 * Stays 0 until PlaneFightActivity.onCreate sets it; until then every scale helper returns 0.
	 */
	public static int width;
	public static int height;
}
