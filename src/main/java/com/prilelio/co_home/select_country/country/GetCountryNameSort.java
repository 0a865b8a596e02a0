/*
 * Derives a country's index letter from its sort key and filters the country list for the search
 * box.
 */
package com.prilelio.co_home.select_country.country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The index letter of a sort key, and the search of CountryActivity's list. */
public class GetCountryNameSort {

    /** The key's first letter in upper case, "#" when it starts with no letter, null for an empty key. */
    public String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || sortKey.isEmpty()) return null;
        String letter = sortKey.substring(0, 1).toUpperCase(Locale.ROOT);
        // "zhongguo" gives "Z"; "1abc" gives "#", which the comparator sorts last.
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /** Countries whose name or dial code contains str, or whose pinyin starts with it. */
    public List<CountrySortModel> search(String str, List<CountrySortModel> list) {
        // A blank query trims to empty and then matches every country, since contains("") is
        // always true.
        String key = str.trim().toLowerCase(Locale.ROOT);
        List<CountrySortModel> found = new ArrayList<>();
        for (CountrySortModel m : list) {
            if (m.countryName.toLowerCase(Locale.ROOT).contains(key) || m.simpleCountryNumber.contains(key)
                    || m.countrySortKey.startsWith(key)) {
                found.add(m);
            }
        }
        return found;
    }
}
