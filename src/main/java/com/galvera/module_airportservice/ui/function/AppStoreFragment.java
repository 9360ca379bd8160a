/*
 * Shows a searchable, paged list of app-store entries and opens a detail screen for a tapped
 * entry. addBusiness creates the presenter, wires the list, pull-to-refresh and load-more, and
 * then loads the first page. reloadStores resets the page to 0, and requestStores sends the
 * trimmed search text, the page index and the page size to the presenter. The presenter answers
 * through showAppDetail or loadFail, and both use pageIndex == 0 to tell a fresh load from an
 * appended page.
 */
package com.galvera.module_airportservice.ui.function;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.adapter.StoreAdapter;
import com.galvera.module_airportservice.contract.AppDetailContract;
import com.galvera.module_airportservice.bean.AppBean;
import com.galvera.module_airportservice.d.AppPresenter;
import com.galvera.module_airportservice.ui.activity.AppStoreDetailActicity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * @功能描述 : 应用商店
 */
public class AppStoreFragment extends BaseFragment implements AppDetailContract.View2 {
    private SwipeRefreshLayout refreshLayout;
    private SimpleToolbar toolbar;
    private LinearLayout searchLayout;
    private EditText searchInput;
    private TextView searchButton;
    private SwipeMenuRecyclerView recyclerView;
    private StoreAdapter adapter;
    /**
     * Zero-based page number sent with each request: reloadStores resets it to 0, load-more
     * increments it, and loadFail steps it back when a later page fails.
     */
    private int pageIndex = 0;
    /**
     * refreshList treats a result shorter than this as the last page, so 12 items with a page size
     * of 20 end paging.
     */
    private int pageSize = 20;
    private AppPresenter presenter;
    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void initData() {

    }
    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.airportservice_fragment_nativeapp,null);
    }

    @Override
    protected void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setMainTitle("应用商店");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setToolbarBackGroundResource(R.drawable.airportservice_shape_bg);
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
        searchLayout = view.findViewById(R.id.ll_outparent_search);
        searchLayout.setBackgroundResource(R.drawable.airportservice_shape_bg);
        searchInput = view.findViewById(R.id.condition);
        searchButton = view.findViewById(R.id.tv_btn);
        // With the button hidden, a search starts only from the keyboard's search action in
        // onEditorAction.
        searchButton.setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.recycler_view);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void initListener() {
        searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            reloadStores();
        }
        // Returning false leaves the editor action unconsumed, so the default IME handling still
        // runs.
        return false;
    }

    @Override
    public void addBusiness() {
        // The presenter must exist before the reloadStores call at the end of this method sends
        // the first request.
        initPresenter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The position indexes the adapter's current data, which refreshList either
                // replaces or extends.
                AppStoreInfoDto appStoreInfo = (AppStoreInfoDto) adapter.getData().get(i);
                Intent intent = new Intent(getActivity(), AppStoreDetailActicity.class);
                // The detail activity gets the entry from this static field rather than from an
                // intent extra, so it is set before startActivity.
                AppStoreDetailActicity.selectedApp = appStoreInfo;
                startActivity(intent);
            }
        });
        adapter = new StoreAdapter(getActivity(), R.layout.airportservice_item_store);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadStores();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and loadFail undoes the step if that
                // page fails.
                pageIndex++;
                requestStores();
            }
        });
        reloadStores();
    }

    @Override
    public void showAppDetail(AppBean appDetail) {
        dismissDialog();
        refreshLayout.setRefreshing(false);
        if (null != appDetail) {
            if (appDetail.getContent() != null && appDetail.getContent().size() != 0) {
                boolean reload = pageIndex == 0;
                if (reload) {
                    refreshList(true, appDetail.getContent());
                    // This re-enables paging, which reloadStores turned off while the first page
                    // was loading.
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                } else {
                    // Here reload is false, so the new rows are appended to the existing ones.
                    refreshList(reload, appDetail.getContent());
                }
            } else {
                // Empty results clear a first page and end paging, then show a toast.
                boolean reload = pageIndex == 0;
                if (reload) {
                    adapter.setEnableLoadMore(true);
                }
                refreshList(reload, appDetail.getContent());
                ToastUtils.showShortToast("未查到相关应用");
            }
        }
    }

    @Override
    public void loadFail(String errorMessage) {
        dismissDialog();
        refreshLayout.setRefreshing(false);
        // A failed first page re-enables load more. A failed later page steps the page back and
        // marks the load-more footer as failed.
        boolean reload = pageIndex == 0;
        if (reload) {
            adapter.setEnableLoadMore(true);
        } else {
            pageIndex--;
            adapter.loadMoreFail();
        }
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMessage));
    }

    private void initPresenter() {
        presenter = new AppPresenter(this);
    }


    private void refreshList(boolean reload, List<AppStoreInfoDto> allData) {
        // A null result counts as size 0, so it is never appended, and it ends paging.
        int dataSize = allData == null ? 0 : allData.size();
        if (reload) {
            adapter.setNewData(allData);
        } else {
            // Rows are appended only when there are some, and only while the list is idle (scroll
            // state 0) or is not computing layout.
            if (dataSize > 0 && (recyclerView.getScrollState() == 0 || !recyclerView.isComputingLayout())) {
                adapter.addData(allData);
            }
        }
        if (dataSize < pageSize) {
            adapter.loadMoreEnd(reload);//第一页如果不够一页就不显示没有更多数据布局
        } else {
            // A full page leaves load-more active, so the next scroll to the end requests
            // pageIndex + 1.
            adapter.loadMoreComplete();
        }
    }

    /**
     * 刷新数据
     */
    private void reloadStores() {
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        pageIndex = 0;
        // Load-more stays off while page 0 is in flight, and whichever of showAppDetail or
        // loadFail answers turns it back on.
        adapter.setEnableLoadMore(false);
        requestStores();
    }

    private void requestStores() {
        presenter = new AppPresenter(this);
        // An empty or blank search box sends an empty keyword.
        String keyword = searchInput.getText().toString().trim();
        // showAppDetail and loadFail dismiss this dialog.
        showLoadingDialog();
        presenter.loadApp(keyword,pageIndex,pageSize);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
