/*
 * Builds the Weibo OAuth and posting URLs from one base address and holds the token and user name
 * that the sign-in activity fills in at run time.
 */
package com.example.xinlang.util;

public class WeiboConstant {
	/** The Weibo API's address; the system property mango.weibo points it elsewhere. */
	public static String WEIBO_BASE = System.getProperty("mango.weibo", "https://api.weibo.com/");
	/**
	 * Static fields are set once, in order, when the class loads, so changing WEIBO_BASE later
	 * does not update the URLs built from it.
	 */
	public static String SINA_REDIRECT = WEIBO_BASE + "oauth2/authorize";
	public static String SINA_CONSUMER_KEY = "YOUR_WEIBO_APP_KEY";
	public static String SINA_CONSUMER_SECRET = "YOUR_WEIBO_APP_SECRET";
	public static String SINA_OAUTH = SINA_REDIRECT + "?client_id="+ SINA_CONSUMER_KEY
			+ "&response_type=code&redirect_uri=" + SINA_REDIRECT + "&display=mobile";
	/**
	 * Ends with "&code=" so the caller appends the authorization code directly.
	 */
	public static String SINA_ACCESS_TOKEN = WEIBO_BASE + "oauth2/access_token?client_id="
			+ SINA_CONSUMER_KEY
			+ "&client_secret="
			+ SINA_CONSUMER_SECRET
			+ "&grant_type=authorization_code&redirect_uri=" + SINA_REDIRECT + "&code=";
	public static String SINA_UPDATE = WEIBO_BASE + "2/statuses/update.json?";
	public static String ACCESS_TOKEN = "";

	public static String USERNAME = "";
}
