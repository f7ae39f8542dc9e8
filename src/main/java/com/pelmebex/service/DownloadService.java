package com.pelmebex.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
		filePath = folder.getAbsolutePath();
		try {
			InputStream in = new URL(url).openStream();
			FileOutputStream out = new FileOutputStream(new File(folder, name));
			out.write(HttpHelper.read(in));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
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
