package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

/** Stand-in for cocos2d-android's text menu item: a tap calls the target's method by name. */
public class CCMenuItemFont extends CCNode {
	private String value, selector;
	private Object target;

	public static CCMenuItemFont item(String value, Object target, String selector) {
		CCMenuItemFont item = new CCMenuItemFont();
		item.value = value;
		item.target = target;
		item.selector = selector;
		return item;
	}

	/**
	 * No enabled check here; the real item ignores activation while disabled.
	 */
	public void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String toString() {
		return value;
	}
}
