/*
 * Opening menu of two items; Buy Coins builds a new shop as this layer's child and records it in
 * the activity's buyCoinLayer, which CoinsView.close clears, and More Games hands off to the
 * activity.
 */
package com.telletra.loveslotsfree.Layers;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;

import com.telletra.loveslotsfree.VegasSlotsActivity;
import com.telletra.loveslotsfree.common.Macros;

public class MainMenuLayer extends CCLayer {
	public MainMenuLayer() {
		CCMenu menu = CCMenu.menu(
				CCMenuItemFont.item("Buy Coins", this, "buyCoins"),
				CCMenuItemFont.item("More Games", this, "moreGames"));
		// 480 by 320, scaled, is half of the 960 by 640 base that Macros divides by, so the menu
		// sits at the window centre; a 1280 by 720 window gives 640, 360.
		menu.setPosition(480 * Macros.m_fScaleX, 320 * Macros.m_fScaleY);
		addChild(menu);
	}

	public void buyCoins(Object sender) {
		VegasSlotsActivity activity = (VegasSlotsActivity) CCDirector
				.sharedDirector().getActivity();
		activity.buyCoinLayer = new CoinsView();
		addChild(activity.buyCoinLayer);
	}

	public void moreGames(Object sender) {
		((VegasSlotsActivity) CCDirector.sharedDirector().getActivity())
				.moreGames();
	}
}
