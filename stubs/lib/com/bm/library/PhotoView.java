// Stand-in for bm PhotoView: an ImageView that, once enable()d, zooms (1x to 4x) with a two-finger pinch. The
// fling, rotation and animated zoom of the library are not rebuilt.
package com.bm.library;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private ScaleGestureDetector zoom;

    public PhotoView(Context context) {
        super(context);
    }

    public void enable() {
        zoom = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float s = Math.max(1f, Math.min(4f, getScaleX() * d.getScaleFactor()));
                setScaleX(s);
                setScaleY(s);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return zoom != null ? zoom.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
