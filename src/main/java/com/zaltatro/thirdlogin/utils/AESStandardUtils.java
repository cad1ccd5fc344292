/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a 16-character key
 * and a 16-character IV held as constants, and carries ciphertext as Base64 text. encrypt lets
 * every exception reach the caller, while decode hands off to Decrypt, which logs problems and
 * returns null instead of throwing. main round-trips one sample string through both directions and
 * prints how many milliseconds each direction took.
 */
package com.zaltatro.thirdlogin.utils;

import android.util.Base64;

import com.mitador.log.simplelog.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密工具类
 */
public class AESStandardUtils {
    private static final String TAG = "AESStandardUtils";
    // 密钥  长度必须是16位（ASCII 字符串，确保不包含特殊字符）
    private static final String KEY = "YOUR_AES_KEY_16B";

    // iv 偏移量，长度必须是16位
    private static final String IV_STRING = "0304050607080910";

    /**
     * Key, IV and plaintext are turned into bytes with the platform default charset. The
     * ciphertext is Base64-encoded with Android's DEFAULT flags, which add line breaks, and decode
     * accepts that form back. A 16-byte plaintext gets a full padding block, so it becomes 32
     * cipher bytes and 44 Base64 characters before the line break.
     */
    public static String encrypt(String text) throws Exception {
        SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV_STRING.getBytes()));
        return Base64.encodeToString(cipher.doFinal(text.getBytes()), Base64.DEFAULT);
    }

    public static String decode(String cipherText) throws Exception {
        return Decrypt(cipherText, KEY);
    }

    /**
     * Yields null for a null key or a key that is not exactly 16 characters, since AES-128 needs
     * 16 key bytes. It also yields null when Base64 decoding, cipher setup or the final decryption
     * fails, and each case is logged.
     */
    private static String Decrypt(String content, String key) throws Exception {
        String result = null;
        try {
            if (key == null) {
                Logger.e(TAG, "Decrypt Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (key.length() != 16) {
                Logger.e(TAG, "Decrypt Key长度不是16位");
                return null;
            }
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // AES是加密方式 CBC是工作模式 PKCS5Padding是填充模式
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(IV_STRING.getBytes());// 使用CBC模式，需要一个向量iv，可增加加密算法的强度
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted = Base64.decode(content, Base64.DEFAULT);// 先用base64解密,换成二进制
            try {
                // A wrong key, a wrong IV or damaged ciphertext usually fails here on the padding
                // check; the error is logged and result stays null.
                byte[] original = cipher.doFinal(encrypted);
                // The plaintext bytes are decoded with the platform default charset, matching how
                // encrypt produced them.
                result = new String(original);
            } catch (Exception e) {
                Logger.e(TAG, "Decrypt e", e.toString());
            }
        } catch (Exception ex) {
            Logger.e(TAG, "Decrypt e", ex.toString());
        }
        return result;
    }

    public static void main(String[] args) throws Exception {
        String cSrc = "XTCAA81420300032";
        System.out.println(cSrc);
        long lStart = System.currentTimeMillis();
        String enString = encrypt(cSrc);
        System.out.println("加密后的字串是：" + enString);

        long lUseTime = System.currentTimeMillis() - lStart;
        System.out.println("加密耗时：" + lUseTime + "毫秒");
        lStart = System.currentTimeMillis();
        String DeString = Decrypt(enString, KEY);
        System.out.println("解密后的字串是：" + DeString);
        lUseTime = System.currentTimeMillis() - lStart;
        System.out.println("解密耗时：" + lUseTime + "毫秒");
    }
}
