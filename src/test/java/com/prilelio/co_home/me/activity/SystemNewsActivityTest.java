/*
 * Checks that an unread system notice lights the Me tab's red dot, that opening the news list
 * clears the dot, and that tapping the notice shows its title, time and text in a detail screen.
 * It also checks that the dot stays off on a later visit. openMeTab, openFromMe and the home field
 * come from MeTabTest.
 */
package com.prilelio.co_home.me.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.fragment.MeTabTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SystemNewsActivityTest extends MeTabTest {

    /**
     * Returns the view's current text as a String, and throws ClassCastException if the id is not
     * a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newsListOpensADetailAndClearsTheRedDot() throws Exception {
        // an unread notice, as the notifier leaves it ("1" unread, "2" read)
        RuntimeEnvironment.getApplication().getSharedPreferences("isRead", Context.MODE_PRIVATE).edit().putString("isRead", "1").commit();
        openMeTab();
        assertEquals(View.VISIBLE, home.findViewById(R.id.red_dot_me1).getVisibility());

        // Opening the list alone turns the dot off, before any notice is tapped.
        SystemNewsActivity news = openFromMe(R.id.rlNews);
        assertEquals(View.GONE, home.findViewById(R.id.red_dot_me1).getVisibility());
        ListView list = news.findViewById(R.id.lv_system_news);
        // The list fills asynchronously, so the test waits for exactly one row before asking the
        // adapter for the view at position 0.
        waitFor(() -> list.getAdapter().getCount() == 1);
        click(list.getAdapter().getView(0, null, list));

        SystemNewsDetailsActivity detail = launch(waitForStarted(news));
        assertEquals("系统维护通知 Maintenance notice", text(detail, R.id.tvTitle));
        assertEquals("2024-01-01 12:00:00", text(detail, R.id.time));
        assertEquals("今晚 23:00 至 23:30 系统维护。 Maintenance tonight 23:00-23:30.", text(detail, R.id.text));

        // home is set to null before openMeTab runs again, and the check below reads the home that
        // call leaves behind.
        home = null;
        openMeTab(); // read: the dot stays off
        assertEquals(View.GONE, home.findViewById(R.id.red_dot_me1).getVisibility());
    }
}
