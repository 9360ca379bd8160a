/*
 * Carries the push device token, the push SDK type and the group device token as a C2sParamInf
 * parameter object; each field is set and read directly, with no checks, and stays null until set.
 */
package com.norsabex.data;

import com.norsabex.umesdk.data.C2sParamInf;

//上传deviceToken
// 这个是集团推送上传接口所使用的参数
public class C2sUploadDeviceToken implements C2sParamInf {
	
	private String	deviceToken;    //针对推送的设备deviceToken信息
	
	private String	sdkType;    	//推送使用的sdk类型
	
	private String	umeDeviceToken;  //当前设备的集团device token
	
	public String getDeviceToken() {
		
		return deviceToken;
	}
	
	public String getSdkType() {
		
		return sdkType;
	}
	
	public String getUmeDeviceToken() {
		
		return umeDeviceToken;
	}
	
	public void setDeviceToken(String deviceToken) {
		
		this.deviceToken = deviceToken;
	}
	
	public void setSdkType(String sdkType) {
		
		this.sdkType = sdkType;
	}
	
	public void setUmeDeviceToken(String umeDeviceToken) {
		
		this.umeDeviceToken = umeDeviceToken;
	}
	
}
