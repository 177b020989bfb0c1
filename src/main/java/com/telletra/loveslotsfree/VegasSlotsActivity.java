/*
 * Hosts the game: on creation it reads the stored ad-removal flag, shows an interstitial when ads
 * are not removed, starts in-app billing, sets up the cocos2d director and runs the main menu
 * scene. Billing runs as a chain of callbacks: a successful setup queries the inventory, the
 * inventory result either stores the ad-removal flag or consumes one owned coin pack, and every
 * finished purchase is consumed as well. Each successful consumption calls update, which adds the
 * pack's coins to the shared "coins" value or stores the ad-removal flag. The lifecycle callbacks
 * pass pause, resume, start, stop and destroy on to sound, the director and the ad bridge.
 */
package com.telletra.loveslotsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.telletra.loveslotsfree.Layers.CoinsView;
import com.telletra.loveslotsfree.Layers.MainMenuLayer;
import com.telletra.loveslotsfree.common.Global;
import com.telletra.loveslotsfree.common.Macros;
import com.telletra.loveslotsfree.common.SharedPref;
import com.telletra.loveslotsfree.common.SoundManager;
import com.telletra.loveslotsfree.util.IabHelper;
import com.telletra.loveslotsfree.util.IabResult;
import com.telletra.loveslotsfree.util.Inventory;
import com.telletra.loveslotsfree.util.Purchase;
import com.chartboost.sdk.Chartboost;
import com.social.Amazon.AmazonAd;
import com.social.ChartboostX.ChartboostXBridge;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class VegasSlotsActivity extends Activity {
	private CCGLSurfaceView mGLSurfaceView;
	/**
	 * Last successful inventory result, set in the query listener and not read anywhere else in
	 * this class.
	 */
	private Inventory inventoryActivity;
	public CoinsView buyCoinLayer;
	Context context;
	/**
	 * Read once in onCreate; later writes of "isAdRemoved" by the billing callbacks do not change
	 * this field, so onStart keeps using the value from creation until the activity is created
	 * again.
	 */
	public boolean isAdsRemoved = false;

	/**
	 * Passed to the Chartboost bridge in initSocial; appKey is not used in this class.
	 */
	String appId = "YOUR_CHARTBOOST_APP_ID";
	String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	String appKey = "YOUR_APP_KEY";
	/**
	 * Created in onCreate before any purchase can start; actuallyBuyProduct and the consume
	 * listener check it for null before use.
	 */
	IabHelper mHelper;
	public VegaSlotHandlerIAP handlerIAP;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to false when the key was never written, so a fresh install shows ads.
		isAdsRemoved = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("isAdRemoved", false);
		AppLovinSdk.initializeSdk(this);
		if (!isAdsRemoved) {
			// Trigger the display of an Ad
			AppLovinInterstitialAd.show(this);
		}
		context = this;
		String base64EncodedPublicKey =  "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// Setup finishes asynchronously, and the inventory query is only issued from its success
		// branch; an IllegalStateException from the query is caught and only logged.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh no, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				} else {
					// Hooray, IAB is fully set up!
					Log.d(TAG, "Hooray, IAB is fully set up! " + result);
					// These seven IDs must match the strings compared in the inventory listener,
					// the consume listener and update, or a product is never credited.
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList
							.add("com.telletra.loveslotsfree.removeads");
					additionalSkuList
							.add("com.telletra.loveslotsfree.coins1000");
					additionalSkuList
							.add("com.telletra.loveslotsfree.coins3200");
					additionalSkuList
							.add("com.telletra.loveslotsfree.coins8000");
					additionalSkuList
							.add("com.telletra.loveslotsfree.coins20k");
					additionalSkuList
							.add("com.telletra.loveslotsfree.coins80k");
					additionalSkuList
							.add("com.telletra.loveslotsfree.coins200k");
					try {
						mHelper.queryInventoryAsync(true, additionalSkuList,
								mGotInventoryListener);
					} catch (IllegalStateException e) {
						Log.d(TAG,
								"illeagal state exception on query inventory");
					}
				}
			}
		});
		// Debug logging follows the generated DEBUG flag.
		mHelper.enableDebugLogging(BuildConfig.DEBUG);

		// don't show the title bar (the name of our application)
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Make our application fullscreen with no status bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Keep the screen on while the application is running
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Attach our surface view
		mGLSurfaceView = new CCGLSurfaceView(this);
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		CCDirector.sharedDirector().setDeviceOrientation(1);
		setContentView(mGLSurfaceView);
		// winSize is read and logged before setScreenSize sets the 960x640 design size, so the log
		// shows the device surface size.
		CGSize s = CCDirector.sharedDirector().winSize();
		Log.i("size =",
				String.format("width = %f, height = %f", s.width, s.height));
		CCDirector.sharedDirector().setScreenSize(960, 640);
		// One frame every 1/60 s, a 60 fps target.
		CCDirector.sharedDirector().setAnimationInterval(1 / 60.0f);
		CCDirector.sharedDirector().setDisplayFPS(false);

		// These static initializers run before MainMenuLayer is constructed, so the first layer
		// finds sizes, stored values and sounds ready.
		Macros.INIT_SIZE_SCALE();
		SharedPref.initialize();
		SoundManager.sharedSoundManager().initialize();
		initSocial();
		CCScene loadScene = CCScene.node();
		loadScene.addChild(new MainMenuLayer());
		CCDirector.sharedDirector().runWithScene(loadScene);
	}

	/**
	 * Hands results from the purchase screen to the helper, and calls super only when the helper
	 * reports it did not handle them; if mHelper is null the result is dropped.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (mHelper != null) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled by the billing helper, so pass it on
				super.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

	/**
	 * Starts a purchase under request code 10001; the outcome returns through onActivityResult and
	 * then mPurchaseFinishedListener. An IllegalStateException from the helper becomes a retry
	 * toast instead of reaching the caller, and a null helper does nothing.
	 */
	public void actuallyBuyProduct(String SKU) {
		Log.d(TAG, "actuallyBuyProduct and SKU" + SKU);
		if (mHelper != null) {
			try {
				mHelper.launchPurchaseFlow(this, SKU, 10001,
						mPurchaseFinishedListener, "");
			} catch (IllegalStateException e) {
				Toast.makeText(this, "Please retry in a few seconds.",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * On success every purchase, the ad-removal product included, is consumed at once, so
	 * crediting happens only in mConsumeFinishedListener. Any exception while handling the result
	 * is shown as an alert holding the stack trace.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			try {
				Log.d(TAG, "Purchase finished: " + result + ", purchase: "
						+ purchase);
				if (result.isFailure()) {
					Log.d(TAG, "Error purchasing: " + result);
					Toast.makeText(getApplicationContext(),
							"Error purchasing" + result, Toast.LENGTH_LONG)
							.show();
					return;
				} else {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
			} catch (Exception e) {
				// Built on the activity context, because an AlertDialog needs a window and the
				// application context has none.
				AlertDialog alert = new AlertDialog.Builder(context).create();
				StringWriter writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				e.printStackTrace(printWriter);
				alert.setMessage(writer.toString());
				alert.show();
			}
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Dispatches on the exact SKU string. Each coin pack calls update and then shows a toast
		// with its amount, while the ad-removal product shows its toast first and then calls
		// update. An unrecognised SKU still logs success but credits nothing.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// If we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isSuccess()) {
				// For example, consuming coins3200 with 500 coins stored makes update write 3700.
				if (purchase.getSku().equals("com.telletra.loveslotsfree.coins1000")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(),
							"1000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} 
				else if (purchase.getSku().equals("com.telletra.loveslotsfree.coins3200")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(),
							"3200 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals("com.telletra.loveslotsfree.coins8000")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(),
							"8000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals("com.telletra.loveslotsfree.coins20k")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(),
							"20000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals("com.telletra.loveslotsfree.coins80k")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(),
							"80000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals("com.telletra.loveslotsfree.coins200k")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(),
							"200000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				}else if (purchase.getSku().equals("com.telletra.loveslotsfree.removeads")) {
					Toast.makeText(getApplicationContext(),
							"Congratulations! Ads have been removed",
							Toast.LENGTH_LONG).show();
					update(context, "com.telletra.loveslotsfree.removeads");
				}

				Log.d(TAG, "Consumption successful. Provisioning.");
			} else {
				Log.d(TAG, "Error while consuming: " + result);
			}

			Log.d(TAG, "End consumption flow.");
		}
	};

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// On failure nothing happens. Only the first matching branch runs: if ad removal is owned,
		// the flag is stored and no coin pack is consumed in this pass; otherwise at most one
		// owned coin pack, checked from smallest to largest, is consumed and then credited through
		// mConsumeFinishedListener.
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if (result.isFailure()) {
			} else {
				// does the user own the ad removal?
				inventoryActivity = inventory;
				if (inventory.hasPurchase("com.telletra.loveslotsfree.removeads")) {
					// This is always true inside this branch, so the stored value is true.
					boolean isAdRemoved = inventory
							.hasPurchase("com.telletra.loveslotsfree.removeads");
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putBoolean("isAdRemoved", isAdRemoved);
					// commit writes synchronously, so the next onCreate reads the new value.
					editor.commit();
				} else if (inventory.hasPurchase("com.telletra.loveslotsfree.coins1000")) {
					mHelper.consumeAsync(inventory
							.getPurchase("com.telletra.loveslotsfree.coins1000"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.telletra.loveslotsfree.coins3200")) {
					mHelper.consumeAsync(inventory
							.getPurchase("com.telletra.loveslotsfree.coins3200"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.telletra.loveslotsfree.coins8000")) {
					mHelper.consumeAsync(inventory
							.getPurchase("com.telletra.loveslotsfree.coins8000"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.telletra.loveslotsfree.coins20k")) {
					mHelper.consumeAsync(inventory
							.getPurchase("com.telletra.loveslotsfree.coins20k"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.telletra.loveslotsfree.coins80k")) {
					mHelper.consumeAsync(inventory
							.getPurchase("com.telletra.loveslotsfree.coins80k"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.telletra.loveslotsfree.coins200k")) {
					mHelper.consumeAsync(inventory
							.getPurchase("com.telletra.loveslotsfree.coins200k"),
							mConsumeFinishedListener);
				}
			}
		}
	};

	/**
	 * Credits a consumed product to persistent state, matching the SKU without regard to case. A
	 * coin pack sets its Global flag and its amount. The ad-removal product writes "isAdRemoved"
	 * as true and leaves nCoin at 0, and a null or unknown SKU matches nothing. In every case the
	 * coins value is read, increased by nCoin and written back.
	 */
	public static void update(Context context, String sKU) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		int nCoin = 0;
		
		if ("com.telletra.loveslotsfree.coins1000".equalsIgnoreCase(sKU)) {
			Global.isPurchasedCOIN_1000 = true;
			nCoin = 1000;
			settings.edit().putBoolean("com.telletra.loveslotsfree.coins1000", false);
		}
		
		else if ("com.telletra.loveslotsfree.coins3200".equalsIgnoreCase(sKU)) {
			Global.isPurchasedCOIN_3200 = true;
			nCoin = 3200;
			settings.edit().putBoolean("com.telletra.loveslotsfree.coins3200", false);
		} else if ("com.telletra.loveslotsfree.coins8000".equalsIgnoreCase(sKU)) {
			Global.isPurchasedCOIN_8000 = true;
			nCoin = 8000;
			settings.edit().putBoolean("com.telletra.loveslotsfree.coins8000", false);
		} else if ("com.telletra.loveslotsfree.coins20k".equalsIgnoreCase(sKU)) {
			Global.isPurchasedCOIN_20000 = true;
			nCoin = 20000;
			settings.edit().putBoolean("com.telletra.loveslotsfree.coins20k", false);
		} else if ("com.telletra.loveslotsfree.coins80k".equalsIgnoreCase(sKU)) {
			Global.isPurchasedCOIN_80000 = true;
			nCoin = 80000;
			settings.edit().putBoolean("com.telletra.loveslotsfree.coins80k", false);
		} else if ("com.telletra.loveslotsfree.coins200k".equalsIgnoreCase(sKU)) {
			Global.isPurchasedCOIN_200000 = true;
			nCoin = 200000;
			settings.edit().putBoolean("com.telletra.loveslotsfree.coins200k", false);
		} 
		else if ("com.telletra.loveslotsfree.removeads".equalsIgnoreCase(sKU)) {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("isAdRemoved", true);
			editor.commit();
		} 
		
		// For example, 1200 stored plus coins20k gives 21200; for removeads or an unknown SKU the
		// same total is written back.
		int currentCoin = SharedPref.getIntValue("coins", 0);
		currentCoin += nCoin;
		SharedPref.putValue("coins", currentCoin);
	}

	/**
	 * Gives the Chartboost bridge the activity, app ID and signature before install, then creates
	 * the handler; onCreate calls this after the sound manager is initialised and before the first
	 * scene runs.
	 */
	public void initSocial() {
		ChartboostXBridge.initChartboostXBridge(VegasSlotsActivity.this);
		ChartboostXBridge.setAppId(appId);
		ChartboostXBridge.setAppSignature(appSignature);
		ChartboostXBridge.install();
		handlerIAP = new VegaSlotHandlerIAP();
	}

	private static String TAG = "NightClub Slots Activity";

	public static void requestFacebookLogin() {
	}

	/**
	 * Shows another interstitial on every start, using the isAdsRemoved value read in onCreate,
	 * and asks the bridge to cache the more-apps and interstitial content that moreGames and the
	 * bridge show later.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (!isAdsRemoved) {
			AppLovinInterstitialAd.show(this);
		}
		ChartboostXBridge.onStart();
		ChartboostXBridge.cacheMoreApps();
		ChartboostXBridge.cacheInterstitial();
	}

	/**
	 * Pauses the music and the director loop; onResume undoes both, resuming sound through
	 * SoundEngine rather than SoundManager.
	 */
	@Override
	public void onPause() {
		super.onPause();
		SoundManager.sharedSoundManager().pauseMusic();
		CCDirector.sharedDirector().onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		ChartboostXBridge.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		SoundEngine.sharedEngine().resumeSound();
		CCDirector.sharedDirector().onResume();
		// The bridge is initialised again with this activity on every resume, not only in
		// initSocial.
		ChartboostXBridge.initChartboostXBridge(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SoundManager.sharedSoundManager().stopMusic();
		ChartboostXBridge.onDestroy();
		AmazonAd.destroy();
	}

	/**
	 * Chartboost gets the back key first; the activity handles it only when Chartboost reports it
	 * did not.
	 */
	@Override
	public void onBackPressed() {
		if (!Chartboost.onBackPressed())
			super.onBackPressed();
	}

	/**
	 * Shows the more-apps screen cached in onStart.
	 */
	public void moreGames() {
		ChartboostXBridge.showMoreApps();
	}

	/**
	 * Created in initSocial; it only passes messages to the base Handler and adds no handling of
	 * its own.
	 */
	public static class VegaSlotHandlerIAP extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	}

}
