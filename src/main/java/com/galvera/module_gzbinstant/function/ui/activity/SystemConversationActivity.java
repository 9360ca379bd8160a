/*
 * Lists the messages of one system conversation, given by the jid and title extras, with
 * pull-to-refresh. addBusiness reads the extras and fetches the message manager. initAdapter then
 * sets up the list, does the first load and registers refresh, which reloads the same query.
 * Finally the session is marked read. The message manager must be assigned before initAdapter,
 * since loadData uses it immediately.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.message.MessageManager;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.param.LoadMessageParam;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.SystemConversationAdapter;

import java.util.Collections;
import java.util.List;

/***
 * @desc: 系统消息列表
 */
public class SystemConversationActivity extends BaseActivity {
    private static final String TAG = "SystemConversationActiv";

    private MyToolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recycleView;
    private SystemConversationAdapter systemConversationAdapter;
    private JMToolkit jmToolkit;
    private MessageManager messageManager;
    private String jId;
    private String title;

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_conversation_system_list;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recycleView = view.findViewById(R.id.rcl);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(v->{finish();});
    }

    @Override
    public void addBusiness(Context mContext) {
        initData();
        initJmTookit();
        initMessageManager();
        initAdapter();
        readMessages();
    }

    private void initData() {
        jId = getIntent().getExtras().getString("jid");
        title = getIntent().getExtras().getString("title");
        // The title is set inside initData, so toolbar must already have been found by initView.
        toolbar.setLeftTitleText(StringUtils.checkNull(title));
    }

    private void initJmTookit(){
        jmToolkit = JMToolkit.instance();
    }

    private void initMessageManager() {
        messageManager = jmToolkit.getMessageManager();
    }

    private void initAdapter() {
        systemConversationAdapter = new SystemConversationAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(systemConversationAdapter);
        // The first load happens as soon as the adapter is attached, before readMessages is
        // called.
        loadData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        LoadMessageParam loadMessageParam = new LoadMessageParam();
        loadMessageParam.setIsAsc(false);
        loadMessageParam.setOffset(0);
        loadMessageParam.setCount(100);
        loadMessageParam.setSession(jId);
        // The time anchor is the device clock plus one day: 1000 * 60 * 60 * 24 = 86,400,000 ms.
        // This differs from the server timestamp used by the search screen.
        loadMessageParam.setTime(System.currentTimeMillis() + 1000 * 60 * 60 * 24);
        // Type 0 here, while the search screen passes 3, 5 or 6.
        loadMessageParam.setType(0);
        messageManager.loadMessages(loadMessageParam, new IJMCallback<List<BaseMessage>, JMResult>() {
            @Override
            public void onSuccess(List<BaseMessage> list) {
                // The refresh spinner is stopped on both success and error.
                refreshLayout.setRefreshing(false);
                // A null or empty result leaves the previously shown items in place.
                if (list!=null&&list.size()>0){
                    // Reverses, in place, the order requested with isAsc false before handing the
                    // list to the adapter.
                    Collections.reverse(list);
                    systemConversationAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(JMResult jmResult) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /***
     * 设置会话已读
     */
    private void readMessages(){
        // Fetches the manager again rather than using the field. Both outcomes of the call are
        // ignored, so a failure to mark the session read is silent.
        MessageManager messageManager = JMToolkit.instance().getMessageManager();
        messageManager.readMessages(jId, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });
    }
}
