/*
 * Tests the Me tab after a login through MeTabTest. It covers the profile shown from the member
 * info reply, changing the avatar through the album picker, leaving while that upload is pending,
 * and logging out. pickAvatar replays the picker flow against Robolectric shadows and is shared by
 * the upload and leave tests. The tests look at UserInfoBean, the stored user info, to see when a
 * reply has been applied.
 */
package com.prilelio.co_home.mainhome.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.me.login.LoginCoActivity;
import com.prilelio.co_home.model.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.api.Store;

public class MeFragmentTest extends MeTabTest {

    private static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileComesFromMemberInfo() throws Exception {
        // logIn fills alice and home; the fields changed below reach the app only through the
        // member info the tab fetches, not through the login reply.
        logIn();
        alice.nickname = "Alice W"; // changed on the server since the login
        alice.transaction_count = 12;
        alice.favorable_rate = 98;
        click(home, R.id.tabMe);
        // Waits until the stored user info holds the new nickname, so the fresh activity built
        // next can show it at once.
        waitFor(() -> "Alice W".equals(UserInfoBean.getUserInfo(home).nickname));

        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(next, R.id.tabMe);
        assertEquals("Alice W", text(next, R.id.tvPerName));
        // The expected text joins the transaction label, 12, a bar, the praise label, and 98 with
        // a percent sign.
        assertEquals(next.getString(R.string.transaction) + "12|" + next.getString(R.string.praise) + "98%", text(next, R.id.tvPerInformation));
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndShown() throws Exception {
        openMeTab();
        ImageView avatar = home.findViewById(R.id.RimPerIcon);
        Drawable before = avatar.getDrawable();
        pickAvatar();

        assertEquals("头像修改成功", waitForToast());
        // The server store must now hold an image under the member's new favicon key.
        assertTrue(Store.image(alice.favicon) != null);
        // The stored favicon must end with that image's path.
        waitFor(() -> UserInfoBean.getUserInfo(home).favicon.endsWith("/image/" + alice.favicon));
        // assertNotSame compares identity, so any new drawable object passes.
        assertNotSame(before, avatar.getDrawable());
    }

    /** Taps the avatar, chooses the album and picks a picture there. */
    private void pickAvatar() {
        click(home, R.id.RimPerIcon);
        Dialog choices = ShadowDialog.getLatestDialog();
        // The dialog's content holds a ListView as its first child, and performItemClick(1) taps
        // its second entry.
        shadowOf((ListView) ((ViewGroup) choices.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(1);

        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        ImageItem item = new ImageItem();
        // A picture from the module's resources, found by a path relative to the working
        // directory.
        item.path = "src/main/res/mipmap-xhdpi/test.png";
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // receiveResult hands the item to the activity as if the picker had returned it with
        // RESULT_CODE_ITEMS.
        shadowOf(home).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
    }

    @Test
    public void leavingWhileTheAvatarUploadsIsNoCrash() throws Exception {
        // Made here because logIn() is not called; logIn(alice) returns the intent this controller
        // starts with.
        alice = Store.addMember("44", "13800138000", "abc1234", "alice");
        ActivityController<HomeActivity> main = Robolectric.buildActivity(HomeActivity.class, logIn(alice)).setup();
        home = main.get();
        click(home, R.id.tabMe);
        pickAvatar();
        main.pause().stop().destroy(); // before the upload's reply
        // The test passes if the replies arriving after destroy raise nothing.
        repliesArrive();
    }

    @Test
    public void logOutClosesEverythingAndTheNextStartAsksToLogIn() throws Exception {
        openMeTab();
        click(home, R.id.rlMyExit);
        // The positive button confirms the logout.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(home.isFinishing());
        // The stored member id must be cleared as well as the screen closed.
        assertNull(UserInfoBean.getUserInfo(home).member_id);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginCoActivity.class.getName(), next.getComponent().getClassName());
        LoginCoActivity login = launch(next);
        // The login screen launched from that intent must start nothing else on its own.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
