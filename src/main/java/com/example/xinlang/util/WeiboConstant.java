package com.example.xinlang.util;

public class WeiboConstant {
	public static String SINA_CONSUMER_KEY = "YOUR_WEIBO_APP_KEY";
	public static String SINA_CONSUMER_SECRET = "YOUR_WEIBO_APP_SECRET";
	public static String SINA_OAUTH = "https://api.weibo.com/oauth2/authorize?client_id="+ SINA_CONSUMER_KEY
			+ "&response_type=code&redirect_uri=https://api.weibo.com/oauth2/authorize&display=mobile";
	public static String SINA_ACCESS_TOKEN = "https://api.weibo.com/oauth2/access_token?client_id="
			+ SINA_CONSUMER_KEY
			+ "&client_secret="
			+ SINA_CONSUMER_SECRET
			+ "&grant_type=authorization_code&redirect_uri=https://api.weibo.com/oauth2/authorize&code=";
	public static String SINA_UPDATE = "https://api.weibo.com/2/statuses/update.json?";
	public static String ACCESS_TOKEN = "";

	public static String USERNAME = "";
}
