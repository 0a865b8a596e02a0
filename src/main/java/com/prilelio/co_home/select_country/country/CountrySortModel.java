/*
 * Adds the index letter to a country; sortLetters stays null until set after construction.
 */
package com.prilelio.co_home.select_country.country;

/** A country of CountryActivity's list with the letter it is filed under. */
public class CountrySortModel extends CountryModel {

    public String sortLetters;

    public CountrySortModel(String name, String number, String sortKey) {
        super(name, number, sortKey);
    }
}
