// Stand-in for the WeChat open SDK (a share service this project cannot have).
// The WeChat client is the package com.tencent.mm: a phone without it (as the host is) can't send,
// and a phone with it gets each request handed to it as an intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WXAPIFactory {
	static final String CLIENT = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return isWXAppInstalled();
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(CLIENT, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(CLIENT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra(Intent.EXTRA_TITLE, req.message.title).putExtra(Intent.EXTRA_TEXT, req.message.description)
						.putExtra("webpageUrl", req.message.mediaObject.webpageUrl).putExtra("thumbData", req.message.thumbData)
						.putExtra("scene", req.scene));
				return true;
			}
		};
	}
}
