/*
 * Passes orientation and reverse layout straight to LinearLayoutManager and changes no behaviour.
 */
package com.prilelio.co_home.mainhome.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** The lists' LinearLayoutManager. */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
