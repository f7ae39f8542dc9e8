// Stand-in for the WeChat open SDK (a share service this project cannot have).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	/** A message to send to a chat (WXSceneSession) or to moments (WXSceneTimeline). */
	public static class Req {
		public static final int WXSceneSession = 0, WXSceneTimeline = 1;
		public WXMediaMessage message;
		public int scene;
	}
}
