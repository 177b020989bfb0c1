/*
 * Purchases keyed by SKU, filled by IabHelper through package-private addPurchase; a repeated SKU
 * replaces the earlier entry, and getPurchase gives null for an absent one.
 */
package com.telletra.loveslotsfree.util;

import java.util.HashMap;

public class Inventory {
	HashMap<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	void addPurchase(Purchase p) {
		mPurchaseMap.put(p.getSku(), p);
	}
}
