/*
 * Robolectric tests that watch VegasSlotsActivity only from outside: messages logged under each
 * library's tag, the latest toast and the default SharedPreferences. store runs before every test
 * and sets InAppBillingService's private static paid flag and owned SKUs by reflection, so each
 * test starts from a known store. tap drives menus through an item's selector, and buy completes a
 * purchase by returning the buy intent as its own result.
 */
package com.telletra.loveslotsfree;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.vending.billing.InAppBillingService;
import com.telletra.loveslotsfree.Layers.MainMenuLayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {
	static final String SKU = "com.telletra.loveslotsfree.";
	/**
	 * Matches the " <resId>" suffix SoundEngine logs after each state, as in "playing" + MUSIC.
	 */
	static final String MUSIC = " " + R.raw.background_music;

	@Before
	public void unpaidStore() throws Exception {
		store(false);
	}

	@Test
	public void startRunsMainMenuWithMusicAndInterstitial() {
		start();
		assertTrue(menu() instanceof MainMenuLayer);
		assertTrue(log("SoundEngine").contains("playing" + MUSIC));
		assertTrue(log("AppLovin").contains("show interstitial"));
	}

	@Test
	public void lifecyclePausesResumesAndStopsMusicAndDirector() {
		// setup() takes the activity through create, start and resume before pause.
		ActivityController<VegasSlotsActivity> game = Robolectric
				.buildActivity(VegasSlotsActivity.class).setup().pause();
		assertEquals("paused" + MUSIC, last("SoundEngine"));
		assertEquals("onPause", last("CCDirector"));
		game.resume();
		assertEquals("playing" + MUSIC, last("SoundEngine"));
		assertEquals("onResume", last("CCDirector"));
		game.pause().stop().destroy();
		assertEquals("stopped" + MUSIC, last("SoundEngine"));
	}

	// billing

	@Test
	public void coinsAreCreditedOnlyForAPaidPurchase() throws Exception {
		VegasSlotsActivity activity = start();
		// Unpaid, the buy intent carries a nonzero RESPONSE_CODE, so launchPurchaseFlow reports
		// failure without starting an activity and no coins are stored.
		activity.actuallyBuyProduct(SKU + "coins1000");
		assertTrue(toast().startsWith("Error purchasing"));
		assertEquals(0, prefs().getInt("coins", 0));
		// Paid, the next buy intent carries purchase data, which buy hands back as the result.
		store(true);
		buy(activity, SKU + "coins1000");
		assertEquals("1000 Coins Bought Successfully!", toast());
		assertEquals(1000, prefs().getInt("coins", 0));
	}

	@Test
	public void removingAdsStopsTheInterstitialOnNextStart() throws Exception {
		store(true);
		buy(start(), SKU + "removeads");
		assertTrue(prefs().getBoolean("isAdRemoved", false));
		// Cleared so the assertion below sees only the second start's log.
		ShadowLog.clear();
		start();
		assertFalse(log("AppLovin").contains("show interstitial"));
	}

	@Test
	public void startConsumesOwnedCoinsAndRestoresAdRemoval() throws Exception {
		// Owned coins3200 are credited on the first start, as asserted; store then swaps the owned
		// set to removeads alone before the second start.
		store(false, SKU + "coins3200");
		start();
		store(false, SKU + "removeads");
		start();
		assertEquals(3200, prefs().getInt("coins", 0));
		assertTrue(prefs().getBoolean("isAdRemoved", false));
	}

	// menus

	@Test
	public void buyCoinsOpensAShopThatBuysAndCloses() {
		VegasSlotsActivity activity = start();
		tap(menu(), "Buy Coins");
		// The shop is added as a child of the main menu layer, not of the scene.
		assertTrue(menu().getChildren().contains(activity.buyCoinLayer));
		tap(activity.buyCoinLayer, "1000 Coins");
		assertTrue(log("IabHelper").contains("Constructing buy intent for " + SKU + "coins1000"));
		assertTrue(toast().startsWith("Error purchasing"));
		tap(activity.buyCoinLayer, "Close");
		assertNull(activity.buyCoinLayer);
		assertEquals(1, menu().getChildren().size());
	}

	@Test
	public void moreGamesShowsMoreAppsThatBackClosesBeforeFinishing() {
		VegasSlotsActivity activity = start();
		tap(menu(), "More Games");
		assertEquals("showMoreApps", last("ChartboostXBridge"));
		// The first back press is taken by the open more-apps view; only the second finishes the
		// activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	static VegasSlotsActivity start() {
		return Robolectric.buildActivity(VegasSlotsActivity.class).setup().get();
	}

	static CCNode menu() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static void buy(VegasSlotsActivity activity, String sku) {
		activity.actuallyBuyProduct(sku);
		// Null when the launch was refused, so buy needs store(true) first.
		Intent buy = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The buy intent already holds INAPP_PURCHASE_DATA, so it doubles as the result data; idle
		// then runs callbacks posted to the main looper.
		shadowOf(activity).receiveResult(buy, Activity.RESULT_OK, buy);
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Matches items by toString and activates the first hit; with no match it does nothing, so a
	 * misspelled label fails only at a later assertion.
	 */
	static void tap(CCNode layer, String text) {
		for (CCNode menu : layer.getChildren())
			for (CCNode item : menu.getChildren())
				if (text.equals(item.toString())) {
					((CCMenuItemFont) item).activate();
					return;
				}
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	static String last(String tag) {
		List<String> messages = log(tag);
		// Throws when the tag has logged nothing.
		return messages.get(messages.size() - 1);
	}

	// the store stand-in's private state, set by the tests alone
	@SuppressWarnings("unchecked")
	static void store(boolean paid, String... owned) throws Exception {
		// paid and owned are private static, hence setAccessible and a null target.
		Field field = InAppBillingService.class.getDeclaredField("paid");
		field.setAccessible(true);
		field.set(null, paid);
		field = InAppBillingService.class.getDeclaredField("owned");
		field.setAccessible(true);
		Map<String, String> skus = (Map<String, String>) field.get(null);
		// Cleared and refilled so only the given SKUs are owned, each with token "token.<sku>".
		skus.clear();
		for (String sku : owned)
			skus.put(sku, "token." + sku);
	}
}
