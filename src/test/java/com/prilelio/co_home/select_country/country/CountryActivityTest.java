/*
 * Checks the country chooser end to end. It opens with a title from the intent, 204 rows sorted by
 * key, and a letter bar that scrolls to a letter. Search narrows the list and clearing restores
 * it. A tapped row is returned as name, dial code and id. A second launch checks that a row found
 * by search still returns its id from the whole list.
 */
package com.prilelio.co_home.select_country.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;

import org.junit.Test;

public class CountryActivityTest extends AppTest {

    private static CountrySortModel row(ListView list, int position) {
        return (CountrySortModel) list.getAdapter().getItem(position);
    }

    @Test
    public void sortedSearchableListReturnsTheTappedCountry() throws Exception {
        Intent intent = new Intent().setClassName("com.prilelio.vnbigotc", CountryActivity.class.getName()).putExtra("name", "选择国家");
        CountryActivity a = launch(intent);
        ListView list = a.findViewById(R.id.country_lv_list);
        assertEquals("选择国家", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        // The full list has 204 rows whose countrySortKey never decreases from one row to the
        // next.
        assertEquals(204, list.getAdapter().getCount());
        assertEquals("阿尔巴尼亚", row(list, 0).countryName);
        for (int i = 1; i < 204; i++) {
            assertTrue(row(list, i - 1).countrySortKey.compareTo(row(list, i).countrySortKey) <= 0);
        }

        View bar = a.findViewById(R.id.country_sidebar); // touch "R"
        // The bar is treated as 27 equal bands, and 17.5/27 is the middle of band 17, which shows
        // "R"; on a 270-pixel bar the touch lands at y = 175.
        float y = bar.getHeight() * (17.5f / 27);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("R", ((TextView) a.findViewById(R.id.country_dialog)).getText().toString());
        // Idling the main looper lets the list finish moving to the letter before the first
        // visible row is read.
        shadowOf(Looper.getMainLooper()).idle();
        int first = list.getFirstVisiblePosition(); // the first country under R
        assertEquals("R", row(list, first).sortLetters);
        assertTrue(row(list, first - 1).sortLetters.compareTo("R") < 0);

        type(a, R.id.country_et_search, "zhong");
        // A Latin query such as "zhong" matches two rows; a query in Chinese works too, with 日本
        // giving +81.
        assertEquals(2, list.getAdapter().getCount());
        type(a, R.id.country_et_search, "日本");
        assertEquals("+81", row(list, 0).countryNumber);
        click(a, R.id.country_iv_cleartext);
        assertEquals(204, list.getAdapter().getCount());

        // Row 203, the last in the full list, is returned through the result intent and finishes
        // the chooser.
        shadowOf(list).performItemClick(203);
        Intent result = shadowOf((Activity) a).getResultIntent();
        assertEquals("中国", result.getStringExtra("countryName"));
        assertEquals("+86", result.getStringExtra("countryNumber"));
        assertEquals("44", result.getStringExtra("id"));
        assertTrue(a.isFinishing());

        CountryActivity b = launch(intent); // found by search: the id of its place in the whole list
        type(b, R.id.country_et_search, "中国");
        shadowOf((ListView) b.findViewById(R.id.country_lv_list)).performItemClick(0);
        assertEquals("44", shadowOf((Activity) b).getResultIntent().getStringExtra("id"));
    }
}
