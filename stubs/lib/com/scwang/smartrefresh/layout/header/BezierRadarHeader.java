// Stand-in for SmartRefreshLayout 1.0.x's BezierRadarHeader: the strip SmartRefreshLayout shows while refreshing,
// in the accent colour. The radar drawing (and so its primary-colour backdrop) is not rebuilt.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class BezierRadarHeader extends View {
    public BezierRadarHeader(Context context) {
        super(context);
    }

    public BezierRadarHeader setAccentColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    public BezierRadarHeader setPrimaryColorId(int colorId) {
        return this;
    }
}
