/*
 * Holds a product identifier in a static field shared by the whole process, and offers one lazily
 * created instance whose clone always throws, so cloning can never make a second copy.
 */
package com.telletra.loveslotsfree;

public class SessionManager {
	private static SessionManager singletonObject;
	private static String SKUToBePurchased;

	public static String getSKUToBePurchased() {
		return SKUToBePurchased;
	}

	public static void setSKUToBePurchased(String sKUToBePurchased) {
		SKUToBePurchased = sKUToBePurchased;
	}

	public static synchronized SessionManager getSingletonObject() {
		if (singletonObject == null) {
			singletonObject = new SessionManager();
		}
		return singletonObject;
	}

	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

}
