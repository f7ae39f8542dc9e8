package com.pelmebex.service;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import android.os.Environment;

import com.pelmebex.util.HttpHelper;

/**
 * Downloads a file into a folder under external storage and reads text files back.
 */
public class DownloadService {
	private String filePath;

	public void downfile(String url, String dir, String name) {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		folder.mkdirs();
		filePath = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			in = new URL(url).openStream();
			out = new FileOutputStream(new File(folder, name));
			out.write(HttpHelper.read(in));
			out.close();
			filePath = folder.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(out);
			closeQuietly(in);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	public String getFilePath() {
		return filePath;
	}

	/** The file's text, or "" when it can't be read. */
	public String ReadTxtFile(String path) {
		try {
			return new String(HttpHelper.read(new FileInputStream(path)), "UTF-8").trim();
		} catch (Exception e) {
			return "";
		}
	}
}
