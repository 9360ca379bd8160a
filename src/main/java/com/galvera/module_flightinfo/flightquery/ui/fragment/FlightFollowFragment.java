/*
 * Lists the flights the current user follows and lets the user open a flight's detail or swipe to
 * unfollow it. The user id comes from shared preferences and the list is loaded through
 * FlightFollowPresenter. addBusiness wires the RecyclerView, swipe menu, adapter and
 * pull-to-refresh, starts the first load, and creates FlightManagePresenter for deletions. A
 * successful load replaces the adapter data and stops the spinner; a failed load swaps in the
 * error view. Pull-to-refresh, tapping the empty or error view, becoming visible and a successful
 * delete all rerun the same load.
 */
package com.galvera.module_flightinfo.flightquery.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.Utils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.FlightFollowAdapter;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.contract.FlightFollowContract;
import com.galvera.module_flightinfo.flightquery.contract.FlightManageContract;
import com.galvera.module_flightinfo.flightquery.presenter.FlightFollowPresenter;
import com.galvera.module_flightinfo.flightquery.presenter.FlightManagePresenter;
import com.galvera.module_flightinfo.flightquery.ui.activity.FlightQueryResultDetailActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

/**
 * @desc : 机票跟踪
 */
public class FlightFollowFragment extends BaseFragment implements FlightFollowContract.View, FlightManageContract.View {

    SwipeRefreshLayout refreshLayout;

    private FlightFollowAdapter adapter;
    private FlightFollowPresenter presenter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.ItemDecoration mItemDecoration;
    private SwipeMenuRecyclerView rcl;
    /**
     * Passed to the adapter constructor; nothing in this class changes it from 0.
     */
    private int isTrip = 0;
    private View notDataView;
    private View errorView;
    /**
     * Set in onCreate so that setUserVisibleHint, which can arrive before the fragment is created,
     * only triggers a refresh afterwards.
     */
    protected boolean isCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {

        return inflater.inflate(R.layout.flightinfo_fragment_flight_follow, null);
    }

    @Override
    protected void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        rcl = view.findViewById(R.id.rcl);
        // Both placeholders are inflated against rcl's parent for layout params but not attached;
        // the adapter shows one as its empty view when it has no rows.
        notDataView = getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) rcl.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.layout_load_error_view, (ViewGroup) rcl.getParent(), false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the page becomes visible, so switching back to this tab fetches the
        // follow list again.
        if (isCreated && isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public void addBusiness() {
        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();
        rcl.setLayoutManager(mLayoutManager);
        rcl.addItemDecoration(mItemDecoration);
        rcl.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tapped row's flight, departure city and arrival city are sent as
                // serializable extras to the detail screen.
                Intent intent = new Intent(getActivity(), FlightQueryResultDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("flightDto", adapter.getItem(position).getFlight());
                mBundle.putSerializable("takeOffCity", adapter.getItem(position).getTakeOffCity());
                mBundle.putSerializable("landCity", adapter.getItem(position).getLandCity());
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        // The swipe creator and listener are field initializers, so they already exist when
        // addBusiness runs.
        rcl.setSwipeMenuCreator(swipeMenuCreator);
        rcl.setSwipeMenuItemClickListener(mMenuItemClickListener);
        adapter = new FlightFollowAdapter(false, R.layout.flightinfo_item_flight_result, isTrip);
        rcl.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The first load starts here, during setup, before the refresh gesture is wired.
        loadData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Assigned last; swipe deletion uses it only after the user acts on a loaded row.
        flightManagePresenter = new FlightManagePresenter(this);
    }

    private void loadData() {
        // A fresh FlightFollowPresenter replaces the previous one on every load or refresh.
        presenter = new FlightFollowPresenter(this);
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        // The stored value is cast to long, so it must have been saved as a Long. With no stored
        // entry the default 0 is used and the query is still sent.
        long userId = (long) helper.getSharedPreference("userId", 0L);
        presenter.findFlightFollowByUserId(userId);
    }

    private void setData(boolean isRefresh, ArrayList<InterestedFlight> data) {
        // Setting the empty view before the data means an empty result shows notDataView, which
        // also replaces an error view left from an earlier failure.
        adapter.setEmptyView(notDataView);
        adapter.setNewData(data);
    }

    private void refresh() {
        // Load-more stays off during the reload and is switched back on in
        // findFlightFollowByUserIdSuccess.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void findFlightFollowByUserIdSuccess(ArrayList<InterestedFlight> data) {
        setData(true, data);
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void saveInterestedFlightSuccess(InterestedFlight data) {

    }

    @Override
    public void deleteInterestedFlightSuccess() {
        // After an unfollow the whole list is fetched again rather than removing the row locally.
        refresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {
        // Only the empty view is swapped; tapping the error view starts another refresh through
        // the listener set in initListener.
        adapter.setEmptyView(errorView);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * 创建LayoutManager 子类可以通过复这个方法切换布局（GridLayoutManager）
     *
     * @return
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(Utils.getContext());
    }

    /**
     * * 创建ItemDecoration 子类可以复写这个方法，切换表格分割线
     *
     * @return
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.flightinfo_shape_bg_line_whrite));
        return itemDecoration;
    }

    //侧滑
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // One right-side item, 200 pixels wide and full row height, with a two-line unfollow
            // label.
            SwipeMenuItem addItem = new SwipeMenuItem(FlightFollowFragment.this.getActivity())
                    .setText("取消\n关注")
                    .setTextColorResource(R.color.textcolor_e96446)
                    .setWidth(200)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(addItem);
        }
    };

    private FlightManagePresenter flightManagePresenter;

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu closes before the positions are read and the delete request is sent.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // Only the first item of the right-side menu triggers deletion, matching the single
            // item added in swipeMenuCreator.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
                long userId = (long) helper.getSharedPreference("userId", 0L);
                // The user id is sent as a string together with the swiped row's flight fid. On
                // success, deleteInterestedFlightSuccess reloads the list.
                flightManagePresenter.deleteInterestedFlight(userId + "", adapter.getData().get(adapterPosition).getFlight().getFid());
            }
        }
    };

}
