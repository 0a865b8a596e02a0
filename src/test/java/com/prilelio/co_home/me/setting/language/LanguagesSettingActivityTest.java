/*
 * Opens the language screen, checks its title and that the back arrow finishes it.
 */
package com.prilelio.co_home.me.setting.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguagesSettingActivityTest extends AppTest {

    @Test
    public void opensAndGoesBack() {
        LanguagesSettingActivity a = Robolectric.buildActivity(LanguagesSettingActivity.class).setup().get();
        assertEquals(a.getString(R.string.language), ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        click(a, R.id.imgBack);
        assertTrue(a.isFinishing());
    }
}
