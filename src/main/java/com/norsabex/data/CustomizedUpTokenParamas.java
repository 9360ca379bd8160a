/*
 * Bundles what one device-token upload needs: the Android context, the token, a result callback,
 * the rName, rpid and s2c strings, and the C2sUploadDeviceToken request body. Every field is final
 * and assigned once in the constructor, so an instance cannot change after it is built; the class
 * offers getters only.
 */
package com.norsabex.data;

import android.content.Context;

import com.norsabex.SDKInterface.OnUploadDeviceTokenResult;
import com.norsabex.umesdk.data.C2sParamInf;

public class CustomizedUpTokenParamas implements C2sParamInf{
	
	private final Context context;
	
	private final String deviceToken;
	
	/**
	 * 上传集团device token 的结果回调
	 */
	private final OnUploadDeviceTokenResult onResult;
	
	private final String rName;
	
	private final String rpid;
	
	private final String s2c;
	
	private final C2sUploadDeviceToken c2s;


	/**
	 * Stores each argument as given; none is checked for null.
	 */
	public CustomizedUpTokenParamas(Context context, String deviceToken,
			OnUploadDeviceTokenResult onResult, String rName, String rpid,
			String s2c, C2sUploadDeviceToken c2s) {
		super();
		this.context = context;
		this.deviceToken = deviceToken;
		this.onResult = onResult;
		this.rName = rName;
		this.rpid = rpid;
		this.s2c = s2c;
		this.c2s = c2s;
	}

	/**
	 * @return the c2s
	 */
	public C2sUploadDeviceToken getC2s() {
		return c2s;
	}

	public Context getContext() {
		return context;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public OnUploadDeviceTokenResult getOnResult() {
		return onResult;
	}

	public String getRpid() {
		return rpid;
	}

	public String getS2c() {
		return s2c;
	}

	public String getrName() {
		return rName;
	}
	
}
