// Stand-in for the proprietary PIN-encryption SDK: decodes the key pad's codes and AES-encrypts the typed text.
package com.melvitix.encryptionPlatform;

import com.melvitix.keyboard.KeyBoardUtil;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher text = Base64 (standard, no line breaks) of AES/ECB/PKCS5Padding over the typed
 * characters as UTF-8; the key is the first 16 bytes of SHA-256 over the key source as UTF-8.
 */
public class PowerEnterEncryptionPlatform {

    private static final String[][] POSIX_CLASSES = {
            {"[:alnum:]", "\\p{Alnum}"}, {"[:alpha:]", "\\p{Alpha}"}, {"[:digit:]", "\\p{Digit}"},
            {"[:lower:]", "\\p{Lower}"}, {"[:upper:]", "\\p{Upper}"}, {"[:punct:]", "\\p{Punct}"},
            {"[:space:]", "\\p{Space}"}};

    public PowerEnterEncryptionPlatform() {
    }

    /** random is the key source. */
    public String CSIIEncrypt(String random, String codes) {
        return encrypt(random, decode(codes));
    }

    /** key followed by random is the key source. */
    public String CSIIPINEncrypt(String key, String random, String codes) {
        return encrypt(key + random, decode(codes));
    }

    /**
     * @return 0 if the typed text matches regex (POSIX classes such as [:digit:] allowed), -1 if not
     */
    public int CheckFormat(String regex, String codes) {
        for (String[] posix : POSIX_CLASSES) {
            regex = regex.replace(posix[0], posix[1]);
        }
        return decode(codes).matches(regex) ? 0 : -1;
    }

    private String decode(String codes) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 3 <= codes.length(); i += 3) {
            text.append(KeyBoardUtil.getKeyName(Integer.parseInt(codes.substring(i, i + 3))));
        }
        return text.toString();
    }

    private String encrypt(String keySource, String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(keySource.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
