/*
 * Asserts nothing: it only shows what start-up logs and which layers it places in the scene.
 */
package com.telletra.loveslotsfree;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the game as Android does; prints its log and the running scene's layers.
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		// Set before the activity is built so start-up logging reaches stdout.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(VegasSlotsActivity.class).create().start().resume();
		// Throws NullPointerException if start-up ran no scene.
		for (CCNode layer : CCDirector.sharedDirector().getRunningScene().getChildren())
			System.out.println("layer: " + layer.getClass().getSimpleName());
	}
}
