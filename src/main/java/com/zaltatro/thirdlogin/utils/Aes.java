/*
 * Provides AES/CBC/PKCS5Padding encryption and decryption where the caller supplies both key and
 * IV. The byte-array overloads do the cipher work, and the String overloads convert Base64 text to
 * bytes before calling them and convert the result back afterwards. Caught failures are printed
 * and turn into a null result instead of an exception. The IV is always the first block-size bytes
 * of the supplied offset array, so bytes past that length are ignored.
 */
package com.zaltatro.thirdlogin.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public final class Aes {

    private static final String ALGORITHM = "AES";

    private static final String ALGORITHM_MODE = "AES/CBC/PKCS5Padding";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * AES解密算法
     *
     * @param src 加密内容byte数组
     * @param sharedKey  密钥
     * @param offset  偏移量
     */
    public static byte[] decrypt(byte[] src, byte[] sharedKey, byte[] offset) {

        // 使用AES算法获取密码
        SecretKeySpec secretKey = new SecretKeySpec(sharedKey, ALGORITHM);

        // 使用CBC模式，需要一个向量iv，可增加加密算法的强度
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(ALGORITHM_MODE);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        // For AES getBlockSize() is 16, so a 16-byte IV is built; an offset shorter than 16 bytes
        // makes the copy throw ArrayIndexOutOfBoundsException, which is not caught here.
        final byte[] ivbytes = new byte[cipher.getBlockSize()];

        System.arraycopy(offset, 0, ivbytes, 0, ivbytes.length);

        System.arraycopy(offset, 0, ivbytes, 0, ivbytes.length);

        IvParameterSpec iv = new IvParameterSpec(ivbytes);

        try {
            // The key must be 16, 24 or 32 bytes or init throws InvalidKeyException. A wrong key
            // or IV usually surfaces as BadPaddingException from doFinal. Each of these is caught
            // and leads to the null return below.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            return cipher.doFinal(src);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * AES解密算法
     *
     * @param source 加密内容base64
     * @param shareKey  密钥base64
     * @param bufset  偏移量base64
     * @param charset  返回内容字符
     */
    public static String decrypt(String source, String shareKey, String bufset, String charset) {

        // Ciphertext, key and IV all arrive as Base64 text and are decoded to raw bytes before the
        // byte-array overload runs.
        byte[] src  =  decrypt(Base64.decodeBase64(source.getBytes(UTF8)),
                Base64.decodeBase64(shareKey.getBytes()),
                Base64.decodeBase64(bufset.getBytes()));

        // A null here means the byte-array overload caught a failure, so null is passed on rather
        // than building a string.
        if (src == null) {
            return null;
        }

        try {
            // charset names the plaintext's encoding, for example "UTF-8"; an unknown name is
            // caught and gives null.
            return new String(src,charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] encrypt(byte[] src,byte[] sharedKey,byte[] offset){

        Cipher cipher = null;

        try {
            cipher = Cipher.getInstance(ALGORITHM_MODE);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        // Same IV rule as in decrypt: the first 16 bytes of offset, and a shorter array throws.
        final byte[] ivbytes = new byte[cipher.getBlockSize()];

        System.arraycopy(offset, 0, ivbytes, 0, ivbytes.length);

        IvParameterSpec iv = new IvParameterSpec(ivbytes);

        SecretKeySpec secretKey = new SecretKeySpec(sharedKey, ALGORITHM);

        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,iv);
            return cipher.doFinal(src);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Mirror of the String decrypt: the plaintext is read with charset, while key and IV are
     * Base64 strings decoded to bytes. The result is standard Base64 without line breaks. A 5-byte
     * plaintext pads to one 16-byte block, which encodes to 24 characters, and that output can be
     * fed straight back to decrypt.
     */
    public static String encrypt(String source,String shareKey,String bufset,String charset){

        byte[] src  = null;

        byte[] shared = null;

        byte[] offset = null;

        try {
            src = source.getBytes(charset);
            shared = Base64.decodeBase64(shareKey.getBytes(charset));
            offset = Base64.decodeBase64(bufset.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] result = encrypt(src,shared,offset);
        //使用BASE64对加密后的数据进行编码
        return new String(Base64.encodeBase64(result),UTF8);
    }

}
