/*
 * Orders countries for the list: by index letter with "#" and null last, then by sort key.
 */
package com.prilelio.co_home.select_country.country;

import java.util.Comparator;

/** By index letter ("#" last), then by pinyin. */
public class CountryComparator implements Comparator<CountrySortModel> {

    @Override
    public int compare(CountrySortModel a, CountrySortModel b) {
        String la = a.sortLetters == null ? "#" : a.sortLetters, lb = b.sortLetters == null ? "#" : b.sortLetters;
        if (!la.equals(lb)) {
            // For "B" against "#" this gives -1, so B comes first; two real letters compare
            // alphabetically.
            return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
        }
        return a.countrySortKey.compareTo(b.countrySortKey);
    }
}
