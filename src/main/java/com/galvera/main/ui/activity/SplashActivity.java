/*
 * Decides which screen follows app launch. loadInitialData first reads the stored splash flag and
 * user record and fires two asynchronous route-rule queries that set the global flags
 * BaseApplication.isAES and BaseApplication.SAFETY. addBusiness then goes to the guide on a first
 * run, or to the main screen as a traveller when not logged in. Otherwise it re-logs in through
 * LoginPresenter when auto-login is on, or makes a network call whose outcome routes by stored
 * user type. All login outcomes end in routeAfterLogin, which persists the user and opens password
 * setup, the employee screen or the main screen.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.UniqueDeviceHelper;
import com.galvera.libbase.base.bean.OperateAppSPUtil;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.R;
import com.galvera.main.api.MainApiService;
import com.galvera.main.contract.UserContract;
import com.galvera.libbase.commonmvp.bean.RouteRuleDto;
import com.galvera.libbase.commonmvp.bean.RouteRuleListResult;
import com.galvera.libbase.commonmvp.bean.RouteRuleQo;
import com.galvera.main.presenter.LoginPresenter;

/*
 * 程序首界面加载页
 * */
public class SplashActivity extends BaseActivity implements UserContract.View2 {
    private ImageView launcherBg;//启动页的背景图

    /**
     * Filled from OperateAppSPUtil.getShowSplash in loadInitialData; when true it wins over every
     * login check in addBusiness.
     */
    private boolean showSplash;
    /**
     * Stored user record loaded in loadInitialData; it may be null, and the logged-in branch of
     * addBusiness only acts when it is not.
     */
    private UserDtoFromGateWay userInfo;
    private LoginPresenter presenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(View view) {
        launcherBg = view.findViewById(R.id.iv_launcher_bg);
    }

    @Override
    public void addBusiness(Context mContext) {
        // Must come first, because showSplash and userInfo are read by the branches below; the two
        // rule queries it starts complete asynchronously, so navigation can happen before isAES or
        // SAFETY are set.
        loadInitialData();
        presenter = new LoginPresenter(this);

        // Order of checks: first-run guide, then not-logged-in, then logged-in, so a first run
        // shows the guide even for a logged-in user.
        if (showSplash) { //首次启动,进入Splash引导页
            startActivity(SplashGuide2Activity.class);
            finish();
        } else if (!LoginStateTool.isLogined()) { //未登录进入首页广场
            // Marks the session source as "traveller" before opening the main screen without a
            // login.
            OperateUserInfoSPUtil.putUserSource("traveller");
            startActivity(MainActivity.class);
            finish();
        } else {  //登录检查用户信息
            if (userInfo != null) {
                String userPwd = OperateUserInfoSPUtil.getUserPwd();
                String phone = userInfo.getPhone();
                boolean autoLogin = OperateUserInfoSPUtil.getAutoLogin();
                // With auto-login on, the stored phone and password are replayed through the
                // presenter; if either is empty, the user is sent to LoginActivity instead.
                if (autoLogin) {
                    if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(userPwd)) {
                        showMyProgressDialog();
                        // onUserLoaded routes as a non-employee, onUserChecked routes as an
                        // employee, and onError6 opens LoginActivity, so each of them leaves this
                        // screen.
                        presenter.login(phone, "" + userPwd, UniqueDeviceHelper.getUniqueDeviceId(this, "ApsesDevice"), true, "", "PHONE");
                    } else {
                        startActivity(LoginActivity.class);
                        finish();
                    }
                } else {
                    // Reads userId from the "Apses" preferences with 0L as the default; the cast
                    // requires the stored value to be a Long.
                    long userId = (long) SharedPreferencesHelper.getInstance(SplashActivity.this, "Apses").getSharedPreference("userId", 0L);
                    // Both onSuccess and onError call routeByUserType, so the user is routed
                    // whether or not this request succeeds.
                    RxHttpsUtilsConfig.getSingRxHttp().connectTimeout(10)
                            .baseUrl("https://api.example/api/push-service/")
                            .createSApi(MainApiService.class)
                            .getUnreadCount(userId).compose(Transformer.switchSchedulers())
                            .subscribe(new RxCommonObserver() {
                                @Override
                                protected void onSuccess(Object data) {
                                    // The cast requires the response data to be an Integer, or
                                    // null.
                                    routeByUserType((Integer) data);
                                }

                                @Override
                                protected void onError(String errorMsg) {
                                    routeByUserType(null);
                                }

                                protected void routeByUserType(Integer response) {
                                    // The employee decision comes from the stored userInfo, not
                                    // from the response argument.
                                    String userType = userInfo.getUserType();
                                    if (!StringUtils.isEmpty(userType)) {
                                        // This is a substring match: any type containing "员工"
                                        // counts as an employee, while an empty or null type is
                                        // treated as a non-employee.
                                        if (userType.contains("员工")) {
                                            routeAfterLogin(true, userInfo);
                                        } else {
                                            routeAfterLogin(false, userInfo);
                                        }
                                    } else {
                                        routeAfterLogin(false, userInfo);
                                    }
                                }
                            });
                }

            }
        }
    }

    /**
     * 加载启动时需要的数据
     */
    private void loadInitialData() {
        showSplash = OperateAppSPUtil.getShowSplash();

        userInfo = OperateUserInfoSPUtil.getUserDtoFromGateWay();

        loadAesRouteRule();
        loadSafetyRouteRule();
    }


    //查询AES路由规则,设置BaseApplication.isAES
    public void loadAesRouteRule() {
        RouteRuleQo params = new RouteRuleQo();
        params.setRuleName("AES - AES");
        params.setStartAreaCode("AES");
        params.setEndAreaCode("AES");
        params.setPageNumber(0);
        params.setPageSize(20);
        params.setRequestSource(1);
        // Uses a 10 connect timeout; the result lands on the observer callbacks below after
        // Transformer.switchSchedulers.
        RxHttpsUtilsConfig.getSingRxHttp().connectTimeout(10)
                .baseUrl("https://api.example/api/")
                .createSApi(MainApiService.class)
                .findRouteRules(params).compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        RouteRuleListResult response = (RouteRuleListResult) data;
                        applyAesRule(response);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed query forces isAES to false rather than leaving an earlier
                        // value in place.
                        BaseApplication.isAES = false;
                    }

                    protected void applyAesRule(RouteRuleListResult response) {
                        // Only the presence of a hint on the first rule matters here, not its
                        // value. For example, a first rule with hint "false" still sets isAES to
                        // true, while an empty content list sets it to false.
                        if (response != null && response.getContent() != null && response.getContent().size() > 0 && ((RouteRuleDto) response.getContent().get(0)).getHint() != null) {
                            BaseApplication.isAES = true;
                        } else {
                            BaseApplication.isAES = false;
                        }
                    }
                });
    }



    //查询SAFETY路由规则,设置BaseApplication.SAFETY
    public void loadSafetyRouteRule() {
        RouteRuleQo params = new RouteRuleQo();
        params.setRuleName("SAFETY - SAFETY");
        params.setStartAreaCode("SAFETY");
        params.setEndAreaCode("SAFETY");
        params.setPageNumber(0);
        params.setPageSize(20);
        params.setRequestSource(1);
        RxHttpsUtilsConfig.getSingRxHttp().connectTimeout(10)
                .baseUrl("https://api.example/api/")
                .createSApi(MainApiService.class)
                .findRouteRules(params).compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        RouteRuleListResult response = (RouteRuleListResult) data;
                        applySafetyRule(response);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed query forces SAFETY to false; the bind-phone screens read this
                        // flag to decide whether to show a captcha.
                        BaseApplication.SAFETY = false;
                    }

                    protected void applySafetyRule(RouteRuleListResult response) {
                        if (response != null && response.getContent() != null && response.getContent().size() > 0 && ((RouteRuleDto) response.getContent().get(0)).getHint() != null) {
                            // Unlike isAES, the hint must equal "true" exactly; the check is
                            // case-sensitive, so a hint of "TRUE" or "false" sets SAFETY to false.
                            if (((RouteRuleDto) response.getContent().get(0)).getHint().equals("true")) {
                                BaseApplication.SAFETY = true;
                            } else {
                                BaseApplication.SAFETY = false;
                            }
                        } else {
                            BaseApplication.SAFETY = false;
                        }
                    }
                });
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String errorMsg) {
    }

    @Override
    public void onUserLoaded(UserDtoFromGateWay userDto) {
        dismissDialog();
        // Callback from LoginPresenter; this path routes the user as a non-employee.
        routeAfterLogin(false, userDto);
    }

    @Override
    public void onUserChecked(UserDtoFromGateWay userDto) {
        dismissDialog();
        // This path routes the user as an employee and passes isEmployee as true.
        routeAfterLogin(true, userDto);
    }

    @Override
    public void onError6(String errorMsg) {
        // A failed auto-login falls back to the manual login screen.
        startActivity(LoginActivity.class);
        finish();
    }


    /*=============================================================================================
                                            内部终点工具方法
    =============================================================================================*/

    /**
     * 登录后的路由
     *
     * @param isEmployee 是否员工
     * @param userDto    用户信息
     */
    private void routeAfterLogin(boolean isEmployee, UserDtoFromGateWay userDto) {
        // Copies the locally stored password onto the returned record so that the saved copy keeps
        // it; an empty stored password leaves the record unchanged.
        String userPwd = OperateUserInfoSPUtil.getUserPwd();
        if (!StringUtils.isEmpty(userPwd)) {
            userDto.setPassword(userPwd);
        }
        // The first-login flag comes from local storage and overwrites the returned record's
        // value, so the check below follows the stored flag.
        userDto.setFirstLogin(OperateUserInfoSPUtil.getFirstLogin());
        OperateUserInfoSPUtil.operateUserInfo(userDto);
        OperateUserInfoSPUtil.saveUserInfo(userDto);

        // On a first login, SetPwdActivity receives the record and the employee flag as extras, so
        // it can finish the same routing later.
        if (userDto.isFirstLogin()) {
            Intent intent = new Intent(this, SetPwdActivity.class);
            intent.putExtra("userDto", userDto);
            intent.putExtra("isToEmployee", isEmployee);
            startActivity(intent);
            finish();
        } else {
            if (isEmployee) {
                sharedPreferencesHelper.put("isEmployee", true);
                // Removing "source" before writing it again replaces any earlier value, either
                // "staff" or "traveller".
                sharedPreferencesHelper.remove("source");
                sharedPreferencesHelper.put("source", "staff");
                startActivity(EmployeeMainActivity.class, new Bundle());
                finish();
            } else {
                sharedPreferencesHelper.put("isEmployee", false);
                sharedPreferencesHelper.remove("source");
                sharedPreferencesHelper.put("source", "traveller");
                startActivity(MainActivity.class, new Bundle());
                finish();
            }
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        // Returns null; callers of getSelfActivity get no activity from this screen.
        return null;
    }

    @Override
    public void addListener() {

    }

    @Override
    public String getInput() {
        return null;
    }

    @Override
    public void onResult(BaseResult baseResult) {

    }

    @Override
    public void onCheckError(String errorMsg) {

    }
}
