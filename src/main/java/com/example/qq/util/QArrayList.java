/*
 * Request parameter list whose add drops any pair whose value QStrOperate.hasValue rejects,
 * returning false for it.
 */
package com.example.qq.util;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 参数列表
 * 
 */
public class QArrayList extends ArrayList<NameValuePair> {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(NameValuePair nameValuePair) {
		if (QStrOperate.hasValue(nameValuePair.getValue()))
			return super.add(nameValuePair);
		return false;
	}
}
