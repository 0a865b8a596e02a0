/*
 * Lets the image picker draw local pictures with Picasso, sized to the cell it asks for.
 */
package com.prilelio.co_home.publish.view;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.prilelio.co_home.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/** The image picker's loader: local pictures through Picasso. */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // path is a file path, made into a file Uri; image_default shows while loading and on
        // failure, and centerInside keeps the aspect ratio inside width by height.
        Picasso.with(activity).load(Uri.fromFile(new File(path)))
                .placeholder(R.mipmap.image_default).error(R.mipmap.image_default)
                .resize(width, height).centerInside().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
