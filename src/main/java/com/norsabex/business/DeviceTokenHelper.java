/*
 * Uploads a device token as soon as it is constructed, in one of two ways. The first two
 * constructors fill a C2sUploadDeviceToken from their arguments and use a fixed service id and
 * response class. The CustomizedUpTokenParamas constructor instead takes the request object,
 * service id, response class name, optional request name, context and callback from that parameter
 * object. Both paths sign with the same inputs and pass flowHandler to b.a under request id 0.
 * flowHandler routes replies to the OnUploadDeviceTokenResult callback.
 */
package com.norsabex.business;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.norsabex.SDKInterface.OnUploadDeviceTokenResult;
import com.norsabex.data.C2sUploadDeviceToken;
import com.norsabex.data.CustomizedUpTokenParamas;
import com.norsabex.data.S2cUploadDeviceToken;
import com.norsabex.umesdk.a.b;
import com.norsabex.umesdk.helper.PreferenceData;
import com.norsabex.umesdk.helper.Tools;

public class DeviceTokenHelper {
	OnUploadDeviceTokenResult onResult;
	private String deviceToken;
	private String umeDeviceToken;
	private String sdkType;
	private Context mContext;
	private CustomizedUpTokenParamas paramas;

	/**
	 * With this constructor umeDeviceToken and sdkType stay null but are still set on the request.
	 */
	public DeviceTokenHelper(Context context, String deviceToken2,
			OnUploadDeviceTokenResult onResult) {

		this.deviceToken = deviceToken2;
		this.mContext = context;
		this.onResult = onResult;
		callService();
	}

	public DeviceTokenHelper(Context context, String deviceToken2,
			OnUploadDeviceTokenResult onResult, String umeDeviceToken,
			String sdkType) {

		this.umeDeviceToken = umeDeviceToken;
		this.sdkType = sdkType;
		this.deviceToken = deviceToken2;
		this.mContext = context;
		this.onResult = onResult;
		callService();
	}

	/**
	 * A null paramas leaves every field unset and sends nothing.
	 */
	public DeviceTokenHelper(CustomizedUpTokenParamas paramas){
		if(paramas!=null){
			this.paramas = paramas;
			this.mContext = paramas.getContext();
			this.onResult = paramas.getOnResult();
			callService(paramas);
		}
	}

	private void callService() {

		C2sUploadDeviceToken c2s = new C2sUploadDeviceToken();
		c2s.setDeviceToken(deviceToken);
		c2s.setUmeDeviceToken(umeDeviceToken);
		c2s.setSdkType(sdkType);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		Bundle data = new Bundle();
		data.putSerializable("rparams", c2s);
		// Signing inputs are the screen width in pixels, an empty slot, the Android release and
		// the stored client_uuid, the same array the other helpers in this package build.
		String[] params = {
				dm.widthPixels + "",
				"",
				Build.VERSION.RELEASE,
				String.valueOf(PreferenceData.getMQCString("client_uuid", "")) };
		String signKey = Tools.getKey(mContext, params);
		b netTask = new b(
				"query", "1010003", 3, signKey,
				"com.norsabex.data.S2cUploadDeviceToken");
		netTask.a(data, flowHandler, 0);

	}
	
	private void callService(CustomizedUpTokenParamas paramas){
		Bundle data = new Bundle();
		data.putSerializable("rparams", paramas.getC2s());
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		String[] params = { dm.widthPixels + "", "", Build.VERSION.RELEASE,
				String.valueOf(PreferenceData.getMQCString("client_uuid", "")) };
		String signKey = Tools.getKey(mContext, params);
		String rName;
		// A null or empty request name falls back to "query"; for example, getrName() returning ""
		// yields "query".
		if(null == paramas.getrName() || "".equals(paramas.getrName())){
			rName = "query";
		}else {
			rName = paramas.getrName();
		}
		b netTask = new b(
				rName, paramas.getRpid()	, 3, signKey,
				paramas.getS2c());
		netTask.a(data, flowHandler, 0);
	}

	private Handler flowHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			int requestId = bundle.getInt("requestid");
			Bundle resultBundle;
			switch (msg.what) {
			case 1:
				resultBundle = bundle.getBundle("response_data");
				if (resultBundle != null) {
					S2cUploadDeviceToken s2c = (S2cUploadDeviceToken) resultBundle
							.getSerializable("data");
					// A nonzero requestid or a missing S2cUploadDeviceToken is treated as an error
					// and fires no callback; a null response_data bundle also ends without one.
					if (requestId != 0 || s2c == null) {
						// 错误
						break;
					}
					
					onResult.successCase(s2c.getResult());
				}
				break;
			case 2:
				onResult.failCase();
				break;
			// Any message code other than 1 or 2 reaches defaultCase, provided a callback object
			// exists.
			default:
				if(null == onResult){
					break;
				}
				onResult.defaultCase();
				break;
			}
		}
	};
}
