/*
 * Base for activities that show a page in a WebView. onCreate sets the layout, configures the
 * WebView, gets the input method service, then copies launch extras into static fields shared by
 * all subclasses. Global.context is pointed at the current activity in getDataFromIntent, onStart
 * and onResume, so it follows whichever subclass is in front. The back key steps back through
 * WebView history before normal handling, and doBusiness hands each request/response pair to a new
 * Business.
 */
package com.norsabex.umesdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norsabex.ckisdk.view.SystemTitle;
import com.norsabex.umesdk.busz.Business;
import com.norsabex.umesdk.busz.Req;
import com.norsabex.umesdk.busz.Resp;
import com.norsabex.umesdk.data.CkiResultInfo;
import com.norsabex.umesdk.flightstatus.R;
import com.norsabex.umesdk.helper.Global;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 活动界面
 * 
 */

public abstract class AbstractActivity extends Activity {

	/**
	 * These static launch values are shared by every subclass, and each one is replaced only when
	 * a later intent carries its key.
	 */
	public static String F_DATE = "";

	public static String DEP_CODE = "";

	public static String DES_CODE = "";

	public static String F_NUM = "";

	// 机场识别码
	protected static String AIRPORT_CODE = "";

	/**
	 * getDataFromIntent sets this to 1 for a GB or US locale country and 0 otherwise, and an l_zh
	 * extra overrides that.
	 */
	public static int L_ZH = 0;

	public static String UA = "android";

	public static CkiResultInfo ckiResultInfo = new CkiResultInfo();

	/**
	 * 
	 * gson
	 * */
	public Gson gson = new GsonBuilder().create();

	public WebView webView;

	public InputMethodManager inputMethodManager;

	/**
	 * Calls onBack, so this listener follows any subclass override of it.
	 */
	public View.OnClickListener systemBack = new View.OnClickListener() {

		public void onClick(View arg0) {

			onBack();
		}
	};

	/**
	 * 从intent获取数据
	 * */
	private void getDataFromIntent() {
		Global.context = AbstractActivity.this;
		try {
			if (getResources().getConfiguration().locale.getCountry().equals("GB")
					|| getResources().getConfiguration().locale.getCountry()
							.equals("US")) {
				L_ZH =1;
			} else {
				L_ZH = 0;
			}

			Bundle bundle = getIntent().getExtras();
			if (null != bundle) {

				if (bundle.containsKey("app_id"))
					Global.set_id(bundle.getString("app_id"));
				if (bundle.containsKey("third_user_id"))
					Global.set_userId(bundle.getString("third_user_id"));
				if (bundle.containsKey("app_key"))
					Global.set_key(bundle.getString("app_key"));
				if (bundle.containsKey("flight_date"))
					F_DATE = bundle.getString("flight_date");
				// This check runs only when a bundle exists, so a missing or empty flight_date
				// then falls back to today's date as yyyy-MM-dd.
				if (TextUtils.isEmpty(F_DATE)) {
					F_DATE = getSysDateYyyymmdd();
				}
				if (bundle.containsKey("flight_num"))
					F_NUM = bundle.getString("flight_num").toUpperCase();
				if (bundle.containsKey("dep_code"))
					DEP_CODE = bundle.getString("dep_code");
				if (bundle.containsKey("des_code"))
					DES_CODE = bundle.getString("des_code");
				if (bundle.containsKey("airport_code"))
					AIRPORT_CODE = bundle.getString("airport_code");
				if (bundle.containsKey("l_zh"))
					L_ZH = bundle.getInt("l_zh");
			}
		} catch (Exception e) {
			// The exception is only printed, and fields assigned before the failure keep their new
			// values.
			e.printStackTrace();
		}
	}

	public static String getSysDateYyyymmdd() {
		String strDate;
		SimpleDateFormat strFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		strDate = strFormat.format(cal.getTime());
		return strDate;
	}

	private void initInputManager() {
		// The service is looked up once; later calls keep the first instance.
		if (null == inputMethodManager) {
			inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		}
	}

	private void initView() {
		// This needs the layout set first, which onCreate does before calling initView.
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Scale 1 with a wide viewport opens the page zoomed out to full width; zooming is allowed
		// but the zoom buttons are hidden.
		webView.setInitialScale(1);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only a back key release with WebView history is consumed and returns true; key presses
		// and all other events take the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack())
			webView.goBack();
		else
			return super.dispatchKeyEvent(event);
		return true;
	}

	/**
	 * 处理业务
	 * 
	 * @param req
	 *            ： 请求参数 resp ： 返回参数
	 * */
	protected void doBusiness(Req req, Resp resp) {
		// A new Business is built on each call, with this activity given to both its constructor
		// and doBusiness.
		Business business = new Business(this);
		business.doBusiness(req, resp, this);
	}

	/**
	 * 返回功能
	 * */
	protected boolean onBack() {
		finish();
		return true;
	}

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedinstancestate) {
		super.onCreate(savedinstancestate);
		// The layout must exist before initView finds the WebView, and the intent data is read
		// last.
		setContentView(R.layout.checkin_not_forever);
		initView();
		initInputManager();
		getDataFromIntent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Reset here so that Global.context points at the activity now showing.
		Global.context = AbstractActivity.this;
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
		Global.context = AbstractActivity.this;
	}

	/**
	 * 显示标题栏
	 * */
	public void showTitleBar(boolean isShow, Drawable d_bacl, View.OnClickListener l_back,
			String title, String right_msg, View.OnClickListener l_right) {
		// When isShow is true, the back image, title and right button are filled and made visible;
		// when it is false, the whole bar is hidden.
		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.title_bar);
		if (isShow) {
			ImageView anim = (ImageView) systemTitle.findViewById(R.id.system_title_anim);
			anim.setImageDrawable(d_bacl);
			anim.setOnClickListener(l_back);
			anim.setVisibility(View.VISIBLE);
			TextView text = (TextView) systemTitle.findViewById(R.id.system_title);
			text.setText(title);
			text.setVisibility(View.VISIBLE);
			Button button = (Button) systemTitle.findViewById(R.id.system_title_right);
			button.setText(right_msg);
			button.setOnClickListener(l_right);
			button.setVisibility(View.VISIBLE);
			systemTitle.setVisibility(View.VISIBLE);
		} else {
			systemTitle.setVisibility(View.GONE);
		}
	}
}
