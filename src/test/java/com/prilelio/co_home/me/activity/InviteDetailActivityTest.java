/*
 * Seeds four members, two of them marked as invited by alice. It then opens the invite screen from
 * the Me tab to check the invite count, the bonus text and the share popup.
 */
package com.prilelio.co_home.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.fragment.MeTabTest;

import org.junit.Test;

import standin.api.Store;

public class InviteDetailActivityTest extends MeTabTest {

    @Test
    public void invitedMembersAndBonusShowAndTheShareChoicesOpen() throws Exception {
        alice = Store.addMember("44", "13800138000", "abc1234", "alice");
        Store.addMember("44", "13800138001", "abc1234", "bob").inviter = alice.id;
        // One inviter field holds the member id and the other the mobile, and both members must be
        // counted.
        Store.addMember("44", "13800138002", "abc1234", "carol").inviter = alice.mobile;
        // dave has no inviter and must not be counted, which makes the total 2.
        Store.addMember("44", "13800138003", "abc1234", "dave");

        InviteDetailActivity invite = openFromMe(R.id.rlInvite);
        TextView count = invite.findViewById(R.id.tvInviteNum);
        waitFor(() -> count.getText().toString().equals("2"));
        assertEquals("10 USDT", ((TextView) invite.findViewById(R.id.tvShouyi)).getText().toString());

        click(invite, R.id.btn_share);
        assertTrue(invite.popupWindow.isShowing());
        // Tapping a share choice must toast prompt77 and close the popup.
        click(invite.popupWindow.getContentView().findViewById(R.id.iv_wechat));
        assertEquals(invite.getString(R.string.prompt77), waitForToast());
        assertFalse(invite.popupWindow.isShowing());
    }
}
