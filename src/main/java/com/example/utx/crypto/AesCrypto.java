/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode, building a fresh Cipher for every call
 * from the key and IV strings. encryptString lets any failure propagate, while decryptString
 * catches it and returns null.
 */
package com.example.utx.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over the key and IV the server hands out (SharedPreferences "test": "aes",
 * "iv"); the cipher text travels as Base64. Event names marked et_aes = "1" are stored this way.
 */
public class AesCrypto {

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key's UTF-8 bytes must be 16, 24 or 32 long and the IV's 16, or init throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        return cipher;
    }

    public static String encryptString(String plain, String key, String iv) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes("UTF-8"));
        // NO_WRAP keeps the Base64 on one line; the DEFAULT decode below also accepts wrapped
        // text.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /** The plain text, or null when the text can't be decrypted with this key and IV. */
    public static String decryptString(String encrypted, String key, String iv) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(plain, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
