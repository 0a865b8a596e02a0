/*
 * Downloads an image through ImageUtil.getBitmap, re-encodes it as JPEG at quality 100, saves it
 * into the app folder on external storage, and registers it with the gallery. savaFileToSD reports
 * the outcome to the optional Handler: what 1 after the file is written, or 2 when storage is not
 * mounted. Because getBitmap blocks, savePicture must run off the main thread. Any exception is
 * printed and swallowed.
 */
package com.hl.libs.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 功能：保存图片到sd卡的中
 */
public class SDFileHelper {
    /**
     * Both fields stay null with the no-argument constructor. handler may stay null, but every
     * save needs context.
     */
    private Context context;
    private Handler handler;

    public SDFileHelper() {
    }

    public SDFileHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void savePicture(String fileName, String url) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            Bitmap bitmap = ImageUtil.getBitmap(context, url);// 把网络图片转化为Bitmap图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 把压缩后的数据存放到baos中

            byte[] bytes = baos.toByteArray();

            savaFileToSD(fileName, bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将图片保存到手机
     *
     * @param filename 文件名称
     * @param bytes    图片数据
     * @throws Exception
     */
    public void savaFileToSD(String filename, byte[] bytes) throws Exception {
        File dir = null;
        SDUtil.applyPermission(context);
        //如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Files land directly in the /hailuo folder under the storage root, not in the upload
            // subfolder that CompreUploadImgUtils uses.
            String filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + HailuoConstants.HAILUO_APP_FILE_PATH;

            LogUtils.e("hailuo", "----" + filePath);
            dir = new File(filePath);
            if (!dir.exists()) {
                LogUtils.e("hailuo", "----");
                dir.mkdirs();
            }
            filename = filePath + "/" + filename;

            FileOutputStream output = new FileOutputStream(filename);
            output.write(bytes);
            output.close();
            if (handler != null) {
                // Message 1 goes out before the MediaStore insert, so a listener may react before
                // the gallery entry exists.
                handler.sendEmptyMessage(1);
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
            return;
        }
        // Runs once the file is written. insertImage adds an entry to the MediaStore
        // gallery, and the broadcast asks the media scanner to index the folder.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), filename, filename, null);
        Uri uri = Uri.fromFile(dir);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
