/*
 * Lists the messages of one message type and marks that type read. Intent extras give the title,
 * type code and employee flag, and the user id comes from OperateUserInfoSPUtil. addBusiness
 * creates the list and read presenters, then the adapter, whose setup issues the first request.
 * When a non-empty list arrives, the read presenter marks the type read up to the current time,
 * and on success a RabitmqEvent asks MsgListFragment to reload its overview. Tapping an entry
 * opens MsgChildDetailActivity with that message's fields.
 */
package com.galvera.module_msgnotify.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.event.RabitmqEvent;
import com.galvera.module_msgnotify.R;
import com.galvera.module_msgnotify.function.adapter.MsgChildAdapter;
import com.galvera.module_msgnotify.function.adapter.MsgFlightAdapter;
import com.galvera.module_msgnotify.function.contract.MsgContract;
import com.galvera.module_msgnotify.function.contract.ReadContract;
import com.galvera.module_msgnotify.function.presenter.MsgDetailPresenterImpl;
import com.galvera.module_msgnotify.function.presenter.MsgListPresenterImpl;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class MsgListChildActivity extends BaseActivity implements MsgContract.MsgView, ReadContract.ReadView {

    private SimpleToolbar simpleToolbar;
    private MyToolbar myToolbar;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    private View emptyView;
    private BaseQuickAdapter adapter;
    private MsgListPresenterImpl msgPresenter;
    private MsgDetailPresenterImpl detailPresenter;
    private String title;
    private boolean fromEmployee;
    private long userId;
    private String msgType,msgTypeName;

    /**
     * Used by pull-to-refresh: page returns to 1, and load-more is disabled while the reload runs.
     */
    private void reloadFirstPage(){
        page=1;
        adapter.setEnableLoadMore(false);
        requestList();
    }
    private void loadNextPage(){
        page++;
        requestList();
    }
    private int page=1,pageSize=20;
    /**
     * Sends the type code and the user id as a string. The result arrives through
     * showList(ArrayList) via MsgListPresenterImpl.showMsgs.
     */
    private void requestList(){
        msgPresenter.loadChildMsgs(msgType,userId+"");
    }
    /**
     * The list must be non-null. An empty list installs the inflated empty view and clears the
     * data. Either way the spinner stops, and load-more is marked ended with its footer hidden by
     * the true argument.
     */
    private void showList(List<RabitMqMsgEntity> list){
        if(list.size() > 0) {
            adapter.setNewData(list);
        }else{
            adapter.setEmptyView(emptyView);
            adapter.setNewData(null);
        }
        refreshLayout.setRefreshing(false);
        adapter.loadMoreEnd(true);
        adapter.loadMoreComplete();
    }
    @Override
    public void showLatest(ResponseBody data) {

    }
    @Override
    public void showReadResult() {
        //通知消息列表刷新
        EventBus.getDefault().post(new RabitmqEvent(true));
    }
    @Override
    public void loadFail(String msg) {

    }

    /**
     * msgType+"" turns a missing type into the text "null" rather than null.
     */
    private void markRead(String latestTime){ detailPresenter.markRead(latestTime,msgType+"",userId+""); }
    @Override
    public void showList(ArrayList<RabitMqMsgEntity> responseData) {
        // The raw cast reaches the private List overload, which calls size() on the list.
        showList((List) responseData);
        // Only a non-empty list triggers the read request, with the current time from DateTool
        // passed as the latest time.
        if(responseData!=null && responseData.size()>0){
            markRead(DateTool.getNowYYYYmmDDThhMMss());
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public int bindLayout() {
        return R.layout.msgnotify_activity_msg_list_child;
    }

    @Override
    public void initView(View view) {
        // The extras are read first because the title is needed for both toolbars below and later
        // by setupAdapter.
        readIntentExtras();
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setMainTitle(""+title);
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setMainTitle(""+title);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rcl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Inflated against the RecyclerView's parent without attaching, so it gets matching layout
        // params. It only appears once showList hands it to the adapter as the empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) recyclerView.getParent(), false);
    }


    @Override
    public void addListener() {
        simpleToolbar.setLeftTitleClickListener(view -> onSimpleBackClick(view));
        myToolbar.setLeftTitleClickListener(view -> onMyBackClick(view));

        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(MsgListChildActivity.this,MsgChildDetailActivity.class);
                // A null item opens nothing.
                RabitMqMsgEntity msg = (RabitMqMsgEntity) adapter.getItem(position);
                if (msg != null){
                    intent.putExtra("id",msg.getId());
                    // The detail screen reads these keys to choose its toolbar and fill its texts.
                    intent.putExtra("isFromEmployee",fromEmployee);
                    intent.putExtra("nowSendTime",msg.getNowSendTime());
                    intent.putExtra("title",msg.getTitle());
                    intent.putExtra("content",msg.getContent());
                    MsgListChildActivity.this.startActivity(intent);
                }
            }
        });
    }

    private void onMyBackClick(View view) {
        finish();
    }

    private void onSimpleBackClick(View view) {
        finish();
    }

    @Override
    public void addBusiness(Context context) {
        //判断是否是运行人员,是否显示自定义的Toolbar
        if(fromEmployee){
            myToolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(true);
        }else{
            myToolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(false);
        }
        // The presenters must exist before setupAdapter, because setupAdapter ends by issuing the
        // first request through msgPresenter.
        createPresenters();
        setupAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void readIntentExtras() {
        title = getIntent().getExtras().getString("title");
        msgType = getIntent().getExtras().getString("msgType");
        msgTypeName=getIntent().getExtras().getString("msgTypeName");
        fromEmployee = getIntent().getExtras().getBoolean("isFromEmployee");
        userId = OperateUserInfoSPUtil.getUserId();
    }
    private void createPresenters() {
        msgPresenter = new MsgListPresenterImpl(this);
        detailPresenter = new MsgDetailPresenterImpl(this);
    }
    private void setupAdapter() {
        // The title text, not the type code, picks the adapter, so title must be non-null here.
        // Only the flight-status title gets MsgFlightAdapter.
        if(title.equals("航班动态")){
            adapter = new MsgFlightAdapter();
        }else {
            adapter = new MsgChildAdapter();
        }
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> onRefresh());
        // Scrolling to the end calls onLoadMore, which increments page and requests again.
        adapter.setOnLoadMoreListener(() -> onLoadMore(), recyclerView);
        requestList();
    }


    private void onRefresh() {
        reloadFirstPage();
    }

    private void onLoadMore() {
        loadNextPage();
    }
}
