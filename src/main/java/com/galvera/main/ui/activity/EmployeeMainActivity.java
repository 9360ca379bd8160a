package com.galvera.main.ui.activity;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.allen.library.interceptor.Transformer;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.bean.MyTripTabEntity;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.FragmentUtils;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libbase.base.view.NoScrollViewPager;
import com.galvera.libbase.base.view.ServiceDialogUtils;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StatusBarUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.event.LoginEvent;
import com.galvera.libutils.event.RabitmqEvent;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.R;
import com.galvera.main.api.MainApiService;
import com.galvera.main.contract.EmptyContract;
import com.galvera.main.contract.ResourceContract;
import com.galvera.main.contract.StringContract;
import com.galvera.main.bean.dto.UserResourceDto;
import com.galvera.main.presenter.NotifyPresenter;
import com.galvera.main.presenter.ReservedPresenter;
import com.galvera.main.presenter.ResourcePresenter;
import com.galvera.main.ui.fragment.EmployeeMineFragment;
import com.galvera.main.ui.service.RabitMQService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.widget.SkinCompatSupportable;

public class EmployeeMainActivity extends BaseActivity implements ResourceContract.View2, StringContract.View2, EmptyContract.Marker, SkinCompatSupportable {
    private NoScrollViewPager viewPager;
    private CommonTabLayout tabLayout;
    private long lastBackPressTime = 0;
    private ResourcePresenter homePresenter;
    private ReservedPresenter userResourcePresenter;
    private String userName;
    private Intent taskRefreshIntent;
    private NotifyPresenter servicePresenter;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private int[] tabIconsNormal = new int[]{R.mipmap.tab_icon_talk_nor, R.mipmap.tab_icon_function_nor, R.mipmap.tab_icon_friend_nor, R.mipmap.tab_icon_mine_nor};
    private int[] tabIconsSelected = new int[]{R.mipmap.tab_icon_talk_pre, R.mipmap.tab_icon_function_press, R.mipmap.tab_icon_friend_pre, R.mipmap.tab_icon_mine_pre};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private TaskRefreshBroadcastReceiver taskRefreshReceiver;
    /*是否包含消息Tab*/
    private boolean hasMessageTab = false;
    private Disposable disposable;

    @Override
    public int bindLayout() {
        return R.layout.activity_main_employee;
    }

    @Override
    public void initView(View v) {
        tabLayout = v.findViewById(R.id.ctl_main_navagition);
        viewPager = v.findViewById(R.id.vp);
    }

    @Override
    public void addListener() {
    }

    @Override
    public void addBusiness(Context context) {
        EventBus.getDefault().register(this);
        setTranslucentStatus();
        startRabbitMqService();
        initPresenters();
        loadUserInfo();
        servicePresenter.verifyCode("com.galvera.apses", "android");
        checkServiceLogin();
        registerTaskRefreshReceiver();
    }

    private void registerTaskRefreshReceiver() {
        IntentFilter taskRefreshFilter = new IntentFilter();
        taskRefreshFilter.addAction("TaskRefresh");
        taskRefreshReceiver = new EmployeeMainActivity.TaskRefreshBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(taskRefreshReceiver, taskRefreshFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(taskRefreshReceiver, taskRefreshFilter);
        }
    }

    private void checkServiceLogin() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses");
        long userId = (long) sharedPreferencesHelper.getSharedPreference("userId", 0l);
        SharedPreferencesHelper servicePreferencesHelper = SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service");
        String service_user_isuser = String.valueOf(servicePreferencesHelper.getSharedPreference("service_isuser" + userId, "null"));
        if (service_user_isuser.equals("ture")) {
            ServiceDialogUtils.getInstance().serviceLogin(
                    String.valueOf(SharedPreferencesHelper.getInstance(ViewManager.getInstance().currentActivity(), "Apses").getSharedPreference("phone", "")),
                    String.valueOf(SharedPreferencesHelper.getInstance(ViewManager.getInstance().currentActivity(), "Apses_service").getSharedPreference("service_userp" + userId, "")),
                    null);
        }
    }

    private void loadUserInfo() {
        userName = OperateUserInfoSPUtil.getUserName();
        fetchUserResources();
    }

    private void startRabbitMqService() {
        Intent intent = new Intent(this, RabitMQService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        EventBus.getDefault().post(new LoginEvent(false));
    }

    private void startTaskRefreshService() {
        taskRefreshIntent = new Intent();
        taskRefreshIntent.setComponent(new ComponentName(getApplication().getPackageName(), "com.galvera.module_service_quality.service.TaskRefreshService"));
        startService(taskRefreshIntent);
    }

    private void stopTaskRefreshService() {
        if (taskRefreshIntent != null)
            stopService(taskRefreshIntent);
        taskRefreshIntent = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopTaskRefreshService();
        unregisterReceiver(taskRefreshReceiver);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onResourcesLoaded(ArrayList<UserResourceDto> result) {
        StringBuffer enabledResources = new StringBuffer();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                UserResourceDto data = result.get(i);
                if (data != null && data.isEnabled()) {
                    enabledResources.append(data.getName() + ",");
                }
            }
        }
        String userResources = enabledResources.toString();
        OperateUserInfoSPUtil.removeUserAuth();
        OperateUserInfoSPUtil.putUserAuth(userResources);

        tabTitles.clear();
        fragments.clear();
        //判断是否有即时通讯这个菜单来确定是否显示消息Tab
        if (userResources != null && userResources.contains("即时通讯")) {
            tabTitles.add("消息");
            fragments.add(FragmentUtils.getMsgListMainFragment());
        }
        tabTitles.add("功能");
        fragments.add(FragmentUtils.getFunctionFragment());
        if (userResources != null && userResources.contains("圈子")) {
            tabTitles.add("社区");
            fragments.add(FragmentUtils.getFriendCircle());
        }
        tabTitles.add("我的");
        fragments.add(new EmployeeMineFragment());
        // 模块未打包(无路由)时该页为空白页
        for (int i = 0; i < fragments.size(); i++) if (fragments.get(i) == null) fragments.set(i, new Fragment());
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new MyTripTabEntity(tabTitles.get(i), tabIconsSelected[i], tabIconsNormal[i]));
        }

        TabFragmetPagerAdapter adapter = new TabFragmetPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(adapter.getCount());
        //1设置tab标题，图标
        tabLayout.setTabData(tabEntities);
        //默认进首页
        if (userResources != null) {
            if (userResources != null && userResources.contains("即时通讯")) {
                hasMessageTab = true;
                tabLayout.setCurrentTab(1);
                viewPager.setCurrentItem(1);
            } else {
                tabLayout.setCurrentTab(0);
                viewPager.setCurrentItem(0);
                hasMessageTab = false;
            }
        }
        //2设置tab切换监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        refreshUnreadMsgCount();
    }


    @Override
    public void onError2(String msg) {

    }

    @Override
    public void onError4(String errorInfo) {
        if (!StringUtils.isEmpty(errorInfo)){
            ToastUtils.showShortToast("该用户未分配相应的角色资源，请联系管理员！");
            startActivity(new Intent(this, LoginActivity.class));
            EventBus.getDefault().post(new LoginEvent(true));
            ViewManager.getInstance().finishAllActivity();
        }
    }


    @Override
    public void loadFail(String msg) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
        RouteConstant.goToLoginActivity(2);
        ViewManager.getInstance().finishAllActivity();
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

    public class TaskRefreshBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra("state");
            if ("start".equals(state))
                startTaskRefreshService();
            else
                stopTaskRefreshService();
        }
    }

    private void initPresenters() {
        homePresenter = new ResourcePresenter(this);
        userResourcePresenter = new ReservedPresenter(this);
        servicePresenter = new NotifyPresenter(this);
    }

    private void fetchUserResources() {
        homePresenter.loadResources(userName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showShortToast("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ViewManager.getInstance().exitApp(EmployeeMainActivity.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * MQ消息订阅，主线程执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RabitmqEvent rabitmqEvent) {
        if (rabitmqEvent.isRefresh()) {
            //刷新红点
            refreshUnreadMsgCount();
        }
    }
    private void refreshUnreadMsgCount() {
        if (!LoginStateTool.isLogined()) return;
        long userId = OperateUserInfoSPUtil.getUserId();
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10L)
                .baseUrl("https://push.example/api/push-service/")
                .createSApi(MainApiService.class)
                .getUnreadCount(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        showUnreadCount((Integer) t);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        tabLayout.hideMsg(0);
                    }


                    protected void showUnreadCount(Integer t) {
                        if (t > 99) {
                            if (hasMessageTab)
                                tabLayout.showMsg(0, 99);
                            else
                                tabLayout.hideMsg(0);
                        } else if (t == 0) {
                            tabLayout.hideMsg(0);
                        } else {
                            if (hasMessageTab)
                                tabLayout.showMsg(0, t);
                            else
                                tabLayout.hideMsg(0);
                        }
                    }
                });
    }

    @Override
    public void applySkin() {
        //设置状态栏
        LogUtils.i("applySkin");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, com.galvera.libbase.R.color.white);
            StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        }
    }
}
