/*
 * Opens About Us and the customer service screen from the Me tab. About Us shows version "1.0"
 * and, after a load, sets its text to the email label followed by the service address; the copy
 * button puts only the address on the clipboard and toasts prompt55. The customer service screen
 * is checked only by its title.
 */
package com.prilelio.co_home.me.our;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.fragment.MeTabTest;

import org.junit.Test;

public class AboutOurActivityTest extends MeTabTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutUsShowsTheVersionAndCopiesTheServiceEmail() throws Exception {
        AboutOurActivity about = openFromMe(R.id.rlMyAboutOur);
        assertEquals("1.0", text(about, R.id.tv_version));
        // The address arrives after a load, so the test waits for the full label-plus-address text
        // instead of reading it at once.
        waitFor(() -> text(about, R.id.text).equals(about.getString(R.string.email) + "support@example.com"));
        click(about, R.id.copy);
        assertEquals(about.getString(R.string.prompt55), waitForToast());
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the address alone, without the label.
        assertEquals("support@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void callCentreOpens() throws Exception {
        CallSenterActivity centre = openFromMe(R.id.rlMyCustomer);
        assertEquals(centre.getString(R.string.customer_service_center), text(centre, R.id.tvTitle));
    }
}
