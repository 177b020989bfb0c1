/*
 * Scale from a 960 by 640 base layout to the window, 1 until INIT_SIZE_SCALE runs; a window 1280
 * wide gives 1280/960, about 1.333.
 */
package com.telletra.loveslotsfree.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class Macros {
	public static float m_fScaleX = 1, m_fScaleY = 1;

	public static void INIT_SIZE_SCALE() {
		CGSize size = CCDirector.sharedDirector().winSize();
		m_fScaleX = size.width / 960;
		m_fScaleY = size.height / 640;
	}
}
