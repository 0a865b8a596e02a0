// Stand-in for banner 1.4's Banner: shows one image at a time through the ImageLoader and turns to the next every
// delay time while attached; a tap reports the shown position to OnBannerListener.OnBannerClick. The swiping pager,
// transitions and indicators are not rebuilt.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView image;
    private List<?> images = new ArrayList<>();
    private ImageLoader loader;
    private OnBannerListener listener;
    private int delay = 2000, current;
    /**
     * Turning runs on a timer alone; the banner 1.4 Banner also stops auto play on touch down and
     * resumes it on release, which this stub does not.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % images.size());
            postDelayed(this, delay);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (listener != null && !images.isEmpty()) listener.OnBannerClick(current);
        });
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setDelayTime(int delay) {
        this.delay = delay;
        return this;
    }

    /** Shows the first image and starts turning. */
    public Banner start() {
        if (!images.isEmpty()) show(0);
        rotate();
        return this;
    }

    private void show(int position) {
        current = position;
        if (loader != null) loader.displayImage(getContext(), images.get(position), image);
    }

    private void rotate() {
        removeCallbacks(turn);
        if (images.size() > 1) postDelayed(turn, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rotate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
