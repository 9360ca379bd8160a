/*
 * Lists the group chats supplied by GroupListPresenter, which reports back through
 * getAllChatRoomsSuccess or loadFail. Both callbacks stop the refresh spinner, and success
 * replaces the adapter rows. Loading starts right after setup and again on each pull-to-refresh,
 * after a 2000 ms delay posted to handler. Tapping a row opens ChatActivity for that room, and
 * onDestroy cancels pending delayed loads and releases the toolkit listener.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.manager.chatroom.entity.ChatRoom;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.ChatRoomsAdapter;
import com.galvera.module_gzbinstant.function.contract.GroupListContract;
import com.galvera.module_gzbinstant.function.presenter.GroupListPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class GroupChatListActivity extends BaseActivity implements GroupListContract.View {

    private GroupListPresenter groupListPresenter;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView rlv;
    private ChatRoomsAdapter chatRoomsAdapter;
    private MyToolbar toolbar;
    /**
     * Created while the activity is constructed on the main thread, so its posts run there. It
     * holds the delayed pull-to-refresh loads.
     */
    Handler handler = new Handler();
    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_group_chatlist;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleText("群聊");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        rlv = view.findViewById(R.id.recycler_view);

    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(v -> finish());
    }

    @Override
    public void addBusiness(Context mContext) {
        setEmployee(true);
        // Presenter and adapter must exist before refresh, since the load callback writes into
        // chatRoomsAdapter.
        initPresenter();
        initAdapter();

        subscribeToolkitEvent();
        refresh();
    }
    private void initPresenter() {
        groupListPresenter = new GroupListPresenter(this);
    }

    private void refresh() {
        // Measuring first gives the layout a size, so the refresh indicator can show when it is
        // switched on before the first layout pass.
        refreshLayout.measure(0,0);
        refreshLayout.setRefreshing(true);
        loadData();
    }
    @Override
    public void getAllChatRoomsSuccess(List<ChatRoom> chatRooms) {
        refreshLayout.setRefreshing(false);
        // A null result keeps the current rows and only stops the spinner.
        if(chatRooms!=null){
            chatRoomsAdapter.setNewData(chatRooms);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {
        // On failure the spinner stops, the existing rows stay, and no message is shown.
        refreshLayout.setRefreshing(false);

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }


    private void loadData() {
        groupListPresenter.getAllChatRooms();
    }

    private void initAdapter() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                goToChatActivity(position);
            }
        });
        chatRoomsAdapter = new ChatRoomsAdapter(this, R.layout.gzb_item_all_conversations);
        rlv.setAdapter(chatRoomsAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 2000 ms before fetching. The spinner started by the swipe stays on until a
                // presenter callback clears it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                },2000);
            }
        });

    }

    public void subscribeToolkitEvent() {
        JMToolkit.instance().registerListener(this);
    }

    public void unsubscribeToolkitEvent() {
        JMToolkit.instance().unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed load so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        unsubscribeToolkitEvent();
    }

    private void goToChatActivity(int position) {

        Intent intent = new Intent(this, ChatActivity.class);
        List<ChatRoom> data = chatRoomsAdapter.getData();
        // position indexes the adapter's current rows. The extras jid, title and type 1 identify
        // the room to ChatActivity.
        if (data != null && data.size() > 0) {
            ChatRoom conversation = data.get(position);
            if (conversation != null) {
                String id = conversation.getId();
                String title = conversation.getSubject();
                intent.putExtra("jid", id);
                intent.putExtra("title", title);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }
    }

}
