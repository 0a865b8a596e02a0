// Stand-in for SmartRefreshLayout 1.0.x's BallPulseFooter: the strip SmartRefreshLayout shows while loading more,
// in the animating colour (the pulsing balls are not rebuilt).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

public class BallPulseFooter extends View {
    public BallPulseFooter(Context context) {
        super(context);
    }

    public BallPulseFooter setAnimatingColor(int color) {
        setBackgroundColor(color);
        return this;
    }
}
