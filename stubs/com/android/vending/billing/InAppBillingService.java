/*
 * Here a paid getBuyIntent records the SKU as owned at once, with none of the confirmation screen
 * Google Play shows; consumePurchase frees it by token.
 */
package com.android.vending.billing;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Google Play's in-app billing service: supported, unpaid, owns nothing. */
public class InAppBillingService {
	private static boolean paid;
	private static final HashMap<String, String> owned = new HashMap<String, String>();

	public static int isBillingSupported() {
		return 0;
	}

	// the buy intent, or a refusal in its RESPONSE_CODE
	public static Intent getBuyIntent(String sku) {
		Intent buy = new Intent("com.android.vending.billing.PURCHASE");
		if (!paid)
			return buy.putExtra("RESPONSE_CODE", 1);
		owned.put(sku, sku + "." + System.nanoTime());
		return buy.putExtra("INAPP_PURCHASE_DATA", purchaseData(sku));
	}

	public static List<String> getPurchases() {
		List<String> purchases = new ArrayList<String>();
		for (String sku : owned.keySet())
			purchases.add(purchaseData(sku));
		return purchases;
	}

	public static int consumePurchase(String token) {
		return owned.values().remove(token) ? 0 : 8;
	}

	private static String purchaseData(String sku) {
		try {
			return new JSONObject().put("productId", sku)
					.put("purchaseToken", owned.get(sku)).toString();
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}
