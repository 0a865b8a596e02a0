/*
 * Wraps Glide's loading of a URL into an image view, with one resource shown while loading and
 * after failure.
 */
package com.prilelio.co_home.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideManager {

    /** Loads url into the view, showing placeholderRes until it arrives and when it fails. */
    public static void loadImageView(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
