/*
 * Shows the signed-in user's function entries as a two-column grid of header rows and item rows,
 * reloaded on pull-to-refresh and on retry after a failed load. initData reads the user name,
 * source and id from shared preferences, and the request sent by refresh uses whatever values are
 * stored there. addBusiness creates the presenter and starts the first refresh. The presenter
 * answers through getDataSuccess or loadFail. On success, entries are sorted by number, disabled
 * entries are dropped, the rest are grouped by type name, and the result is flattened into rows
 * for a new adapter; tapping an item row opens its entry address with the stored user id.
 */
package com.galvera.module_airportservice.ui.fragment;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.adapter.FunctionListAdapter;
import com.galvera.module_airportservice.bean.FunctionBean;
import com.galvera.module_airportservice.bean.FunctionListBean;
import com.galvera.module_airportservice.contract.FunctionContract;
import com.galvera.module_airportservice.presenter.FunctionPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 功能模块
 */
@Route(path = "/airportService/asmain")
public class FunctionFragment extends BaseFragment implements FunctionContract.View {
    //刷新
    private SwipeRefreshLayout refreshLayout;
    //功能列表
    private RecyclerView rclFunction;
    private FunctionPresenter presenter;
    private View notDataView;
    /**
     * 登录用户
     */
    private String userName;
    /**
     * 登录用户来源
     */
    private String userSource;
    /**
     * 用户id
     */
    private long userId;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.airportservice_fragment_main, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        rclFunction = view.findViewById(R.id.rcl_function);
        // Inflated against the refresh layout's parent with attachToRoot false, so it gets that
        // parent's layout params without being added; it is shown only when setData receives no
        // rows.
        notDataView = getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) refreshLayout.getParent(), false);
    }

    @Override
    public void initData() {
        // Missing keys fall back to an empty name and source and to user id 0; the cast to long
        // requires the stored id to be a Long.
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity(),"Apses");
        userName = (String) helper.getSharedPreference("username", "");
        userSource = (String) helper.getSharedPreference("source", "");
        userId = (long) helper.getSharedPreference("userId", 0L);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void addBusiness() {
        // Created before the first refresh because refresh calls presenter.loadData directly; the
        // pull-to-refresh listener reuses the same presenter.
        presenter = new FunctionPresenter(getActivity(), this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FunctionFragment.this.refresh();
            }
        });
        refresh();
    }

    /**
     * @des 加载失败布局中retry按钮监听回调
     */
    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        refresh();
    }

    /**
     * 请求刷新
     */
    private void refresh() {
        // Measuring first gives the refresh layout a size before the spinner is switched on.
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        presenter.loadData(userName, userSource);
    }

    @Override
    public void getDataSuccess(ArrayList<FunctionBean> functionBeans) {
        refreshLayout.setRefreshing(false);
        ArrayList<FunctionListBean> functionlist = new ArrayList<FunctionListBean>();
        // A null or empty response shows the empty state; the spinner has already been stopped
        // above.
        if (functionBeans == null || functionBeans.size() == 0) {
            showGEmpty(refreshLayout);
        } else {
            showGLoadSuccess(refreshLayout);
            try {
                //升序
                functionBeans = sortByNumber(functionBeans);
                Map<String, List<FunctionBean>> groupFunctionlist = groupFunctionList(functionBeans);
                List<FunctionBean> functionBeanList;
                for (String key : groupFunctionlist.keySet()) {
                    functionBeanList = groupFunctionlist.get(key);
                    // Each group adds one header row titled with its type name, then one row per
                    // entry. The example above flattens to B, 1, A, 2, 3, which is five rows.
                    functionlist.add(new FunctionListBean(true, key));
                    for (int i = 0; i < functionBeanList.size(); i++) {
                        functionlist.add(new FunctionListBean(functionBeanList.get(i)));
                    }
                }
                // If every entry is disabled, the list is empty and setData shows the empty view
                // even though the success state was set above.
                setData(functionlist);
            } catch (Exception e) {
                // An exception thrown while sorting or grouping is only printed, so the grid keeps
                // whatever it showed before.
                e.printStackTrace();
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
        refreshLayout.setRefreshing(false);
        showGLoadFailed(refreshLayout);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(baseResp));
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    private void setData(ArrayList<FunctionListBean> functionlist) {
        //实例化adapter 绑定的头部
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // A new adapter is built on every successful load and replaces the previous one; it takes
        // separate layouts for item rows and header rows.
        final FunctionListAdapter functionAdapter = new FunctionListAdapter(getActivity(), R.layout.airportservice_items_cate_child, R.layout.airportservice_recycle_item_head, functionlist);
        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same flattened list given to the adapter. Header rows,
                // and item rows without an entry, do nothing when tapped.
                FunctionListBean item = functionlist.get(position);
                if (!item.isHeader) {
                    FunctionBean functionBean = item.t;
                    if(functionBean!=null){
                        String title = functionBean.getLappName();
                        String entryAddress=functionBean.getEntryAddress();
                        // The user id is passed as text, "0" when no id was stored.
                        RouteConstant.goToIntentWithTravel(getActivity(), title, entryAddress,userId+"",functionBean.getWebCore(), view);
                    }
                }
            }
        });
        rclFunction.setLayoutManager(layoutManager);
        rclFunction.setAdapter(functionAdapter);
        if (functionlist == null || functionlist.size() == 0) {
            // Clearing the data before setting the empty view ensures the placeholder is what
            // appears.
            functionAdapter.setNewData(null);
            functionAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * 按照 typeName 分组，只保留启用的应用
     *
     * @param functionlist 待分组集合
     * @return Map 分组后集合
     */
    private Map<String, List<FunctionBean>> groupFunctionList(List<FunctionBean> functionlist) throws Exception {
        // LinkedHashMap 保持插入顺序，键不重复
        Map<String, List<FunctionBean>> map = new LinkedHashMap<>();
        List<FunctionBean> tempList;
        for (FunctionBean item : functionlist) {
            // 获取当前应用是否启用  0为不启用
            int isEnable = item.getEnable();
            if (isEnable != 0) {
                // Entries are keyed by their type name as returned, so a null type name also forms
                // its own group.
                tempList = map.get(item.getTypeName());
                if (tempList == null) {
                    tempList = new ArrayList<>();
                    tempList.add(item);
                    map.put(item.getTypeName(), tempList);
                } else {
                    tempList.add(item);
                }
            }
        }
        return map;
    }

    /**
     * 将集合按number字段 升序排列
     */
    private ArrayList<FunctionBean> sortByNumber(ArrayList<FunctionBean> data) {
        // 比较器接口
        Comparator<FunctionBean> comparator = new Comparator<FunctionBean>() {
            @Override
            public int compare(FunctionBean s1, FunctionBean s2) {
                // Both numbers are reduced to int, and their difference gives a negative result
                // when s1 is smaller, which makes the order ascending.
                int num1 = (new Long(s1.getNumber())).intValue();
                int num2 = (new Long(s2.getNumber())).intValue();
                return num1 - num2;
            }
        };
        // Collections.sort is stable, so entries with equal numbers keep their received order; the
        // list is sorted in place and the same instance is returned.
        Collections.sort(data, comparator);
        return data;
    }
}
