package com.app.cache;

/**
 * Play state shared by the skills and the HUD.
 */
public class Controller {
	public static int animTick = 0;
	/** Set while play waits on the activation menu. */
	public static boolean locked = false;
	/**
	 * GameController sets it to 2 when skill 1 is tapped.
	 */
	public int stage = 0;
}
