/*
 * Shop layer whose items map, by position, to SKUs that go to the activity's purchase flow on the
 * UI thread; Close detaches the layer and clears the activity's reference to it.
 */
package com.telletra.loveslotsfree.Layers;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;

import com.telletra.loveslotsfree.SessionManager;
import com.telletra.loveslotsfree.VegasSlotsActivity;
import com.telletra.loveslotsfree.common.Macros;

public class CoinsView extends CCLayer {
	/**
	 * Parallel to LABELS: the item made from LABELS[i] buys SKUS[i], so reorder both together.
	 */
	private static final String[] SKUS = { "coins1000", "coins3200",
			"coins8000", "coins20k", "coins80k", "coins200k", "removeads" };
	private static final String[] LABELS = { "1000 Coins", "3200 Coins",
			"8000 Coins", "20000 Coins", "80000 Coins", "200000 Coins",
			"Remove Ads" };
	private CCMenu menu = CCMenu.menu();

	public CoinsView() {
		for (String label : LABELS)
			menu.addChild(CCMenuItemFont.item(label, this, "buy"));
		menu.addChild(CCMenuItemFont.item("Close", this, "close"));
		menu.setPosition(480 * Macros.m_fScaleX, 320 * Macros.m_fScaleY);
		addChild(menu);
	}

	public void buy(Object sender) {
		// The tapped item's index among the menu's children picks the SKU, e.g. "8000 Coins" at
		// index 2 buys com.telletra.loveslotsfree.coins8000; Close is added last so it shifts no
		// buy item's index.
		SessionManager.setSKUToBePurchased("com.telletra.loveslotsfree."
				+ SKUS[menu.getChildren().indexOf(sender)]);
		final VegasSlotsActivity activity = (VegasSlotsActivity) CCDirector
				.sharedDirector().getActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.actuallyBuyProduct(SessionManager.getSKUToBePurchased());
			}
		});
	}

	public void close(Object sender) {
		((VegasSlotsActivity) CCDirector.sharedDirector().getActivity()).buyCoinLayer = null;
		removeFromParentAndCleanup(true);
	}
}
