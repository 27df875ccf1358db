/*
 * Holds the sound player, default sound volume and play-state Controller.
 */
package com.app.loading;

import com.app.cache.Controller;
import com.app.util.SoundPlayer;

public class Game {
	public static SoundPlayer sound;
	public static float soundVolume = 1f;
	public Controller hud = new Controller();
}
