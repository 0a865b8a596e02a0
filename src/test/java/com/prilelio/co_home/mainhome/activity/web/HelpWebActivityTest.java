/*
 * Drives the in-app web screens under Robolectric. One test reaches the help page by tapping the
 * home screen's right_text. The others start HelpWebActivity directly with url, order_id and,
 * where given, title extras. Each checks either the URL the WebView shadow last loaded or the text
 * in the title bar. One test replays the back key against a faked page history, so the activity's
 * back handling must look at the WebView before it finishes.
 */
package com.prilelio.co_home.mainhome.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.url_co.Url_co;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HelpWebActivityTest extends AppTest {

    @Test
    public void marketsHelpOpensTheHelpPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.right_text);
        // waitForStarted returns the intent the tap fired, and launch brings it up as a running
        // HelpWebLActivity, so the check below reads the screen that intent opened.
        HelpWebLActivity help = launch(waitForStarted(home));
        assertEquals("https://help.example/hc/zh-cn", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        // Tapping imgBack must finish the help screen.
        click(help, R.id.imgBack);
        assertTrue(help.isFinishing());
    }

    @Test
    public void pageShowsItsUrlAndBackGoesBackInThePageFirst() throws Exception {
        HelpWebActivity page = launch(new Intent(RuntimeEnvironment.getApplication(), HelpWebActivity.class)
                .putExtra("url", "http://127.0.0.1/a").putExtra("order_id", 105).putExtra("title", "Notice"));
        assertEquals("Notice", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // This WebView is found as the first child of contentFrame, not by an id, so the page must
        // add it at index 0 there.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.contentFrame)).getChildAt(0);
        assertEquals("http://127.0.0.1/a", shadowOf(web).getLastLoadedUrl());
        // a link followed in the page
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/a");
        // Two history entries let the shadow go back; the first press must call goBack once and
        // keep the activity open.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/b");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // A second press must finish the page instead of going back again.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void agreementPageShowsItsTitleInTheTitleBar() throws Exception {
        // No title extra is given, so the title shown must be worked out from the other extras and
        // must match string prompt129.
        HelpWebActivity page = launch(new Intent(RuntimeEnvironment.getApplication(), HelpWebActivity.class)
                .putExtra("url", Url_co.userAgreement).putExtra("order_id", 1000));
        assertEquals(page.getString(R.string.prompt129), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    }
}
