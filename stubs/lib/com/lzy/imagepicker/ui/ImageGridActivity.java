// Stand-in for lzy imagepicker 0.6's ImageGridActivity: lists the image files under the device's Pictures and
// DCIM folders by name (no thumbnails, crop or preview). Tapping one finishes with result code
// ImagePicker.RESULT_CODE_ITEMS and an ArrayList<ImageItem> of it under ImagePicker.EXTRA_RESULT_ITEMS. With
// EXTRAS_TAKE_PICKERS it asks the device's camera app for a picture instead and returns that, saved to a file.
package com.lzy.imagepicker.ui;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageGridActivity extends ListActivity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    public static final String EXTRAS_IMAGES = "IMAGES";
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName());
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            try {
                // Without MediaStore.EXTRA_OUTPUT, the camera app returns only a small thumbnail
                // Bitmap in the data extra, and that thumbnail is what gets saved here, whereas
                // the library has the camera write the full-size photo to a file.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
            } catch (ActivityNotFoundException e) {
                // no camera app: the list stays
            }
        }
    }

    private void collect(File dir) {
        File[] list = dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) collect(f);
            else if (f.getName().toLowerCase(Locale.US).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) files.add(f);
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        pick(files.get(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object shot = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        if (resultCode != RESULT_OK || !(shot instanceof Bitmap)) {
            finish();
            return;
        }
        File f = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        pick(f);
    }

    private void pick(File f) {
        ImageItem item = new ImageItem();
        item.path = f.getAbsolutePath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        finish();
    }
}
