/*
 * Lists store applications page by page, filtered by the search box text, with pull-to-refresh,
 * load-more paging and a detail screen opened on tap. refresh resets page to 0 and disables
 * load-more before loadData sends the trimmed condition, page and page size to the presenter;
 * load-more increments page first. The presenter answers through loadDataSucces or loadFail, which
 * replace the list when page is 0 or append otherwise, and tell the adapter whether more pages may
 * follow. A failed later page is rolled back so the next load-more asks for it again.
 */
package com.galvera.module_airportservice.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.galvera.module_airportservice.adapter.AppStoreListAdapter;
import com.galvera.module_airportservice.bean.AppBean;
import com.galvera.module_airportservice.contract.AppStoreContract;
import com.galvera.module_airportservice.presenter.AppStorePresenter;
import com.galvera.module_airportservice.ui.activity.AppStoreDetailActicity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class NativeAppList extends BaseFragment implements AppStoreContract.View{
    private AppStoreListAdapter adapter;
    private AppStorePresenter presenter;

    //刷新
    private SwipeRefreshLayout refreshLayout;
    //列表
    private SwipeMenuRecyclerView rlv;
    //搜索模块
    private LinearLayout llOutParentSearch;
    private EditText etCondition;
    private TextView tvCancel;

    private SimpleToolbar toolbar;

    /**
     * Zero-based page index; while it is 0, a response replaces the list instead of appending to
     * it.
     */
    private int page=0;//分页页码
    /**
     * Requested page size; any page shorter than this ends load-more.
     */
    private int pageSize=20;//分页条数

    @Override
    public View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.airportservice_fragment_nativeapp, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setMainTitle("应用商店");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setToolbarBackGroundResource(R.drawable.airportservice_shape_bg);
        // The back icon closes the hosting activity.
        toolbar.setLeftTitleClickListener(v -> {
                getActivity().finish();
        });

        llOutParentSearch = view.findViewById(R.id.ll_outparent_search);
        llOutParentSearch.setBackgroundResource(R.drawable.airportservice_shape_bg);
        etCondition =view. findViewById(R.id.condition);
        tvCancel = view.findViewById(R.id.tv_btn);
        tvCancel.setVisibility(View.GONE);

        refreshLayout=view.findViewById(R.id.refresh_layout);
        rlv=view.findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //输入框监听器
        etCondition.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a new search; returning false leaves the
            // editor's default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
            }
            return false;
        });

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

    @Override
    public void addBusiness() {
        // The presenter must exist before the refresh at the end of this method calls loadData.
        initPresenter();

        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes the adapter's current data, which includes every page
                // appended so far.
                AppStoreInfoDto bean = adapter.getData().get(position);
                Intent intent=new Intent(getActivity(), AppStoreDetailActicity.class);
                // The chosen item is handed over through a static field on the detail activity, so
                // it must be set before the activity starts.
                AppStoreDetailActicity.selectedApp=bean;
                startActivity(intent);
            }
        });

        // The adapter is created before the listeners are attached and before refresh, which calls
        // adapter.setEnableLoadMore.
        adapter = new AppStoreListAdapter(getActivity(), R.layout.airportservice_item_store);
        rlv.setAdapter(adapter);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before loading so loadData asks for the next page; loadFail undoes
                // the step if that request fails.
                page++;
                loadData();
            }
        });

        refresh();
    }

    @Override
    public void loadDataSucces(AppBean appBean) {
        dismissDialog();
        refreshLayout.setRefreshing(false);
        if (appBean != null){
            // An empty result shows a toast and keeps the current list; an empty later page ends
            // load-more.
            if (appBean.getContent() == null || appBean.getContent().size()==0){
                ToastUtils.showShortToast("未查到相关应用");
                if (page > 0) {
                    adapter.loadMoreEnd(false);
                }
            }else {
                // On the first page, the list is replaced and load-more, switched off by refresh,
                // is enabled again.
                boolean isRefresh = page == 0;
                if (isRefresh) {
                    setData(true, appBean.getContent());
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                } else {
                    setData(isRefresh, appBean.getContent());
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String baseResp) {
        dismissDialog();
        refreshLayout.setRefreshing(false);
        boolean isRefresh = page == 0;
        if (isRefresh) {
            // Re-enabled here too, so a failed first page does not leave load-more switched off.
            adapter.setEnableLoadMore(true);
        } else {
            // For example, a failure on page 2 returns page to 1, so the next load-more requests
            // page 2 again.
            page--;
            adapter.loadMoreFail();
        }
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(baseResp));
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    private void initPresenter(){
        presenter = new AppStorePresenter(this);
    }

    /**
     * 填充列表数据
     */
    private void setData(boolean isRefresh, List<AppStoreInfoDto> content) {
        int size = content == null ? 0 : content.size();
        if (isRefresh) {
            adapter.setNewData(content);
        } else {
            // Later pages are appended only when non-empty and when the list is idle or not
            // computing layout.
            if (size > 0 && (rlv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rlv.isComputingLayout())) {
                adapter.addData(content);
            }
        }

        // For example, 20 items call loadMoreComplete because more may follow, while 7 items end
        // paging. Passing isRefresh hides the end footer when even the first page is short.
        if (size < pageSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 请求刷新
     */
    private void refresh() {
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 0;
        // Load-more stays off while the first page loads and is turned back on in either callback.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        presenter = new AppStorePresenter(this);
        // The search box text is trimmed, so a blank box sends an empty condition.
        String condition = etCondition.getText().toString().trim();
        // The dialog is dismissed in both loadDataSucces and loadFail.
        showLoadingDialog();
        presenter.loadData(condition, page, pageSize);
    }
}
