/*
 * Lazily created singleton that forwards music control to the shared SoundEngine; initialize
 * starts background_music looping and needs the director to have an activity.
 */
package com.telletra.loveslotsfree.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

import com.telletra.loveslotsfree.R;

public class SoundManager {
	private static SoundManager sharedSoundManager;

	/**
	 * synchronized so concurrent first calls still create a single instance.
	 */
	public static synchronized SoundManager sharedSoundManager() {
		if (sharedSoundManager == null)
			sharedSoundManager = new SoundManager();
		return sharedSoundManager;
	}

	public void initialize() {
		SoundEngine.sharedEngine().playSound(
				CCDirector.sharedDirector().getActivity(),
				R.raw.background_music, true);
	}

	public void pauseMusic() {
		SoundEngine.sharedEngine().pauseSound();
	}

	public void stopMusic() {
		SoundEngine.sharedEngine().stopSound();
	}
}
