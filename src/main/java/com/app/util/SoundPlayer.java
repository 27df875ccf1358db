package com.app.util;

import android.content.Context;
import android.media.SoundPool;

import com.app.loading.Game;

import java.util.HashMap;

/**
 * Plays the raw resources as sound effects. A sound is loaded on its first play and starts once
 * loaded.
 */
public class SoundPlayer implements SoundPool.OnLoadCompleteListener {
	Context context;
	SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();
	HashMap<String, Integer> sounds = new HashMap<String, Integer>();
	float loadVolume;

	public SoundPlayer(Context context) {
		this.context = context;
		pool.setOnLoadCompleteListener(this);
	}

	/** Plays raw resource sound<id>. */
	public void play(int id, float volume) {
		play("sound" + id, volume);
	}

	public void play(String name) {
		play(name, Game.soundVolume);
	}

	/**
	 * The first call for a name only loads the sound, and onLoadComplete plays it; later calls
	 * play the stored id directly.
	 */
	void play(String name, float volume) {
		Integer sound = sounds.get(name);
		if (sound != null) {
			pool.play(sound, volume, volume, 1, 0, 1f);
			return;
		}
		// One shared volume: if two sounds load at once, both start at the later call's volume.
		loadVolume = volume;
		sounds.put(name, pool.load(context, context.getResources().getIdentifier(name, "raw", context.getPackageName()), 1));
	}

	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// Status 0 is a successful load; a failed sound is not played, but its id stays in the
		// map.
		if (status == 0) {
			soundPool.play(sampleId, loadVolume, loadVolume, 1, 0, 1f);
		}
	}
}
