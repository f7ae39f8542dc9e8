package com.pelmebex.service;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.pelmebex.util.HttpHelper;

/**
 * Downloads the update package to external storage and hands it to the package installer.
 */
public class FileUtils {
	public File getDataSource(String url) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "MangoOnline");
		dir.mkdirs();
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		FileOutputStream out = new FileOutputStream(file);
		try {
			try {
				out.write(HttpHelper.read(new URL(url).openStream()));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			file.delete();
			throw e;
		}
		return file;
	}

	public void openFile(File file, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
