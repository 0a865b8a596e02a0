/*
 * Reads the language choice stored under "isfer" in the app's private preferences and reduces it
 * to "2" or "1". The constructor must run first, because the static method uses the context it
 * stores.
 */
package com.hl.libs.http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读取语言设置
 */
public class HttpLanguage {
	private static String value = "";
	public static Context context;

	public HttpLanguage(Context context) {

		HttpLanguage.context = context;

	}

	/**
	 * Any stored value other than "2", including a missing one, yields "1".
	 */
	public static String isLanguagel() {
		SharedPreferences sp = context.getSharedPreferences(
				"CoinMart", Context.MODE_PRIVATE);
		sp.edit();
		value = sp.getString("isfer", "null");
		if (value.equals("2")) {
			value = "2";
		} else {
			value = "1";
		}

		return value;
	}

}
