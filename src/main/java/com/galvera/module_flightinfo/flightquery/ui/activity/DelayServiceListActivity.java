/*
 * Shows the delay services found for one passenger on one flight and lets the passenger submit
 * feedback on one of them. The caller passes four extras; addBusiness reads them, creates the
 * presenter and then calls autoRefresh, which fires the refresh listener that asks the presenter
 * for the list. The list field is shared by reference with the adapter, so each result is copied
 * into it and the adapter is told to redraw. Feedback goes through a dialog to the presenter, and
 * the success callback reloads the list through the same refresh path.
 */
package com.galvera.module_flightinfo.flightquery.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.DelayAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.contract.DelayContract;
import com.galvera.module_flightinfo.flightquery.presenter.DelayPresenter;
import com.galvera.module_flightinfo.flightquery.ui.custom.EmptyView;
import com.galvera.module_flightinfo.flightquery.ui.custom.dialog.DelayEvaluateDialog;
import com.galvera.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists delay services for one passenger on one flight. Tapping an item opens DelayEvaluateDialog,
 * and a submit reloads the list. The presenter reports back through showDelayItems, showLoading (load failed)
 * and hideLoading (submitted).
 */
public class DelayServiceListActivity extends BaseActivity implements DelayContract.DelayView {

    private SimpleToolbar toolbar;
    private QDCRecyclerView recyclerView;
    private EmptyView emptyView;

    /**
     * bizKey, passengerName and idNumber go into both the list query and the feedback submit,
     * while flightNo is used only in visible text.
     */
    private String bizKey;
    private String flightNo;
    private String passengerName;
    private String idNumber;
    private DelayAdapter adapter;
    private DelayPresenter presenter;
    /**
     * The same list instance is handed to the adapter in addListener, so results must be copied
     * into it in place; assigning a new list here would leave the adapter drawing the old one.
     */
    private List<DelayItemDto> delayItems = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.flightinfo_activity_delay_list;
    }

    @Override
    public void initView(View view) {
        toolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));

        recyclerView = (QDCRecyclerView) findViewById(R.id.rv_service);
        // Pull-to-refresh is the single reload path, used by the first load, the empty-view tap
        // and the reload after a submit. Load-more is off because the whole list arrives in one
        // response.
        recyclerView.setRefreshEnable(true);
        recyclerView.setLoadMoreEnable(false);

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        emptyView = new EmptyView(this);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void addListener() {
        // The item callback supplies both position and id, but only the id is carried on to the
        // submit.
        adapter = new DelayAdapter(this, delayItems, (position, id) -> showActionDialog(position, id));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(() -> requestDelayList());
        emptyView.setOnclickListener(v -> onEmptyClick(v));
    }

    private void showActionDialog(int position, Integer id) {
        // The dialog callback captures the id of the tapped item, so the submit goes to that item
        // even if the list reloads while the dialog is open.
        new DelayEvaluateDialog(this, (problemType, problemText) -> submitDelay(id, problemType, problemText))
                .show();
    }

    private void submitDelay(Integer id, int problemType, String problemText) {
        // Argument order here is passengerName then idNumber, the reverse of queryDelays below.
        presenter.queryDelayPage(id, problemType, problemText, bizKey, passengerName, idNumber);
    }

    private void requestDelayList() {
        presenter.queryDelays(bizKey, idNumber, passengerName);
    }

    private void onEmptyClick(View v) {
        // autoRefresh fires the refresh listener, so tapping the empty view retries the list
        // query.
        recyclerView.autoRefresh();
    }

    @Override
    public void addBusiness(Context context) {
        // These keys must match the ones written in start(); the passenger name is stored under
        // "name".
        bizKey = getIntent().getStringExtra("bizKey");
        flightNo = getIntent().getStringExtra("flightNo");
        passengerName = getIntent().getStringExtra("name");
        idNumber = getIntent().getStringExtra("idNumber");
        // String concatenation turns a missing flightNo into the text "null" at the start of the
        // title.
        toolbar.setMainTitle(flightNo + "延误服务");

        presenter = new DelayPresenter(this);
        // The presenter must exist before this call, because autoRefresh runs requestDelayList
        // through the refresh listener.
        recyclerView.autoRefresh();
    }

    @Override
    public void showDelayItems(List<DelayItemDto> data) {
        delayItems.clear();
        delayItems.addAll(data);
        // The refresh indicator is stopped before the view switches between the list and the empty
        // view.
        recyclerView.refreshComplete();
        if (!delayItems.isEmpty()) {
            recyclerView.hideEmptyView();
            recyclerView.showNoMoreFooter("-- 我也是有底线的 --");
        } else {
            emptyView.setTvNoData("该航班暂未提供延误服务");
            recyclerView.showEmptyView(emptyView);
        }
        adapter.notifyDataSetChanged();

        // An empty result also opens a dialog with a single confirm button, on top of the
        // empty-view text.
        if (delayItems.size() == 0) {
            DialogUtils.showClickListenerDialog(this,
                    "在" + flightNo + "航班下未查询到您的延误服务",
                    "确定", null, true);
        }
    }

    @Override
    public void showLoading() {
        // The old items stay in delayItems; only the empty view with the retry text is shown over
        // them, and tapping it reloads.
        recyclerView.refreshComplete();
        emptyView.setTvNoData("获取延误服务失败，请稍后重试");
        recyclerView.showEmptyView(emptyView);
    }

    @Override
    public void hideLoading() {
        ToastUtils.showShortToast("提交成功");
        // The reload after a successful submit goes through the refresh listener, so the list
        // shows the item's new state.
        recyclerView.autoRefresh();
    }

    /**
     * Entry point for other screens; the extra keys written here are the ones read back in
     * addBusiness.
     */
    public static void start(Context context, String bizKey, String flightNo, String passengerName, String idNumber) {
        Intent starter = new Intent(context, DelayServiceListActivity.class);
        starter.putExtra("bizKey", bizKey);
        starter.putExtra("name", passengerName);
        starter.putExtra("flightNo", flightNo);
        starter.putExtra("idNumber", idNumber);
        context.startActivity(starter);
    }

}
