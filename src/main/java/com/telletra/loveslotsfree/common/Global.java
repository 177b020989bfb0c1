/*
 * Process-wide static flags, one per coin pack, false until some code sets them.
 */
package com.telletra.loveslotsfree.common;

public class Global {
	public static boolean isPurchasedCOIN_1000, isPurchasedCOIN_3200,
			isPurchasedCOIN_8000, isPurchasedCOIN_20000,
			isPurchasedCOIN_80000, isPurchasedCOIN_200000;
}
