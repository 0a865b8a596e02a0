/*
 * A FloatingActionButton that keeps the list of buttons it controls; AnimationUtil reads that list
 * directly.
 */
package com.prilelio.co_home.me.move;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/** A floating button that opens and closes the buttons registered with it (AnimationUtil.slideButtons). */
public class FloatingDraftButton extends FloatingActionButton {

    /**
     * The field is package-private so AnimationUtil can read it. The order of registration sets
     * each button's slot, with the first nearest the draft button.
     */
    final List<FloatingActionButton> buttons = new ArrayList<>();

    public FloatingDraftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerButton(FloatingActionButton button) {
        buttons.add(button);
    }
}
