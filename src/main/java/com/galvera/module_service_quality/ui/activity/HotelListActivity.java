/*
 * Lists the current service user's hotels in a refreshable list and opens each one for editing.
 * addBusiness creates the presenter and checks an auth flag in shared preferences: when it
 * matches, the list auto-refreshes, and refresh events call loadHotels; otherwise a dialog offers
 * to open the user info screen, and either answer closes this page. The presenter replies through
 * showHotelEnters, which refills hotelList for the adapter, or onRequestStart, which shows a
 * network-error empty view. Tapping a row starts HotelEnterActivity for a result, and a RESULT_OK
 * return triggers a fresh load.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.HotelAdapter;
import com.galvera.module_service_quality.bean.HotelEnterDto;
import com.galvera.module_service_quality.contract.HotelEnterContract;
import com.galvera.module_service_quality.presenter2.HotelEnterPresenter;
import com.galvera.module_service_quality.ui.custom.EmptyView;
import com.galvera.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店列表
 */
@Route(path = RouteConstant.HOTEL)
public class HotelListActivity extends BaseActivity implements HotelEnterContract.View2{

    private MyToolbar toolbar;
    private QDCRecyclerView recyclerView;
    private HotelAdapter adapter;
    private HotelEnterPresenter presenter;
    private EmptyView emptyView;
    /**
     * This list is passed to the adapter and filled in place by showHotelEnters before
     * notifyDataSetChanged, so row positions index into it directly.
     */
    private List<HotelEnterDto> hotelList = new ArrayList<>();
    /**
     * Request code for HotelEnterActivity; onActivityResult compares against it to decide whether
     * to reload.
     */
    private Integer requestCode = 121;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_hotel_list;
    }

    @Override
    public void initView(View view) {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setMainTitle("酒店列表");
        toolbar.setLeftTitleClickListener(this::onBackClick);

        recyclerView = (QDCRecyclerView) findViewById(R.id.rv_hotel);

        emptyView = new EmptyView(this);

        setupRecyclerView();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setRefreshEnable(true);
        adapter = new HotelAdapter(this, hotelList, this::openHotelEnter);
        recyclerView.setAdapter(adapter);
    }

    private void openHotelEnter(int position, View imageView) {
        // The position from the adapter indexes hotelList, and the tapped image view becomes the
        // shared element for the transition.
        HotelEnterActivity.start(this, hotelList.get(position), requestCode, imageView);
    }

    @Override
    public void addListener() {
        recyclerView.setOnRefreshListener(this::loadHotels);
        emptyView.setOnclickListener(this::onRetryClick);
    }

    /**
     * 调接口拉取酒店列表
     */
    private void loadHotels() {
        // When offline, it shows a toast and stops both the refresh and load-more indicators, so
        // neither spinner stays running.
        if (NetworkUtils.isNetworkAvailable(this)){
            presenter.loadHotelEnter(ServiceUserCache.getServiceUserCode());
        }
        else{
            ToastUtils.showLongToast(getString(R.string.toast_not_connect));
            if (recyclerView != null) {
                recyclerView.finishRefresh();
                recyclerView.finishLoadMore();
            }
        }
    }

    /**
     * 加载异常页面的重试按钮事件
     * @param view
     */
    private void onRetryClick(View view) {
        recyclerView.autoRefresh();
    }

    @Override
    public void addBusiness(Context context) {
        presenter = new HotelEnterPresenter(this);
        // The flag is read as a string with a default of "null", so a missing preference fails the
        // check below.
        String authState = String.valueOf(SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").getSharedPreference("service_auth", "null"));
        // Only this exact stored value loads the list; any other value, including the default,
        // shows the authentication prompt instead.
        if (authState.equals("ture")){
            recyclerView.autoRefresh();
        }
        else {
            DialogUtils.showClickListenerDialog(this
                    , "当前用户未认证综合服务平台，是否去认证？"
                    , "确认"
                    , "取消"
                    , this::onConfirmAuth
                    , this::onCancelAuth
                    , false);
        }
    }

    /**
     * 确认认证
     */
    private void onConfirmAuth(DialogInterface dialog, int which){
        // It opens the user info route and closes this list, so the unauthenticated list is not
        // left behind.
        ARouter.getInstance().build("/userinfo/main").navigation();
        dialog.dismiss();
        finish();
    }

    /**
     * 取消认证
     */
    private void onCancelAuth(DialogInterface dialog, int which){
        finish();
    }

    @Override
    public void onRequestStart() {
        // This callback handles the failure display: it stops both indicators and shows the
        // network-error empty view, leaving hotelList unchanged.
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        emptyView.setContent("网络错误，请稍后重试",R.drawable.ic_net_error);
        recyclerView.showEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHotelEnters(List<HotelEnterDto> array) {
        hotelList.clear();
        hotelList.addAll(array);
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        // An empty reply shows the no-data view; otherwise it hides the empty view and shows the
        // end-of-list footer text.
        if (hotelList.isEmpty()) {
            emptyView.setContent("您没有可维护的酒店列表", R.drawable.ic_menu_nodata);
            recyclerView.showEmptyView(emptyView);
        } else {
            recyclerView.hideEmptyView(emptyView);
            recyclerView.showNoMoreData("-- 我也是有底线的 --");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // this.requestCode is the field and the bare name is the parameter; only a saved edit from
        // HotelEnterActivity triggers the reload.
        if (resultCode == RESULT_OK && requestCode == this.requestCode){
            recyclerView.autoRefresh();
        }
    }
}
