/*
 * Wraps Picasso to load network and local images into ImageViews, fetch bitmaps for a Handler or
 * Target, and round image corners. In each resId overload of loadNet, a non-empty URL is loaded
 * with resId as the error image, and an empty one shows resId directly. Only two of those
 * overloads also set resId as the placeholder. getNetBitmap and getBitmap use Picasso's blocking
 * get(), so they must run off the main thread.
 */
package com.hl.libs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.hl.libs.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;

public class ImageUtil {

    private static ImageUtil imageUtil = null;

    public static void loadNet(int resId, ImageView imageView, String url, Context context) {
        // Only this overload maps null to empty and trims before the check, so a URL made only of
        // spaces shows the resource directly.
        if (url == null) {
            url = "";
        }
        if (!isEmpty(url.trim())) {
            Picasso.with(context.getApplicationContext()).load(url)
                    .error(resId).placeholder(context.getResources().getDrawable(resId))
                    .into(imageView);
        } else {
            imageView.setImageResource(resId);
        }
    }

    public static void loadNet(int resId, ImageView imageView, String url, Context context, Callback callback) {
        if (!isEmpty(url)) {
            Picasso.with(context.getApplicationContext()).load(url)
                    .error(resId).into(imageView, callback);
        } else {
            imageView.setImageResource(resId);
        }
    }

    /**
     * Nothing is set when the URL is empty, so the view keeps whatever image it already shows, for
     * example a recycled row's previous picture.
     */
    public static void loadNet(ImageView imageView, String url, Context context) {
        if (!isEmpty(url)) {
            Picasso.with(context.getApplicationContext()).load(url).into(imageView);
        }
    }

    /**
     * radius is the corner radius in pixels and margin is the inset on each side. fit() waits
     * until the view is measured and scales the image to its size.
     */
    public static void loadNet(int resId, ImageView imageView, String url, Context context, int radius, int margin) {
        if (!isEmpty(url)) {
            Picasso.with(context.getApplicationContext()).load(url)
                    .error(resId).placeholder(context.getResources().getDrawable(resId))
                    .transform(new CircleTransform(radius, margin)).fit()
                    .into(imageView);
        } else {
            imageView.setImageResource(resId);
        }
    }

    public static boolean isEmpty(String url) {
        // Only null and zero length count as empty; a string of spaces counts as present.
        return null == url || url.length() <= 0;
    }

    public static void loadLocal(int resId, ImageView imageView, String url, Context context) {
        File file = new File(url);
        Picasso.with(context.getApplicationContext()).load(file)
                .error(resId).placeholder(context.getResources().getDrawable(resId))
                .into(imageView);
    }

    public static void loadLocal(ImageView imageView, String url, Context context) {
        File file = new File(url);
        Picasso.with(context.getApplicationContext()).load(file)
                .into(imageView);
    }

    public static void downloadBitmap(Context context, final String url, Target target) {
        // Picasso holds the Target weakly, so the caller must keep a strong reference or the
        // callback may never run.
        Picasso.with(context.getApplicationContext()).load(url).into(target);
    }

    public static void getNetBitmap(Context context, String url, final Handler handler) {
        Bitmap bitmap = null;
        try {
            if (TextUtils.isEmpty(url)) {
                bitmap = Picasso.with(context.getApplicationContext())
                        .load(R.mipmap.image_default).get();
            } else {
                bitmap = Picasso.with(context.getApplicationContext())
                        .load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed load leaves bitmap null and the message is still sent, so the receiving Handler
        // must null-check obj and match on what 4096.
        Message message = Message.obtain();
        message.what = 4096;
        message.obj = bitmap;
        handler.sendMessage(message);
    }

    /**
     * Despite its name it draws a rounded rectangle, not a circle; only a radius of half the
     * shorter side gives round ends.
     */
    public static class CircleTransform implements Transformation {
        public int radius = 0;

        public int margin = 0;

        public CircleTransform(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);

            // The output keeps the source size, and the margin strip stays transparent. For
            // example, with a 200x100 source, margin 10 and radius 20, the rectangle spans (10,10)
            // to (190,90) with 20px corners.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
            if (source != output) {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            // Picasso folds this key into its cache key, so each radius and margin pair caches
            // separately; radius 8 with margin 0 gives rounded(radius=8, margin=0).
            return "rounded(radius=" + radius + ", margin=" + margin + ")";
        }
    }

    public static Bitmap getBitmap(final Context context, String imgPath) throws Exception {
        // Builds a separate Picasso instance per call, so the listener logs only this load's
        // failure. The finally block shuts that instance down even when get() throws.
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                e.printStackTrace();
            }
        });
        Picasso picasso = builder.build();
        try {
            return picasso.load(imgPath).get();
        } finally {
            picasso.shutdown();
        }
    }
}
