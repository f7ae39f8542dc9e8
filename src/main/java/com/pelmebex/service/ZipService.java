package com.pelmebex.service;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

/**
 * Extracts a (password-protected) zip into the folder it lies in.
 */
public class ZipService {
	public void unZip(File zip, String password) throws ZipException {
		ZipFile zipFile = password == null || password.length() == 0 ? new ZipFile(zip)
				: new ZipFile(zip, password.toCharArray());
		zipFile.extractAll(zip.getParent());
	}
}
