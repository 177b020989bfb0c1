package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for cocos2d-android's node: a tree of children, not drawn. */
public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;

	public void addChild(CCNode child) {
		children.add(child);
		child.parent = this;
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		parent.children.remove(this);
		parent = null;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	/**
	 * Discards the position; the real node stores it.
	 */
	public void setPosition(float x, float y) {
	}
}
