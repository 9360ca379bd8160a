/*
 * Shows the JMToolkit conversation list and opens a chat when a row is tapped. initData builds
 * GzbLoginPresenter, starts the toolkit and sets the server address. After that the list reloads
 * through the presenter on resume, on pull-to-refresh, and on each UpdateConversationEvent
 * delivered while the fragment is registered with JMToolkit. Each load wraps conversations in
 * MyConversationEntity rows and fills in their do-not-disturb flag asynchronously.
 */
package com.galvera.module_gzbinstant.function.ui.fragment;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.jm.toolkit.manager.conversation.event.UpdateConversationEvent;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.AllConversationsAdapter;
import com.galvera.module_gzbinstant.function.bean.MyConversationEntity;
import com.galvera.module_gzbinstant.function.contract.GzbLoginContract;
import com.galvera.module_gzbinstant.function.presenter.GzbLoginPresenter;
import com.galvera.module_gzbinstant.function.utils.GoToActUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 即时通讯首页:会话列表(未读数、免打扰),点开进入聊天
 */
@Route(path = "/gzbinstant/main")
public class GzbInstantFragment extends BaseFragment implements GzbLoginContract.View {

    /**
     * Its spinner is stopped on both success and failure of a load.
     */
    private SwipeRefreshLayout refreshLayout;
    private AllConversationsAdapter adapter;
    /**
     * Created in initData. onResume, refresh and events all call it, so they depend on initData
     * having run first.
     */
    private GzbLoginPresenter gzbLoginPresenter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.gzb_activity_conversation_system_list, null);
    }

    @Override
    protected void initView(View view) {
        MyToolbar toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("即时通讯");
        refreshLayout = view.findViewById(R.id.refresh_layout);
        RecyclerView rcl = view.findViewById(R.id.rcl);
        rcl.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AllConversationsAdapter(getActivity(), R.layout.gzb_item_all_conversations);
        rcl.setAdapter(adapter);
    }

    @Override
    public void initData() {
        gzbLoginPresenter = new GzbLoginPresenter(this);
        gzbLoginPresenter.initToolkit();
        // Called right after initToolkit without waiting for initToolkitSuccess, whose callback is
        // empty.
        gzbLoginPresenter.setServerAddress("203.0.113.10", 9091, "203.0.113.10", 9091);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(() -> gzbLoginPresenter.getAllConversations());
        adapter.setOnItemClickListener((a, view, position) -> {
            Conversation conversation = adapter.getData().get(position).getConversation();
            // The toolkit classifies the conversation id, and that value goes to the chat route as
            // the last argument.
            int type = JMToolkit.instance().getSystemManager().getJidType(conversation.getId());
            GoToActUtils.goToChatActByArouter(getActivity(), conversation.getId(), "", "", 0, "", conversation.getTitle(), type);
        });
    }

    @Override
    public void addBusiness() {
        // Pairs with the unregister in onDestroyView; while registered, onEvent receives
        // conversation updates.
        JMToolkit.instance().registerListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the page becomes visible again, for example after coming back from a
        // chat.
        gzbLoginPresenter.getAllConversations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        JMToolkit.instance().unregisterListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateConversationEvent event) {
        // Any conversation change triggers a full reload rather than an update of one row.
        gzbLoginPresenter.getAllConversations();
    }

    /** 每个会话带上免打扰配置 */
    @Override
    public void getAllConversationsSuccess(List<Conversation> conversations) {
        refreshLayout.setRefreshing(false);
        List<MyConversationEntity> list = new ArrayList<>();
        for (Conversation conversation : conversations) {
            MyConversationEntity entity = new MyConversationEntity();
            entity.setConversation(conversation);
            list.add(entity);
            // Each row shares its entity with this callback, so a flag that arrives before or
            // after setNewData still ends up on the displayed row. On error the flag stays unset.
            JMToolkit.instance().getPrivacyManager().getDNDConfig(conversation.getId(), new IJMCallback<Boolean, JMResult>() {
                @Override
                public void onSuccess(Boolean dnd) {
                    entity.setDndConfig(dnd);
                    // Redraws the whole list once per reply, so n conversations cause n full
                    // refreshes.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(JMResult jmResult) {
                }
            });
        }
        adapter.setNewData(list);
    }

    @Override
    public void setServerAddressSuccess() {
    }

    @Override
    public void initToolkitSuccess() {
    }

    @Override
    public void initToolkitFail() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void loadFail(String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(msg);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return (T) getActivity();
    }
}
