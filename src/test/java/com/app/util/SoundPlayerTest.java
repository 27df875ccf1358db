/*
 * Checks the two audio wrappers against Robolectric's SoundPool and MediaPlayer shadows. A sound
 * asked for before it is loaded plays once the load is reported, and after that plays at once by
 * number or name; playing music again releases the previous player and starts a new one.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calmei.jiangben.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

	@Test
	public void aSoundPlaysItsRawResourceOnceLoadedAndAtOnceAfter() {
		SoundPlayer sound = new SoundPlayer(RuntimeEnvironment.getApplication());
		sound.play(20, 0.5f);
		// The shadow pool reports no load by itself, so the load is announced here; the pending
		// play is expected to run after it.
		shadowOf(sound.pool).notifyResourceLoaded(R.raw.sound20, true);
		assertTrue(shadowOf(sound.pool).wasResourcePlayed(R.raw.sound20));
		sound.play("sound20");
		// Two playbacks: the one held back for the load and the direct one by name.
		assertEquals(2, shadowOf(sound.pool).getResourcePlaybacks(R.raw.sound20).size());
	}

	@Test
	public void theMusicPlayedAgainReleasesTheEarlierPlayer() {
		// Every source reports a one-minute length so the player can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ArrayList<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		MusicPlayer music = new MusicPlayer(RuntimeEnvironment.getApplication(), R.raw.bgm, true);
		music.play();
		music.play();
		assertEquals(2, players.size());
		// END is the state after release, while the second player is playing.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
	}
}
