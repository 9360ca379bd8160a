/*
 * Opens BusinessActivity, configured by a title, a web URL, locator and battery flags and a socket
 * URL passed as intent extras. The store-list and parking entry points first hash the token with
 * MD5Util, fetch a VRConfig asynchronously through Retrofit and only then launch, taking the page
 * and socket URLs from that config. The scene-based entry point fetches a scene list instead and
 * builds the socket URL from its first scene. Each request method reports null to its callback on
 * network failure or a missing body, and the launch callbacks turn null into an error toast and
 * return.
 */
package com.jaldevex.android.amazinglocator.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.jaldevex.android.amazinglocator.network.BaseResponse;
import com.jaldevex.android.amazinglocator.network.BusinessRequest;
import com.jaldevex.android.amazinglocator.network.Scene;
import com.jaldevex.android.amazinglocator.network.VRConfig;
import com.jaldevex.android.amazinglocator.network.VRConfigRequest;
import com.jaldevex.android.amazinglocator.ui.BusinessActivity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessUtil {
	private static final String TAG = "BusinessUtil";

	/**
	 * Filled from the JSON given to gotoWanxiangParking; the three annotated fields map to the
	 * snake_case keys dest_floor, end_position and number_plate, while token keeps its own name.
	 */
	public static class ParkingArgs {
		public String token;
		@SerializedName("dest_floor")
		public String destFloor;
		@SerializedName("end_position")
		public String endPosition;
		@SerializedName("number_plate")
		public String numberPlate;
	}

	public interface Callback {
		void onUpdateSceneList(List<Scene> sceneList);
	}

	public interface VRCallback {
		void onUpdateVRConfig(VRConfig vrConfig);
	}

	/**
	 * Uses the same fixed account code as gotoWanxiangParking.
	 */
	public static void gotoWanxiangStoreList(Context context, String token) {
		BusinessUtil.gotoStoreList(context, "WXC_SZ", token);
	}

	public static void gotoStoreList(Context context, String account, String token) {
		String tokenMD5 = MD5Util.getMD5(token);
		BusinessUtil.requestStoreListConfig(account, tokenMD5, new VRCallback() {
			@Override
			public void onUpdateVRConfig(VRConfig vrConfig) {
				// Null means the request failed, the body was missing or its data field was null;
				// nothing is launched then.
				if (vrConfig == null) {
					Log.e(TAG, "store list config is not available for " + account);
					ToastUtil.error("无法获取店铺列表页的配置参数！");
					return;
				}
				// The store list runs with the locator off and battery on.
				BusinessUtil.gotoBusinessActivity(context, "店铺列表", vrConfig.webUrl, false, true, vrConfig.socketUrl);
			}
		});
	}

	public static void gotoWanxiangParking(Context context, String jsonParams) {
		ParkingArgs parkingArgs = GsonUtil.fromJson(jsonParams, ParkingArgs.class);
		BusinessUtil.gotoParking(context, "WXC_SZ", parkingArgs.token, parkingArgs.destFloor, parkingArgs.endPosition, parkingArgs.numberPlate);
	}

	public static void gotoParking(Context context, String account, String token, String destFloor, String endPosition, String numberPlate) {
		String tokenMD5 = MD5Util.getMD5(token);
		// the end position must start with "<destFloor>-"
		String floorPrefix = destFloor + "-";
		if (!endPosition.startsWith(floorPrefix)) {
			endPosition = floorPrefix + endPosition;
		}
		BusinessUtil.requestParkingConfig(account, tokenMD5, destFloor, endPosition, numberPlate, new VRCallback() {
			@Override
			public void onUpdateVRConfig(VRConfig vrConfig) {
				if (vrConfig == null) {
					Log.e(TAG, "parking config is not available for " + account);
					ToastUtil.error("无法获取寻车页的配置参数！");
					return;
				}
				String url = vrConfig.webUrl;
				// Parking turns both the locator and battery on, unlike the store list.
				BusinessUtil.gotoBusinessActivity(context, "寻车导航", url, true, true, vrConfig.socketUrl);
			}
		});
	}

	/**
	 * 导航界面
	 */
	public static void gotoBusinessActivity(Context context, String title, String url, boolean enableLocator, boolean enableBattery, String socketUrl) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("web_url", url);
		bundle.putBoolean("enable_locator", enableLocator);
		bundle.putBoolean("enable_battery", enableBattery);
		bundle.putString("socket_url", socketUrl);

		Intent intent = new Intent();
		intent.putExtras(bundle);

		// Starting an activity from a non-Activity context such as the application needs
		// FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags already on the intent.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			intent.setClass(activity, BusinessActivity.class);
			activity.startActivity(intent);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, BusinessActivity.class);
			context.startActivity(intent);
		}
	}

	public static void gotoBusinessActivityForResult(Context context, String title, String url, boolean enableLocator, boolean enableBattery, String socketUrl) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("web_url", url);
		bundle.putBoolean("enable_locator", enableLocator);
		bundle.putBoolean("enable_battery", enableBattery);
		bundle.putString("socket_url", socketUrl);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// Unlike gotoBusinessActivity, a non-Activity context throws ClassCastException here; the
		// result returns to that activity's onActivityResult with BusinessActivity.REQUEST_RESULT.
		Activity activity = (Activity) context;
		intent.setClass(activity, BusinessActivity.class);
		activity.startActivityForResult(intent, BusinessActivity.REQUEST_RESULT);
	}

	/**
	 * Here token is sent as given, not MD5-hashed, and socketToken goes only into the socket URL.
	 */
	public static void gotoBusinessActivity(Context context, String title, String url, String account, String token, String sceneId, String socketToken, boolean enableLocator, boolean enableBattery) {
		BusinessUtil.requestSceneList(account, token, sceneId, new Callback() {
			@Override
			public void onUpdateSceneList(List<Scene> sceneList) {
				if (sceneList == null || sceneList.isEmpty()) {
					Log.e(TAG, "scene list is empty.");
					ToastUtil.error("获取场地信息失败！");
					return;
				}
				// Only the first scene is used; any further scenes are ignored.
				Scene scene = sceneList.get(0);
				// appendQueryParameter encodes each value and adds it after any query already in
				// sensorsSocket, giving access_token, group, type and floor in that order.
				Uri.Builder uriBuilder = Uri.parse(scene.sensorsSocket).buildUpon();
				uriBuilder.appendQueryParameter("access_token", socketToken);
				uriBuilder.appendQueryParameter("group", scene.group);
				uriBuilder.appendQueryParameter("type", scene.type);
				uriBuilder.appendQueryParameter("floor", scene.floor);
				BusinessUtil.gotoBusinessActivity(context, title, url, enableLocator, enableBattery, uriBuilder.toString());
			}
		});
	}

	public static void requestSceneList(String account, String token, String sceneId, Callback callback) {
		Call<BaseResponse<List<Scene>>> responseCall = BusinessRequest.getService().getSceneList(account, token, sceneId);
		responseCall.enqueue(new retrofit2.Callback<BaseResponse<List<Scene>>>() {
			@Override
			public void onResponse(Call<BaseResponse<List<Scene>>> call, Response<BaseResponse<List<Scene>>> response) {
				// Retrofit gives a null body for non-2xx responses, so an HTTP error reaches the
				// callback as null just like a network failure.
				BaseResponse<List<Scene>> baseResponse = response.body();
				List<Scene> sceneList = baseResponse != null ? baseResponse.data : null;
				if (callback != null) {
					callback.onUpdateSceneList(sceneList);
				}
			}

			@Override
			public void onFailure(Call<BaseResponse<List<Scene>>> call, Throwable t) {
				if (callback != null) {
					callback.onUpdateSceneList(null);
				}
			}
		});
	}

	public static void requestStoreListConfig(String account, String token, VRCallback callback) {
		Call<BaseResponse<VRConfig>> responseCall = VRConfigRequest.getService().getStoreListConfig(account, token);
		responseCall.enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
			@Override
			public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> response) {
				BaseResponse<VRConfig> baseResponse = response.body();
				VRConfig vrConfig = baseResponse != null ? baseResponse.data : null;
				if (callback != null) {
					callback.onUpdateVRConfig(vrConfig);
				}
			}

			@Override
			public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable t) {
				if (callback != null) {
					callback.onUpdateVRConfig(null);
				}
			}
		});
	}

	public static void requestParkingConfig(String account, String token, String destFloor, String endPosition, String numberPlate, VRCallback callback) {
		// The hashed token fills two parameters of getParkingConfig.
		Call<BaseResponse<VRConfig>> responseCall = VRConfigRequest.getService().getParkingConfig(account, token, token, destFloor, endPosition, numberPlate);
		responseCall.enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
			@Override
			public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> response) {
				BaseResponse<VRConfig> baseResponse = response.body();
				VRConfig vrConfig = baseResponse != null ? baseResponse.data : null;
				if (callback != null) {
					callback.onUpdateVRConfig(vrConfig);
				}
			}

			@Override
			public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable t) {
				if (callback != null) {
					callback.onUpdateVRConfig(null);
				}
			}
		});
	}
}
