/*
 * Full-screen picture viewer. It reads the tapped image URL and an optional JSON list of URLs from
 * the launching Intent, then shows them in a swipeable ViewPager of zoomable PhotoViews that Glide
 * loads. A centre ImageView shows a spinner or an error icon for the visible page. The array
 * initialedPositions records which pages have finished loading: Glide callbacks set entries,
 * destroyItem clears them, and page selection reads them to choose the indicator. curPosition
 * tracks the visible page, so callbacks for off-screen pages leave the indicator alone.
 */
package com.hl.libs.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hl.libs.R;
import com.hl.libs.base.TitleBackActivity;
import com.hl.libs.bean.UrlBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;

import java.util.ArrayList;

public class Picture_Activity extends TitleBackActivity implements
        View.OnClickListener {

    private ImageView centerIv;
    private TextView photoOrderTv;
    private String curImageUrl = "";    //点击看大图的URL
    private ImageView crossIv;
    private ViewPager mPager;
    /**
     * Data behind the pager. It is never empty once onCreate passes the "url" check, because the
     * tapped URL is added when no list was supplied.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Stays -1 until onCreate picks the start page. Glide callbacks compare their page against it
     * to decide whether to touch the indicator.
     */
    private int curPosition = -1;
    /**
     * Entry i holds i once page i's image is ready and -1 otherwise. Its length always equals
     * imageUrls.size().
     */
    private int[] initialedPositions = null;
    private ObjectAnimator loadingAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        curImageUrl = getIntent().getStringExtra("url");
        // Without a "url" extra the activity shows only its layout, with no pager adapter and no
        // indicator.
        if (curImageUrl == null)
            return;

        String pictureList = getIntent().getStringExtra("urllist");
        LogUtils.e("urllisr", pictureList + "-------");

        // The list extra is parsed as JSON into UrlBean objects, and only their url fields are
        // kept, in order.
        if (pictureList != null && !pictureList.equals("")) {
            HttpJsonBean<UrlBean> pictureListBean = new HttpJsonBean<UrlBean>(pictureList, UrlBean.class);
            if (pictureListBean.getBeanList().size() != 0) {
                for (UrlBean photoBean : pictureListBean.getBeanList()) {
                    imageUrls.add(photoBean.url);
                }
            }
        }
        // Fallback when the list is missing or empty: the viewer shows just the tapped image, so
        // imageUrls becomes [url] and the label reads "1/1".
        if (imageUrls.isEmpty()) {
            imageUrls.add(curImageUrl);
        }
        // The array is created only after the list is final, so its indexes match the adapter's
        // page count.
        initialedPositions = new int[imageUrls.size()];
        initInitialedPositions();
        photoOrderTv = (TextView) findViewById(R.id.photoOrderTv);

        centerIv = (ImageView) findViewById(R.id.centerIv);
        crossIv = (ImageView) findViewById(R.id.crossIv);
        crossIv.setOnClickListener(this);


        mPager = (ViewPager) findViewById(R.id.pager);
        // Gap of 15 dp between pages, converted by screen density; for example, density 2.0 gives
        // 30 px.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                PhotoView imageView = null;
                // A page whose URL is null or empty gets no view and starts no load.
                if (imageUrls.get(position) != null && !"".equals(imageUrls.get(position))) {
                    imageView = new PhotoView(Picture_Activity.this);
                    imageView.enable();
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Log.e("yp", ">>>>>>>>>>>>>>:" + imageUrls.get(position));
                    Glide.with(Picture_Activity.this).load(imageUrls.get(position)).
                            listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Only a failure on the visible page hides the spinner and
                                    // shows the error icon. Failures on prefetched neighbours are
                                    // left for when they are selected.
                                    if (position == curPosition) {
                                        hideLoadingAnimation();
                                        showErrorLoading();
                                    }
                                    // Returning false lets Glide carry on with its normal handling
                                    // for the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // Marks the page as loaded, so a later onPageSelected for it
                                    // hides the spinner at once.
                                    occupyOnePosition(position);
                                    if (position == curPosition)
                                        hideLoadingAnimation();
                                    return false;
                                }

                            }).into(imageView);

                    container.addView(imageView);
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // A page dropped by the pager is marked unloaded, so returning to it shows the
                // spinner until Glide reports it ready again.
                releaseOnePosition(position);
                container.removeView((View) object);
            }
        });

        // Starts on the tapped URL's index, or on page 0 when that URL is not in the list. For
        // example, if the URL is second of three, curPosition is 1 and the label reads "2/3".
        curPosition = returnClickedPosition() == -1 ? 0 : returnClickedPosition();
        mPager.setCurrentItem(curPosition);
        mPager.setTag(curPosition);
        // The spinner shows only if Glide has not already reported this page ready.
        if (initialedPositions[curPosition] != curPosition) {
            showLoadingAnimation();
        }

        photoOrderTv.setText((curPosition + 1) + "/" + imageUrls.size());
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is chosen from the loaded flag before curPosition changes. After
                // that, callbacks compare against the new page.
                if (initialedPositions[position] != position) {
                    showLoadingAnimation();
                } else {
                    hideLoadingAnimation();
                }
                curPosition = position;
                photoOrderTv.setText((position + 1) + "/" + imageUrls.size());
                mPager.setTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


    }

    /**
     * Linear search that returns the first index equal to curImageUrl, so duplicate URLs resolve
     * to the earliest one. It returns -1 when nothing matches.
     */
    private int returnClickedPosition() {
        if (imageUrls == null || curImageUrl == null)
            return -1;

        for (int i = 0; i < imageUrls.size(); i++) {
            if (curImageUrl.equals(imageUrls.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crossIv) {
            finish();
        }
    }

    /**
     * Cancels any earlier animator before creating a new one, so only one rotation runs. The
     * spinner turns a full circle every 2 s and repeats without end.
     */
    private void showLoadingAnimation() {
        centerIv.setVisibility(View.VISIBLE);
        centerIv.setImageResource(R.drawable.loading);
        releaseResource();
        loadingAnim = ObjectAnimator.ofFloat(
                centerIv, "rotation", 0, 360);

        loadingAnim.setDuration(2000);
        loadingAnim.setRepeatCount(Animation.INFINITE);
        loadingAnim.start();
    }

    private void hideLoadingAnimation() {
        releaseResource();
        centerIv.setVisibility(View.GONE);
    }

    /**
     * Stops the spinner before swapping in the error drawable, so the error icon does not keep
     * rotating.
     */
    private void showErrorLoading() {
        centerIv.setVisibility(View.VISIBLE);
        releaseResource();
        centerIv.setImageResource(R.drawable.load_error);
    }

    /**
     * loadingAnim is null until the spinner is first shown, hence the check.
     */
    private void releaseResource() {
        if (loadingAnim != null)
            loadingAnim.cancel();
    }

    private void occupyOnePosition(int position) {
        initialedPositions[position] = position;
    }

    private void releaseOnePosition(int position) {
        // -1 means not loaded, because no valid page index equals -1.
        initialedPositions[position] = -1;
    }

    private void initInitialedPositions() {
        for (int i = 0; i < initialedPositions.length; i++) {
            initialedPositions[i] = -1;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the endlessly repeating animator when the activity goes away.
        releaseResource();
        super.onDestroy();

    }
}
