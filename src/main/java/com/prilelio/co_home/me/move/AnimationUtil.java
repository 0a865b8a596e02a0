/*
 * Moves each button registered on a FloatingDraftButton up by a multiple of 64 dp, or back down,
 * and shows or hides it.
 */
package com.prilelio.co_home.me.move;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

/** Shows a FloatingDraftButton's registered buttons, slid out in a column above it (open), or hides them. */
public class AnimationUtil {

    public static void slideButtons(Activity activity, FloatingDraftButton draft, boolean open) {
        // This converts 64 dp to pixels. At density 2.0 the step is 128, so the first button moves
        // up 128 px and the second 256 px.
        float step = 64 * activity.getResources().getDisplayMetrics().density;
        for (int i = 0; i < draft.buttons.size(); i++) {
            FloatingActionButton button = draft.buttons.get(i);
            button.animate().translationY(open ? -step * (i + 1) : 0);
            // Visibility changes at once while the movement animates, so closing hides the buttons
            // before they slide back.
            button.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}
