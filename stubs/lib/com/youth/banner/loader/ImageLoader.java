// Stand-in for banner 1.4's ImageLoader: the app's subclass puts one image (path as given to setImages) into the
// banner's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
