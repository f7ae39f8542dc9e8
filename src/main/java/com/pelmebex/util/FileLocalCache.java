/*
 * Caches data as files in two places: the fixed SD-card directory in cacheDir, and the app's
 * private internal files reached through a Context. Names passed to the cacheDir methods are
 * appended to that path directly. checkDir creates the directory on demand before savePicture,
 * loadFile and save use it. savePicture adds a ".jpg" suffix but loadFile and load use the name as
 * given, so a picture saved as "p" is read back as "p.jpg". Failures are caught and surface only
 * as false, null, an empty string or the original stream.
 */
package com.pelmebex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SdCardPath")
public class FileLocalCache {
	/**
	 * The trailing slash matters because file names are concatenated straight onto this path.
	 */
	private static final String cacheDir = "/sdcard/Ysee/cache/";
	
	public static final String CinemaOfCity = "CinemaOfCity";
	public static final String CinemaDetail = "CinemaDetail";
	public static final String CinemaInfo = "CinemaInfo";
	
	/**
	 * True when the directory exists or mkdirs created it, false when it could not be created,
	 * such as with storage unmounted.
	 */
	public static boolean checkDir() {
		File localFile = new File(cacheDir);
		if (!localFile.exists())
			return localFile.mkdirs();
		return true;
	}

	/**
	 * Deletes only direct entries; a non-empty subdirectory survives because File.delete refuses
	 * it.
	 */
	public static void clearCache() {
		File localFile = new File(cacheDir);
		if (!(localFile.exists() && localFile.isDirectory())) {
			return;
		}

		File[] arrayOfFile = localFile.listFiles();
		if ((arrayOfFile == null) || (arrayOfFile.length <= 0)) {
			return;
		}

		for (int i = 0; i < arrayOfFile.length; ++i)
			arrayOfFile[i].delete();
	}
	
	/**
	 * Reads only the first line of a private internal file as UTF-8. The result is "" when the
	 * file is missing or reading fails, and null when the file exists but is empty, since readLine
	 * returns null at end of stream.
	 */
	public static String read(Context context, String fileName) {
		String res = "";
		try {
			FileInputStream fin = context.openFileInput(fileName);
			InputStreamReader isr = new InputStreamReader(fin, "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			res = br.readLine();
			br.close();
			isr.close();
		} catch (FileNotFoundException e) {
			
		} catch (IOException e) {
			
		}
		return res;
	}
	
	/**
	 * MODE_PRIVATE truncates, so content replaces the whole file in UTF-8. Errors are swallowed
	 * and the caller gets no signal of a failed write.
	 */
	public static void write(Context context, String fileName, String content){
		try {
			//Context.MODE_PRIVATE = 0
			FileOutputStream fout = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fout, "UTF-8");
			osw.write(content);  
            osw.flush();  
            osw.close(); 
			fout.flush();
			fout.close();
		} catch (FileNotFoundException e) {
			
		}catch(IOException e){
			
		}
		
	}
	
	 /*** 
     * 删除文件 
     * @return 
     */  
    public static boolean deleteFile(String path){  
        // True means the path existed when checked. The path is used as given, not resolved
        // against cacheDir.
        boolean flag = false;       
        //construct a File object with the current path  
        File file = new File(path);  
        //if the file exists, delete it.  
        if (file.exists()){  
            file.delete();  
            flag = true;  
        }  
        return flag;    
    }
	
	
	/**
	 * Writes the bitmap as JPEG at quality 100 to cacheDir + fileName + ".jpg", overwriting any
	 * older copy. It returns true only after flush and close succeed.
	 */
	public static boolean savePicture(String fileName, Bitmap mBitmap){
	      boolean bFlag=false;
	      if(checkDir()){
	    	  File file = new File(cacheDir + fileName + ".jpg");  
	    	  FileOutputStream fOut = null;   
	    	  try {   
	    	   if (!file.exists()){   
	    		  file.createNewFile();   
	    	   }   
	    	   fOut = new FileOutputStream(file);   
	    	   mBitmap.compress(Bitmap.CompressFormat.JPEG,//format  
	    	     100,//want to quality   
	    	     fOut);  
	    	   fOut.flush(); 
	    	   fOut.close();   
	    	   bFlag = true;
	    	  } catch (FileNotFoundException e) {   
	    		  e.printStackTrace();   
	    	  } catch (IOException e) {   
	    		  e.printStackTrace();   
	    	  } finally {
	    		  // This close covers the error paths; after the earlier close it is a no-op.
	    		  if (fOut != null) {
	    			  try {
	    				  fOut.close();
	    			  } catch (IOException e) {
	    			  }
	    		  }
	    	  }  
	      }
	      return bFlag;
	}
	/**
	 * Opens cacheDir + filename exactly as named, giving null when the directory can't be made or
	 * the file is absent. The caller must close the returned stream.
	 */
	public static InputStream loadFile(String filename){
		FileInputStream in = null;
		if(checkDir()){
			File localFile = new File(cacheDir + filename);
			if (localFile.exists()){   
				try {
					in = new FileInputStream(localFile);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return in;
	}
	
	/**
	 * Reads the whole cached file as UTF-8 text one char at a time. A missing file yields "", and
	 * an error midway yields whatever was read before it.
	 */
	public static String load(String fileName){
		StringBuilder sb = new StringBuilder();
		int ch = 0;  
		File f = new File(cacheDir + fileName);
		if(f.exists()){
			try {
				FileInputStream fis = new FileInputStream(f);  
				InputStreamReader reader = new InputStreamReader(fis, "UTF-8");    
				try {
					while((ch = reader.read())!=-1) {
				        sb.append((char) ch);
				    }
				} finally {
					reader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	/**
	 * Copies the stream into cacheDir + filename in 1024-byte chunks. It returns a fresh
	 * FileInputStream on the saved copy, because the input has been read to its end. The passed-in
	 * stream is not closed here.
	 */
	public static InputStream save(String filename, InputStream inputStream) {
		boolean bool = checkDir() ;
		if (bool) {
			String str = cacheDir + filename;
			File f = new File(str);
			try {
				FileOutputStream fos = new FileOutputStream(f);
				byte[] buffer = new byte[1024];
				int count = 0;
				try {
					while (true) {
						count = inputStream.read(buffer);
						if (count == -1)
							break;
						fos.write(buffer, 0, count);
					}
				} catch (IOException e) {
					// On a read or write failure the partial file is closed and deleted. The
					// rethrown error lands in the outer catch, which hands back the original,
					// partly consumed stream.
					try {
						fos.close();
					} catch (IOException ignored) {
					}
					f.delete();
					throw e;
				}
				fos.close();
				if (f.exists()) {
					inputStream = new FileInputStream(str);
				}
				return inputStream;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Reached when checkDir fails or an error was caught, and returns the stream the caller
		// passed in.
		return inputStream;
	}
	/**
	 * 判断文件是否在当前时间段内创建（时间段由"yyyyMM"加upFormat决定）
	 * @param fileName
	 * @param upFormat
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean isNew(String fileName,String upFormat){
		// Formats both the file's last-modified time and now with "yyyyMM" + upFormat and compares
		// the strings. upFormat "dd" therefore means modified on the same calendar day, and ""
		// means the same month. A missing file gives false.
		boolean b = false;
		File f = new File(cacheDir+fileName);
		if(f.exists()){
			String createDate = new SimpleDateFormat("yyyyMM"+upFormat).format(new Date(f.lastModified())); 
			String nowDate = new SimpleDateFormat("yyyyMM"+upFormat).format(new Date()); 
			if(createDate.equals(nowDate)){
				b = true;
			}
		}
		return b;
	}
}
