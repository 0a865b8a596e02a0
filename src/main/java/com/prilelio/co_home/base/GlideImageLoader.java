/*
 * Adapts the banner library's ImageLoader to Glide. The path object is turned into a string and
 * loaded into the banner's ImageView, tied to the given context.
 */
package com.prilelio.co_home.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/** The banner's image loader: each picture (a URL) through Glide. */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path)).into(imageView);
    }
}
