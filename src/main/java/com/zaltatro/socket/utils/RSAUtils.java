/*
 * Performs block-wise RSA with PKCS#1 v1.5 padding: decrypt turns Base64 ciphertext into text
 * using a Base64 PKCS#8 private key, and encryptByPublic turns UTF-8 text into Base64 ciphertext
 * using the configured X.509 public key. Keys are rebuilt from their strings on every call, and
 * inputs are cut into fixed-size chunks that are processed one by one and concatenated.
 */
package com.zaltatro.socket.utils;

import com.zaltatro.socket.SocketConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 工具类。提供加密，解密等方法。
 */
public class RSAUtils {

    /**
     * 用私钥对信息解密
     *
     * @param data
     *            加密的密文
     * @param privateKeyString
     *            私钥
     * @param charsetName
     *            明文字符集
     * @return 明文
     */
    public static String decrypt(String data, String privateKeyString, String charsetName) throws Exception {

        PrivateKey privateKey = getPrivateKey(privateKeyString);
        // 对数据解密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        InputStream ins = new ByteArrayInputStream(Base64Utils.decode(data));
        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        // rsa解密的字节大小最多是128，将需要解密的内容，按128位拆开解密
        byte[] buf = new byte[128];
        int bufl;
        // A ByteArrayInputStream fills the buffer on every read but possibly the last, so only a
        // final short chunk is copied into an exact-size array.
        while ((bufl = ins.read(buf)) != -1) {
            byte[] block = null;

            // Reusing buf directly is fine because doFinal consumes it before the next read
            // overwrites it.
            if (buf.length == bufl) {
                block = buf;
            } else {
                block = new byte[bufl];
                for (int i = 0; i < bufl; i++) {
                    block[i] = buf[i];
                }
            }

            // doFinal resets the cipher after each block, so one instance serves every chunk and
            // the plaintexts are appended in order.
            writer.write(cipher.doFinal(block));
        }
        return new String(writer.toByteArray(), charsetName);
    }

    /**
     * Expects Base64 of a PKCS#8 RSA private key; key-spec errors propagate to the caller.
     */
    public static PrivateKey getPrivateKey(String privateKey) throws Exception {

        byte[] privateKeyBytes = Base64Utils.decode(privateKey);
        PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
        return KeyFactory.getInstance("RSA").generatePrivate(privateKeySpec);
    }
    private static PublicKey getPublicKeyFromX509(String pubKeyStr) throws NoSuchAlgorithmException, Exception {
        byte[] keyBytes;
        keyBytes = Base64Utils.decode(pubKeyStr);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }



    /**
     * 使用公钥加密
     * @param source 明文
     * @return Base64 编码的密文，出错时为空字符串
     */
    public static String encryptByPublic(String source) {

        try {
            PublicKey publicKey = getPublicKeyFromX509(SocketConfig.instance().getAuthPubKey());
            // 对数据加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = source.getBytes("UTF-8");
            int inputLen = data.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密，每段最多117字节
            while (inputLen - offSet > 0) {
                // For a 1024-bit key, 117 is the 128-byte block minus PKCS#1 v1.5's 11 bytes of
                // padding; e.g. 250 bytes encrypt as chunks of 117, 117 and 16.
                if (inputLen - offSet > 117) {
                    cache = cipher.doFinal(data, offSet, 117);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache);
                i++;
                // The offset is derived from the chunk count, giving 0, 117 and 234 in that
                // example.
                offSet = i * 117;
            }
            out.close();
            byte[] encryptedData = out.toByteArray();
            return Base64Utils.encode(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as one from an invalid configured key, returns an empty string
            // rather than propagating.
            return "";
        }
    }
}
