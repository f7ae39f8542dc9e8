package com.pelmebex.util;

import java.security.MessageDigest;

/**
 * MD5 of a password as the web API stores it: lower-case hex.
 */
public class CMyEncrypt {
	public static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
