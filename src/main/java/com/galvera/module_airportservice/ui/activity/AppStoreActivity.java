/*
 * Lists store apps page by page through AppPresenter.loadApp, using the trimmed text of the search
 * box as a filter and a page size of 20. A search key action, pull-to-refresh and the first load
 * start from page 0, while the adapter's load-more callback advances pageIndex before requesting.
 * Results arrive in showAppDetail and failures in loadFail, which either stops the refresh or
 * rolls pageIndex back. Tapping a row stores its item in AppStoreDetailActicity.selectedApp before
 * starting that screen, and the toolbar's second right title opens AppDownLoadListActivity.
 */
package com.galvera.module_airportservice.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.adapter.StoreAdapter;
import com.galvera.module_airportservice.bean.AppBean;
import com.galvera.module_airportservice.contract.AppDetailContract;
import com.galvera.module_airportservice.d.AppPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class AppStoreActivity extends BaseActivity implements AppDetailContract.View2 {


    private MyToolbar toolbar;
    private EditText searchEdit;
    private TextView cancelText;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;


    private AppPresenter presenter;
    private StoreAdapter adapter;

    /**
     * Zero-based index of the page last requested; loadFail decrements it so a failed load-more
     * retries the same page.
     */
    private int pageIndex = 0;
    /**
     * A page shorter than this is taken as the last one and ends load-more.
     */
    private int pageSize = 20;


    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_app_store;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("应用商店");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setRightTitleText2("下载列表");
        searchEdit = view.findViewById(R.id.et_condition);
        cancelText = view.findViewById(R.id.tv_cancel);
        cancelText.setVisibility(View.GONE);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void finishPage(View view) {
        this.finish();
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(this::finishPage);

        searchEdit.setOnEditorActionListener(this::onSearchAction);



        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AppDownLoadListActivity.class);
            }
        });

    }

    /**
     * Only the IME search action resets to page 0; returning false leaves the event to the default
     * handling as well.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            resetAndLoad();
        }

        return false;
    }


    @Override
    public void addBusiness(Context context) {
        setEmployee(true);
        this.initPresenter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The detail screen reads the item from a static field, so it has to be assigned before
        // startActivity.
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                AppStoreInfoDto appStoreInfoDto = (AppStoreInfoDto) adapter.getData().get(position);
                Intent intent = new Intent(AppStoreActivity.this, AppStoreDetailActicity.class);
                AppStoreDetailActicity.selectedApp = appStoreInfoDto;
                startActivity(intent);
            }
        });

        adapter = new StoreAdapter(this,R.layout.airportservice_item_store);

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAndLoad();
            }
        });
        // The index is incremented before the request; loadFail undoes it if the page fails.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadPage();
            }
        });

        loadPage();
    }

    private void initPresenter(){
        presenter = new AppPresenter(this);
    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void showLoading() {

    }

    /**
     * A failed first page keeps the current rows and only re-enables load-more and stops the
     * spinner; a failed later page steps pageIndex back and shows the adapter's load-more failure
     * footer.
     */
    @Override
    public void loadFail(String reason) {
        if (pageIndex == 0) {
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showAppDetail(AppBean appBean) {
        // A null bean is passed on as a null list, which refreshList counts as zero items.
        List<AppStoreInfoDto> content = appBean == null ? null : appBean.getContent();

        boolean fistPage = pageIndex == 0;
        if (fistPage) {
            refreshList(true, content);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            refreshList(fistPage, content);
        }
    }

    /**
     * The first page replaces the data, including with null or empty content; later pages are
     * appended only when non-empty and the scroll or layout check passes. The count then ends or
     * continues paging: a first page of 7 items gives 7 < 20 and loadMoreEnd(true), while a later
     * page of 20 gives loadMoreComplete so another request can follow.
     */
    private void refreshList(boolean isRefresh, List<AppStoreInfoDto> dataContent) {
        int currentPageCount = dataContent == null ? 0 : dataContent.size();

        if (isRefresh) {
            adapter.setNewData(dataContent);
        } else if (currentPageCount > 0) {
            if (recyclerView.getScrollState() ==   RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                adapter.addData(dataContent);
            }
        }
        if (currentPageCount < pageSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Resetting to page 0 and disabling load-more keeps the load-more callback from firing while
     * the first page reloads; showAppDetail turns it back on.
     */
    private void resetAndLoad() {
        pageIndex = 0;
        adapter.setEnableLoadMore(false);
        loadPage();
    }

    /**
     * The search box is read on each call, so a load-more uses whatever text is in it at that
     * moment, not the text of the last search.
     */
    private void loadPage() {
        presenter = new AppPresenter(this);
        String condition = searchEdit.getText().toString().trim();
        presenter.loadApp(condition,pageIndex,pageSize);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

}
