/*
 * Small file and UI helpers. isNull treats the literal "null" as empty as well as null and "".
 * readFile loads a whole file into a byte array, and writeToSdcard writes a byte array to a
 * directory plus a file name. Both file helpers catch their exceptions and report failure through
 * the return value instead of throwing. showInfo shows a long toast.
 */
package com.hl.libs.zxing;

import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 工具类
 */

public class Tools {

    public static boolean isNull(String str) {
        return str == null || "".equals(str) || "null".equals(str);

    }


    /**
     * 读取一个文件到byte[]中
     *
     * @param filepath
     * @return
     */
    public static byte[] readFile(String filepath) {
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        byte[] buffer = null;
        try {
            fis = new FileInputStream(filepath);
            // Copies in 8 KB chunks; n is the count actually read, so a short final read writes
            // only those bytes.
            byte[] b = new byte[1024 * 8];
            bos = new ByteArrayOutputStream();
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            buffer = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
                if (bos != null)
                    bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Stays null when the file can't be opened or read.
        return buffer;
    }


    /**
     * 把一个byte[]写入到SD卡文件中，并返回写入结果
     *
     * @param out
     * @return
     */
    public static boolean writeToSdcard(byte[] out, String path, String fileName) {
        FileOutputStream fos = null;
        boolean result = false;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // path and fileName are joined directly, so path needs a trailing separator:
            // "/sdcard/x/" + "a.png".
            file = new File(path + fileName);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            fos.write(out);
            fos.flush();
            // Set only after both write and flush succeed.
            result = true;
        } catch (Exception e) {
            result = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static void showInfo(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }

}
