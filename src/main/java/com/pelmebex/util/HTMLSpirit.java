package com.pelmebex.util;

/**
 * Strips HTML from server text (house memo, estate introduction).
 */
public class HTMLSpirit {
	public static String delHTMLTag(String htmlStr) {
		if (htmlStr == null) {
			return "";
		}
		String s = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "");
		s = s.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
		s = s.replaceAll("<[^>]+>", "");
		s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
		return s.trim();
	}
}
