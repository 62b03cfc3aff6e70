/*
 * Computes MD5 digests of files, strings and byte arrays and returns them as lowercase hexadecimal
 * text, two characters per byte. Every method shares one static MessageDigest created when the
 * class loads. Each update is followed by digest(), which returns the hash and resets the digest
 * for the next call.
 */
package com.melvitix.jnbankphone.core.dialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	static protected char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	static protected MessageDigest digest = null;
	static {
		try {
			// If MD5 is unavailable, the exception is only printed and digest stays null, so later
			// hashing calls throw NullPointerException.
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 *   获取文件的MD5码
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static String md5File(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		try {
			FileChannel ch = fis.getChannel();
			// The whole file, from 0 to file.length(), is mapped read-only and fed to the digest
			// without first copying it into an array. The finally block closes the stream even if
			// mapping fails.
			MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0,
					file.length());
			digest.update(byteBuffer);
			return bytesToHex(digest.digest());
		} finally {
			fis.close();
		}
	}

	/**
	 *   获取文本的MD5码
	 * @param text
	 * @return
	 */
	public static String md5Text(String text) {
		// getBytes() uses the platform default charset, so for non-ASCII text the hash depends on
		// that charset.
		return md5Bytes(text.getBytes());
	}

	/**
	 *   获取字节的MD5码
	 * @param data
	 * @return
	 */
	public static String md5Bytes(byte[] data) {
		digest.update(data);
		return bytesToHex(digest.digest());
	}

	/**
	 *   将字节转换成为十六进制码
	 * @param bytes
	 * @return
	 */
	private static String bytesToHex(byte[] bytes) {
		return encodeHex(bytes, 0, bytes.length);
	}

	private static String encodeHex(byte[] bytes, int from, int len) {
		// The capacity is two hex characters per input byte.
		StringBuffer tmp = new StringBuffer(len * 2);
		int end = from + len;
		int i = from;
		while (i < end) {
			appendHexByte(bytes[i], tmp);
			i++;
		}
		return tmp.toString();
	}

	/**
	 *   将字符添加到缓存器之中
	 * @param value
	 * @param tmp
	 */
	private static void appendHexByte(byte value, StringBuffer tmp) {
		// High nibble first, masked before shifting so negative bytes do not sign-extend: byte
		// 0xAB (-85) gives (value & 0xf0) >> 4 = 0xA, which is 'a', then value & 0xf = 0xB, which
		// is 'b', producing "ab".
		char b1 = hexDigits[(value & 0xf0) >> 4];
		char b2 = hexDigits[(value & 0xf)];
		tmp.append(b1);
		tmp.append(b2);
	}

	public static boolean verifyMd5(String text, String md5Text) {
		// The comparison is case-sensitive against this class's lowercase output, so an uppercase
		// expected hash never matches, and a null md5Text gives false.
		return md5Text(text).equals(md5Text);
	}
}
