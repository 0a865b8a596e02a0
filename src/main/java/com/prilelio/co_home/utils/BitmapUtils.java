/*
 * Downsizes a picked picture and writes it as a JPEG in the temporary folder, falling back to the
 * given path on failure; also reports a file's size.
 */
package com.prilelio.co_home.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** Prepares a picked picture for showing and uploading: a JPEG copy at most 1000 pixels on its longer side. */
public class BitmapUtils {

    /** The path of the prepared copy (in the temporary folder), or path itself when it can't be decoded or written. */
    public String prepareFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size into outWidth and outHeight, decoding no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // For 4000 by 3000 the factor doubles from 1 to 4, where 4000 / 4 = 1000 ends the loop. If
        // the bounds pass failed, outWidth is -1, so the loop never runs.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1000) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(System.getProperty("java.io.tmpdir"), "prepared_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getPath();
        } catch (IOException e) {
            return path;
        }
    }

    /** The file's size in bytes. */
    public long getImageSize(String path) throws IOException {
        File file = new File(path);
        // Checked first because length() returns 0 for a missing file instead of failing.
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return file.length();
    }
}
