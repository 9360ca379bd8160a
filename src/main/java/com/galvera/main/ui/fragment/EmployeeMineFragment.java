/*
 * Runs the staff "mine" screen. It binds the views, reads the user name and id from preferences,
 * and wires click actions for files, account settings, feedback, the version check, history,
 * traveller mode, exit and the profile. addBusiness registers EventBus and RxBus listeners,
 * creates the presenters, starts a profile refresh and asks for the update status. Profile data
 * fills the name, department, avatar and version, is stored, and starts the guide. Update answers
 * arrive in onError2. onResult2 clears the login data and opens the login screen. A profile
 * refresh runs again on a refresh message from MineUserInfoActivity, on a non-logout login event,
 * or on account deletion, and onDestroy drops both subscriptions.
 */
package com.galvera.main.ui.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.RxHttpUtils;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.constant.RxBusConstantConfig;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.commonmvp.presenter.GuidePresenter;
import com.galvera.libutils.common.ApkUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.event.LoginEvent;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.main.R;
import com.galvera.main.contract.LoginContract;
import com.galvera.main.contract.ResultBContract;
import com.galvera.main.contract.StringContract;
import com.galvera.main.event.AccountDeletedEvent;
import com.galvera.main.presenter.NotifyPresenter;
import com.galvera.main.presenter.ReminderPresenter;
import com.galvera.main.presenter.UserProfilePresenter;
import com.galvera.main.ui.activity.AccountSetActivity;
import com.galvera.main.ui.activity.MainActivity;
import com.galvera.main.ui.activity.MineUserInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功    能：工作人员“我的”页面
 */
@SuppressWarnings("Convert2Lambda")
public class EmployeeMineFragment extends BaseFragment implements
        ResultBContract.View2,
        LoginContract.View2,
        StringContract.View2{

    private MyToolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout userInfoLayout;
    private LinearLayout skyDriveOutLayout;  //我的文件
    private LinearLayout skyDriveLayout;  //我的文件
    private View skyDriveLineView;
    private LinearLayout accountSetLayout;
    private LinearLayout suggestionLayout;
    private LinearLayout checkVersionLayout;
    private LinearLayout versionInfoLayout;
    private TextView localVersionText;  //本地版本
    private LinearLayout exchangeLayout;
    private TextView newVersionText;
    private ImageView photoImage;
    private TextView nameText;
    private TextView deptText;
    private RelativeLayout exitLayout;  //退出
    private TextView exitText;

    /**
     * Read from the "Apses" preferences in initData, and 0 when none is stored. The exit click
     * sends it to exitPresenter.fetchReminder.
     */
    private long userId;
    private CompositeDisposable disposable;
    private String userName;
    private ReminderPresenter exitPresenter;
    /**
     * Set only in checkAppVersion and never set back to false, so after the first manual check
     * every "No" answer in onError2 shows the toast, including the one from the automatic check.
     */
    private boolean checkingUpdate = false;
    private NotifyPresenter updatePresenter;
    private GuidePresenter guidePresenter;  //我的-导览
    private SharedPreferencesHelper sharedPrefs;
    private UserProfilePresenter userInfoPresenter;
    private Intent receiverIntent = new Intent("com.sample.demo.RECEIVER");

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine_employee,null);
    }

    @Override
    protected void initView(View view) {
        this.toolbar = view.findViewById(R.id.simple_toolbar);
        // Hides all side titles so only the main title "我的" shows.
        this.toolbar.setLeftTitleVisible(View.GONE);
        this.toolbar.setRightTitleVisible(View.GONE);
        this.toolbar.setRightTitle2Visible(View.GONE);
        this.toolbar.setMainTitle("我的");
        this.refreshLayout = view.findViewById(R.id.refresh_layout);
        this.userInfoLayout = view.findViewById(R.id.ll_userinfo);
        this.skyDriveOutLayout = view.findViewById(R.id.ll_skydrive_out);
        this.skyDriveLayout = view.findViewById(R.id.ll_skydrive);
        this.skyDriveLineView = view.findViewById(R.id.view_line_skydrive);
        this.accountSetLayout = view.findViewById(R.id.ll_account_set);
        this.suggestionLayout = view.findViewById(R.id.ll_suggestion);
        this.checkVersionLayout = view.findViewById(R.id.ll_check_version);
        this.versionInfoLayout = view.findViewById(R.id.ll_version_info);
        this.localVersionText = view.findViewById(R.id.tv_local_version);
        this.newVersionText = view.findViewById(R.id.tv_new);
        this.exchangeLayout = view.findViewById(R.id.ll_exchange);
        this.photoImage = view.findViewById(R.id.iv_photo);
        this.nameText = view.findViewById(R.id.tv_name);
        this.deptText = view.findViewById(R.id.tv_dep);
        this.exitLayout = view.findViewById(R.id.ll_exit);
        this.exitText = view.findViewById(R.id.tv_exit);
        this.exitText.setText(getResources().getString(R.string.main_mine_btn_quit));
    }

    @Override
    public void initData() {
        // The same "Apses" preferences file is read again in applyGuide for "auth" and written in
        // setSourceTraveller.
        this.sharedPrefs = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        this.userName = OperateUserInfoSPUtil.getUserName();
        // The stored value comes back as an Object and is unboxed to long, with 0 when the key is
        // absent.
        this.userId = (long) this.sharedPrefs.getSharedPreference("userId", 0L);
    }

    @Override
    public void initListener() {
        // Passes the caller's name so the files screen can tell it was opened from here.
        RxViewUtils.clickAction(this.skyDriveOutLayout, ()->		//我的文件
                ARouter.getInstance()
                .build("/myfilenavigation/main")
                .withString("fromActivityInfo", "EmployeeMineFragment")
                .navigation());
        RxViewUtils.clickAction(accountSetLayout,()->
                this.openAccountSet());  //账号设置
        RxViewUtils.clickAction(suggestionLayout,()->		//反馈建议
                ARouter.getInstance()
                .build("/suggestion/suggestmain")
                .navigation());
        RxViewUtils.clickAction(checkVersionLayout,()->		//检查版本
                this.checkAppVersion());
        // The flag tells the history screen that a staff member opened it.
        RxViewUtils.clickAction(versionInfoLayout,()->		//历史版本
                ARouter.getInstance()
                .build("/historyversion/main")
                .withBoolean("isFromEmployee", true)
                .navigation());
        RxViewUtils.clickAction(exchangeLayout,()->		//切换到游客模式
                this.switchToTravellerMode());
        // A plain listener. It uses exitPresenter, which is created only in initPresenters during
        // addBusiness, so the click depends on addBusiness having run first.
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPresenter.fetchReminder(userId);  //注销
            }
        });  //账号注销
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineUserInfoActivity.class);
                intent.putExtra("isFromEmployee", true);  //给MineUserInfoActivity 传递标识
                startActivity(intent);
            }
        });
    }

    @Override
    public void addBusiness() {
        // Registered here and unregistered in onDestroy, so loginStatuEvent and deleteAccount only
        // receive events while the fragment exists.
        EventBus.getDefault().register(this);
        this.subscribeRxBus();  //注册rx事件
        // Must come before startRefresh and verifyCode, because both use presenters created here.
        this.initPresenters();
        this.startRefresh();
        // Pull to refresh reloads only the profile, not the update status.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestUserInfo();
            }
        });
        // The automatic check on open runs while checkingUpdate is still false, so a "No" answer
        // only hides the "new" marker and shows no toast.
        this.updatePresenter.verifyCode("com.galvera.apses", "android");
    }

    private void initPresenters() {
        this.userInfoPresenter = new UserProfilePresenter(this);  //用户信息
        this.exitPresenter = new ReminderPresenter(this);  //账号注销
        this.updatePresenter = new NotifyPresenter(this);  //是否有新版本
        this.guidePresenter = new GuidePresenter(this);  //我的界面导览
    }

    private void startRefresh(){
        this.refreshLayout.measure(0, 0);  //先测量，再显示刷新状态
        this.refreshLayout.setRefreshing(true);
        this.requestUserInfo();
    }

    private void requestUserInfo() {
        // Sends the stored user name to the profile presenter. The answer lands in onUserLoaded,
        // and both onUserLoaded and loadFail stop the spinner started in startRefresh.
        this.userInfoPresenter.deleteProfile(userName);
    }

    @Override
    public void onUserLoaded(UserDtoFromGateWay user) {
        // Stopped before the null check, so a null user still ends the spinner but leaves every
        // field as it was.
        this.refreshLayout.setRefreshing(false);
        if (user != null){
            this.nameText.setText("" + StringUtils.checkNull(user.getNickname()));
            if (user != null ){
                // The department is written only when both the dept and its name are non-null.
                // Otherwise deptText keeps its previous text.
                if (user.getDept() != null ){
                    if (user.getDept().getDeptName() != null){
                        this.deptText.setText("" + StringUtils.checkNull(user.getDept().getDeptName()));
                    }
                }
            }
            //有头像的话请求显示头像
            if(getActivity() != null){
                // The avatar is loaded only while the fragment has an activity, because Glide
                // needs it as context. A null path falls back to the default round icon.
                if(user.getHeadPhotoFilepath() != null) {
                    GlideUtil.setRounCircleHeadIcon(getActivity(),user.getHeadPhotoFilepath(),this.photoImage);
                } else {//无头像则用默认头像
                    GlideUtil.roundErrorHeadGlideImgFromDrawable(getActivity(), this.photoImage);
                }
            }
            // Saves the loaded user to preferences, so other screens read the refreshed values.
            OperateUserInfoSPUtil.operateUserInfo(user);
            // Adds "V" in front of the installed version name. applyGuide sets the same text again
            // right after.
            this.localVersionText.setText(StringUtils.checkNull("V" + ApkUtils.getLocalVersionName(this.getActivity())));
            this.applyGuide();  //显示导览内容
        }
    }

    private void applyGuide() {
        // Defaults to "", which contains no permission text and so falls into the guide without
        // the files entry.
        String auth = (String) this.sharedPrefs.getSharedPreference("auth", "");
        // A plain substring test on the stored permission string. When it fails, the files row and
        // its divider keep the visibility set by the layout.
        if (auth.contains("我的文件")){
            //只有拥有我的文件权限的人才能使用
            this.skyDriveLayout.setVisibility(View.VISIBLE);
            this.skyDriveLineView.setVisibility(View.VISIBLE);
            // With permission, the guide also points at the files row, which was just made visible
            // so it can be highlighted.
            this.guidePresenter.guideEmployeeMine(this, this.photoImage, this.skyDriveLayout);  //我的界面功能导览
        } else {
            this.guidePresenter.guideEmployeeMine(this, this.photoImage);
        }
        this.localVersionText.setText(StringUtils.checkNull("V" + ApkUtils.getLocalVersionName(this.getActivity())));
    }

    @Override
    public void loadFail(String msg) {
        // Formats the raw error through BaseErrorInfoFormatByGson before the toast, then ends any
        // running refresh.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
        this.refreshLayout.setRefreshing(false);
    }

    private void openAccountSet() {  //账号设置
        Intent intent = new Intent(getActivity(), AccountSetActivity.class);
        intent.putExtra("isFromEmployee", true);
        this.startActivity(intent);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    private void checkAppVersion() {		//检查App版本
        // Makes onError2 show the "latest version" toast when the server answers "No".
        this.checkingUpdate = true;
        this.updatePresenter.verifyCode("com.galvera.apses", "android");
    }

    private void switchToTravellerMode() {		//切换到旅客页面
        // The source is switched to traveller before MainActivity starts, so the new screen reads
        // the traveller mode. The host activity is then finished so the staff screen is not left
        // on the back stack.
        this.setSourceTraveller();
        this.startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    /**
     * Callback for a successful deletion started from the exit click.
     */
    @Override
    public void onResult2(BaseResult result) {
        // 注销成功后清除所有登录信息,直接跳到登录界面
        this.postLoginEvent();
        RxBusConstantConfig.postLoginOutEvent();
        // The saved password is kept only when "remember password" is on. Otherwise it is
        // overwritten with "".
        if (!OperateUserInfoSPUtil.getRemeberPwd()) {
            OperateUserInfoSPUtil.saveUserPwd("");
        }
        OperateUserInfoSPUtil.removeUserId();
        OperateUserInfoSPUtil.removeUserInfo();
        OperateUserInfoSPUtil.removeUserName();
        OperateUserInfoSPUtil.removeUserNickName();
        // Cancels every pending request before leaving, then opens the login screen with mode 2
        // and closes this activity.
        RxHttpUtils.cancelAllRequest();
        RouteConstant.goToLoginActivity(2);
        this.getActivity().finish();  //直接跳到登录界面
    }

    @Override
    public void onResult4(BaseResult result) {

    }

    private void postLoginEvent() {
        EventBus.getDefault().post(new LoginEvent(true));
    }

    @Override
    public void onError3(String error) {

    }

    @Override
    public void onError2(String result) {
        // The toast needs a manual check in progress and a non-empty "No". A "Yes" or anything
        // else shows no toast here.
        if (this.checkingUpdate && !StringUtils.isEmpty(result)) {
            if ("No".equals(result)) {
                ToastUtils.showShortToast("目前已经是最新版本");
            }
        }
        // "Yes" shows the "new" marker. Any other answer, including "No", hides it.
        if (result.equals("Yes")){
            this.newVersionText.setVisibility(View.VISIBLE);
        } else {
            this.newVersionText.setVisibility(View.GONE);
        }
    }

    //rx事件订阅
    private void subscribeRxBus() {
        // A fresh container is made on each call. subscribeRxBus runs once per addBusiness, and
        // onDestroy releases the container through rxBusUnbund.
        this.disposable = new CompositeDisposable();
        RxBus.getInstance()
                .toObservable(EventMsg.class)
                .subscribe(new Observer<EventMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so that rxBusUnbund in onDestroy can end it.
                        // Without this, the observer would outlive the fragment.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(EventMsg msg) {
                        // Only a message tagged "MineUserInfoActivity" with its refresh flag set
                        // reloads the profile. All other messages are ignored.
                        if (msg.getActTag() != null) {
                            if (msg.getActTag().equals("MineUserInfoActivity")) {
                                if (msg.isRefresh()) {
                                    startRefresh();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatuEvent(LoginEvent event) {
        // A null event or a logout event is ignored. Any other login event reloads the profile.
        if (event != null && !event.isLoginOut()) {
            this.startRefresh();
        }
    }

    //切换登录模式
    private void setSourceTraveller() {	//设置用户为旅客
        // The same "Apses" file as initData. The old "source" entry is removed before "traveller"
        // is written.
        SharedPreferencesHelper sHelper = SharedPreferencesHelper.getInstance(this.getActivity(), "Apses");
        sHelper.remove("source");
        sHelper.put("source", "traveller");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both event sources are released here, so no event handler calls startRefresh on a
        // destroyed view.
        EventBus.getDefault().unregister(this);
        RxBus.rxBusUnbund(this.disposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAccount(AccountDeletedEvent event) {		//账号注销事件,刷新页面
        // Any non-null deletion event reloads the profile. The event content is not read.
        if (event != null) {
            this.startRefresh();
        }
    }
}
