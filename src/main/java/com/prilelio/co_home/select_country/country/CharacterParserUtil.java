/*
 * Gives sorting and search keys: each Chinese character becomes its first pinyin reading, every
 * other character itself in lower case.
 */
package com.prilelio.co_home.select_country.country;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

/** Spells Chinese text in pinyin (first reading, no tones), for sorting and searching. */
public class CharacterParserUtil {

    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
            // Tone digits and other marks outside a–z are stripped; a char with no reading, such
            // as a Latin letter, falls to the lower-case branch.
            sb.append(py != null && py.length > 0 ? py[0].replaceAll("[^a-z]", "") : String.valueOf(c).toLowerCase(Locale.ROOT));
        }
        return sb.toString();
    }
}
