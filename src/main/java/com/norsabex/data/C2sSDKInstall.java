/*
 * Holds a device's install details as plain string fields that are written through setters and
 * read through getters. It implements C2sParamInf, so it can be passed wherever that parameter
 * type is accepted. Nothing is checked or defaulted, so any field left unset stays null.
 */
package com.norsabex.data;

import com.norsabex.umesdk.data.C2sParamInf;

//记录SDK安装信息
public class C2sSDKInstall implements C2sParamInf {
	
	private String	area;    			//地区渠道
	
	private String	deviceToken;    	//针对推送的设备token信息
	
	private String	imei;    			//移动设备标志
	
	private String	manufacturer;    	//手机厂商（华为、三星、中兴等等）
	
	private String	mobileType;    		//手机平台（iphone、ipad、android-phone、android-pad等等）
	
	private String	osType;    			//操作系统分类iOS / Android
	
	private String	screen;    			//分辨率
	
	public String getArea() {
		
		return area;
	}
	
	public String getDeviceToken() {
		
		return deviceToken;
	}
	
	public String getImei() {
		
		return imei;
	}
	
	public String getManufacturer() {
		
		return manufacturer;
	}
	
	public String getMobileType() {
		
		return mobileType;
	}
	
	public String getOsType() {
		
		return osType;
	}
	
	public String getScreen() {
		
		return screen;
	}
	
	/**
	 * Each setter stores its value as given, with no trimming or validation.
	 */
	public void setArea(String area) {
		
		this.area = area;
	}
	
	public void setDeviceToken(String deviceToken) {
		
		this.deviceToken = deviceToken;
	}
	
	public void setImei(String imei) {
		
		this.imei = imei;
	}
	
	public void setManufacturer(String manufacturer) {
		
		this.manufacturer = manufacturer;
	}
	
	public void setMobileType(String mobileType) {
		
		this.mobileType = mobileType;
	}
	
	public void setOsType(String osType) {
		
		this.osType = osType;
	}
	
	public void setScreen(String screen) {
		
		this.screen = screen;
	}
	
}
