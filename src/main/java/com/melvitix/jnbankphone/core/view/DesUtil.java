/*
 * Encrypts and decrypts strings with DES, using a key built from the UTF-8 bytes of a constant.
 * encrypt turns UTF-8 text into cipher bytes and then into Base64 text through Base64Util. decrypt
 * undoes those steps in reverse order. The key object is built on first use and then cached in a
 * static field.
 */
package com.melvitix.jnbankphone.core.view;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    private static final String CHARSET_NAME = "UTF-8";
    private static final String ALGORITHM = "DES";
    private static final String KEY = "CHANGEME";
    private static SecretKey secretKey = null;

    /**
     * 获取密钥
     */
    private static Key getSecretKey() throws UnsupportedEncodingException {


        // Lazy, unsynchronized cache: the key is built on the first call and reused after that.
        if (secretKey == null) {
            byte[] key = KEY.getBytes(CHARSET_NAME);
            secretKey = new SecretKeySpec(key, ALGORITHM);

        }
        return secretKey;

    }

    public static String encrypt(String data) throws Exception {
        byte raw[] = data.getBytes(CHARSET_NAME);
        Key key = getSecretKey();
        // A bare "DES" leaves mode and padding to the provider's defaults, so encrypt and decrypt
        // must keep the same name to stay compatible.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] result = cipher.doFinal(raw);
        return Base64Util.encode(result);
    }

    public static String decrypt(String data) throws Exception {

        byte[] encrypt = Base64Util.decode(data);
        Key key = getSecretKey();
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key);

        byte decryptedData[] = cipher.doFinal(encrypt);

        return new String(decryptedData, CHARSET_NAME);

    }
}
