/*
 * Encrypts a UTF-8 string with triple DES in CBC mode, using the fixed key and IV constants, and
 * returns Base64 text on one line. The key factory turns the bytes of SECRET_KEY into a DESede
 * key. A new cipher is created and initialised on every call, so encode keeps no state between
 * calls.
 */
package com.hl.libs.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加密: the request envelope's cmd (DESede/CBC/PKCS5Padding, Base64 without line breaks).
 * The server decrypts with the same key and iv.
 */
public class DESEncodeUtil {

    public static final String SECRET_KEY = "prilelio2018coinmart3des";
    public static final String IV = "01234567";
    public static final String ALGORITHM = "DESede/CBC/PKCS5Padding";

    public static String encode(String plainText) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // CBC over the 8-byte DES block needs an 8-byte IV. DESedeKeySpec takes the first 24 key
        // bytes and throws InvalidKeyException if there are fewer.
        cipher.init(Cipher.ENCRYPT_MODE,
                keyFactory.generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes(Charset.forName("UTF-8")))),
                new IvParameterSpec(IV.getBytes(Charset.forName("UTF-8"))));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(Charset.forName("UTF-8")));
        // NO_WRAP leaves out the line breaks that Base64 would otherwise insert, so the output is
        // one unbroken line.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
