/*
 * Shows the transit services booked on one flight for one passenger, and lets the user rate a
 * service or phone its staff. Callers open it with start(), which puts four extras that
 * addBusiness reads back. addBusiness then creates the presenter and triggers a refresh, and the
 * refresh listener set in addListener asks the presenter for data. The presenter answers through
 * showTransits, showLoading or hideLoading. The transits list is shared by the adapter, the item
 * callbacks and showTransits, so row positions index straight into it.
 */
package com.galvera.module_flightinfo.flightquery.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.CallPhoneUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.TransitAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitStaffDto;
import com.galvera.module_flightinfo.flightquery.contract.TransitDetailContract;
import com.galvera.module_flightinfo.flightquery.presenter.TransitDetailPresenter;
import com.galvera.module_flightinfo.flightquery.ui.custom.EmptyView;
import com.galvera.module_flightinfo.flightquery.ui.custom.dialog.DelayEvaluateDialog;
import com.galvera.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TransitServiceListActivity extends BaseActivity implements TransitDetailContract.TransitDetailView {

    private TransitAdapter adapter;
    private QDCRecyclerView transitList;
    /**
     * Created once in the constructor and handed to the adapter; showTransits clears and refills
     * this same instance rather than reassigning it, so the object the adapter received is the one
     * that changes.
     */
    private List<TransitDto> transits;
    private TransitDetailPresenter presenter;
    private SimpleToolbar toolbar;
    private EmptyView emptyView;
    private String name;
    private String idNumber;
    /**
     * Used only in the toolbar title and the no-result dialog; the query itself uses idNumber,
     * name and flightId.
     */
    private String flightNo;
    private String flightId;

    public TransitServiceListActivity() {
        transits = new ArrayList<>();
    }

    @Override
    public int bindLayout() {
        return R.layout.flightinfo_activity_transit_list;
    }

    @Override
    public void initView(View view) {
        transitList = (QDCRecyclerView) findViewById(R.id.rv_service);
        toolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(v -> {
            onBackClick(v);
        });
        // Pull-to-refresh reloads the whole list; load-more is off because loadData fetches
        // everything in one call.
        transitList.setRefreshEnable(true);
        transitList.setLoadMoreEnable(false);
        RecyclerViewNoBugLinearLayoutManager manger = new RecyclerViewNoBugLinearLayoutManager(this);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        transitList.getRecyclerView().setLayoutManager(manger);
        emptyView = new EmptyView(this);
    }

    private void onBackClick(View v){
        this.finish();
    }

    @Override
    public void addListener() {
        // The adapter gets the same transits instance that showTransits refills.
        adapter = new TransitAdapter(this, transits, new TransitAdapter.TransitActionListener() {
            @Override
            public void submitEvaluate(int position, Integer star, Long id) {
                //服务评价对话框
                new DelayEvaluateDialog(TransitServiceListActivity.this, (score, comment) -> {
                    // star and id come from the adapter row, score and comment from the dialog;
                    // all four go to the presenter in one call.
                    submitComment(star, id, score, comment);
                }).show();
            }

            private void submitComment(Integer star, Long id, int score, String comment) {
                presenter.queryTransitDetails(star, score, comment, id);
            }

            @Override
            public void onItemClick(int position) {
                List<String> onlists = new ArrayList<>();
                // A row without staff shows a toast and opens no dialog, so the later indexing
                // always has at least one entry.
                if(transits.get(position).getStaff()==null || transits.get(position).getStaff().size()==0){
                    ToastUtils.showShortToast("无服务人员联系方式，请联系机场");
                    return;
                }
                String[] items = new String[transits.get(position).getStaff().size()];

                if(transits.get(position).getStaff()!=null || transits.get(position).getStaff().size()!=0){
                    // Builds one "name：mobile" label per staff member in list order, so index
                    // which in the dialog equals the staff index; e.g. with two staff, tapping the
                    // second label gives which = 1 and callStaff dials staff.get(1).
                    for (int i =0;i<transits.get(position).getStaff().size();i++){
                        TransitStaffDto transitStaff = transits.get(position).getStaff().get(i);
                        onlists.add(transitStaff.getName()+"："+transitStaff.getMobile());
                    }
                }
                onlists.toArray(items);
                DialogUtils.showClickListenerListDialogTitle(TransitServiceListActivity.this,"选择您联系的服务人员", items,
                        (dialog, which) -> {
                    callStaff(position,dialog,which);
                }, true);
            }
            private void callStaff(int position,DialogInterface dialog, int which) {
                // Without CALL_PHONE it only requests the permission under CallPhoneUtils.RC_PHONE
                // and returns without dialing on that tap.
                if (ContextCompat.checkSelfPermission(TransitServiceListActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TransitServiceListActivity.this, new String[]{Manifest.permission.CALL_PHONE}, CallPhoneUtils.RC_PHONE);
                    return;
                }
                Intent callIntent = new Intent();
                callIntent.setAction(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + transits.get(position).getStaff().get(which).getMobile()));
                startActivity(callIntent);
            }
        });
        transitList.setAdapter(adapter);
        // Every refresh, manual or from autoRefresh, goes through loadData.
        transitList.setOnRefreshListener(() -> {
            loadData();
        });
        emptyView.setOnclickListener( v-> {
            // The retry button calls autoRefresh instead of loadData directly, so the refresh
            // indicator and the refresh listener both take part.
            onRefresh(v);
        });

    }

    /**
     * presenter is created in addBusiness, so this must only run after addBusiness has assigned
     * it.
     */
    private void loadData() {
        presenter.queryTransitByFlight(idNumber,name,flightId);
    }

    private void onRefresh(View v ) {
        transitList.autoRefresh();
    }

    @Override
    public void addBusiness(Context context) {
        // Reads the keys written by start(); a missing extra yields null, and string concatenation
        // then puts "null" into the title.
        flightNo = getIntent().getStringExtra("flightNo");
        name = getIntent().getStringExtra("name");
        idNumber = getIntent().getStringExtra("idNumber");
        flightId = getIntent().getStringExtra("flightId");
        toolbar.setMainTitle(flightNo+"中转服务");
        presenter = new TransitDetailPresenter(this);
        // Runs last, after presenter exists, because the refresh it starts reaches loadData.
        transitList.autoRefresh();
    }

    /**
     * The extra keys here must match the ones read in addBusiness.
     */
    public static void start(Context context, String flightNo, String name, String idNumber,String flightId) {
        Intent intent = new Intent(context, TransitServiceListActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("flightNo", flightNo);
        intent.putExtra("idNumber", idNumber);
        intent.putExtra("flightId", flightId);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Ends the refresh and shows the empty view with a retry-later message; transits is not
        // cleared here, so the adapter keeps its previous rows.
        transitList.refreshComplete();
        emptyView.setTvNoData("获取中转服务失败，请稍后重试");
        transitList.showEmptyView(emptyView);

    }

    @Override
    public void showTransits(List<TransitDto> transits) {
        // Copies into the shared list; a null argument throws NullPointerException at addAll.
        this.transits.clear();
        this.transits.addAll(transits);
        transitList.refreshComplete();
        if (this.transits.isEmpty()) {
            emptyView.setTvNoData("该航班暂未查询到您的中转服务");
            transitList.showEmptyView(emptyView);
        } else {
            transitList.hideEmptyView();
            transitList.showNoMore("-- 我也是有底线的 --");
        }
        adapter.notifyDataSetChanged();
        // An empty result shows both the empty view and a modal dialog naming flightNo.
        if(this.transits.size()==0){

        DialogUtils.showClickListenerDialog(TransitServiceListActivity.this,"在"+flightNo+"航班下未查询到您的中转旅客或中转行李服务","确定",null,true);
        }
    }

    @Override
    public void hideLoading() {
        // Shows a success toast and reloads the list, so a submitted evaluation is reflected after
        // the refresh.
        ToastUtils.showShortToast("提交成功");
        transitList.autoRefresh();
    }
}
