/*
 * Encrypts and decrypts strings with DES, carrying the ciphertext as Base64 text. encrypt turns
 * the string's UTF-8 bytes into cipher bytes and then Base64. decrypt reverses those steps, so
 * only text produced by encrypt with the same key comes back intact. Both methods share one lazily
 * built key cached in a static field.
 */
package com.melvitix.jnbankphone.core.dialog;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.melvitix.jnbankphone.core.view.Base64Util;

public class DesUtil {
	
	private final static String CHARSET   = "UTF-8";

	private final static String ALGORITHM = "DES";

	private final static String keyString = "CHANGEME"; 
	
	private static SecretKey secretKey = null;
	
	private static Key getSecretKey() throws UnsupportedEncodingException{
		// The key is built from the constant's UTF-8 bytes on first use and then reused by every
		// later call.
		if(secretKey == null){
			byte[] keybytes = keyString.getBytes(CHARSET);
			secretKey = new SecretKeySpec(keybytes, ALGORITHM);
		}
		return secretKey;
	}
	
	/**
	 * <p>加密为Base64格式表示</p>
	 * @param data 被加密数据
	 * @return   加密字符串
	 * @throws Exception
	 */
	public static String encrypt(String data) throws Exception {
		byte[] inputData = data.getBytes(CHARSET);

		Key k = getSecretKey();
		// Plain "DES" takes the provider's default mode and padding. encrypt and decrypt must
		// resolve to the same transformation for a round trip to work.
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, k);
		inputData = cipher.doFinal(inputData);

		return Base64Util.encode(inputData);
	}
	
	/**
	 * <p>解密从Base64格式表示的数据</p>
	 * @param data Base64格式表示的被加密数据
	 * @return    原始数据字符串
	 * @throws Exception
	 */
	public static String decrypt(String data) throws Exception {
		byte[] bs = Base64Util.decode(data);
		
		Key k = getSecretKey();
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, k);
		// doFinal throws if the length or padding is wrong, e.g. for truncated Base64 input or
		// text that encrypt did not produce.
		bs = cipher.doFinal(bs);
		return new String(bs, CHARSET);
	}	
	
}
