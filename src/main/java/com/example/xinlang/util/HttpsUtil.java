package com.example.xinlang.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.pelmebex.util.HttpHelper;

/**
 * POSTs a form body to the Weibo API and returns the answer's text ("" when it fails).
 */
public class HttpsUtil {
	public static String HttpsPost(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(HttpHelper.TIMEOUT);
			conn.setReadTimeout(HttpHelper.TIMEOUT);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return new String(HttpHelper.read(conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
