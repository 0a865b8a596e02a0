/*
 * Drives the complaint screen under Robolectric using the shared AppTest helpers (click, type,
 * launch, waitForStarted, waitForToast) and reads results back from Store tables. One test takes a
 * seller from an open paid order to a submitted complaint with one attached image. The other
 * checks the order in which missing fields are prompted for.
 */
package com.prilelio.co_home.me.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.imchat.Orders;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.url_co.Url_co;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.api.Store;

public class ReportActivityTest extends AppTest {

    @Test
    public void sellerComplainsAboutAPaidOrderWithAProofImage() throws Exception {
        Store.Member buyer = Store.addMember("86", "13800000001", "abc1234", "bob");
        Store.Member seller = Store.addMember("86", "13800000002", "abc1234", "sam");
        // The returned order record is kept so that its id can be used at the end to check the
        // order's payment_id after the complaint.
        Store.Rec o = Orders.order(buyer, seller, 1);

        // The order is opened from the seller's side, and tvRight on that screen starts the report
        // screen.
        com.prilelio.co_home.imchat.BuyOrderActivity order = Orders.open(seller);
        click(order, R.id.tvRight);
        ReportActivity report = launch(waitForStarted(order));
        type(report, R.id.ed_content, "The money never arrived");
        type(report, R.id.ed_mailbox, "13800000002");
        Orders.pickImage(report, R.id.btn_addphoto);
        click(report, R.id.iv_photo);
        Intent picture = waitForStarted(report);
        // Exactly one image was picked, so the viewer's url is ImageURL plus "1.png" and its
        // counter reads "1/1".
        assertEquals(Url_co.ImageURL + "1.png", picture.getStringExtra("url"));
        assertEquals("1/1", ((TextView) launch(picture).findViewById(R.id.photoOrderTv)).getText().toString());

        click(report, R.id.btn_commit);
        assertEquals("申诉已提交", waitForToast());
        assertEquals(HomeActivity.class.getName(), waitForStarted(report).getComponent().getClassName());
        // After the complaint is submitted, the order's payment_id reads 4; the test pins this
        // value as observed.
        assertEquals(4, Store.get("orders", o.s("id")).get("payment_id"));
        assertEquals("The money never arrived", Store.table("complaints").values().iterator().next().s("content"));
    }

    @Test
    public void missingContentContactOrImageIsPromptedFor() throws Exception {
        // A bare launch with no order extras is enough here, because every check below is about a
        // field left empty or wrong.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        click(report, R.id.btn_commit);
        // Prompts come one at a time in a fixed order: content (prompt98), then contact
        // (prompt99), then a contact of "12345" that is refused (prompt100), then the missing
        // image (prompt101). Each fix moves the check on by one step.
        assertEquals(report.getString(R.string.prompt98), waitForToast());
        type(report, R.id.ed_content, "The money never arrived");
        click(report, R.id.btn_commit);
        assertEquals(report.getString(R.string.prompt99), waitForToast());
        type(report, R.id.ed_mailbox, "12345");
        click(report, R.id.btn_commit);
        assertEquals(report.getString(R.string.prompt100), waitForToast());
        type(report, R.id.ed_mailbox, "13800000002");
        click(report, R.id.btn_commit);
        assertEquals(report.getString(R.string.prompt101), waitForToast());
    }
}
