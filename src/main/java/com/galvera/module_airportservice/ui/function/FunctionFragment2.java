/*
 * Loads the user's function entries and shows them as a two-column grid, grouped under type-name
 * headers. initData reads the username, source and user id from the "Apses" shared preferences.
 * loadData sends the username and source to the presenter on first load, on pull-to-refresh and on
 * retry, and the presenter answers through showFunctionList or loadFail. showFunctionList sorts
 * the entries by number, drops disabled ones, groups them by type in first-seen order and flattens
 * the groups into header and item rows for a new adapter. Tapping an item routes to its entry
 * address and passes the user id.
 */
package com.galvera.module_airportservice.ui.function;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.adapter.FunctionSectionAdapter;
import com.galvera.module_airportservice.contract.FunctionListContract;
import com.galvera.module_airportservice.bean.FunctionBean;
import com.galvera.module_airportservice.bean.FunctionListBean;
import com.galvera.module_airportservice.d.FunctionPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunctionFragment2 extends BaseFragment implements FunctionListContract.View2 {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private String username;
    private String source;
    private long userId;
    private FunctionPresenter presenter;
    private View emptyView;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.airportservice_fragment_main, null);
    }

    @Override
    protected void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcl_function);
        // The view is inflated against the refresh layout's parent for its layout params but is
        // not attached; setupAdapter sets it as the adapter's empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) refreshLayout.getParent(), false);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void initData() {
        // Missing keys fall back to empty strings and 0L, and those values are what loadData and
        // the click handler then send.
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        username = (String) helper.getSharedPreference("username", "");
        source = (String) helper.getSharedPreference("source", "");
        userId = (long) helper.getSharedPreference("userId", 0L);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void addBusiness() {
        // The presenter must exist before the loadData call below sends the first request.
        presenter = new FunctionPresenter(getActivity(), this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        loadData();
    }

    private void loadData() {
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        presenter.loadFunctions(username, source);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFunctionList(ArrayList<FunctionBean> functionList) {
        refreshLayout.setRefreshing(false);
        final ArrayList<FunctionListBean> functionGridBeanList = new ArrayList<>();
        // A null or empty list shows the base fragment's empty state, and the adapter is left
        // untouched.
        if (null == functionList || functionList.size() == 0) {
            showGEmpty(refreshLayout);
        } else {
            showGLoadSuccess(refreshLayout);
            try {
                // Sorting before grouping keeps each group's entries in ascending number order.
                // Because the LinkedHashMap keeps first-insertion order, groups follow their
                // lowest-numbered enabled entry: B3, A1, B2 sort to A1, B2, B3 and give A[1], then
                // B[2, 3].
                functionList = sortByNumber(functionList);
                Map<String, List<FunctionBean>> map = groupByType((List<FunctionBean>) functionList);

                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String typeName = iterator.next();
                    List<FunctionBean> functionBeanList = map.get(typeName);
                    // Each group becomes a header row followed by its item rows, so A with two
                    // entries and B with one give A-header, a1, a2, B-header, b1.
                    functionGridBeanList.add(new FunctionListBean(true, typeName));
                    for (int i = 0; i < functionBeanList.size(); i++) {
                        FunctionBean functionBean = functionBeanList.get(i);
                        functionGridBeanList.add(new FunctionListBean(functionBean));
                    }
                }
                setupAdapter(functionGridBeanList);
            } catch (Exception e) {
                // An exception here is only printed, so no new adapter is set even though the
                // load-success state is already shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadFail(String message){
        refreshLayout.setRefreshing(false);
        showGLoadFailed(refreshLayout);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(message));
    }


    /**
     * 初始化adapter
     *
     * @param functionGridBeanList
     */
    private void setupAdapter(final ArrayList<FunctionListBean> functionGridBeanList) {
        // Each successful load builds a fresh adapter, which replaces the previous one on the
        // RecyclerView.
        final FunctionSectionAdapter adapter = new FunctionSectionAdapter(getActivity(), R.layout.airportservice_items_cate_child, R.layout.airportservice_recycle_item_head, functionGridBeanList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same row list the adapter was built from, and header
                // rows ignore taps.
                FunctionListBean functionGridBean = functionGridBeanList.get(position);
                if (functionGridBean.isHeader)
                    return;
                FunctionBean functionBean = functionGridBean.t;
                if (null != functionBean) {
                    String appName = functionBean.getLappName();
                    String link = functionBean.getEntryAddress();
                    // The long user id is passed as a decimal string.
                    RouteConstant.goToIntentWithTravel(getActivity(), appName, link, userId + "", functionBean.getWebCore(), view);
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        // This list is empty when every entry has enable 0, because groupByType then returns an
        // empty map; the layout's empty view is shown instead of a blank grid.
        if (null == functionGridBeanList || functionGridBeanList.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }
    }


    /**
     * @return Map<TypeName, List<FunctionBean>>
     * @throws Exception
     * @Gruop By TypeName
     */
    private Map<String, List<FunctionBean>> groupByType(List<FunctionBean> functionList) throws Exception {
        List<FunctionBean> insertList = null;
        Map<String, List<FunctionBean>> map = new LinkedHashMap<>();
        // Entries with enable 0 are skipped. The rest are keyed by type name, and each new type
        // opens a list in the order it is first met.
        for (FunctionBean collection : functionList) {
            if (collection.getEnable() == 0) {
                continue;
            }
            List<FunctionBean> results = map.get(collection.getTypeName());
            if (results == null) {
                insertList = new ArrayList<>();
                insertList.add(collection);
                map.put(collection.getTypeName(), insertList);
            } else {
                results.add(collection);
            }
        }
        return map;
    }

    /**
     * 升序排列
     *
     * @param functionList
     * @return
     */
    private ArrayList<FunctionBean> sortByNumber(ArrayList<FunctionBean> functionList) {
        Collections.sort(functionList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByNumber((FunctionBean) o1, (FunctionBean) o2);
            }

            public int compareByNumber(FunctionBean t1, FunctionBean t2) {
                // Each long number is cut to an int with intValue, and the difference of the two
                // ints orders the entries ascending.
                int num1 = new Long(t1.getNumber()).intValue();
                int num2 = new Long(t2.getNumber()).intValue();
                return num1 - num2;
            }
        });
        return functionList;
    }
}
