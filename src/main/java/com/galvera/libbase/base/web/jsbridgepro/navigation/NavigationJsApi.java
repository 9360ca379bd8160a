/*
 * JS bridge handler that turns a page's navigateTo call into an in-app route. navigateTo queues
 * the work on QDCPoolExecutor, where _doNavigate parses the JSON payload into a NavigationBean and
 * passes its group and path to RouteConstant along with the host Activity. buildPostcard and
 * startNavigate work on ARouter Postcards. buildPostcard builds one from a bean, adding the
 * resolved H5 url and typed extras. startNavigate launches it and sends any result to the stored
 * Activity or Fragment. That stored Activity or Fragment is the only state the methods share.
 */
package com.galvera.libbase.base.web.jsbridgepro.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.util.LogUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galvera.android.web.jsbridge.BaseJsApi;
import com.galvera.android.web.jsbridge.Callback2;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.threads.QDCPoolExecutor;
import com.galvera.libutils.common.GsonUtils;

import java.util.Map;

public class NavigationJsApi extends BaseJsApi {
    /** 以下为跳转参数名 */
    public static final String URL_GROUP="group";
    public static final String URL_PATH="path";
    public static final String URL_PARAMS="params";
    public static final String URL_KEY="url";
    public static final String URL_NAVIGATION_BAR = "navigationbar";
    public static final String RESULT_KEY_JS_NAVIGATE_BACK = "navigateBack";

    /** 以下为RequestCode和ResultCode */
    public static final int REQUEST_CODE_JS_NAVIGATE_BACK = 0x10;
    public static final int RESULT_CODE_JS_NAVIGATE_BACK = 0x11;
    /**
     * The constructors set at most one of activity and fragment; that choice picks the launch
     * branch in startNavigate and the Activity that getActivity returns.
     */
    private Activity activity;
    private Fragment fragment;
    private String urlHost;

    public NavigationJsApi(String urlHost) {
        init(null,null, urlHost);
    }

    public NavigationJsApi(Activity activity, String urlHost) {
        init(activity, null, urlHost);
    }

    public NavigationJsApi(Fragment fragment, String urlHost) {
        init(null,fragment, urlHost);
    }

    private void init(Activity activity, Fragment fragment, String urlHost) {
        this.activity = activity;
        this.fragment = fragment;
        this.urlHost = urlHost;
    }

    /**
     * JS调用Native方法导航到其他Natvie页面
     */
    @JavascriptInterface
    public void navigateTo(Object data, Callback2 callback2) {
        LogUtil.i("navigateTo->"+data);
        LogUtil.i("currentThread->"+Thread.currentThread().getName());
        try {
            doNavigation(data, false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("navigateTo->"+e.getMessage());
        }
        // The 200 goes back as soon as the task is queued, before any route runs, so it reports
        // acceptance only; failures inside the task are logged and never sent to JS.
        if (callback2 != null) {
            callback2.onComplete(200);
        }
    }


    /**
     * Parsing and routing run on a pool thread, off the bridge thread; the catch inside run is the
     * only one that sees their exceptions, since navigateTo's try has already returned by then.
     */
    @SuppressLint("WrongConstant")
    private void doNavigation(final Object data, final boolean clearTop) {
        // data包含参数:group,path,url，params
        QDCPoolExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    _doNavigate(data,clearTop);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("doNavigation->"+e.getMessage());
                }
            }
        });
    }
    private void _doNavigate(Object data, boolean clearTop){
        LogUtil.i("doNavigation->"+data);
        LogUtil.i("currentThread->"+Thread.currentThread().getName());
        NavigationBean bean= GsonUtils.buildGson().fromJson(data.toString(),NavigationBean.class);
        if (bean!=null){
            String path = bean.getPath();
            // Concatenation turns a null group into the text "null" rather than passing null on.
            String group = "" + bean.getGroup();
            RouteConstant.goToIntentWithTravel(getActivity(), group, path, null, null,null);
        }else {
            LogUtil.i("bean-> null");
        }
    }

    /**
     * 防止JS跳转Native页面,导致过多的重复的页面跳转,使用此方法统一跳转,防止出现同级别多个相同页面
     */
    @SuppressLint("WrongConstant")
    @Keep
    public void startNavigate(boolean clearTop,Postcard request,int requestCode) {
        // A null Postcard, which buildPostcard returns for a missing bean or path, is ignored.
        if (request == null) {
            return;
        }
        // 是否清空栈顶部
        if (clearTop) {
            //清空栈顶部
            request.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        Intent intent = null;
        // Only the Fragment-only case builds an Intent by hand: completion fills the Postcard's
        // destination class and extras from ARouter's route table so they can be copied into an
        // Intent for fragment.startActivityForResult, which delivers the result to the fragment.
        if (activity == null && fragment != null) {
            LogisticsCenter.completion(request);
            intent = new Intent(fragment.getActivity(), request.getDestination());
            intent.putExtras(request.getExtras());
        }

        // Activity takes precedence over Fragment; with neither, navigation() launches with no
        // request code, so no result returns.
        if (activity != null) {
            //本地需要返回值,结果交给当前Activity处理
            request.navigation(activity, requestCode);
        } else if (fragment != null) {
            //本地需要返回值,结果交给当前的Fragment处理
            fragment.startActivityForResult(intent, requestCode);
        } else {
            request.navigation();
        }
    }

    /**
     * 将NavigationBean 转化为ARouter的Postcard,并且添加导航路径参数
     */
    public static Postcard buildPostcard(String group, String urlHost, NavigationBean bean) {
        Postcard request = null;
        if (bean==null){
            LogUtil.i("bean-不存在,保持原状->"+bean);
            return null;
        }
        String url="";
        // With no urlHost the bean url is kept as is; with one, http urls are kept and anything
        // else is appended to the host, e.g. host "local/" and "index.html" give
        // "local/index.html".
        if (TextUtils.isEmpty(urlHost)) {
            url = bean.getUrl();
            LogUtil.i("urlHost-不存在,保持原状->"+url);
        }else {
            //根据Url
            if (UrlUtils.isHttpURL(bean.getUrl())){
                url = bean.getUrl();//html路径
                LogUtil.i("url为http路径,保持原状->"+url);

            }else{
                url = urlHost +bean.getUrl();//本地路径
                LogUtil.i("url为本地html->"+ url);
            }
        }
        String path = bean.getPath();
        //谨防GSON序列化后 param 等号"=",被转义
        String paramsStr = new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>(){}.getType(),new MapTypeAdapter())
                .create()
                .toJson(bean.getParams());
        LogUtil.i("_doNavigate bean.getParams()-->" +bean.getParams());
        LogUtil.i("_doNavigate HttpGsonUtils.getParams()-->" +paramsStr);
        NavigationBean.NavigateBarBean navigateBar = bean.getNavigateBar();
        // This check must come first: substring(0,1) below throws on an empty path.
        if (TextUtils.isEmpty(path)){
            LogUtil.i("path-不存在->"+path);
            return null;
        }
        //路径没有以/开头时补上/
        if(!path.substring(0,1).equals("/")){
            // Example: "home/main" becomes "/home/main"; "/home/main" is unchanged.
            path = "/"+path;
        }
        request = ARouter.getInstance()
                .build(path)
                .withString(URL_GROUP,group)
                .withString(URL_PATH,path)
                //h5地址
                .withString(URL_KEY,TextUtils.isEmpty(url)?"":url)
                //自定义导航栏
                .withObject(URL_NAVIGATION_BAR,navigateBar)
                //参数的JSON字符串
                .withString(URL_PARAMS,paramsStr);

        //跳转携带参数
        if (bean.getParams() != null) {
            // Each non-null param is also put as its own extra, typed by the first matching check
            // in the order shown, else via withObject; because these are put after the fixed
            // extras, a param named url, path, group, params or navigationbar replaces that value.
            for (Map.Entry<String, Object> entry : bean.getParams().entrySet()) {
                String aimValueKey = entry.getKey();
                Object value = entry.getValue();
                if (value==null)continue;
                if (value instanceof  String){
                    request.withString(aimValueKey, (String) value);
                }else  if (value instanceof  Integer ){
                    request.withInt(aimValueKey, (Integer) value);
                }else  if (value instanceof  Boolean ){
                    request.withBoolean(aimValueKey, (Boolean) value);
                }else  if (value instanceof  Long ){
                    request.withLong(aimValueKey, (Long) value);
                }else  if (value instanceof  Double ){
                    request.withDouble(aimValueKey, (Double) value);
                }else  if (value instanceof  Byte ){
                    request.withByte(aimValueKey, (Byte) value);
                }else  if (value instanceof  Float ){
                    request.withFloat(aimValueKey, (Float) value);
                }else  {
                    request.withObject(aimValueKey,value);
                }
            }
        }
        return request;
    }

    /**
     * 获取activity使用
     */
    private Activity getActivity() {
        if (activity != null) {
            return activity;
        }
        // Fragment.getActivity returns null while the fragment is detached, so callers can still
        // get null here.
        if (fragment != null) {
            return fragment.getActivity();
        }
        return null;
    }

    @Override
    public void destory() {

    }
}
