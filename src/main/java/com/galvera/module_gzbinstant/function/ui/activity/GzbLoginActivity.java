/*
 * IM login screen at route "/chat/loginMain" that, once connected, becomes a contact picker for
 * sharing. Share fields arrive through ARouter injection in initView. addBusiness subscribes to
 * RxBus, creates both presenters, initialises the toolkit, sets the server address, then checks
 * JMToolkit's connection: unconnected shows the account form, connected hides it and loads
 * contacts. A LOGIN_SUCCESS ConnectionEvent switches to the list the same way, and tapping a
 * contact opens the chat screen with its jid and the share fields. Toolkit listeners are
 * registered in onResume and removed in onDestroy, together with the RxBus disposables.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.jm.toolkit.manager.login.LoginManager;
import com.jm.toolkit.manager.login.event.ConnectionEvent;
import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.RclWrapContentLinearLayoutManager;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.SoftKeyboardUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.BookListRclAdapter;
import com.galvera.module_gzbinstant.function.contract.BookListContract;
import com.galvera.module_gzbinstant.function.contract.GzbLoginContract;
import com.galvera.module_gzbinstant.function.presenter.BookListPresenter;
import com.galvera.module_gzbinstant.function.presenter.GzbLoginPresenter;
import com.galvera.module_gzbinstant.function.utils.GoToActUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：IM登录页
 */
@Route(path = "/chat/loginMain")
public class GzbLoginActivity extends BaseActivity implements GzbLoginContract.View,
        BookListContract.View {

    private static final String TAG = "GzbLoginActivity";


    private MyToolbar toolbar;
    private LinearLayout llLogin;
    private EditText etLoginNo;
    private EditText etPwd;
    private Button btnLogin;
    private SwipeMenuRecyclerView rlv;

    private GzbLoginPresenter gzbLoginPresenter;
    private BookListPresenter bookListPresenter;

    private BookListRclAdapter bookListRclAdapter;

    private CompositeDisposable compositeDisposable;

    /**
     * Initial, empty data for the adapter; later contact lists arrive through setNewData in
     * getBookListSuccess.
     */
    private ArrayList<SimpleVCard> simpleVCards = new ArrayList<>();
    /**
     * Filled by ARouter injection from the intent extra of the same name, null when absent, and
     * passed unchanged to the chat screen when a contact is picked.
     */
    @Autowired
    String shareTitle;
    @Autowired
    String shareContent;
    /**
     * Stays zero when the intent has no intentType extra.
     */
    @Autowired
    int intentType;
    @Autowired
    String remark;

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_login;
    }

    @Override
    public void initView(View view) {
        // Injection runs first so the share fields are populated before any contact can be tapped.
        ARouter.getInstance().inject(this);
        toolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("登录");
        llLogin = (LinearLayout) view.findViewById(R.id.ll_login);
        etLoginNo = (EditText) view.findViewById(R.id.et_login_no);
        etPwd = (EditText) view.findViewById(R.id.et_login_password);
        btnLogin = (Button) view.findViewById(R.id.btn_bottom);
        btnLogin.setBackgroundResource(R.drawable.shape_bg_btn_bottom);
        btnLogin.setText("登录");
        rlv = (SwipeMenuRecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    public void addListener() {
    }

    /**
     * Order matters: presenters must exist before initToolkit and setIpAddress call through them,
     * the toolkit calls come before isConnected queries the login state, and initAdapter relies on
     * rlv from initView.
     */
    @Override
    public void addBusiness(Context mContext) {
        //初始化事件总线
        initRxbus();
        //初始化Presenter
        initPresenter();
        //初始化Toolkit
        initToolkit();
        //设置服务器地址
        setIpAddress();
        //是否已经连接
        isConnected();
        //准备recyclerView的adapter
        initAdapter();
    }


    /**
     * Presenter callbacks take no action; this screen reacts to login outcomes through
     * onConnectionEvent instead.
     */
    @Override
    public void initToolkitFail() {

    }

    @Override
    public void initToolkitSuccess() {

    }

    @Override
    public void setServerAddressSuccess() {

    }

    @Override
    public void getAllConversationsSuccess(List<Conversation> conversations) {

    }

    /**
     * 是否已经连接
     */
    private void isConnected() {
        LoginManager loginManager = JMToolkit.instance().getLoginManager();
        boolean connected = loginManager.isConnected();
        // The click listener is installed only in this unconnected branch, so a screen opened
        // while already connected never gets one.
        if (!connected) {
            showLoginView(true);
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both inputs are trimmed, so input made only of spaces counts as empty and is
                    // stopped by a toast before any login request.
                    String sEtNo = etLoginNo.getText().toString().trim();
                    String sPwd = etPwd.getText().toString().trim();
                    if (StringUtils.isEmpty(sEtNo)) {
                        ToastUtils.showShortToast("请输入账号");
                        return;
                    }
                    if (StringUtils.isEmpty(sPwd)) {
                        ToastUtils.showShortToast("请输入密码");
                        return;
                    }
                    login(sEtNo, sPwd);
                }
            });
        } else {
            showLoginView(false);
        }
    }

    /**
     * 展示该显示的View
     *
     * @param isShow
     */
    private void showLoginView(boolean isShow) {
        // true shows the form and hides the list; false hides the keyboard, swaps in the contact
        // list, retitles the toolbar and requests contacts, so every switch to list mode triggers
        // a fresh fetch.
        if (isShow) {
            llLogin.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            toolbar.setMainTitle("登录");
        } else {
            //隐藏键盘
            SoftKeyboardUtil.hideSoftKeyboard(this);
            llLogin.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            toolbar.setMainTitle("通讯录");
            getFriendList();
        }
    }

    private void login(String account, String pwd) {
        // Nothing comes back here; the view changes only when onConnectionEvent receives
        // LOGIN_SUCCESS.
        gzbLoginPresenter.getLogin(account, pwd);
    }

    private void initPresenter() {
        gzbLoginPresenter = new GzbLoginPresenter(this);
        bookListPresenter = new BookListPresenter(this);
    }

    public void initToolkit() {
        gzbLoginPresenter.initToolkit();
    }

    /**
     * 设置服务器地址
     */
    private void setIpAddress() {
        // A fixed host and port are passed for both address pairs of setServerAddress, so changing
        // the server means editing both pairs.
        gzbLoginPresenter.setServerAddress("203.0.113.10", 9091, "203.0.113.10", 9091);
    }

    @Override
    public void onResume() {
        super.onResume();
        //订阅事件
        subscribeToolkitEvent();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes from both toolkits and disposes the subscription collected in initRxbus, so
        // neither delivers further events to this destroyed activity.
        super.onDestroy();
        //退订事件
        unsubscribeToolkitEvent();
        //退订事件总线
        RxBus.rxBusUnbund(compositeDisposable);
    }

    /**
     * 订阅事件
     */
    public void subscribeToolkitEvent() {
        // Runs on every resume, while the listeners are removed only in onDestroy.
        JMToolkit.instance().registerListener(this);
        JMVoIPToolkit.instance().registerListener(this);

    }

    /**
     * 退订事件
     */
    public void unsubscribeToolkitEvent() {
        JMToolkit.instance().unregisterListener(this);
        JMVoIPToolkit.instance().unregisterListener(this);
    }


    /**
     * 登录事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionEvent(ConnectionEvent event) {
        // The greenrobot @Subscribe annotation asks for MAIN delivery, so these toasts and view
        // switches run on the UI thread. Only LOGIN_SUCCESS changes the screen; each listed error
        // shows a toast and any other code is ignored. Each case ends in a break, so codes do not
        // fall through.
        switch (event.getCode()) {
            case ERR_SERVER: {//服务器错误
                ToastUtils.showShortToast("服务器错误");
            }
            break;
            case NETWORK_ERR_AUTH: {//认证失败
                ToastUtils.showShortToast("认证失败");
            }
            break;
            case LOGIN_SUCCESS: {//登录成功
                // Same path as opening while already connected: the form is hidden and the contact
                // list is loaded.
                showLoginView(false);
            }
            break;
            case LOGIN_ERR_STATE: {//登录失败
                ToastUtils.showShortToast("登录失败!");
            }
            break;
            case LOGIN_ERR_USER_NOT_FOUND: {//用户不存在
                ToastUtils.showShortToast("⽤户不存在!");
            }
            break;
            case LOGIN_ERR_ACCOUNT_LOCKED: {//账号被锁定
                ToastUtils.showShortToast("账号被锁定!");
            }
            break;
            case LOGIN_ERR_INACTIVE: {//账号未激活
                ToastUtils.showShortToast("账号未激活!");
            }
            break;
            case LOGIN_ERR_CLIENT_BIND: {//绑定错误
                ToastUtils.showShortToast("绑定错误!");
            }
            break;
            default:
                break;
        }
    }

    private void getFriendList() {
        //获取好友列表
        bookListPresenter.getBookListFromNet();
    }

    private void initAdapter() {
        // Must exist before getBookListSuccess delivers data, since that callback writes into this
        // adapter.
        bookListRclAdapter = new BookListRclAdapter(this, R.layout.gzb_item_list_book_check, simpleVCards);
        LinearLayoutManager linearLayoutManager = new RclWrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlv.setLayoutManager(linearLayoutManager);
        rlv.setAdapter(bookListRclAdapter);
        //adapter的点击事件
        bookListRclAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the adapter's current data, so position indexes the contacts actually shown
            // rather than the initial simpleVCards list.
            ArrayList<SimpleVCard> mDatas = (ArrayList<SimpleVCard>) adapter.getData();
            if (mDatas != null) {
                String jid = mDatas.get(position).getJid();
                shareToChatAct(jid);
            }
        });
    }

    @Override
    public void getBookListSuccess(List<SimpleVCard> list) {
        // Replaces the whole list on each load, so the repeated fetches from showLoginView(false)
        // do not append duplicates.
        bookListRclAdapter.setNewData(list);
    }

    /**
     * 跳转到聊天界面
     */
    private void shareToChatAct(String jid) {
        // Forwards the injected share fields unchanged, with an empty string and zero for the last
        // two parameters.
        GoToActUtils.goToChatActByArouter(this, jid, shareTitle, shareContent,
                intentType, remark, "", 0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * 事件总线
     */
    private void initRxbus() {
        // Created before subscribing so onSubscribe can add the Disposable, which onDestroy later
        // releases through RxBus.rxBusUnbund.
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(EventMsg.class)
                .subscribe(new Observer<EventMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(EventMsg value) {
                        // Acts only on messages tagged "loginOut"; the null check stops equals
                        // from being called on untagged messages.
                        if (value.getActTag() != null && value.getActTag().equals("loginOut")) {
                            if (value.isRefresh()) {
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


    /**
     * 注销登录
     */
    private void logout() {
        // Calls logout only when the toolkit reports a connection, so calling this while
        // disconnected makes no logout request.
        JMToolkit im = JMToolkit.instance();
        LoginManager loginManager = im.getLoginManager();
        boolean isConnect = loginManager.isConnected();
        if (isConnect) {
            loginManager.logout();
        }
    }

}
