/*
 * Shows the inquiry service entries as sectioned cards in a two-column grid and sends taps to a
 * sub-list or a web page. addBusiness creates the presenter, wires pull-to-refresh and the
 * adapter, then calls loadData. The presenter answers through showInquires, showInquiresArticles
 * or loadFail. showInquires groups entries by classify into header rows, each followed by its
 * items. A tap on an item row records its type in clickAction, and showInquiresArticles later
 * reads that field to decide how the first returned article is opened, so the two must stay in
 * step.
 */
package com.galvera.module_airportservice.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.adapter.InquireSectionAdapter;
import com.galvera.module_airportservice.contract.InquiresContract;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.bean.InquiresBean;
import com.galvera.module_airportservice.bean.InquiresListBean;
import com.galvera.module_airportservice.d.InquiresPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 问询服务
 */
@Route(path = RouteConstant.Inquire)
public class InquireServiceActivity extends BaseActivity implements InquiresContract.View2 {

    private SwipeRefreshLayout refreshLayout;
    private SimpleToolbar toolbar;
    private SwipeMenuRecyclerView recyclerView;
    private View emptyView;

    private InquiresPresenter presenter;
    private InquireSectionAdapter adapter;
    /**
     * Type of the last tapped item: 0 before any tap, 1 for "URL", 2 for "列表", 3 for "文本". Only 1
     * and 3 are acted on when articles arrive.
     */
    private int clickAction = 0;

    /**
     * Initial backing list handed to the adapter; later results replace it through setNewData
     * rather than being added here.
     */
    private ArrayList<InquiresListBean> dataList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_inquire;
    }

    @Override
    public void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        toolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.airportservice_inquireservice));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.rcl);

        //获取空数据视图
        emptyView = getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) refreshLayout.getParent(), false);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        // Must be created before loadData runs, since both the refresh listener and the first load
        // call into it.
        presenter = new InquiresPresenter(this);

        //刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        adapter = new InquireSectionAdapter(this, R.layout.airportservice_items_cate_child
                , R.layout.airportservice_recycle_item_head, dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the flattened header-plus-item list built in showInquires.
                // Header rows are skipped because they carry a classify name instead of an
                // InquiresBean.
                InquiresListBean listBean = (InquiresListBean) adapter.getData().get(position);
                if(!listBean.isHeader) {
                    InquiresBean bean = (InquiresBean)listBean.t;
                    if (bean != null && bean.getType() != null) {
                        // "URL" and "文本" both fetch the plate's articles and differ only in how
                        // showInquiresArticles builds the address. "列表" opens the next-level list
                        // directly, passing the plateId extra, and triggers no article request.
                        switch (bean.getType()) {
                            case "URL":
                                clickAction = 1;
                                presenter.loadInquiresArticles(bean.getPlateId());
                                break;
                            case "列表":
                                clickAction = 2;
                                Intent intent = new Intent(InquireServiceActivity.this,
                                        InquireServiceNextActivity.class);
                                intent.putExtra("plateId",bean.getPlateId());
                                startActivity(intent);
                                break;
                            case "文本":
                                clickAction = 3;
                                presenter.loadInquiresArticles(bean.getPlateId());
                                break;
                        }
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    /**
     * Turns the refresh spinner on and requests all entries; the spinner is turned off again in
     * showInquires or loadFail.
     */
    private void loadData() {
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        presenter.loadInquires();
    }

    @Override
    public void showInquires(BaseResult2<ArrayList<InquiresBean>> data) {
        refreshLayout.setRefreshing(false);
        // Any code other than 200 keeps the current rows and only shows the server message.
        if (data.getCode() == 200) {
            ArrayList<InquiresBean> nodeEntryArrayList = data.getContent();
            ArrayList<InquiresListBean> nodeEntryList = new ArrayList<>();
            if (nodeEntryArrayList !=null && nodeEntryArrayList.size() > 0){
                try {
                    // Builds one header per classify group followed by that group's items, in
                    // first-seen order. For example, entries A (classify X), B (no classify) and C
                    // (X) give: header X, A, C, header 出行指南, B.
                    Map<String, List<InquiresBean>> map = groupByClassify(nodeEntryArrayList);
                    Iterator<String> iterator = map.keySet().iterator();
                    while (iterator.hasNext()){
                        String key = iterator.next();
                        List<InquiresBean> childList = map.get(key);
                        nodeEntryList.add(new InquiresListBean(true, key));
                        for (int i=0; i < childList.size(); i++){
                            nodeEntryList.add(new InquiresListBean(childList.get(i)));
                        }
                    }

                    adapter.setNewData(nodeEntryList);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //无数据显示
            }else {
                // Null or empty content clears the rows and shows the empty view inflated in
                // initView.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            ToastUtils.showShortToast(String.valueOf(data.getMessage()));
        }
    }

    /**
     * LinkedHashMap keeps groups in the order their classify first appears. Every entry with a
     * null classify goes under the "出行指南" key, which is created on first need, so a server group
     * with that same name merges with them.
     */
    private Map<String, List<InquiresBean>> groupByClassify(List<InquiresBean> list) throws Exception{

        Map<String, List<InquiresBean>> map = new LinkedHashMap<>();

        for(InquiresBean inquiresBean : list){
            if (inquiresBean.getClassify() != null){
                List<InquiresBean> result = map.get(inquiresBean.getClassify());
                if (result == null){
                    List<InquiresBean> newValue = new ArrayList<>();
                    newValue.add(inquiresBean);
                    map.put(inquiresBean.getClassify(), newValue);
                }else {
                    result.add(inquiresBean);
                }
            }else {
                List<InquiresBean> fallback = map.get("出行指南");
                if (fallback == null){
                    fallback = new ArrayList<>();
                    map.put("出行指南", fallback);
                }
                fallback.add(inquiresBean);
            }

        }
        return map;
    }


    @Override
    public void showInquiresArticles(BaseResult2<ArrayList<InquiresArticlesBean>> data) {
        // Only the first article of the response is used; an empty or null list opens nothing.
        dismissDialog();
        if (data.getCode() == 200) {
            ArrayList<InquiresArticlesBean> nodeEntryList = data.getContent();
            //跳转页面WebView
            String htmlUrl = null;
            if (nodeEntryList !=null && nodeEntryList.size() > 0){
                // clickAction 1 treats the article content as the page address and opens it only
                // when it is non-null. 3 builds the address from the article id. Any other value,
                // including 2, opens nothing.
                switch (clickAction){
                    case 1:
                        htmlUrl = nodeEntryList.get(0).getContent();
                        if(htmlUrl != null){
                            RouteConstant.goToWebView(nodeEntryList.get(0).getTitle(),htmlUrl);
                        }
                        break;
                    case 3:
                        htmlUrl = "https://service.example/api/travel-service/travel/queryservice/article/" +
                                nodeEntryList.get(0).getArticleId()+"/html";
                        RouteConstant.goToWebView(nodeEntryList.get(0).getTitle(),htmlUrl);
                        break;
                    default:
                        break;
                }

            }
        } else {
            ToastUtils.showShortToast(String.valueOf(data.getMessage()));
        }
    }

    @Override
    public void loadFail(String error) {
        // Shared by both requests, so it clears both the dialog and the refresh spinner.
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(error));
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

}
