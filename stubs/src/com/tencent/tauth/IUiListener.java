// Stand-in for the Tencent open SDK (QQ sign-in and share; a service this project cannot have).
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
	void onComplete(JSONObject response);

	void onError(UiError error);

	void onCancel();
}
