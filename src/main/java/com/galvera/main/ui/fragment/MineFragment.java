/*
 * Runs the personal tab: it shows the signed-in user's nickname, masked phone number and avatar,
 * or a guest placeholder. Taps on its rows go to login, profile, account settings, feedback,
 * article pages, theme switching, version checks and the staff screen. addBusiness must run before
 * any presenter-backed action, because it builds the presenters and then fills the header. Results
 * come back through the contract callbacks, which update the header and stop the refresh spinner.
 * The EventBus registration from onCreate and the RxBus subscription from addBusiness both lead
 * back to refreshUserInfo, and onDestroy releases both.
 */
package com.galvera.main.ui.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.flyco.roundview.RoundTextView;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.bean.OperateAppSPUtil;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.constant.RxBusConstantConfig;
import com.galvera.libbase.commonmvp.presenter.GuidePresenter;
import com.galvera.libbase.flightcheckin.FlightCheckInTools;
import com.galvera.libutils.common.ApkUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.event.LoginEvent;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.main.R;
import com.galvera.main.contract.ResultBContract;
import com.galvera.main.contract.LoginContract;
import com.galvera.main.contract.ArticleContract;
import com.galvera.main.contract.StringContract;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.main.event.AccountDeletedEvent;
import com.galvera.main.presenter.ArticleUrlPresenter;
import com.galvera.main.presenter.NotifyPresenter;
import com.galvera.main.presenter.ReminderPresenter;
import com.galvera.main.presenter.UserProfilePresenter;
import com.galvera.main.ui.activity.AccountSetActivity;
import com.galvera.main.ui.activity.EmployeeMainActivity;
import com.galvera.main.ui.activity.MineUserInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

/**
 * Acts as the view for four contracts at once, so replies from every presenter created in
 * initPresenters land on this one instance and share its fields.
 */
public class MineFragment extends BaseFragment implements ResultBContract.View2, LoginContract.View2, ArticleContract.View2, StringContract.View2 {

    private SwipeRefreshLayout refreshLayout;
    private LinearLayout userInfoLayout;
    private LinearLayout accountSetLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout checkVersionLayout;
    private LinearLayout versionInfoLayout;
    private TextView newText;
    private TextView versionText;
    private LinearLayout exchangeLayout;
    private RoundTextView themeText;
    private LinearLayout checkInLayout;
    private LinearLayout tiLayout;
    private LinearLayout jiLayout;
    private Button quitButton;
    private ImageView photoImage;
    private TextView nameText;
    private TextView depText;


    private String userName;
    /**
     * Read from the "Apses" preferences in refreshUserInfo, defaulting to 0, or from
     * OperateUserInfoSPUtil on pull-to-refresh; cancelAccount sends whatever value it holds at tap
     * time.
     */
    private long userId;
    private UserProfilePresenter userInfoPresenter;
    private ArticleUrlPresenter notesPresenter;
    private ReminderPresenter accountPresenter;
    private NotifyPresenter versionPresenter;
    private SharedPreferencesHelper prefHelper;
    /**
     * Set only by a tap on the check-version row, so the automatic check in addBusiness never
     * produces the "already latest" toast; onError2 clears it only when the reply is "No".
     */
    private boolean versionChecking = false;
    private GuidePresenter guidePresenter;

    /**
     * Null until subscribeEvents runs; onDestroy hands it to RxBus for disposal.
     */
    private CompositeDisposable disposables;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it, loginStatuEvent and deleteAccount
        // would never receive posts.
        EventBus.getDefault().register(this);
        // The "Apses" store supplies userId, userType and vip below, and markSourceStaff writes
        // its source key.
        prefHelper = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated without a parent, so layout attributes on the layout's root view are not
        // resolved against a container.
        return inflater.inflate(R.layout.fragment_mine_pro, null);
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        userInfoLayout = view.findViewById(R.id.ll_userinfo);
        accountSetLayout = view.findViewById(R.id.ll_account_set);
        feedbackLayout = view.findViewById(R.id.ll_feedback);
        checkVersionLayout = view.findViewById(R.id.ll_check_version);
        versionInfoLayout = view.findViewById(R.id.ll_version_info);
        newText = view.findViewById(R.id.tv_new);
        versionText = view.findViewById(R.id.tv_version);
        exchangeLayout = view.findViewById(R.id.ll_exchange);
        themeText = view.findViewById(R.id.tv_theam);
        checkInLayout = view.findViewById(R.id.ll_checkin);
        tiLayout = view.findViewById(R.id.ll_ti);
        jiLayout = view.findViewById(R.id.ll_ji);
        quitButton = view.findViewById(R.id.btn_bottom);
        photoImage = view.findViewById(R.id.iv_photo);
        nameText = view.findViewById(R.id.tv_name);
        depText = view.findViewById(R.id.tv_dep);
        quitButton.setText(this.getResources().getString(R.string.main_mine_btn_quit));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        quitButton.setOnClickListener(view -> onQuitClick(view));
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests go to login with code 4, the same path as the header row in
                // onUserInfoClick; logged-in users open the profile screen.
                if (!LoginStateTool.isLogined()) {//未登录
                    RouteConstant.goToLoginActivity(4);
                } else {//已登录
                    openUserInfo();
                }
            }
        });

        userInfoLayout.setOnClickListener(view -> onUserInfoClick(view));
        checkInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginStateTool.isLogined()) {//未登录
                    // Unlike the name and header rows, this row uses the dialog-based login route
                    // with code 3, as the account and feedback rows do.
                    RouteConstant.goTologinActivityWithDialog(getActivity(), 3);
                } else {//已登录
                    // The check-in screen opens directly only after the agreement flag has been
                    // stored; otherwise the agreement popup is built and shown with refreshLayout
                    // passed as its view.
                    if (OperateAppSPUtil.getAgreeNoteCheckInFirst()) {//已经同意过了
                        FlightCheckInTools.getInstance().goToCheckInAct(getActivity(), view);
                    } else {
                        RouteConstant.showAgreementChangeDialog(RouteConstant.initShowPop(getActivity(), "感谢您使用移动值机功能！", RouteConstant.vcheck_info), refreshLayout);
                    }
                }
            }
        });
        tiLayout.setOnClickListener(view -> onPassengerNotesClick(view));
        jiLayout.setOnClickListener(view -> onTravelNotesClick(view));
        themeText.setOnClickListener(view -> onThemeClick(view));
        accountSetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginStateTool.isLogined()) {//未登录
                    RouteConstant.goTologinActivityWithDialog(getActivity(), 3);
                } else {//已登录
                    openAccountSet();
                }
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginStateTool.isLogined()) {//未登录
                    RouteConstant.goTologinActivityWithDialog(getActivity(), 3);
                } else {//已登录
                    // Feedback is reached by route path rather than by an explicit Intent, and
                    // only for logged-in users.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/suggestion/suggestmain").navigation();
                }
            }
        });
        checkVersionLayout.setOnClickListener(view -> onCheckVersionClick(view));
        versionInfoLayout.setOnClickListener(view -> onVersionHistoryClick(view));
        exchangeLayout.setOnClickListener(view -> onExchangeClick(view));
    }


    private void onQuitClick(View view) {
        // The quit button goes straight to cancelAccount, with no confirmation step in this class.
        cancelAccount();
    }

    private void onUserInfoClick(View view) {
        if (!LoginStateTool.isLogined()) {//未登录
            RouteConstant.goToLoginActivity(4);
        } else {//已登录
            openUserInfo();
        }
    }

    /**
     * Each notes row sends a fixed article key, "passengerNotes" or "travelNotes"; the page to
     * open is decided later in onArticleResult.
     */
    private void onPassengerNotesClick(View view) {
        //乘机须知
        notesPresenter.loadArticleUrl("passengerNotes");
    }

    private void onTravelNotesClick(View view) {
        //行前告知
        notesPresenter.loadArticleUrl("travelNotes");
    }

    private void onThemeClick(View view) {
        //更换皮肤
        showThemePanel();
    }

    private void onCheckVersionClick(View view) {
        // The flag must be raised before the request so that onError2 knows this reply answers a
        // user tap.
        versionChecking = true;
        checkVersion();
    }

    /**
     * Static because it touches no fragment state; it opens version history with isFromEmployee
     * false.
     */
    private static void onVersionHistoryClick(View view) {
        //版本历史
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/historyversion/main").withBoolean("isFromEmployee", false).navigation();

    }

    private void onExchangeClick(View view) {
        // The source flag is written before the staff screen starts, and the host activity is
        // finished, so Back from the staff screen does not return here.
        markSourceStaff();
        Intent intent = new Intent(getActivity(), EmployeeMainActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 注销账号
     */
    private void cancelAccount() {
        // The loading dialog opened here is closed by dismissDialog in the callbacks, such as
        // onResult2 or loadFail.
        this.showLoadingDialog();
        accountPresenter.fetchReminder(userId);
    }


    private void openUserInfo() {//打开个人信息
        Intent intent = new Intent(getActivity(), MineUserInfoActivity.class);
        // The false extra marks the non-employee side; openAccountSet passes the same flag.
        intent.putExtra("isFromEmployee", false);
        startActivity(intent);
    }

    @Override
    public void addBusiness() {
        // Presenters must exist before refreshUserInfo, checkVersion and guideMine below use them;
        // any click that reaches a presenter before this point would hit a null field.
        this.initPresenters();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-reads id and name from OperateUserInfoSPUtil; for guests no
                // request is sent, so the spinner is stopped here directly.
                if (LoginStateTool.isLogined()) {
                    userId = OperateUserInfoSPUtil.getUserId();
                    userName = OperateUserInfoSPUtil.getUserName();
                    loadUserInfo();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        // Order matters: the header and any request come first, then the RxBus subscription, then
        // the silent version check, and last the first-use guide anchored on photoImage.
        refreshUserInfo();
        subscribeEvents();
        checkVersion();//检查版本
        guidePresenter.guideMine(this, photoImage);//新手引导
    }


    /**
     * 检查版本
     */
    private void checkVersion() {
        // Called both silently on setup and from the check-version row; the two cases differ only
        // in versionChecking.
        versionPresenter.verifyCode("com.galvera.apses", "android");
    }


    /**
     * 获取用户信息
     */
    private void refreshUserInfo() {
        userName = OperateUserInfoSPUtil.getUserName();
        // The boxed 0L default makes the (long) cast unbox cleanly when no id is stored, giving 0.
        userId = (long) prefHelper.getSharedPreference("userId", 0L);//没有默认为０
        if (LoginStateTool.isLogined()) {//已登录
            // Measuring before setRefreshing(true) lets the spinner show even when refreshLayout
            // has not yet been laid out.
            refreshLayout.measure(0, 0);
            refreshLayout.setRefreshing(true);
            depText.setVisibility(View.VISIBLE);
            quitButton.setVisibility(View.VISIBLE);
            loadUserInfo();
        } else {//未登录
            // The guest branch resets the photo and hides the staff-switch entry.
            if (getActivity() != null) {
                // Guarded because this method can also run from event callbacks while the fragment
                // is detached.
                GlideUtil.roundErrorHeadGlideImgFromDrawable(getActivity(), photoImage);
            }
            exchangeLayout.setVisibility(View.GONE);
            // The guest state resets every header field that the logged-in branch or onUserLoaded
            // may have filled.
            nameText.setText("点击登录");
            depText.setVisibility(View.GONE);
            quitButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onUserLoaded(UserDtoFromGateWay user) {
        this.dismissDialog();
        refreshLayout.setRefreshing(false);
        // Prefixing "" guarantees a String for setText whatever checkNull returns; the phone
        // number is masked before the null check.
        nameText.setText("" + StringUtils.checkNull(user.getNickname()));
        depText.setText("手机号:" + StringUtils.checkNull(MobileNoUtils.mobileDesensitization(user.getPhone())));
        if (getActivity() != null) {
            String headPhotoUrl = user.getHeadPhotoFilepath();
            // Only null falls back to the bundled placeholder; an empty path is still handed to
            // the URL loader.
            if (!(headPhotoUrl == null)) {
                GlideUtil.setRounCircleHeadIcon(getActivity(), headPhotoUrl, photoImage);
            } else {
                GlideUtil.roundErrorHeadGlideImgFromDrawable(getActivity(), photoImage);
            }
        }
        OperateUserInfoSPUtil.operateUserInfo(user);
        String userType = (String) prefHelper.getSharedPreference("userType", "");
        // The staff entry is shown only when the stored userType contains 员工; a missing value
        // yields "" and hides it.
        if (userType.contains("员工")) {
            exchangeLayout.setVisibility(View.VISIBLE);
        } else {
            exchangeLayout.setVisibility(View.GONE);
        }
        if (getActivity() != null) {
            String localVersionName = ApkUtils.getLocalVersionName(getActivity());
            // The local version name is prefixed with V, so a version name of 2.3.1 is shown as
            // V2.3.1.
            versionText.setText(StringUtils.checkNull("V" + localVersionName));
        }
    }

    @Override
    public void loadFail(String s) {
        this.dismissDialog();
        refreshLayout.setRefreshing(false);
        // The raw failure string is passed through BaseErrorInfoFormatByGson before it is shown.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(s));
    }

    private void initPresenters() {
        // Every presenter receives this fragment as its view, which is why replies arrive through
        // the overridden contract methods.
        userInfoPresenter = new UserProfilePresenter(this);//用户
        notesPresenter = new ArticleUrlPresenter(this);
        accountPresenter = new ReminderPresenter(this);
        versionPresenter = new NotifyPresenter(this);
        guidePresenter = new GuidePresenter(this);//引导
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        this.showLoadingDialog();
        // The method name is kept as the presenter defines it; its reply reaches onUserLoaded or
        // loadFail, which close the dialog shown above.
        userInfoPresenter.deleteProfile(userName);
    }

    private void openAccountSet() {//打开账号设置
        Intent intent = new Intent(getActivity(), AccountSetActivity.class);
        intent.putExtra("isFromEmployee", false);
        startActivity(intent);

    }

    @Override
    public void onArticleResult(BaseResult2<ArticalUrlDto> baseResult2) {
        // A null result is ignored. With code 200, an article of type 文本 gets an HTML address
        // built from its id; an id of 42, for example, ends the path in article/42/html. Any other
        // type opens its own url. A non-200 code shows the server message, or 文章不存在 when that is
        // missing.
        if (baseResult2 != null) {
            if (baseResult2.getCode() == 200) {
                ArticalUrlDto articalUrlDto = baseResult2.getContent();
                if (articalUrlDto != null) {
                    String type = articalUrlDto.getType();
                    if (!StringUtils.isEmpty(type) && type.equals("文本")) {
                        String url = "https://portal.example/api/travel-service/travel/queryservice/article/" + articalUrlDto.getId() + "/html";
                        RouteConstant.goToWebView(articalUrlDto.getTitle(), url);
                    } else {
                        RouteConstant.goToWebView(articalUrlDto.getTitle(), articalUrlDto.getUrl());
                    }
                }
            } else {
                ToastUtils.showShortToast(StringUtils.getStringCheckNull(baseResult2.getMessage(), "文章不存在"));
            }
        }
    }

    @Override
    public void onResult2(BaseResult baseResult) {//注销账号
        // The steps run in order: close the dialog, broadcast on EventBus and RxBus, clear stored
        // identity, cancel pending HTTP requests, then route to login with code 2 and finish the
        // host activity.
        dismissDialog();
        postLoginEvent();
        //用户退出登录事件发送
        RxBusConstantConfig.postLoginOutEvent();
        //退出成功后对用户信息进行操作
        if (!OperateUserInfoSPUtil.getRemeberPwd()) {
            // The saved password is blanked only when remember-password is off, so a user who
            // chose to remember it keeps it for the next login.
            OperateUserInfoSPUtil.saveUserPwd("");
        }
        OperateUserInfoSPUtil.removeUserId();
        OperateUserInfoSPUtil.removeUserInfo();
        OperateUserInfoSPUtil.removeUserName();
        OperateUserInfoSPUtil.removeUserNickName();
        RxHttpUtils.cancelAllRequest();
        RouteConstant.goToLoginActivity(2);
        getActivity().finish();
    }

    @Override
    public void onResult4(BaseResult baseResult) {

    }

    private void postLoginEvent() {
        LoginEvent event = new LoginEvent(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onError2(String appVersion) {
        // Only a tapped check with a "No" reply gives the toast. A "Yes" reply shows the
        // new-version badge, any other value hides it, and the badge logic runs on both silent and
        // tapped checks.
        if (versionChecking && !StringUtils.isEmpty(appVersion) && "No".equals(appVersion)) {
            versionChecking = false;
            ToastUtils.showShortToast("目前已经是最新版本");
        }
        if (appVersion.equals("Yes")) {
            newText.setVisibility(View.VISIBLE);
        } else {
            newText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError3(String meg) {

    }

    /**
     * 设置主题皮肤
     */
    private void showThemePanel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Theme choice lives in the separate "ApsesTheam" store under change_theme_key, where 0 is
        // blue, 1 is green and 2 is VIP.
        SharedPreferencesHelper themePreferences = SharedPreferencesHelper.getInstance(getActivity(), "ApsesTheam");
        // An empty value or "大众会员" hides the VIP theme.
        String vip = (String) prefHelper.getSharedPreference("vip", "");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_colors_panel, null);
        RelativeLayout rlClose = view.findViewById(R.id.rl_close);
        RadioButton rbBlue = view.findViewById(R.id.rb_blue);
        RadioButton rbGreen = view.findViewById(R.id.rb_green);
        RadioButton rbVip = view.findViewById(R.id.rb_vip);
        FrameLayout flVIP = view.findViewById(R.id.fl_vip);

        // The VIP entry is hidden when vip is empty or equals 大众会员, and shown for any other value.
        if (StringUtils.isEmpty(vip)) {
            flVIP.setVisibility(View.GONE);
        } else if (vip.equals("大众会员")) {
            flVIP.setVisibility(View.GONE);
        } else {
            flVIP.setVisibility(View.VISIBLE);
        }


        builder.setView(view);
        // show returns the dialog that each listener below captures, so every choice both saves
        // and applies a skin and then closes the panel.
        AlertDialog dialog = builder.show();
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();//关闭dialog
                }
            }
        });

        rbBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themePreferences.put("change_theme_key", 0);
                // Blue restores the built-in default theme instead of loading a named skin.
                SkinCompatManager.getInstance().restoreDefaultTheme();
                if (dialog != null) {
                    dialog.dismiss();//关闭dialog
                }
            }
        });
        rbGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//绿色
                themePreferences.put("change_theme_key", 1);
                SkinCompatManager.getInstance().loadSkin("green", null, 1);
                if (dialog != null) {
                    dialog.dismiss();//关闭dialog
                }
            }
        });
        // The VIP choice listens on the enclosing FrameLayout, the same view whose visibility was
        // set above.
        flVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//VIP
                themePreferences.put("change_theme_key", 2);
                SkinCompatManager.getInstance().loadSkin("vip", null, 1);
                if (dialog != null) {
                    dialog.dismiss();//关闭dialog
                }
            }
        });
    }

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        // A fresh container is created on each call; subscribeEvents runs from addBusiness.
        this.disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(EventMsg.class).subscribe(new Observer<EventMsg>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is kept here so that onDestroy can release it through
                // RxBus.rxBusUnbund.
                disposables.add(d);
            }

            @Override
            public void onNext(EventMsg msg) {
                handleEvent(msg);
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }

            private void handleEvent(EventMsg msg) {
                // Only messages tagged MineUserInfoActivity with the refresh flag set reload the
                // header; all other EventMsg posts are ignored.
                if (msg.getActTag() != null && msg.getActTag().equals("MineUserInfoActivity") && msg.isRefresh()) {
                    //修改了个人资料
                    refreshUserInfo();
                }
            }

        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatuEvent(LoginEvent loginEvent) {
        if (loginEvent != null && !loginEvent.isLoginOut()) {
            // Runs on the main thread; any LoginEvent that is not a logout reloads the header.
            refreshUserInfo();
        }

    }

@Override
public void onDestroy() {
    super.onDestroy();

    // Both subscriptions are dropped here, so neither event source can call refreshUserInfo after
    // the views are gone.
    RxBus.rxBusUnbund(disposables);

    EventBus.getDefault().unregister(this);
}

    private void markSourceStaff() {
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        // The old source value is removed before the new one is written, leaving "staff" as the
        // only stored source.
        instance.remove("source");
        instance.put("source", "staff");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAccount(AccountDeletedEvent event) {//注销成功刷新当前状态
        if (event != null) {
            // Any non-null deletion event reloads the header; with login state cleared, this
            // normally shows the guest state.
            refreshUserInfo();
        }
    }
}
