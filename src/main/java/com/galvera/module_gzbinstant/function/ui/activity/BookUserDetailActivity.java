/*
 * Shows one contact's card, fetched by jid through OrgManagerPresenter, and offers chat, SIP call,
 * phone call and adding or deleting the friend. The jid comes from the "sender" extra of the
 * launching intent and every later request uses it, so initData runs first. refresh starts the
 * spinner and asks for the VCard; getVCardSuccess stops it, and showDetail fills the views on the
 * UI thread and stores vCardInfo for the call buttons. The toolbar's second right button is first
 * wired to deleteFriend, then rewired to delete or add once the friendship check answers.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.friend.FriendManager;
import com.jm.toolkit.manager.friend.response.ApplyFriendsResponse;
import com.jm.toolkit.manager.friend.response.DeleteFriendsResponse;
import com.jm.toolkit.manager.organization.entity.VCard;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.CallPhoneUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.contract.OrgManagerContract;
import com.galvera.module_gzbinstant.function.presenter.OrgManagerPresenter;
import com.galvera.module_gzbinstant.function.utils.GoToActUtils;

import java.util.ArrayList;

public class BookUserDetailActivity extends BaseActivity implements OrgManagerContract.View {

    private MyToolbar toolbar;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvDeptName;
    private TextView tvPhoneNum;
    private SwipeRefreshLayout refreshLayout;

    private OrgManagerPresenter orgManagerPresenter;
    private String jid;
    /**
     * The last card shown. It is null until the first successful load, and the voice button checks
     * it.
     */
    private VCard vCardInfo;

    private LinearLayout llMsg;
    private LinearLayout llVideo;
    private LinearLayout llCall;
    private LinearLayout llFriendCircle;
    private LinearLayout llSearchMsg;
    private LinearLayout llClearMsg;
    private LinearLayout llMsgFree;


    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_bookuser_detail;
    }

    @Override
    public void initView(View view) {

        toolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        ivHead = (ImageView) view.findViewById(R.id.iv_user_photo);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvDeptName = (TextView) view.findViewById(R.id.tv_dept_name);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        llMsg = (LinearLayout) view.findViewById(R.id.ll_msg);
        llVideo = (LinearLayout) view.findViewById(R.id.ll_call_video);
        llCall = (LinearLayout) view.findViewById(R.id.ll_call);
        tvPhoneNum = (TextView) view.findViewById(R.id.tv_number);
        llFriendCircle = (LinearLayout) view.findViewById(R.id.ll_friendCircle);
        llSearchMsg = (LinearLayout) view.findViewById(R.id.ll_search_msg);
        llClearMsg = (LinearLayout) view.findViewById(R.id.ll_clear_msg);
        llMsgFree = (LinearLayout) view.findViewById(R.id.ll_msg_free);
    }

    @Override
    public void addListener() {

        //标题栏返回
        toolbar.setLeftTitleClickListener(view1 -> finish());

        // Provisional wiring. isFriend's success callback replaces it with delete or add, and if
        // that check fails the button stays on delete.
        toolbar.setRightTitle2ClickListener(v -> deleteFriend());

        //跳转聊天页面
        llMsg.setOnClickListener(v -> goToChatActivity());

        //开启语音
        llVideo.setOnClickListener(v -> {
            // Needs a loaded card with a non-empty mobile number, while the value dialled is the
            // card's SIP account. isAccAdded only warns and does not stop makeCall.
            if (vCardInfo != null && !StringUtils.isEmpty(vCardInfo.getMobile())) {
                String phoneNum = vCardInfo.getSipAccount();
                isAccAdded();
                makeCall(phoneNum);
            } else {
                ToastUtils.showShortToast("未获取到手机号");
            }
        });
        //拨打电话
        llCall.setOnClickListener(v -> {
            // Uses the number shown on screen, which showDetail fills in. Before a load it holds
            // whatever the view already contains.
            String mobile = tvPhoneNum.getText().toString();
            if (!StringUtils.isEmpty(mobile)) {
                CallPhoneUtils.showCallDialog(this, mobile);

            } else {
                ToastUtils.showShortToast("未获取到手机号");
            }
        });
        //查找聊天记录
        llSearchMsg.setOnClickListener(v -> {
            ToastUtils.showShortToast("开发中");
        });
        llMsgFree.setOnClickListener(v -> {
            ToastUtils.showShortToast("开发中");
        });

        //清空聊天记录
        llClearMsg.setOnClickListener(v -> {
            ToastUtils.showShortToast("开发中");
        });

        //刷新页面
        refreshLayout.setOnRefreshListener(() -> refresh());

    }

    @Override
    public void addBusiness(Context mContext) {

        setEmployee(true);
        // Order matters here. initData sets jid, which isFriend and refresh both read, and the
        // presenter must exist before refresh calls loadData.
        initData();
        isFriend();
        initPresenter();
        refresh();
    }

    private void initData() {
        //获取跳转信息
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras with a "sender" string, as
        // BookListActivity supplies.
        jid = bundle.getString("sender");
    }

    private void initPresenter() {
        orgManagerPresenter = new OrgManagerPresenter(this);

    }

    /**
     * 刷新
     */
    private void refresh() {
        //刷新竖直方向
        refreshLayout.measure(0, 0);
        // The measure(0, 0) call above gives the layout a size, so the spinner can appear even
        // when this runs during setup, before the first layout pass.
        refreshLayout.setRefreshing(true);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The result arrives in getVCardSuccess or loadFail, and both stop the spinner.
        orgManagerPresenter.getVCard(jid, true);
    }

    /**
     * 查询详细信息
     *
     * @param vCard
     */
    @Override
    public void getVCardSuccess(VCard vCard) {
        refreshLayout.setRefreshing(false);
        // A null card ends the refresh but keeps the previously shown details and vCardInfo.
        if (vCard != null) {
            showDetail(vCard);
        }

    }

    /**
     * 显示详细信息
     *
     * @param vCard
     */
    private void showDetail(VCard vCard) {
        // Posting to the UI thread lets the result come from any thread. vCardInfo is set here
        // too, together with the views, so the two stay in step.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vCardInfo = vCard;
                GlideUtil.setChatRounCircleHeadIcon(BookUserDetailActivity.this, vCard.getAvatarUrl(), ivHead);
                tvName.setText(StringUtils.checkNull(vCard.getName()));
                // The department line shows the first tenement's company name. It is empty when
                // the list is null or empty.
                tvDeptName.setText(vCard.getTenementList() != null && !vCard.getTenementList().isEmpty()
                        ? StringUtils.checkNull(vCard.getTenementList().get(0).getCompanyName()) : "");
                tvPhoneNum.setText(StringUtils.checkNull(vCard.getMobile()));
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
        refreshLayout.setRefreshing(false);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }


    /**
     * voip服务器是否连接成功
     */
    private void isAccAdded() {
        // Only shows a toast, and callers carry on regardless of the result.
        if (!JMVoIPToolkit.instance().getSipCallManager().isAccAdded()) {
            ToastUtils.showShortToast("账号未注册");
        }
    }

    /**
     * 拨号前判定服务器是否连接
     *
     * @param mNumber
     */
    private void makeCall(String mNumber) {
        // When offline, this triggers a reconnect and does not retry. The number is dropped, and
        // after 5000 ms a toast reports the failure unless the activity is finishing or destroyed
        // by then.
        if (!JMVoIPToolkit.instance().getSipCallManager().isSipAccountOnline()) {//未连接服务器,触发重连机制
            JMVoIPToolkit.instance().getSipCallManager().reconnect();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        ToastUtils.showShortToast("未连接上服务器");
                    }

                }
            }, 5000);//5s后提示

        } else {
            doMakeCall(mNumber);
        }
    }

    /**
     * 拨号
     */
    private void doMakeCall(String number) {
        JMVoIPToolkit.instance().getSipCallManager().makeCall(number);
    }

    /**
     * 跳转聊天页
     */
    private void goToChatActivity() {
        // The chat title is the name currently displayed, so before a load it is whatever tvName
        // holds.
        String sTitle = tvName.getText().toString();
        GoToActUtils.goToChatActByArouter(this,
                jid, "", "", 4, "", sTitle, 0);
    }


    /**
     * 是否是好友
     */
    private void isFriend(){
        FriendManager friendManager = JMToolkit.instance().getFriendManager();
        // Runs asynchronously. Until it answers, the button text stays unchanged and a click runs
        // deleteFriend, and an error leaves it that way.
        friendManager.isFriend(jid, new IJMCallback<Boolean, JMResult>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean){
                    toolbar.setRightTitleText2("删除好友");
                    toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteFriend();

                        }
                    });
                }else{
                    toolbar.setRightTitleText2("添加好友");
                    toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addFriend();
                        }
                    });
                }
            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });
    }

    /**
     * 删除好友
     */
    private void deleteFriend(){
        FriendManager friendManager = JMToolkit.instance().getFriendManager();
        // A single-element list holding this contact's jid.
        ArrayList<String> jIds = new ArrayList<>();
        jIds.clear();
        jIds.add(jid);
        friendManager.deleteFriends(jIds, new IJMCallback<DeleteFriendsResponse, JMResult>() {
            @Override
            public void onSuccess(DeleteFriendsResponse deleteFriendsResponse) {
                // On success the screen closes. On error the SDK's message is toasted, empty if
                // null, and the screen stays open.
                ToastUtils.showShortToast("删除好友成功");
                finish();
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));

            }
        });
    }

    /**
     * 添加好友
     */
    private void addFriend(){
        FriendManager friendManager = JMToolkit.instance().getFriendManager();
        ArrayList<String> jIds = new ArrayList<>();
        jIds.clear();
        jIds.add(jid);
        friendManager.applyFriends(jIds, new IJMCallback<ApplyFriendsResponse, JMResult>() {
            @Override
            public void onSuccess(ApplyFriendsResponse applyFriendsResponse) {
                // Closes after the apply request succeeds, the same as deleteFriend. Errors toast
                // the SDK's message and keep the screen open.
                ToastUtils.showShortToast("添加成功,等待对方验证");
                finish();
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));


            }
        });

    }

}
