// Stand-in for the WeChat open SDK (a share service this project cannot have).
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
