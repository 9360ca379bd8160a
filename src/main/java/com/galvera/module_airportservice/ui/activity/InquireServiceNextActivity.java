/*
 * Lists the articles of one plate and opens a tapped article in a web view. addBusiness reads the
 * plateId extra, creates the presenter and requests the articles. The same request runs again on
 * pull-to-refresh, and results arrive in showInquiresArticles or loadFail. A tap picks the address
 * by the article's type: "URL" uses the article content as the address, and "文本" builds one from
 * the article id.
 */
package com.galvera.module_airportservice.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.adapter.InquireNextListAdapter;
import com.galvera.module_airportservice.contract.InquiresArticlesContract;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.d.InquiresArticlesPresenter;

import java.util.ArrayList;

/**
 * 问询页面列表
 */
public class InquireServiceNextActivity extends BaseActivity implements InquiresArticlesContract.View2 {
    private SwipeRefreshLayout refreshLayout;
    private SimpleToolbar toolbar;
    private View emptyView;
    private RecyclerView recyclerView;

    private InquiresArticlesPresenter presenter;
    private InquireNextListAdapter adapter;
    /**
     * Plate whose articles are listed, taken from the "plateId" extra. Bundle.getInt yields 0 when
     * that extra is absent or is not an int.
     */
    private int plateId;

    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_inquire_next;
    }

    @Override
    public void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        toolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.airportservice_inquireservice));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcl);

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
        // Must run before either load call, since both the first request and the refresh listener
        // pass this value.
        plateId = getIntent().getExtras().getInt("plateId");
        presenter = new InquiresArticlesPresenter(this);

        //刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadArticles(plateId);
            }
        });

        adapter = new InquireNextListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load does not turn the spinner on, so setRefreshing(false) in the callbacks
        // only matters after a pull.
        presenter.loadArticles(plateId);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, which is the article list last
                // passed to setNewData.
                InquiresArticlesBean bean = (InquiresArticlesBean)InquireServiceNextActivity.this
                        .adapter.getData().get(position);
                // Items with a null type, or with a type other than the two cases below, do
                // nothing. A "URL" item with null content also opens nothing.
                if (bean != null && bean.getType()!= null) {
                    //跳转页面WebView
                    String htmlUrl = null;
                    switch (bean.getType()){
                        case "URL":
                            htmlUrl = bean.getContent();
                            if(htmlUrl != null){
                                RouteConstant.goToWebView(bean.getTitle(), htmlUrl);
                            }
                            break;
                        case "文本":
                            htmlUrl = "https://service.example/api/travel-service/travel/queryservice/article/" +
                                    bean.getArticleId()+"/html";
                            RouteConstant.goToWebView(bean.getTitle(),htmlUrl);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void loadFail(String error) {
        // Turns the spinner off first so that a failed refresh does not leave it running.
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(error));
    }

    @Override
    public void showInquiresArticles(BaseResult2<ArrayList<InquiresArticlesBean>> data) {
        refreshLayout.setRefreshing(false);
        // A non-200 code keeps the current list and shows the server message. A null or empty list
        // clears the rows and shows the empty view.
        if (data.getCode() == 200) {
            ArrayList<InquiresArticlesBean> nodeEntryList = data.getContent();
            if (nodeEntryList !=null && nodeEntryList.size() > 0){
                adapter.setNewData(nodeEntryList);

                //无数据显示
            }else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            ToastUtils.showShortToast(String.valueOf(data.getMessage()));
        }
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
