/*
 * A dialog whose content is a single padded TextView. showDialog sets the text and shows the
 * dialog, so one instance can be reused for different messages.
 */
package com.hl.libs.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/** A small waiting dialog with a message. */
public class AccessProgressDialog extends Dialog {

    private final TextView message;

    public AccessProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        message = new TextView(context);
        // The padding is in pixels, not dp, so it looks smaller on denser screens.
        message.setPadding(48, 48, 48, 48);
        setContentView(message);
    }

    public void showDialog(String text) {
        message.setText(text);
        show();
    }
}
