/*
 * Submits feedback from the Me tab. An empty content field is refused with a toast and the form
 * stays open. A filled form is stored with the logged-in member's id, content and mail, and the
 * screen finishes.
 */
package com.prilelio.co_home.me.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.fragment.MeTabTest;

import org.junit.Test;

import standin.api.Store;

public class FeedBackActivityTest extends MeTabTest {

    @Test
    public void feedbackIsStoredAndTheScreenCloses() throws Exception {
        FeedBackActivity form = openFromMe(R.id.rlMyFeedBack);
        type(form, R.id.etSuggestEmail, "alice@example.com");
        click(form, R.id.btLoginCo1);
        assertEquals("请输入反馈内容", waitForToast());
        // The refused submit must not close the form.
        assertFalse(form.isFinishing());

        type(form, R.id.etSuggest, "Please add dark mode");
        click(form, R.id.btLoginCo1);
        assertEquals("提交成功，感谢您的反馈", waitForToast());
        assertTrue(form.isFinishing());
        // Only one feedback row exists at this point, so the table's first value is the one just
        // sent.
        Store.Rec sent = Store.table("feedback").values().iterator().next();
        assertEquals(alice.id, sent.s("member_id"));
        assertEquals("Please add dark mode", sent.s("content"));
        assertEquals("alice@example.com", sent.s("mail"));
    }
}
