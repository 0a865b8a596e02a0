/*
 * Drives the identity check from the settings screen with Robolectric and checks both submitting
 * and re-opening it. The first test fills the form one field at a time and checks the toast after
 * each failed submit. It then uploads three pictures through the album grid, submits, and restarts
 * the settings screen. Finally it re-opens the form and expects it to show the saved details
 * read-only. The second test puts the member in review and cuts the network. It checks that a
 * tapped picture slot still opens a popup.
 */
package com.prilelio.co_home.me.setting.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.me.setting.SettingsMyActivity;
import com.prilelio.co_home.me.setting.SettingsMyActivityTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.api.Store;

public class AuthenticationActivityTest extends AppTest {

    /**
     * The chooser dialog's content view holds a ListView as its first child, so its rows can be
     * clicked by position.
     */
    private static ListView list(Dialog d) {
        return (ListView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the image slot, picks the album's picture and waits for its upload. */
    private static void pickImage(AuthenticationActivity auth, int slot) throws Exception {
        click(auth, slot);
        shadowOf(list(ShadowDialog.getLatestDialog())).performItemClick(1); // album
        ShadowActivity.IntentForResult pick = shadowOf(auth).getNextStartedActivityForResult();
        ImageGridActivity grid = launch(pick.intent);
        shadowOf(grid.getListView()).performItemClick(0);
        shadowOf(auth).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // Each upload shows a dialog, and waiting until the latest one is gone keeps the next call
        // from tapping a slot while an upload is still running.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailsGoToReviewAndAreThenShownReadOnly() throws Exception {
        // Three bytes are written as id.png into the public Pictures folder so the album grid has
        // a picture at position 0.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "id.png").toPath(), new byte[]{1, 2, 3});
        Store.Member m = SettingsMyActivityTest.loggedIn();
        ActivityController<SettingsMyActivity> c = SettingsMyActivityTest.settings();
        click(c.get(), R.id.rlApprove);
        AuthenticationActivity auth = launch(waitForStarted(c.get()));

        // Each submit below has one more field filled, and the toast changes each time, so every
        // check is reached only after the earlier ones pass.
        click(auth, R.id.btAuthOk);
        assertEquals(auth.getString(R.string.prompt139), waitForToast());
        type(auth, R.id.etAuthName, "Alice Liu");
        click(auth, R.id.btAuthOk);
        assertEquals(auth.getString(R.string.prompt140), waitForToast());
        click(auth, R.id.identification_type_rl);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Row 1 of the type picker is the passport, as the read-only screen later confirms.
        shadowOf((ListView) picker.findViewById(android.R.id.list)).performItemClick(1);
        click(picker.findViewById(R.id.btSubmitPv));
        type(auth, R.id.etAuIdCard, "E12345678");
        click(auth, R.id.btAuthOk);
        assertEquals(auth.getString(R.string.prompt142), waitForToast());

        pickImage(auth, R.id.img_up);
        pickImage(auth, R.id.img_op);
        pickImage(auth, R.id.img_both);
        click(auth, R.id.btAuthOk);
        assertEquals("提交成功，请等待审核", waitForToast());
        assertTrue(auth.isFinishing());
        // The submit updates the Store's member record in place, so the test's own reference sees
        // is_name become "0".
        assertEquals("0", m.is_name);

        // Running the settings screen through restart and resume makes it load the member's state
        // again, so the approval row can change to the in-review text.
        c.pause().stop().restart().start().resume();
        waitFor(() -> SettingsMyActivityTest.text(c.get(), R.id.tvApproveState).equals(auth.getString(R.string.certificationing)));
        click(c.get(), R.id.rlApprove);
        Activity shown = launch(waitForStarted(c.get()));
        waitFor(() -> SettingsMyActivityTest.text(shown, R.id.etAuthName).equals("Alice Liu"));
        assertEquals(auth.getString(R.string.passport), SettingsMyActivityTest.text(shown, R.id.identification_type));
        assertEquals("E12345678", SettingsMyActivityTest.text(shown, R.id.etAuIdCard));
        assertFalse(shown.findViewById(R.id.etAuthName).isEnabled());
        assertFalse(shown.findViewById(R.id.btAuthOk).isEnabled());
    }

    @Test
    public void submittedPictureOpensWhenTheDetailsDidNotLoad() throws Exception {
        SettingsMyActivityTest.loggedIn().is_name = "0"; // in review
        ActivityController<SettingsMyActivity> c = SettingsMyActivityTest.settings();
        waitFor(() -> SettingsMyActivityTest.text(c.get(), R.id.tvApproveState).equals(c.get().getString(R.string.certificationing)));
        // The network goes down only after settings has shown the in-review state, so only the
        // form's detail load fails; tapping the first slot must still open a popup.
        networkDown();
        click(c.get(), R.id.rlApprove);
        AuthenticationActivity auth = launch(waitForStarted(c.get()));
        click(auth, R.id.img_up);
        assertTrue(shadowOf(auth.getApplication()).getLatestPopupWindow().isShowing());
    }
}
