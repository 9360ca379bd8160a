/*
 * Shows a dialog-style list of messages: first the one named by the "msgTitle" and "item" extras,
 * then each one delivered as a RabitmqEvent on EventBus between onCreate and onDestroy. The title
 * of the newest message sets the action button and whether the back key may close the screen. A
 * disabled-device title asks for a reminder fetch, and a logged-in-elsewhere title stops the task
 * service and logs out to the login screen. The erase title hides the button and fetches the
 * device after three seconds, and any other title just closes the screen. Presenter replies come
 * back through the contract callbacks below.
 */
package com.galvera.main.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundRelativeLayout;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.ServiceDialogUtils;
import com.galvera.libutils.common.CleanMessageUtil;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StatusBarUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.event.LoginEvent;
import com.galvera.libutils.event.RabitmqEvent;
import com.galvera.main.R;
import com.galvera.main.adapter.MessageAdapter;
import com.galvera.main.contract.DeviceContract;
import com.galvera.main.contract.ResultBContract;
import com.galvera.main.bean.MessageNormalDto;
import com.galvera.main.bean.dto.DeviceRespDto;
import com.galvera.main.presenter.DevicePresenter;
import com.galvera.main.presenter.ReminderPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.widget.SkinCompatSupportable;

@Route(path = RouteConstant.MessageDialogActivityIndex)
public class MessageNormalActivity extends AppCompatActivity implements DeviceContract.View2, ResultBContract.View2,SkinCompatSupportable  {
    // 接收参数
    public String messageTitle;
    public String messageContent;
    private RoundRelativeLayout actionLayout;
    private TextView actionButton;
    /**
     * Starts true so back works at first; every title except the erase one sets it false, and
     * nothing sets it back to true, so once a blocking message arrives the back key stays
     * consumed.
     */
    private boolean dismissible = true;
    private RecyclerView messageList;  //消息记录
    private MessageAdapter messageAdapter;
    private long userId;
    private ReminderPresenter userPresenter;
    private DevicePresenter devicePresenter;
    private SharedPreferencesHelper prefs;
    /**
     * Index 0 holds the message from the starting intent; events append after it or, for the
     * blocking and erase titles, clear the list first.
     */
    private ArrayList<MessageNormalDto> messages = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_message_normal);
        // Must run before the first item is built below, because it fills messageTitle and
        // messageContent from the extras.
        readArguments();
        EventBus.getDefault().register(this);
        // Views are looked up before setupList, whose call to handleStatusTitle changes
        // actionButton and actionLayout.
        actionLayout = (RoundRelativeLayout) findViewById(R.id.rl_btn);
        actionButton = (TextView) findViewById(R.id.tv_btn);
        messageList = (RecyclerView) findViewById(R.id.rcl);
        messages.clear();
        MessageNormalDto messageNormalDto = new MessageNormalDto();

        messageNormalDto.setTitle(messageTitle);
        messageNormalDto.setContent(messageContent);
        messages.add(messageNormalDto);
        // Presenters exist before setupList because the erase title reaches clearDeviceData, whose
        // thread calls devicePresenter.
        initPresenters();
        setupList();

    }

    /**
     * Builds the list and applies the starting title's button state; messageTitle must be non-null
     * here, since the switch in handleStatusTitle throws NullPointerException on a null string.
     */
    private void setupList() {
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listLayoutManager.setStackFromEnd(true);
        // With reverseLayout, higher indexes (the later-added messages) are drawn above lower
        // ones.
        listLayoutManager.setReverseLayout(true);
        messageList.setLayoutManager(listLayoutManager);
        messageAdapter = new MessageAdapter(this, R.layout.main_item_msg, messages);
        messageList.setAdapter(messageAdapter);
        // Every row opens the same "/msglist/msgmain" route with isFromEmployee false; the
        // position is ignored.
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance()
                        .build("/msglist/msgmain")
                        .withBoolean("isFromEmployee",false)
                        .navigation();
            }

        });
        //根据消息标题设置按钮状态
        handleStatusTitle(messageTitle);

    }

    /**
     * Assumes the intent carries extras, because getExtras() is dereferenced directly; prefs
     * points at the "Apses" preferences that logoutToLogin writes.
     */
    private void readArguments() {
        userId = OperateUserInfoSPUtil.getUserId();
        prefs = SharedPreferencesHelper.getInstance(this, "Apses");
        messageTitle = getIntent().getExtras().getString("msgTitle");
        messageContent = getIntent().getExtras().getString("item");
    }

    private void initPresenters() {
        userPresenter = new ReminderPresenter(this);
        devicePresenter = new DevicePresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only swaps the stored intent so later getIntent() calls see it; the message list and
        // button are not rebuilt from the new extras.
        setIntent(intent);
    }

    private void refreshData() {
        userPresenter.fetchReminder(userId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any other key, or back while dismissible, goes to default handling; back while not
        // dismissible returns true so the screen stays open.
        if (keyCode != KeyEvent.KEYCODE_BACK || dismissible) {
            return super.onKeyDown(keyCode, event);
        }
        return true; //不可关闭时拦截返回键
    }

    @Override
    public void onResult2(BaseResult baseResult) {
        // Any reply, whatever its code, leads to logout.
        logoutToLogin();
    }


    /**
     * Clears remember-password and auto-login so the login screen starts without them, and posts
     * LoginEvent(true). It then finishes this screen and every activity ViewManager tracks before
     * routing to login with argument 2.
     */
    private void logoutToLogin() {
        prefs.put("rememberPwd", false);
        prefs.put("autoLogin", false);
        EventBus.getDefault().post(new LoginEvent(true));
        finish();
        ViewManager.getInstance().finishAllActivity();
        RouteConstant.goToLoginActivity(2);
    }

    @Override
    public void loadFail(String error) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(error));
    }


    /**
     * Clears the cache, then reads the stored "deviceId" (0 if none) and fetches that device on a
     * new thread after 3000 ms, so the fetch call is made off the main thread.
     */
    private void clearDeviceData() {
        CleanMessageUtil.clearAllCache(Utils.getContext());
        int deviceId = (int) SharedPreferencesHelper.getInstance(this, "Apses").getSharedPreference("deviceId", 0);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(3000);
                    devicePresenter.fetchDevice(deviceId);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag that catching the exception cleared; an
                    // interrupted sleep skips the fetch.
                    Thread.currentThread().interrupt();
                }
            }
        }.start();
    }

    /**
     * A loaded device needs no action here.
     */
    @Override
    public void onDeviceLoaded(DeviceRespDto deviceRespDto) {
    }
    /**
     * The erase flow ends here: the erasure version update's success reply is shown as "擦除成功" and
     * closes the screen (a failure goes to loadFail).
     */
    @Override
    public void onError(String error) {
        ToastUtils.showShortToast("擦除成功");
        finish();
    }

    //eventbus接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RabitmqEvent event){
        // Only refresh events tagged "RabitMQService" with non-empty info are shown; all others
        // are ignored.
        if (event!=null&&event.isRefresh()){
            if (!StringUtils.isEmpty(event.getActTag())&&event.getActTag().equals("RabitMQService")){
                if (!StringUtils.isEmpty(event.getInfo())&&event!=null){
                    String messageInfo=event.getInfo();
                    String messageTitle=event.getTitle();
                    MessageNormalDto messageNormalDto= new MessageNormalDto();
                    messageNormalDto.setContent(messageInfo);
                    messageNormalDto.setTitle(messageTitle);
                    // An empty title skips the switch: the message is appended and the button and
                    // dismissible stay as they were.
                    if (!StringUtils.isEmpty(messageTitle)){
                        switch (messageTitle){
                            // The two blocking titles clear earlier messages so only the new one
                            // shows, and they block the back key.
                            case "当前设备已被禁用":
                                messages.clear();
                                dismissible = false;
                                actionButton.setText("确定");
                                actionLayout.setVisibility(View.VISIBLE);
                                actionLayout.setOnClickListener(this::onEventRefreshClick);
                                break;
                            case "当前账号已在其他设备登录":
                                messages.clear();
                                dismissible = false;
                                actionButton.setText("重新登录");
                                actionLayout.setVisibility(View.VISIBLE);
                                actionLayout.setOnClickListener(this::onEventReloginClick);
                                //注销时关停服务
                                ServiceDialogUtils.getInstance().stopTaskService(ViewManager.getInstance().currentActivity());
                                break;
                            // Erase also clears the list but leaves dismissible unchanged, so back
                            // works unless an earlier message blocked it.
                            case "擦除设备": //擦除设备
                                messages.clear();
                                actionButton.setVisibility(View.GONE);
                                clearDeviceData(); //擦除设备接口
                                break;
                            // Other titles keep the history and show "知道了", which just closes the
                            // screen.
                            default:
                                dismissible = false;
                                actionButton.setText("知道了");
                                actionLayout.setVisibility(View.VISIBLE);
                                actionLayout.setOnClickListener(this::onEventDismissClick);
                                break;

                        }
                    }
                    // Example: with list [A], a default-title message B gives [A, B] and scrolls
                    // to index 1, while a disabled-device message B gives [B] and scrolls to 0.
                    messages.add(messageNormalDto);
                    messageAdapter.notifyDataSetChanged();
                    messageList.scrollToPosition(messages.size() - 1);

                }

            }
        }

    }


    /**
     * These handlers are bound from events and run the same actions as onRefreshClick,
     * onReloginClick and onDismissClick, which handleStatusTitle binds.
     */
    private void onEventRefreshClick(View view) {
        refreshData();
    }

    private void onEventReloginClick(View view) {
        logoutToLogin();
    }

    private void onEventDismissClick(View view) {
        finish();
    }

    /**
     * Applies the starting message's title; unlike Event it never clears messages, because the
     * list then holds only that message.
     */
    private void handleStatusTitle(String title) {
        switch (title) {
            case "当前设备已被禁用":
                dismissible = false;
                actionButton.setText("确定");
                actionLayout.setVisibility(View.VISIBLE);
                actionLayout.setOnClickListener(this::onRefreshClick);
                break;
            case "当前账号已在其他设备登录":
                dismissible = false;
                actionButton.setText("重新登录");
                actionLayout.setVisibility(View.VISIBLE);
                actionLayout.setOnClickListener(this::onReloginClick);
                //注销时关停服务
                ServiceDialogUtils.getInstance().stopTaskService(ViewManager.getInstance().currentActivity());
                break;
            case "擦除设备": //擦除设备
                actionButton.setVisibility(View.GONE);
                clearDeviceData(); //擦除设备接口
                break;
            default:
                dismissible = false;
                actionButton.setText("知道了");
                actionLayout.setVisibility(View.VISIBLE);
                actionLayout.setOnClickListener(this::onDismissClick);
                break;
        }


    }




    private void onRefreshClick(View view) {
        refreshData();
    }
    private void onReloginClick(View view) {
        logoutToLogin();
    }

    private void onDismissClick(View view) {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate so no further events reach this destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    // 换肤
    @Override
    public void applySkin() {
        applyStatusBarStyle(this);
    }

    /**
     * A "staff" source or no source gives a white status bar with dark icons on API 23 and above
     * and no change below that; any other non-empty source uses the themed tint from
     * applyThemeStatusBar.
     */
    public void applyStatusBarStyle(Activity activity) {
        String userClassify = OperateUserInfoSPUtil.getUserSource();
        if (!StringUtils.isEmpty(userClassify)){
            if (userClassify.equals("staff")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    StatusBarUtil.setStatusBarColor(this, com.galvera.libbase.R.color.white);
                    StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
                }
            }else {
                applyThemeStatusBar();
            }

        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtil.setStatusBarColor(this, com.galvera.libbase.R.color.white);
                StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
            }
        }
    }

    private void applyThemeStatusBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A translucent status bar lets the tint that SystemBarTintManager draws show
                // behind it.
                setTranslucentFlag(this, true);
            }
            com.readystatesoftware.systembartint.SystemBarTintManager statusBarTintConfig = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            statusBarTintConfig.setStatusBarTintEnabled(true);
            // A stored theme of 0, or any unknown value, uses the default drawable; 1 uses the
            // green one and 2 the vip one.
            switch ((int) SharedPreferencesHelper.getInstance(this, "ApsesTheam").getSharedPreference("change_theme_key", 0)) {
                case 0: {
                    statusBarTintConfig.setStatusBarTintDrawable(getResources().getDrawable(com.galvera.libbase.R.drawable.tpv_statusbar_background));
                }
                break;
                case 1: {
                    statusBarTintConfig.setStatusBarTintDrawable(getResources().getDrawable(com.galvera.libbase.R.drawable.tpv_statusbar_background_green));
                }
                break;
                case 2: {
                    statusBarTintConfig.setStatusBarTintDrawable(getResources().getDrawable(com.galvera.libbase.R.drawable.tpv_statusbar_background_vip));
                }
                break;

                default: {
                    statusBarTintConfig.setStatusBarTintDrawable(getResources().getDrawable(com.galvera.libbase.R.drawable.tpv_statusbar_background));
                }
            }

        } catch (Exception e) {
            // Any failure is only logged, leaving the status bar as far as it got configured.
            e.printStackTrace();
        }
    }

    @TargetApi(19)
    private static void setTranslucentFlag(Activity activity, boolean visible) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (visible) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(winParams);
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
