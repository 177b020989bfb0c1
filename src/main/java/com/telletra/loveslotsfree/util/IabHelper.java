/*
 * Wraps the static InAppBillingService calls in listener callbacks. startSetup must succeed first,
 * since query, purchase and consume throw IllegalStateException while mSetupDone is false. A
 * purchase takes two steps: launchPurchaseFlow records the request code and listener and starts
 * the buy activity, then the activity's result must be passed to handleActivityResult, which
 * reports it once. Query and consume call the service at once on the calling thread but post their
 * listener to the main looper, so it runs after the caller returns; setup and a refused launch
 * call back immediately.
 */
package com.telletra.loveslotsfree.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.util.List;

import org.json.JSONException;

public class IabHelper {
	/**
	 * Only 0 counts as success in IabResult; -1002 marks unparsable or absent purchase data, -1005
	 * a buy activity that did not return RESULT_OK.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	String mSignatureBase64;
	boolean mDebugLog;
	boolean mSetupDone;
	/**
	 * The one pending purchase: set only once a buy intent is accepted and cleared in
	 * handleActivityResult; a new launch before the result replaces both.
	 */
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;
	Handler mHandler = new Handler(Looper.getMainLooper());

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		mSignatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		int response = InAppBillingService.isBillingSupported();
		mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
		listener.onIabSetupFinished(new IabResult(response,
				mSetupDone ? "Setup successful." : "Billing unavailable."));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		final Inventory inv = new Inventory();
		IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
		try {
			// A JSONException ends the loop: purchases parsed before it stay in inv and are
			// reported with -1002.
			for (String purchaseData : InAppBillingService.getPurchases())
				inv.addPurchase(new Purchase(purchaseData));
		} catch (JSONException e) {
			result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data.");
		}
		final IabResult r = result;
		mHandler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(r, inv);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone("launchPurchaseFlow");
		logDebug("Constructing buy intent for " + sku);
		Intent buyIntent = InAppBillingService.getBuyIntent(sku);
		// A missing RESPONSE_CODE extra reads as 0, which is OK; a nonzero code calls back at once
		// with a null purchase and leaves nothing pending.
		int response = buyIntent.getIntExtra("RESPONSE_CODE", 0);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
			return;
		}
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		act.startActivityForResult(buyIntent, requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// false lets the caller handle results of other requests, or ones that arrive when nothing
		// is pending.
		if (requestCode != mRequestCode || mPurchaseListener == null)
			return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Cleared before the callback so a repeated result returns false instead of reporting
		// twice.
		mPurchaseListener = null;
		// This default covers RESULT_OK with null data, or with code 0 but no INAPP_PURCHASE_DATA;
		// the checks below run cancel, store error, then data, in that order.
		IabResult result = new IabResult(IABHELPER_BAD_RESPONSE, "No purchase data.");
		Purchase purchase = null;
		if (resultCode != Activity.RESULT_OK)
			result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
		else if (data != null && data.getIntExtra("RESPONSE_CODE", 0) != 0)
			result = new IabResult(data.getIntExtra("RESPONSE_CODE", 0), "Problem purchasing item.");
		else if (data != null && data.hasExtra("INAPP_PURCHASE_DATA")) {
			try {
				purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"));
				result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
			} catch (JSONException e) {
				result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data.");
			}
		}
		listener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
		// The service is called synchronously here; the message names the SKU whatever the code,
		// so only isSuccess tells the outcome.
		final IabResult result = new IabResult(InAppBillingService.consumePurchase(
				purchase.getToken()), "Consume of sku " + purchase.getSku());
		mHandler.post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	void checkSetupDone(String operation) {
		if (!mSetupDone)
			throw new IllegalStateException("IAB helper is not set up: " + operation);
	}

	void logDebug(String msg) {
		if (mDebugLog)
			Log.d("IabHelper", msg);
	}
}
