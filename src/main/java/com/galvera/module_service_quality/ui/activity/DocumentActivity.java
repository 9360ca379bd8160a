/*
 * Shows the top level of a three-level lookup of standards: the dictionary entries of type
 * DOC_TYPE, loaded by DictListPresenter and shown through DictAdapter in a pull-to-refresh list.
 * addBusiness first checks a stored service_auth value. If the check fails, it shows a dialog that
 * either routes to /userinfo/main or closes the page, and no presenter is created. Otherwise the
 * presenter loads the entries and answers through onRequestStart, showDicts or onRequestFinish,
 * each of which leaves exactly one of four panels visible. Tapping an entry opens
 * DocumentSecActivity, and the toolbar search icon opens DocumentSearchActivity.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.DictAdapter;
import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.contract.DictContract;
import com.galvera.module_service_quality.presenter2.DictListPresenter;
import com.widget.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 函数功能描述: 标准查询页
 */
@Route(path = RouteConstant.DOCUMENT)
public class DocumentActivity extends BaseActivity implements DictContract.View2 {

    private MyToolbar toolbar;
    private QDCRecyclerView recyclerView;
    /**
     * Passed to DictAdapter when it is built and indexed by openDocumentSec with adapter
     * positions; showDicts refills this same instance instead of assigning a new list.
     */
    private List<DictDto> dictList = new ArrayList<>();
    private DictAdapter adapter;
    /**
     * Together with recyclerView, these three layouts are the panels the presenter callbacks
     * switch between: no data, retry and loading.
     */
    private LinearLayout noDataLayout;
    private LinearLayout reloadLayout;
    private LinearLayout loadLayout;

    /**
     * Created only in addBusiness after the auth check passes; when the check fails it stays null
     * and the page finishes through the dialog.
     */
    private DictListPresenter presenter;
    @Override
    public int bindLayout() {
        return R.layout.quality_activity_document;
    }

    @Override
    public void initView(View contentView) {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        //查询
        toolbar.setRightTitle2Drawable(R.drawable.ic_search_blue_24dp);
        // The search icon opens the keyword search page; this page's list is left untouched.
        toolbar.setRightTitle2ClickListener(v -> openSearch(v));


        toolbar.setMainTitle("标准查询");
        //返回
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));


        recyclerView = findViewById(R.id.rv_doucment);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        loadLayout = (LinearLayout) findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);
        // Needs recyclerView assigned above, and addListener needs both recyclerView and
        // reloadLayout, so initView must run before either.
        initRecyclerView();
    }

    /**
     * 函数功能描述: 开启标准搜索页
     */
    private void openSearch(View view) {
        startActivity(new Intent(this, DocumentSearchActivity.class));
    }


    /**
     * 函数功能描述: 返回上页
     * @param view
     */
    private void onBackClick(View view) {
        finish();
    }

    private void initRecyclerView(){
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager goes on the inner RecyclerView, while the adapter and the refresh
        // flags go on the QDCRecyclerView wrapper.
        recyclerView.getRecyclerView().setLayoutManager(lm);
        // The click callback gets the adapter position, which openDocumentSec uses as an index
        // into dictList.
        adapter = new DictAdapter(this, dictList, (position) -> openDocumentSec(position));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnable(true);
        // Only pull-to-refresh is on: the list is always requested whole with DOC_TYPE, so there
        // is nothing to page in.
        recyclerView.setLoadMoreEnable(false);
    }

    /**
     * 函数功能描述: 开启标准第二级页面
     * @param position
     */
    private void openDocumentSec(int position) {
        // The entry's dictCode becomes the parent code of the next level, and its dictName becomes
        // that page's title.
        DocumentSecActivity.start(this, dictList.get(position).getDictCode(), dictList.get(position).getDictName());
    }

    @Override
    public void addListener() {
        recyclerView.setOnRefreshListener(()->refreshData());
        reloadLayout.setOnClickListener(v -> onReloadClick(v));
    }

    /**
     * 函数功能描述: 下拉刷新数据
     */
    private void refreshData() {
        // With no network, no request is sent, so the spinner must be stopped here; otherwise
        // showDicts or onRequestFinish stops it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadDicts("DOC_TYPE");
        } else {
            ToastUtils.showLongToast(getString(R.string.toast_not_connect));
            if (recyclerView != null) {
                recyclerView.finishRefresh();
            }
        }
    }

    /**
     * 函数功能描述: 重新加载
     * @param view
     */
    private void onReloadClick(View view) {
        // Shows the loading panel while the same DOC_TYPE request repeats; whichever callback
        // answers then hides it again.
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        presenter.loadDicts("DOC_TYPE");
    }

    @Override
    public void addBusiness(Context mContext) {
        // Reads service_auth from the Apses_service preferences with the default "null", turns it
        // into text, and treats any value other than exactly "ture" as not authenticated.
        if(!String.valueOf(SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service")
                .getSharedPreference("service_auth", "null")).equals("ture")){
            // Both buttons end this page: confirm first routes to the user-info module, cancel
            // only finishes.
            DialogUtils.showClickListenerDialog(DocumentActivity.this, "当前用户未认证综合服务平台，" +
                            "是否去认证？", "确认", "取消", (dialog, which) -> goToLogin(dialog, which),
                    (dialog, which) -> onCancelAuth(dialog, which),false);
            // Returning here skips creating the presenter, so no load runs for an unauthenticated
            // user.
            return;
        }
        presenter = new DictListPresenter(this);
        presenter.loadDicts("DOC_TYPE");
    }

    /**
     * 函数功能描述: 去认证
     * @param dialog
     * @param which
     */
    private void goToLogin(DialogInterface dialog, int which) {
        // Routes by ARouter path, then dismisses the dialog and finishes, so this list is not left
        // behind the new page.
        ARouter.getInstance().build("/userinfo/main").navigation();
        dialog.dismiss();
        finish();
    }

    /**
     * 函数功能描述: 取消认证
     * @param dialog
     * @param which
     */
    private void onCancelAuth(DialogInterface dialog, int which){
        finish();
    }


    @Override
    public void onRequestStart() {
        // Leaves only the no-data panel visible.
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDicts(List<DictDto> data) {
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);


        // Refills the shared list in place, then notifies the adapter so it redraws from the new
        // contents.
        dictList.clear();
        dictList.addAll(data);
        adapter.notifyDataSetChanged();

        // Ends both the refresh and load-more indicators, whichever one started the request.
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        recyclerView.setNoMoreText("已加载完全部数据");
    }

    @Override
    public void onRequestFinish() {
        // Leaves only the retry panel visible; tapping it runs onReloadClick.
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
    }


}
