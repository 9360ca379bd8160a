/*
 * Shows the current user's incoming friend requests in a pull-to-refresh list and lets the user
 * accept or refuse each one. A presenter fetches the requests and reports back through
 * getFriendApplyListSuccess or loadFail, which switch the page between loading, empty, failed and
 * loaded states over the refresh layout. A reload runs on first open, on a pull gesture and
 * whenever the toolkit posts a friend-request-list update event. Accept and refuse go straight to
 * the toolkit's friend manager, and a successful accept opens a chat and closes this page.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.friend.FriendManager;
import com.jm.toolkit.manager.friend.entity.FriendApplyInfo;
import com.jm.toolkit.manager.friend.event.UpdateFriendApplyListEvent;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.FriendApplyListAdapter;
import com.galvera.module_gzbinstant.function.contract.FriendApplyContract;
import com.galvera.module_gzbinstant.function.presenter.FriendApplyPresenter;
import com.galvera.module_gzbinstant.function.utils.GoToActUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户好友申请列表页面
 */
public class FriendApplyListActivity extends BaseActivity implements FriendApplyContract.View {

    private MyToolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView rlv;
    private FriendApplyPresenter friendApplyPresenter;
    private String title;
    private FriendApplyListAdapter friendApplyListAdapter;
    /**
     * Intent extra key shared by the static starter, which writes the title, and initData, which
     * reads it back.
     */
    private static final String TITLE = "title";

    /**
     * Builds an explicit intent carrying the title as an extra, so the caller does not need to
     * know the extra key.
     */
    public static void startActivityForFriendApplyList(Context context, String title){
        Intent intent = new Intent(context,FriendApplyListActivity.class);
        intent.putExtra(TITLE,title);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_friendapply_list;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        rlv = view.findViewById(R.id.recycler_view);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(v->finish());
    }

    /**
     * Order matters: initData reads the toolbar found in initView, and the presenter and adapter
     * must exist before the final refresh, because refresh calls the presenter.
     */
    @Override
    public void addBusiness(Context mContext) {
        initData();
        initPresenter();
        initAdapter();
        subscribeToolkitEvent();
        refresh();
    }


    private void initData() {
        title=getIntent().getStringExtra(TITLE);
        toolbar.setLeftTitleText(StringUtils.checkNull(title));
    }

    /**
     * Shared entry for the first load, pull-to-refresh and update events; it turns the spinner on
     * before loading, and the presenter callbacks turn it off again.
     */
    private void refresh() {
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        loadData();
    }

    private void initPresenter() {
        friendApplyPresenter = new FriendApplyPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Clears the spinner first, so a failed load does not leave the pull indicator spinning under
     * the failure view.
     */
    @Override
    public void loadFail(String msg) {
        refreshLayout.setRefreshing(false);
        showGLoadFailed(refreshLayout);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }


    /**
     * Only starts the request; the result comes back asynchronously through
     * getFriendApplyListSuccess or loadFail.
     */
    private void loadData() {
        showGLoading(refreshLayout);
        friendApplyPresenter.getFriendApplies();
    }

    private void initAdapter() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        friendApplyListAdapter = new FriendApplyListAdapter(this, R.layout.gzb_item_friend_apply_info);
        rlv.setAdapter(friendApplyListAdapter);
        // A pull gesture runs the same full reload as the first open.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Each row has more than one clickable child, so the handling depends on both the
        // request's status and which child view was tapped.
        friendApplyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JMToolkit.instance().getFriendManager();
                List<FriendApplyInfo> data = friendApplyListAdapter.getData();
                // The position is used only when the adapter holds at least one row, and a null
                // entry at that position is skipped.
                if (data != null && data.size() > 0) {
                    FriendApplyInfo friendApplyInfo = data.get(position);
                    if (friendApplyInfo != null) {
                        FriendApplyInfo.ApplyStatus applyStatus = friendApplyInfo.getApplyStatus();
                        // An accepted request opens the sender's detail page whichever child was
                        // tapped. A pending request is accepted or refused depending on the tapped
                        // view. Any other status ignores the click.
                        switch (applyStatus) {
                            case ACCEPT:

                                goToBookUserDetailActivity(friendApplyInfo);
                                break;

                            case APPLYING:

                                if (view.getId() == R.id.tv_status) {
                                    // The request's display name becomes the chat title, and type
                                    // 0 is passed through unchanged to the chat screen.
                                    acceptFriend(friendApplyInfo.getFromJid(),0,friendApplyInfo.getName());
                                } else if (view.getId() == R.id.tv_refuse) {
                                    refuseFriend(friendApplyInfo.getFromJid());
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 注册通知
     */
    public void subscribeToolkitEvent() {
        // Registers this activity with the toolkit so that onEvent receives update notifications;
        // it is paired with the unregister call in onDestroy.
        JMToolkit.instance().registerListener(this);
    }

    /**
     * 取消注册通知
     */
    public void unsubscribeToolkitEvent() {
        JMToolkit.instance().unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy so that the toolkit stops delivering events to a finished
        // activity.
        unsubscribeToolkitEvent();
    }

    @Override
    public void getFriendApplyListSuccess(List<FriendApplyInfo> applies) {
        refreshLayout.setRefreshing(false);
        // An empty or null result shows the empty state but does not call setNewData, so the
        // adapter keeps whatever rows it held before.
        if (applies == null || applies.size() <= 0) {
            showGEmpty(refreshLayout);
        } else {
            showGLoadSuccess(refreshLayout);
            friendApplyListAdapter.setNewData(applies);
        }
    }

    /**
     * The detail page receives only the sender id, under the bundle key "sender".
     */
    private void goToBookUserDetailActivity(FriendApplyInfo friendApplyInfo) {
        if (friendApplyInfo != null) {
            String sender = friendApplyInfo.getFromJid();
            Bundle bundle = new Bundle();
            bundle.putString("sender", sender);
            startActivity(BookUserDetailActivity.class, bundle);
        }
    }


    /**
     * 收到好友申请列表发生变化通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateFriendApplyListEvent event){
        refresh();
    }

    /**
     * 接受好友请求
     * @param jid
     * @param type
     * @param title
     */
    private void acceptFriend(String jid, int type, String title) {
        FriendManager friendManager = JMToolkit.instance().getFriendManager();
        friendManager.acceptFriend(jid, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                goToChatActivity(jid,title,type);
                finish();
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));
            }
        });
    }

    /**
     * 拒绝好友请求
     *
     * @param jid
     */
    private void refuseFriend(String jid) {
        FriendManager friendManager = JMToolkit.instance().getFriendManager();
        friendManager.refuseFriend(jid, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.showShortToast("已拒绝");
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));
            }
        });
    }

    /**
     * 前往聊天
     *
     * @param jid
     * @param mtitle
     * @param type
     */
    private void goToChatActivity(String jid, String mtitle, int type) {
        // Forwards the peer id, title and type to the shared navigation helper, together with the
        // fixed arguments it expects for this kind of chat entry.
        GoToActUtils.goToChatActByArouter(this, jid, "", "", 3, "", mtitle, type);
    }
}
