/*
 * Gets a mobile flight check-in page for the signed-in user and opens it in an in-app web view.
 * goToCheckInAct reads the stored real name, ID card number and phone. When the name or ID card is
 * missing, it builds and shows a popup form; its confirm button sends both values through
 * updateUserInfo, and on success they are stored and the check-in request follows. Check-in
 * requests carry parameters signed by createSign, which hashes sorted key=value pairs plus the app
 * secret with MD5 into uppercase hex. The singleton holds the popup and its two input fields: the
 * popup builder sets them, and the update callback reads them later.
 */
package com.galvera.libbase.flightcheckin;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.R;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.FlightConstant;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libbase.commonmvp.api.CommonApi;
import com.galvera.libbase.commonmvp.bean.CheckInReqDto;
import com.galvera.libbase.commonmvp.bean.CheckInResultBean;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

public class FlightCheckInTools {
    /**
     * Declared volatile so the double-checked lazy creation in createInstance publishes a fully
     * built object to other threads.
     */
    private static volatile FlightCheckInTools flightCheckInTools;

    /**
     * The popup and the two fields below are set by initBottomAction1Pop. showAuthDialog and the
     * success callback in updateUserInfo both rely on that call having happened first.
     */
    private EasyPopup actionPop1;
    private EditText etName;
    private EditText etIdCard;
    /**
     * Lookup from a value 0–15 to its lowercase hexadecimal character, used by byteToHexString.
     */
    private static final String[] hexDigits = { "0", "1", "2", "3", "4","5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    private FlightCheckInTools(){
    }

    public static synchronized FlightCheckInTools createInstance() {
        if (flightCheckInTools == null){
            synchronized (FlightCheckInTools.class){
                if (flightCheckInTools == null){
                    flightCheckInTools = new FlightCheckInTools();
                }
            }
        }
        return flightCheckInTools;
    }

    /**
     * Unsynchronized fast path; it enters the synchronized createInstance only when no instance
     * exists yet.
     */
    public static FlightCheckInTools getInstance() {
        if (flightCheckInTools == null){
            return createInstance();
        }
        return flightCheckInTools;
    }

    /**
     * After clearing, the next getInstance builds a new object, so the popup and fields held by
     * the old instance can no longer be reached through the singleton.
     */
    public static synchronized void clearInstance(){
        flightCheckInTools = null;
    }

    /**
     * Unlike the two-argument overload, this one does no name or ID-card check. It requests the
     * check-in URL straight away with whatever ID card and phone are stored.
     */
    public void goToCheckInAct(Context context) {
        OperateUserInfoSPUtil.getUserRealName();
        String idCardNo = OperateUserInfoSPUtil.getUserIdCardNo();
        String userPhone = OperateUserInfoSPUtil.getUserPhone();
        SortedMap params = getCheckInParams(idCardNo, userPhone);
        getCheckInUrl(params);
    }

    public void goToCheckInAct(Context context,View view) {
        // 实名取自登录和实名认证成功时写入的轻量级存储（与身份证号同源）
        String realName = (String) SharedPreferencesHelper.getInstance(context, "Apses").getSharedPreference("realname", "");
        String idCardNo = OperateUserInfoSPUtil.getUserIdCardNo();
        String userPhone = OperateUserInfoSPUtil.getUserPhone();
        // If either value is empty, the request is diverted to the form. initBottomAction1Pop must
        // run before showAuthDialog, because showAuthDialog shows actionPop1. The check-in request
        // then resumes from the success callback in updateUserInfo.
        if (StringUtils.isEmpty(realName) || StringUtils.isEmpty(idCardNo)) {
            initBottomAction1Pop(context);
            showAuthDialog(view);
            return;
        }
        SortedMap params = getCheckInParams(idCardNo, userPhone);
        getCheckInUrl(params);
    }

    @NonNull
    public CheckInReqDto getCheckInReqDto(String certNo, String mobile)  {
        // sign, timestamp and traceid all come from a single getParams call, so they match the
        // values that were hashed together. certType is fixed to "NI" and type to "SIGN_MD5".
        CheckInReqDto checkInReqDto = new CheckInReqDto();
        checkInReqDto.setAppid(FlightConstant.appid);
        checkInReqDto.setCertNo(certNo);
        checkInReqDto.setCertType("NI");
        checkInReqDto.setMobile(mobile);
        SortedMap params = getParams();
        checkInReqDto.setSign((String) params.get("sign"));
        checkInReqDto.setTimestamp((Long) params.get("timestamp"));
        checkInReqDto.setTraceid((String) params.get("traceid"));
        checkInReqDto.setType("SIGN_MD5");
        checkInReqDto.setUserid(FlightConstant.userid);
        checkInReqDto.setVersion("1.0");
        return checkInReqDto;
    }

    /**
     * @param sortParameterMap 签名参数（源）
     */
    public static String createSign(String encoding, SortedMap<Object, Object> sortParameterMap, String key){
        // Walks the map in key order and appends each entry as key=value with no separator,
        // skipping null or empty values and the keys "sign" and "key". It then appends
        // appsecret=<key>. For {appid=A, timestamp=5} and key S, the hashed string is
        // "appid=Atimestamp=5appsecret=S". The result is the MD5 digest uppercased.
        StringBuffer  sb=new StringBuffer();
        Set                     es = sortParameterMap.entrySet();
        Iterator                it = es.iterator();
        while(it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            String k = (String)entry.getKey();
            Object v = entry.getValue();
            // Because "sign" is excluded, a map that already holds its signature produces the same
            // value when signed again.
            if (null != v && !"".equals(v) && !"sign".equals(k)&& !"key".equals(k)) {
                sb.append(k+"=" + v);
            }
        }
        sb.append("appsecret=" + key);
        return MD5Encode(sb.toString(), encoding).toUpperCase();
    }

    /**
     * 签名算法
     *
     * @param origin
     *            签名参数（url）
     * @param charset
     * @return
     */
    public static String MD5Encode(String origin, String charset) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset encodes with the platform default; otherwise the named
            // charset is used for the bytes.
            if (charset == null || "".equals(charset))
                resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
            else
                resultString = byteArrayToHexString(md.digest(resultString.getBytes(charset)));
        } catch (Exception exception) {
        }
        return resultString;
    }

    /**
     * byte转16进制
     */
    private static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        // Java bytes are signed, so negative values are shifted into 0–255. Byte -1 becomes 255,
        // giving d1 = 15 and d2 = 15, which is "ff"; byte 10 gives "0a". Every byte yields exactly
        // two characters.
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * 获取sign
     * @return
     */
    public String getSign() {
        // Signs appid, timestamp, version, traceid and type but not userid, so its result differs
        // from the sign getParams would produce for the same values.
        SortedMap params = new TreeMap();
        String traceid = UUID.randomUUID().toString();
        long timeStamp = System.currentTimeMillis();
        params.put("appid", FlightConstant.appid);
        params.put("timestamp",timeStamp);
        params.put("version", "1.0");
        params.put("traceid", "" + traceid);
        params.put("type", "SIGN_MD5");
        String appsecret = FlightConstant.appsecret;
        return FlightCheckInTools.createSign("UTF-8", params, appsecret);
    }



    /**
     * 弹出权限验证
     */
    public void initBottomAction1Pop(final Context context) {
        // Rebuilt on every call: it replaces any earlier popup and rebinds etName and etIdCard to
        // the new layout's fields.
        actionPop1 = EasyPopup.create()
                .setContext(context)
                .setContentView(R.layout.base_layout_checkin_auth)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        etName = (EditText) view.findViewById(R.id.et_name);
                        etIdCard = (EditText) view.findViewById(R.id.et_icard);
                        RelativeLayout rlClose = (RelativeLayout) view.findViewById(R.id.rl_close);
                        Button btnBottom = (Button) view.findViewById(R.id.btn_bottom);
                        btnBottom.setText("确定");
                        rlClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                actionPop1.dismiss();
                            }
                        });
                        btnBottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String realName = etName.getText().toString().trim();
                                String idCardNo = etIdCard.getText().toString().trim();
                                long userId = OperateUserInfoSPUtil.getUserId();
                                // Both fields must be non-empty. Only realname and idCardNo are
                                // passed, with plate clearing off, so the update map holds just
                                // those two fields.
                                if (!StringUtils.isEmpty(realName)&& !StringUtils.isEmpty(idCardNo)){
                                    updateUserInfo(context,userId,"", "", realName, "", "", "", idCardNo, "", "", false);
                                }else {
                                    ToastUtils.showShortToast("请完善信息!");
                                }
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
    }
    /**
     * 显示弹出效果
     */
    private void showAuthDialog(View view) {
        // Requires initBottomAction1Pop to have run first; the view only serves as the anchor for
        // centring the popup.
        actionPop1.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * 更新用户信息
     */
    public void updateUserInfo(Context context, long userId, String headPhotoFilepath,
                               String nickname, String realname, String sex, String birthday,
                               String residence, String idCardNo, String email,
                               String plateNo,boolean isNeedClearPlateNo){
        //可空字段只有车牌号
        HashMap<String, String> userInfoMap = new HashMap<>();
        // Each field goes into the map only when non-empty; blank fields are left out entirely.
        if (!StringUtils.isEmpty(headPhotoFilepath)){
            userInfoMap.put("headPhotoFilepath",headPhotoFilepath);
        }
        if (!StringUtils.isEmpty(nickname)){
            userInfoMap.put("nickname",nickname);
        }
        if (!StringUtils.isEmpty(realname)){
            userInfoMap.put("realname",realname);
        }
        if (!StringUtils.isEmpty(sex)){
            userInfoMap.put("sex",sex);
        }
        if (!StringUtils.isEmpty(birthday)){
            userInfoMap.put("birthday",birthday);
        }
        if (!StringUtils.isEmpty(residence)){
            userInfoMap.put("residence",residence);
        }
        if (!StringUtils.isEmpty(idCardNo)){
            userInfoMap.put("idCardNo",idCardNo);
        }
        if (!StringUtils.isEmpty(email)){
            userInfoMap.put("email",email);
        }
        // plateNo is the one field that can be sent empty. With isNeedClearPlateNo true it is
        // always in the map, as "" when blank; with false it is sent only when non-empty. For
        // example, plateNo "" with true sends plateNo="", while "" with false omits it.
        if (isNeedClearPlateNo){//需要传空字符串
            if (!StringUtils.isEmpty(plateNo)){
                userInfoMap.put("plateNo",plateNo);
            }else {
                userInfoMap.put("plateNo","");
            }
        }else {
            if (!StringUtils.isEmpty(plateNo)){
                userInfoMap.put("plateNo",plateNo);
            }
        }

        // Targets the user-service base URL, and switchSchedulers decides which threads run the
        // request and the callbacks below.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10L).baseUrl("https://api.example/api/user-service/")
                .createSApi(CommonApi.class)
                .updateUserInfo(userId,userInfoMap)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShortToast("更新失败");
                    }

                    @Override
                    protected void onSuccess(BaseResult result) {
                            // Reads the popup fields again instead of the realname and idCardNo
                            // arguments, so this expects the popup from initBottomAction1Pop to
                            // still be current. The stored values are removed and then rewritten,
                            // and the check-in request follows using the new ID card and the
                            // stored phone.
                            String idCardNo = etIdCard.getText().toString().trim();
                            OperateUserInfoSPUtil.removeUserRealName();
                            OperateUserInfoSPUtil.removeUserIdCardNo();
                            OperateUserInfoSPUtil.putUserRealName(etName.getText().toString().trim());
                            OperateUserInfoSPUtil.putUserIdCardNo(idCardNo);
                            if (actionPop1!=null){
                                actionPop1.dismiss();
                            }
                            String userPhone = OperateUserInfoSPUtil.getUserPhone();
                            SortedMap params = getCheckInParams(idCardNo, userPhone);
                            getCheckInUrl(params);
                    }
                });
    }
    /**
     * 值机请求参数：签名参数加上乘机人证件号（身份证）和手机号
     */
    private SortedMap getCheckInParams(String certNo, String mobile) {
        // getParams has already computed and stored its sign, so certNo, certType and mobile added
        // here are not covered by that sign value.
        SortedMap params = getParams();
        params.put("certNo", certNo);
        params.put("certType", "NI");
        params.put("mobile", mobile);
        return params;
    }

    public SortedMap getParams(){
        // A fresh UUID traceid and the current-millis timestamp make each call's sign different.
        // The sign is computed before it is put, and createSign skips the "sign" key in any case.
        SortedMap params = new TreeMap();

        String traceid = UUID.randomUUID().toString();
        long timeStamp = System.currentTimeMillis();
        params.put("appid", FlightConstant.appid);
        params.put("userid",FlightConstant.userid);
        params.put("timestamp",timeStamp);
        params.put("version", "1.0");
        params.put("traceid", traceid);
        params.put("type", "SIGN_MD5");
        String appsecret = FlightConstant.appsecret;
        String sign = createSign("UTF-8", params, appsecret);
        params.put("sign",sign);
        return params;
    }


    /**
     * 获取移动值机地址并打开
     */
    public void getCheckInUrl(SortedMap<Object, Object> params){
        // Cookies are not saved for this request. The parameter map, including sign, is sent as
        // built by the caller.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10L).baseUrl("https://api.example/")
                .saveCookie(false)
                .createSApi(CommonApi.class)
                .getCheckInUrl(params)
                .compose(Transformer.<CheckInResultBean>switchSchedulers())
                .subscribe(new RxCommonObserver<CheckInResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // String concatenation turns a null message into the text "null" instead
                        // of failing.
                        ToastUtils.showShortToast(""+errorMsg);
                    }

                    @Override
                    protected void onSuccess(CheckInResultBean checkInResultBean) {
                       // A null result does nothing. errCode 0 opens the returned URL in the
                       // native web view titled 移动值机, and any other code shows the server's errMsg
                       // as a toast.
                       if (checkInResultBean!=null){
                           int errCode = checkInResultBean.getErrCode();
                           if (errCode==0){
                               String url = checkInResultBean.getUrl();
                               RouteConstant.goToNativeWebView("移动值机",url);
                           }else {
                               ToastUtils.showShortToast(""+checkInResultBean.getErrMsg());
                           }
                       }
                    }
                });
    }
}
