/*
 * Sends a bind request for a user id as soon as it is constructed. The request is a C2sBind signed
 * with a key built from screen width, OS release and the stored client_uuid, and it is handed with
 * flowHandler to a new b under request id 0. flowHandler stores a returned session id under
 * "sessionid" and reports it through OnBindResult; other message codes go to failCase or
 * defaultCase.
 */
package com.norsabex.business;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.norsabex.SDKInterface.OnBindResult;
import com.norsabex.data.C2sBind;
import com.norsabex.data.S2cBind;
import com.norsabex.umesdk.a.b;
import com.norsabex.umesdk.helper.PreferenceData;
import com.norsabex.umesdk.helper.Tools;

public class BindHelper {
	private String userId;
	OnBindResult onResult;
	private Context mContext;

	public BindHelper(Context context, String userId, OnBindResult onResult) {
		this.userId = userId;
		this.onResult = onResult;
		this.mContext = context;
		callService(false);
	}
	
	public BindHelper(Context context, String userId, OnBindResult onResult,
			boolean isDebug) {
		this.userId = userId;
		this.onResult = onResult;
		this.mContext = context;
		callService(isDebug); 
	}

	/**
	 * isDebug only selects which of two service id strings is used; the request body and signing
	 * are the same either way.
	 */
	private void callService(boolean isDebug) {
		C2sBind c2s = new C2sBind();
		c2s.setUserId(userId);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		Bundle data = new Bundle();
		data.putSerializable("rparams", c2s);
		String[] params = { dm.widthPixels + "", "", Build.VERSION.RELEASE,
				String.valueOf(PreferenceData.getMQCString("client_uuid", "")) };
		String signKey = Tools.getKey(mContext, params);

		String serviceId="";
		if (isDebug) {
			serviceId = "1010006";
		}else {
			serviceId = "1010002";
		}
		b netTask = new b(
				"query", serviceId, 3, signKey,
				"com.norsabex.data.S2cBind");
		netTask.a(data, flowHandler, 0);
	}

	private Handler flowHandler = new Handler() {
		public void handleMessage(Message msg) {

			Bundle bundle = msg.getData();
			int requestId = bundle.getInt("requestid");
			Bundle resultBundle;
			switch (msg.what) {
			case 1: {
				// Replies whose requestid is not 0, the id given to a() below, are dropped without
				// any callback.
				if (requestId != 0) {
					// 错误
					break;
				}
				Log.e("===========", "2562");
				resultBundle = bundle.getBundle("response_data");
				if (resultBundle != null) {
					S2cBind s2c = (S2cBind) resultBundle
							.getSerializable("data");
					// When the reply has no session id, neither success nor failure is reported.
					if (s2c != null && s2c.getSessionId() != null) {
						PreferenceData.putMQCString("sessionid",
								s2c.getSessionId());
						onResult.successCase(s2c.getSessionId());
					}
				}
			}
				break;
			case 2:
				onResult.failCase();
				break;
			default:
				onResult.defaultCase();
				break;
			}
		}
	};


}
