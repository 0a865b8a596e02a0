/*
 * Shrinks a local image and writes it as a JPEG into the upload folder under the app's external
 * storage directory, then returns the saved path. Both save methods decode at half size through
 * getBitmapOption(2) and compress to JPEG, at quality 50 or 40. They then hand the bytes to
 * savaFileToSD, which runs the permission step and writes the file. Any exception while decoding
 * or writing is printed and turns the result into null.
 */
package com.hl.libs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class CompreUploadImgUtils {

    /**
     * Read only by savaFileToSD, which passes it to the permission step.
     */
    private Context context;

    public CompreUploadImgUtils(Context context) {
        this.context = context;
    }

    /**
     * @param fileName 文件名称（避免重复传入文件名：图片命名加入时间戳）
     * @param url      要压缩文件的路径
     * @return 保存后的文件路径，失败时为 null
     */
    public String savePicture(String fileName, String url) {
        String uploadFile = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // inSampleSize 2 halves each dimension, so a 4000x3000 photo decodes as 2000x1500, a
            // quarter of the pixels. An unreadable file makes decodeFile return null, and the
            // compress call then throws into the catch, giving null.
            Bitmap bitmap = BitmapFactory.decodeFile(url, getBitmapOption(2));// 把文件转化为Bitmap图片

            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 把压缩后的数据存放到baos中

            byte[] bytes = baos.toByteArray();

            uploadFile = savaFileToSD(fileName, bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadFile;
    }

    /**
     * @param fileName 文件名称（避免重复传入文件名：图片命名加入时间戳）
     * @param url      要压缩文件的路径
     * @return 保存后的文件路径，失败时为 null
     */
    public String savePictureIcon(String fileName, String url) {
        // Same path as savePicture, but with JPEG quality 40 instead of 50, so the file comes out
        // smaller.
        String uploadFile = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(url, getBitmapOption(2));// 把文件转化为Bitmap图片

            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);// 把压缩后的数据存放到baos中

            byte[] bytes = baos.toByteArray();

            uploadFile = savaFileToSD(fileName, bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadFile;
    }

    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Older Android versions may discard purgeable pixel memory under pressure; from API 21
        // the flag is ignored.
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * 将图片保存到手机
     *
     * @param filename 文件名称
     * @param bytes    图片数据
     * @return 保存后的文件路径
     * @throws Exception
     */
    public String savaFileToSD(String filename, byte[] bytes) throws Exception {
        SDUtil.applyPermission(context);
        //如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The target folder is the external storage root plus /hailuo/upload. getCanonicalPath
            // can throw IOException, and that exception propagates to the caller.
            String filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + HailuoConstants.HAILUO_APP_FILE_PATH+"/upload";

            LogUtils.e("hailuo", "----" + filePath);
            File dir = new File(filePath);
            if (!dir.exists()) {
                LogUtils.e("hailuo", "----");
                dir.mkdirs();
            }
            filename = filePath + "/" + filename;

            FileOutputStream output = new FileOutputStream(filename);
            output.write(bytes);
            output.close();
        }
        // When storage is not mounted nothing is written, and the bare filename passed in comes
        // back unchanged rather than a full path.
        return filename;
    }
}
