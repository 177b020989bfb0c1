package org.cocos2d.sound;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/** Stand-in for cocos2d-android's sound engine: keeps and logs each sound's state, plays no audio. */
public class SoundEngine {
	private static SoundEngine sharedEngine;
	private final HashMap<Integer, String> sounds = new HashMap<Integer, String>();

	public static SoundEngine sharedEngine() {
		if (sharedEngine == null)
			sharedEngine = new SoundEngine();
		return sharedEngine;
	}

	/**
	 * Ignores ctx and loop; the real engine plays the resource, looping it if asked.
	 */
	public void playSound(Context ctx, int resId, boolean loop) {
		set(resId, "playing");
	}

	public void pauseSound() {
		change("playing", "paused");
	}

	public void resumeSound() {
		change("paused", "playing");
	}

	public void stopSound() {
		for (Integer resId : sounds.keySet())
			set(resId, "stopped");
	}

	private void change(String from, String to) {
		for (Integer resId : sounds.keySet())
			if (sounds.get(resId).equals(from))
				set(resId, to);
	}

	private void set(int resId, String state) {
		sounds.put(resId, state);
		Log.d("SoundEngine", state + " " + resId);
	}
}
