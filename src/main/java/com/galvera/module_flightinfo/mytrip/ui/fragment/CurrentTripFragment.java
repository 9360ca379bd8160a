/*
 * Shows the logged-in user's journeys as a pull-to-refresh, paged list. Swiping a row opens a menu
 * that sets or leaves the executing journey or cancels following it, and other taps open the
 * flight detail, trip management or flight search screens. refreshData resets to the first page,
 * and loadJourneys asks a fresh JourneyListPresenter for that page and for the executing journey;
 * the answers come back through showJourneys into showJourneyPage and through showJourney. Menu
 * actions go through JourneyManagePresenter after a confirm dialog, and three of its callbacks
 * call refreshData again, as do RxBus events from three other screens. addBusiness needs the views
 * from initView and the user id from initData.
 */
package com.galvera.module_flightinfo.mytrip.ui.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.DividerItemDecoration;
import com.galvera.libbase.commonmvp.presenter.GuidePresenter;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;
import com.galvera.module_flightinfo.flightquery.constants.FlightQueryKeys;
import com.galvera.module_flightinfo.flightquery.ui.activity.FlightQueryResultDetailActivity;
import com.galvera.module_flightinfo.mytrip.adapter.JourneyAdapter;
import com.galvera.module_flightinfo.mytrip.contract.JourneyListContract;
import com.galvera.module_flightinfo.mytrip.contract.JourneyManageContract;
import com.galvera.module_flightinfo.mytrip.presenter.JourneyListPresenter;
import com.galvera.module_flightinfo.mytrip.presenter.JourneyManagePresenter;
import com.galvera.module_flightinfo.mytrip.ui.activity.TripManageMsgActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前行程
 */
public class CurrentTripFragment extends BaseFragment implements JourneyListContract.JourneyListView, JourneyManageContract.JourneyManageView {
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Replaced by a new instance on every loadJourneys call, so it stays null until the first
     * load.
     */
    private JourneyListPresenter listPresenter;
    private JourneyManagePresenter tripPresenter;
    private GuidePresenter guidePresenter;

    /**
     * Zero-based page being shown or requested: refreshData resets it to 0, each load-more adds 1
     * before its request, and showMessage takes 1 back when that request fails.
     */
    private int pageIndex = 0;
    /**
     * A page with fewer items than this ends load-more in showJourneyPage.
     */
    private int pageSize = 20;

    /**
     * Empty-state header with an add button, attached only while the first page comes back empty.
     */
    private View headerView;
    private FloatingActionButton addButton;
    private JourneyAdapter adapter;
    /**
     * 当前正在行程
     */
    private JourneyDto executingJourney;
    /**
     * Initial backing list for the adapter; after setNewData the listeners read adapter.getData()
     * instead.
     */
    private ArrayList<JourneyDto> journeys = new ArrayList<JourneyDto>();

    /**
     * Row view types returned by the adapter's getItemViewType and read by menuCreator to pick the
     * first right-menu item.
     */
    private int typeNormal = 0;
    private int typeExecuting = 1;

    //保存当前选择的行程
    private JourneyDto selectedJourney;
    /**
     * 当前登录用户ID
     */
    private long userId;
    /**
     * Filled by subscribeRxBus and handed to RxBus.rxBusUnbund in onDestroy.
     */
    private CompositeDisposable disposables;

    /**
     * 行程菜单创建器
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        // Every row's right menu gets four items in this order: index 0 the action item, 1 a
        // 20-wide spacer, 2 delete, 3 another spacer. menuItemClickListener acts on indexes 0 and
        // 2 only, so any reordering here must be matched there.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu,SwipeMenu rightMenu,int viewType) {
            // Executing rows offer leaving trip management; rows of any other type offer joining
            // it.
            if (viewType  == typeExecuting){
                //行程中
                SwipeMenuItem fromMenuItem = new SwipeMenuItem(getActivity())
                        .setBackground(getResources().getDrawable(R.drawable.flightinfo_shape_bg_jouney_delete))
                        .setWidth(230)
                        .setTextColorResource(R.color.white)
                        .setText("退出\n行程管家")
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(fromMenuItem);
            }else {
                //普通
                SwipeMenuItem fromMenuItem = new SwipeMenuItem(getActivity())
                        .setBackground(getResources().getDrawable(R.drawable.flightinfo_shape_bg_jouney_add))
                        .setWidth(230)
                        .setText("行程管家")
                        .setTextColorResource(R.color.white)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(fromMenuItem);
            }

            SwipeMenuItem leftViewItem = new SwipeMenuItem(getActivity())
                    .setWidth(20)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(leftViewItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(getResources().getDrawable(R.drawable.flightinfo_shape_bg_delete))
                    .setWidth(230)
                    .setText("删除")
                    .setTextColorResource(R.color.white)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);

            SwipeMenuItem rightViewItem = new SwipeMenuItem(getActivity())
                .setWidth(20)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(rightViewItem);
        }
    };
    /**
     * 行程菜单项点击事件
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first so it folds back even when the position check below returns
            // early.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // The adapter position can fall outside the data, for instance as a negative value, so
            // it is checked before the get.
            if (adapterPosition < 0 || adapterPosition >= adapter.getData().size()) {
                return;
            }

            // Kept in a field because confirmReplaceJourney's listener reads it after the dialog
            // closes.
            selectedJourney = adapter.getData().get(adapterPosition);

            // 右侧菜单
            if (direction == -1) {
                // Index 0 is the action item and 2 is delete; the spacers at 1 and 3 do nothing.
                if (position == 0){
                    if (selectedJourney != null) {
                        // Executing row: confirm leaving. Other row: confirm replacing when
                        // another journey is executing, otherwise make this one executing straight
                        // away.
                        if (selectedJourney.isExecuting()){
                            confirmRemoveJourney(selectedJourney);
                        }else {
                            if (executingJourney != null){
                                confirmReplaceJourney(executingJourney);
                            }else {
                                tripPresenter.replaceJourney(userId,selectedJourney.getId(),true);
                            }
                        }
                    }
                }else if (position == 2){
                    confirmCancelFollow(selectedJourney);
                }
            }
        }
    };


    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_current_trip,null);
    }

    @Override
    protected void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.recycler_view);
        addButton = (FloatingActionButton) view.findViewById(R.id.fab_add);
    }

    @Override
    public void initData() {
        // Read once here; every presenter call in this fragment uses this id.
        userId = OperateUserInfoSPUtil.getUserId();
        // listPresenter is not built here; loadJourneys creates it.
        tripPresenter = new JourneyManagePresenter(this);
        guidePresenter = new GuidePresenter(this);
    }

    @Override
    public void initListener() {
        addButton.setOnClickListener((view)->{onAddClick(view);});
    }

    /**
     * 添加行程
     */
    private void onAddClick(View view){
        openFlightSearch();
    }

    /**
     * 添加行程
     */
    private void openFlightSearch(){
        // Routes to the flight search screen with isTrip 1, the same flag a row tap puts in the
        // detail screen's bundle.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/flightinfo/flighmain")
                .withInt("isTrip",1)
                .navigation();
    }

    /**
     * 创建空行程布局
     */
    private View createHeaderView(){
        // Inflated against recyclerView without attaching, so it gets the list's layout params and
        // is attached later only by addHeaderView in showJourneyPage.
        View headerView = getLayoutInflater().inflate(R.layout.flightinfo_include_current_trip_headview, recyclerView, false);
        ((Button) headerView.findViewById(R.id.btn_bottom)).setText("添加行程");
        headerView.findViewById(R.id.btn_bottom).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openFlightSearch();
            }
        });
        return headerView;
    }

    @Override
    public void addBusiness() {
        layoutManager = createLayoutManager();
        itemDecoration = createItemDecoration();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);

        // A row tap opens flight detail only when the row has a journey with a flight; the flight
        // is passed serialized, with isTrip 1.
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                List<JourneyDto> dtos = adapter.getData();
                // The position indexes the data list directly, so positions outside the data are
                // skipped before the get.
                if (dtos != null && position >= 0 && position < dtos.size()){
                    JourneyDto dto = dtos.get(position);
                    if (dto != null) {
                        FlightDto flightDto = dto.getFlight();
                        if (flightDto != null){
                            Intent intent = new Intent(getActivity(), FlightQueryResultDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("isTrip",1);
                            bundle.putSerializable("flightDto", flightDto);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

        adapter = new JourneyAdapter(getActivity(),R.layout.flightinfo_item_trip_current,journeys){
            @Override
            public int getItemViewType(int position) {
                // The load-more footer gets its own type so it is never looked up in the data
                // list.
                if (position == adapter.getLoadMoreViewPosition()){
                    // 加载更多视图类型
                    return 546;
                }else {
                    List<JourneyDto> dto = adapter.getData();
                    if (dto != null && dto.size() > 0){
                        // This local shadows the executingJourney field; it holds the row's
                        // journey, not the current executing one.
                        JourneyDto executingJourney = adapter.getData().get(position);
                        if (executingJourney.isExecuting()){
                            return typeExecuting;
                        }else {
                            return typeNormal;
                        }
                    }else {
                        return typeNormal;
                    }
                }
            }
        };
        adapter.openLoadAnimation(4);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request. pageIndex above 0 makes showJourneyPage
                // append instead of replace.
                pageIndex++;
                loadJourneys();
            }
        },recyclerView);

        // Only taps on the fl_journey_manage child react, opening trip management for the row's
        // flight.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.fl_journey_manage){
                    List<JourneyDto> dtos = adapter.getData();
                    if (dtos != null && dtos.size() > 0){
                        JourneyDto journeyDto = (JourneyDto) adapter.getData().get(position);
                        if (journeyDto != null){
                            FlightDto flightDto = journeyDto.getFlight();
                            if (flightDto != null){
                                openTripManage(flightDto);
                            }
                        }
                    }
                }
            }
        });

        // One instance, created here and reused. showJourneyPage adds or removes this same view.
        headerView = createHeaderView();

        // First page load, made after the adapter exists because refreshData calls
        // adapter.setEnableLoadMore.
        refreshData();

        subscribeRxBus();
    }

    private void openTripManage(FlightDto flightDto){
        if (flightDto != null){
            // Nothing opens unless the flight carries a journey; the flight id and number are sent
            // with the journey's id, comment and rate.
            if (flightDto.getJourney() != null){
                Intent intent = new Intent(getActivity(), TripManageMsgActivity.class);
                intent.putExtra(FlightQueryKeys.flightIdKey,flightDto.getFid());
                intent.putExtra(FlightQueryKeys.flightNumKey,flightDto.getFnum());
                JourneyDto journeyDto = flightDto.getJourney();
                if (journeyDto != null){
                    intent.putExtra(FlightQueryKeys.jIdKey,flightDto.getJourney().getId());
                    // String concatenation makes the extra a String, and a null comment arrives as
                    // the text "null".
                    intent.putExtra(FlightQueryKeys.commentKey,""+journeyDto.getComment());
                    intent.putExtra(FlightQueryKeys.rateKey, journeyDto.getRate());
                }

                startActivity(intent);
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        refreshLayout.measure(0, 0);
        refreshLayout.post(() -> showRefreshing());
        // Back to page 0; a refresh always starts from the first page, even after several
        // load-more pages.
        pageIndex = 0;
        // Load-more stays off during a refresh. showJourneyPage turns it back on when the first page
        // arrives.
        adapter.setEnableLoadMore(false);
        loadJourneys();
        // Tells other screens this list refreshed; handleEvent here ignores the tag
        // "CurrentTripFragment", so this post never triggers a second refresh.
        RxBus.getInstance().post(new com.galvera.libutils.common.EventMsg("CurrentTripFragment",true));
    }

    /**
     * 显示刷新
     */
    private void showRefreshing(){
        refreshLayout.setRefreshing(true);
    }

    /**
     * 加载行程
     */
    private void loadJourneys(){
        // Each call builds a new presenter and sends two separate requests, one for the page at
        // pageIndex and one for the executing journey, so load-more refetches the executing
        // journey too.
        listPresenter = new JourneyListPresenter(this);
        listPresenter.loadJourneysPage(userId,pageIndex,pageSize);

        listPresenter.loadJourneys(userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.rxBusUnbund(disposables);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * Stops the spinner and shows the parsed error; unlike showMessage, it leaves pageIndex and
     * the load-more footer as they are.
     */
    @Override
    public void loadFail(String msg) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showJourney(JourneyDto journeyDto) {
        // Both this and showJourneyPage stop the spinner, so whichever request answers first ends
        // it.
        refreshLayout.setRefreshing(false);
        if (journeyDto != null ){
            executingJourney = journeyDto;
        }else {
            executingJourney = null;
        }
    }

    @Override
    public void showJourneys(ArrayList<JourneyDto> items) {
        showJourneyPage(items);
    }

    /**
     * Worked with pageSize 20: a first page of 20 replaces the list and calls loadMoreComplete, so
     * scrolling to the end asks for page 1. A first page of 7 ends load-more with the footer
     * hidden, and an empty first page shows the header and hides the add button. A later page of
     * 20 is appended and keeps load-more open, while a later page of 5 is appended and ends
     * load-more with the footer kept.
     */
    private void showJourneyPage(ArrayList<JourneyDto> items) {
        int counts = items == null ? 0 : items.size();

        boolean isFirstPage = pageIndex == 0;
        if (isFirstPage) {
            // Re-enables what refreshData turned off.
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
            if (counts > 0) {
                //显示行程列表
                if (recyclerView.getHeaderItemCount() > 0) {
                    recyclerView.removeHeaderView(headerView);
                }
                addButton.setVisibility(View.VISIBLE);
                adapter.setNewData(items);
            } else {
                //显示空行程
                if (recyclerView.getHeaderItemCount() == 0) {
                    recyclerView.addHeaderView(headerView);
                }
                // BaseQuickAdapter treats null as an empty list, so the rows are cleared while the
                // header shows.
                adapter.setNewData(null);
                addButton.setVisibility(View.GONE);
            }
        } else if (counts > 0) {
            if (recyclerView.getScrollState() == 0 || !recyclerView.isComputingLayout()) {
                adapter.addData(items);
            }
        }
        // A short page, including an empty one, means no more pages; a full page lets the next
        // scroll request pageIndex + 1.
        if (counts < pageSize) {
            adapter.loadMoreEnd(isFirstPage);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String error) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(error));
        // Only a failed load-more rolls back: with pageIndex 2 it returns to 1, loadMoreFail shows
        // the retry footer, and the next request increments it back to 2. A failed refresh has
        // pageIndex 0 and just stops the spinner.
        if (pageIndex > 0 && adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    // 直接创建LayoutManager。
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(Utils.getContext());
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getActivity());
    }

    @Override
    public void showManageSuccess(JourneyManageSuccessResultDto resultDto) {
        // A null result shows nothing and leaves the list as it is; otherwise the list reloads
        // from page 0.
        if (resultDto != null){
            ToastUtils.showShortToast("添加行程成功！");
            refreshData();
        }
    }

    /**
     * Reached from JourneyManagePresenter.onTripChanged; reloads the list from page 0.
     */
    @Override
    public void showEmpty() {
        //刷新行程
        refreshData();
    }

    @Override
    public void showStatus(int isFlag) {

    }

    @Override
    public void showModifySuccess(JourneyManageSuccessResultDto resultDto) {
        // Reached from JourneyManagePresenter.onRemoveSuccess; a non-null result reloads the list
        // so the executing row and its menus update.
        if (resultDto != null){
            refreshData();
        }
    }

    /**
     * 确认结束当前行程，以参数传递
     */
    private void confirmRemoveJourney(JourneyDto journeyDto){
        // On confirm, calls replaceJourney with this journey's id and active false.
        DialogUtils.showClickListenerDialog(getActivity(), "您要从行程管家中，移除该航班信息吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tripPresenter.replaceJourney(userId,journeyDto.getId(),false);
            }
        });
    }

    /**
     * 行程替换
     */
    private void confirmReplaceJourney(JourneyDto journeyDto){
        // On confirm, the new executing journey is selectedJourney, the row whose menu was tapped,
        // read at the moment the listener runs.
        DialogUtils.showClickListenerDialog(getActivity(), "您当前已有行程，请问是否替换", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tripPresenter.replaceJourney(userId,selectedJourney.getId(),true);
            }
        });
    }


    /**
     * 取消关注此航班
     */
    private void confirmCancelFollow(JourneyDto journeyDto){
        // On confirm, sends the journey id through JourneyManagePresenter.queryExecutingJourney; a
        // null journey sends nothing.
        DialogUtils.showClickListenerDialog(getActivity(), "您是要取消关注该行程吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (journeyDto != null) {
                    tripPresenter.queryExecutingJourney(journeyDto.getId());
                }
            }
        });
    }

    /**
     * Listens for every EventMsg on the bus; each subscription's Disposable goes into disposables,
     * which onDestroy hands back to RxBus.
     */
    private void subscribeRxBus(){
        disposables = new CompositeDisposable();

        // A raw Observer receives Object values, so onNext casts each one to EventMsg; the error
        // and completion handlers are empty.
        RxBus.getInstance().toObservable(com.galvera.libutils.common.EventMsg.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object value) {
                handleEvent((com.galvera.libutils.common.EventMsg) value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleEvent(com.galvera.libutils.common.EventMsg msg){
        // Refreshes only for events tagged by the three screens below and carrying isRefresh true;
        // any other tag, including this fragment's own, is ignored.
        if (msg.getActTag() != null) {
            if (msg.getActTag().equals("FlightQueryResultActivi")
                    || msg.getActTag().equals("FlightQueryResultDetail")
                    || msg.getActTag().equals("TripManageMsgActivity")){
                if (msg.isRefresh()){
                    //刷新
                    refreshData();
                }
            }
        }
    }

}
