package com.example.qq.util;

/**
 * String checks for request parameters.
 */
public class QStrOperate {
	/** True when the text is neither null nor blank. */
	public static boolean hasValue(String text) {
		return text != null && text.trim().length() > 0;
	}
}
