/*
 * Holds three static int codes (1 to 3) and one action string for other classes to share.
 */
package com.example.mango.moreActivity;

public class FusionCode {

	public static final int download=1;// 下载
	public static final int cancelDownload = 2; // 取消下载
	public static final int downloaded = 3;// 已经下载完成
	public static final String myReceiver = "com.example.test0918.myReceiver";

}
