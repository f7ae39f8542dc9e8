// Stand-in for the Tencent open SDK (QQ sign-in and share; a service this project cannot have).
// It answers as a phone without the QQ client: every share ends in onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
	public static final int ERROR_NO_CLIENT = -6;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(new UiError(ERROR_NO_CLIENT, "未安装QQ客户端"));
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(new UiError(ERROR_NO_CLIENT, "未安装QQ客户端"));
	}
}
