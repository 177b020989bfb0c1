package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

/** Stand-in for cocos2d-android's menu: holds its items. */
public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemFont... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItemFont item : items)
			menu.addChild(item);
		return menu;
	}
}
