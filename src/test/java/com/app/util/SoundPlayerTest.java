package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calmei.jiangben.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

	@Test
	public void aSoundPlaysItsRawResourceOnceLoadedAndAtOnceAfter() {
		SoundPlayer sound = new SoundPlayer(RuntimeEnvironment.getApplication());
		sound.play(20, 0.5f);
		shadowOf(sound.pool).notifyResourceLoaded(R.raw.sound20, true);
		assertTrue(shadowOf(sound.pool).wasResourcePlayed(R.raw.sound20));
		sound.play("sound20");
		assertEquals(2, shadowOf(sound.pool).getResourcePlaybacks(R.raw.sound20).size());
	}
}
