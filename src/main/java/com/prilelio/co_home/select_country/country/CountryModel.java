/*
 * Holds one country's name, code, sort key and optional photo, plus a copy of the code with
 * separators removed.
 */
package com.prilelio.co_home.select_country.country;

import android.graphics.drawable.Drawable;

public class CountryModel {

	public String countryName;
	public String countryNumber;
	public String countrySortKey;
	public Drawable contactPhoto;
	// 去掉"-"和空白后的号码
	public String simpleCountryNumber;

	public CountryModel(String name, String number, String sortKey) {

		this.countryName = name;
		this.countryNumber = number;
		this.countrySortKey = sortKey;
		// Example: "+1-264" becomes "+1264"; a null number leaves simpleCountryNumber null.
		if (number != null) {
			// 将号码中的"-"和空白去掉
			this.simpleCountryNumber = number.replaceAll("\\-|\\s", "");
		}
	}
}
