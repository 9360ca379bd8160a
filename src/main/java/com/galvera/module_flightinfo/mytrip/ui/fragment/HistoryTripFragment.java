/*
 * Shows the signed-in user's past journeys as a paged, swipe-to-delete list under a header of
 * totals. addBusiness wires the list and runs the first loadData, which asks historyPresenter for
 * one page plus the totals; results come back through showJourneys, showJourneyCount and loadFail.
 * pageIndex is shared paging state: load-more raises it, refresh resets it to 0, a failed
 * load-more steps it back, and showJourneys reads it to choose between replacing and appending
 * rows. Tapping a swiped row's delete icon passes the journey id to deletePresenter, and RxBus
 * events from other screens force a full refresh.
 */
package com.galvera.module_flightinfo.mytrip.ui.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.DividerItemDecoration;
import com.galvera.libutils.common.DoubleFormatUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyCountDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;
import com.galvera.module_flightinfo.flightquery.constants.FlightQueryKeys;
import com.galvera.module_flightinfo.flightquery.ui.activity.FlightQueryResultDetailActivity;
import com.galvera.module_flightinfo.mytrip.adapter.JourneyAdapter;
import com.galvera.module_flightinfo.mytrip.contract.JourneyCountContract;
import com.galvera.module_flightinfo.mytrip.contract.JourneyManageContract;
import com.galvera.module_flightinfo.mytrip.presenter.JourneyCountDtoPresenter;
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

public class HistoryTripFragment extends BaseFragment implements JourneyCountContract.JourneyCountView,
        JourneyManageContract.JourneyManageView{

    private LinearLayout topInfoLayout;
    private TextView distanceText;
    private TextView countText;
    private TextView timeText;

    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyMessage;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    private JourneyAdapter adapter;

    private long userId;
    /**
     * Zero-based page number; showJourneys treats 0 as a reset of the whole list.
     */
    private int pageIndex = 0;
    /**
     * Also the threshold for the last page: any reply with fewer rows than this ends load-more.
     */
    private int pageSize = 20;

    private JourneyCountDtoPresenter historyPresenter;
    private JourneyManagePresenter deletePresenter;
    private CompositeDisposable disposables;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_history_trip, null);
    }

    @Override
    protected void initView(View view) {
        distanceText = view.findViewById(R.id.tv_distance);
        countText = view.findViewById(R.id.tv_count);
        timeText = view.findViewById(R.id.tv_time);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.ll_empty_view);
        emptyImage = view.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.flight_add_pic);
        emptyMessage = view.findViewById(R.id.empty_view_message);
        emptyMessage.setText("暂无历史行程");
        topInfoLayout = view.findViewById(R.id.ll_top_info);
    }

    @Override
    public void initData() {
        // The user id is read once here and reused for every page and totals request.
        userId = OperateUserInfoSPUtil.getUserId();
        // Both presenters must exist before addBusiness runs, because loadData and the delete menu
        // call them directly.
        historyPresenter = new JourneyCountDtoPresenter(this);
        deletePresenter = new JourneyManagePresenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void addBusiness() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(createItemDecoration());
        // 为SwipeRecyclerView的Item创建菜单就两句话，不错就是这么简单：
        // 设置菜单创建器。
        recyclerView.setSwipeMenuCreator(menuCreator);
        // 设置菜单Item点击监听。
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                List<JourneyDto> list = adapter.getData();
                // A position outside the list (the load-more or end footer) ignores the tap instead
                // of indexing into it.
                if(list == null || position < 0 || position >= list.size()) return;

                JourneyDto journeyDto = adapter.getData().get(position);
                if(journeyDto == null) return;

                FlightDto flightDto = journeyDto.getFlight();
                if(flightDto == null) return;

                Intent intent = new Intent(getActivity(), FlightQueryResultDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets a flag of 1 under "isTrip" and the whole flight object,
                // so it needs no lookup of its own.
                bundle.putInt("isTrip", 1);
                bundle.putSerializable("flightDto", flightDto);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //实例化适配器
        adapter = new JourneyAdapter(getActivity(), R.layout.flightinfo_item_trip_current);
        // Rows slide in from the left as they are bound.
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        // 设置Adapter
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.fl_journey_manage) {

                    List<JourneyDto> list = HistoryTripFragment.this.adapter.getData();
                    // This checks only that the list has rows; the position itself comes from the
                    // adapter's child-click callback.
                    if(list == null || list.size() <= 0) return;

                    JourneyDto journeyDto = HistoryTripFragment.this.adapter.getData().get(position);
                    if(journeyDto == null) return;

                    FlightDto flightDto = journeyDto.getFlight();
                    if(flightDto == null) return;
                    startTripManage(flightDto);
                }
            }
        });

        //加载数据
        loadData();
        //刷新条监听事件
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        //列表加载更多监听事件
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages 0 and 1 shown, the next scroll to the end requests page 2;
                // loadFail steps it back to 1 if that request fails.
                pageIndex++;
                loadData();
            }
        },recyclerView);

        subscribeEvents();
    }

    private void startTripManage(FlightDto flightDto) {
        // Without a journey there is no journey id, comment or rate for the manage screen, so
        // nothing opens.
        if (flightDto == null || flightDto.getJourney() == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), TripManageMsgActivity.class);
        // The manage screen receives the flight id and number, then the journey's id, comment and
        // rate under the FlightQueryKeys names.
        intent.putExtra(FlightQueryKeys.flightIdKey, flightDto.getFid());
        intent.putExtra(FlightQueryKeys.flightNumKey, flightDto.getFnum());

        JourneyDto editDto = flightDto.getJourney();

        if (editDto != null) {
            intent.putExtra(FlightQueryKeys.jIdKey, flightDto.getJourney().getId());
            // Concatenation turns the comment into a String extra whatever type getComment
            // returns.
            intent.putExtra(FlightQueryKeys.commentKey, "" + editDto.getComment());
            intent.putExtra(FlightQueryKeys.rateKey, editDto.getRate());
        }

        startActivity(intent);
    }

    /**
     * Every row gets the same right-hand menu: menu position 0 is the delete icon and position 1
     * is a 20-wide blank spacer, which the click listener ignores.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // 1. 添加右侧的，如果不添加，则右侧不会出现菜单。
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                    .setImage(R.mipmap.flightinfo_lf_delete_nor)
                    .setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。

            SwipeMenuItem blank = new SwipeMenuItem(getActivity())
                    .setWidth(20)
                    .setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(blank); // 添加菜单到右侧。
        }
    };
    /**
     * 菜单点击监听
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before any checks, so even ignored taps, such as on the spacer,
            // collapse it.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();


                // Only menu position 0 on the right deletes, and only for a row index inside the
                // loaded data, so a footer or stale position does nothing.
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0
                        && adapterPosition >= 0 && adapterPosition < adapter.getData().size()) {
                JourneyDto journeyDto = adapter.getData().get(adapterPosition);
                if(journeyDto != null) {
                    deletePresenter.queryExecutingJourney(journeyDto.getId());
                }
            }
        }
    };

    /**
     * Protected so a subclass can supply a different divider.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getActivity());
    }

    /**
     * Each page request also reloads the totals, so the header is refetched on refresh and on
     * every load-more.
     */
    private void loadData() {
        historyPresenter.loadJourneysPage(userId, pageIndex, pageSize);
        historyPresenter.loadJourneyCount(userId);
    }

    private void refresh() {
        // The spinner is switched on through post, so it runs from the layout's message queue
        // after this method returns.
        refreshLayout.measure(0, 0);
        refreshLayout.post(() -> showRefreshing());
        pageIndex = 0;
        // Load-more stays off while page 0 reloads, so a scroll cannot request page 1 against the
        // reset index; showJourneys turns it back on.
        adapter.setEnableLoadMore(false);
        loadData();
        // Tells MyTripFragment to reload its count; this fragment's own subscriber ignores the
        // "HistoryTripFragment" tag, so the post does not loop back here.
        RxBus.getInstance().post(new EventMsg("HistoryTripFragment", true));
    }

    private void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * Replaces the rows on a reset, otherwise appends them, then tells the adapter whether more
     * pages may follow; a null list counts as zero rows.
     */
    private void renderJourneys(boolean isReset, ArrayList<JourneyDto> list) {
        int size;
        if(list == null) {
            size = 0;
        } else {
            size = list.size();
        }

        // Both views are first set for the non-empty case; only an empty reset switches to the
        // empty view below.
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (isReset) {
            if(size==0){
                // An empty first page clears the adapter and shows the "no history" view instead
                // of the list.
                adapter.setNewData(null);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }else {
                adapter.setNewData(list);
                }
        } else {
            if (size > 0) {
                // 列表空闲或未在计算布局时才追加数据
                if (recyclerView.getScrollState() == 0 || !recyclerView.isComputingLayout()) {
                    adapter.addData(list);
                }
            }
        }

        // Example: a first page of 7 rows replaces the list and calls loadMoreEnd(true), hiding
        // the end footer; a later page of 20 appends and calls loadMoreComplete so the next scroll
        // asks again.
        if (size < pageSize) {
            // 第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isReset);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showJourneyCount(JourneyCountDto journeyCount) {

        if(journeyCount != null) {

            // A zero count hides the totals header, as does a null result below.
            if(journeyCount.getCount() == 0) {
                topInfoLayout.setVisibility(View.GONE);
            } else {
                topInfoLayout.setVisibility(View.VISIBLE);
                // The value is formatted to two decimals, turned back into a double and made
                // non-negative; Java's double text then shows 12.5 as "12.5" and 3 as "3.0".
                String distance = "" + Math.abs(Double.valueOf(DoubleFormatUtils.formatTwoDecimal(journeyCount.getDistance())));
                distanceText.setText(distance);
                String time = "" + Math.abs(Double.valueOf(DoubleFormatUtils.formatTwoDecimal(journeyCount.getTime())));
                timeText.setText(time);
                String count = "" + Math.abs(Integer.valueOf(journeyCount.getCount()));
                countText.setText(count);
            }
        } else {
            topInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showJourneys(ArrayList<JourneyDto> list) {
        // Only a page-0 reply, from the first load or a refresh, resets the list.
        boolean isReset = pageIndex == 0;
        if (isReset) {
            renderJourneys(isReset, list);
            // Re-enables the load-more that refresh disabled, and stops the pull-to-refresh
            // spinner.
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            renderJourneys(isReset, list);
        }
    }

    @Override
    public void loadFail(String errMsg) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errMsg));
        refreshLayout.setRefreshing(false);
        // Only a failed load-more rolls the page back, so the adapter's retry asks for the same
        // page; a failed page 0 leaves the index at 0.
        if (pageIndex > 0 && adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        // An empty result from a presenter triggers a full reload from page 0.
        refresh();
    }

    @Override
    public void showStatus(int status) {

    }

    @Override
    public void showManageSuccess(JourneyManageSuccessResultDto result) {

    }

    @Override
    public void showModifySuccess(JourneyManageSuccessResultDto result) {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    private void subscribeEvents() {
        disposables = new CompositeDisposable();
        // The subscription's Disposable is kept in disposables so onDestroy can end it.
        RxBus.getInstance().toObservable(EventMsg.class).subscribe(new Observer<EventMsg>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(EventMsg eventMsg) {
                // The tags must match what the other screens post exactly; any other tag,
                // including this fragment's own, is ignored.
                if (eventMsg.getActTag() != null && (eventMsg.getActTag().equals("FlightQueryResultActivi")
                        || eventMsg.getActTag().equals("FlightQueryResultDetail")
                        || eventMsg.getActTag().equals("TripManageMsgActivity"))) {
                    if(eventMsg.isRefresh()){
                        refresh();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription, so events after destruction no longer call refresh on dead
        // views.
        RxBus.rxBusUnbund(disposables);
    }
}
