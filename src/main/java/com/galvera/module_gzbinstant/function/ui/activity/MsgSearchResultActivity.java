/*
 * Shows the results of a message search within one chat session, chosen by a numeric filter passed
 * in the launch intent. The static launcher stores the title, filter, search text and session jid
 * as extras, and initData reads them back under the same keys. addBusiness then sets the order:
 * extras first, then the search manager, then an adapter and layout picked by filter, and only
 * then the search, because every result callback writes into searchResultAdapter. Filter 1 runs a
 * keyword search. Filters 4, 16 and 32 instead load recent messages of one message type from the
 * session.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.param.LoadMessageParam;
import com.jm.toolkit.manager.search.SearchManager;
import com.jm.toolkit.manager.search.entity.SearchMessageResult;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.RclWrapContentLinearLayoutManager;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.SearchResultAdapter;
import com.galvera.module_gzbinstant.function.adapter.SearchResultFileAdapter;
import com.galvera.module_gzbinstant.function.adapter.SearchResultPicAdapter;
import com.galvera.module_gzbinstant.function.adapter.SearchResultVideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class MsgSearchResultActivity extends BaseActivity{

    private MyToolbar toolbar;
    private RecyclerView rcl;
    private int filter;
    private String searchInfo;
    private String title;
    private String jid;
    private SearchManager searchManager;
    /**
     * Declared with the base adapter type so initAdapter can assign whichever of the four concrete
     * adapters the filter selects. It stays null for any other filter value.
     */
    private BaseQuickAdapter searchResultAdapter;

    /**
     * Initial backing list for the text-search adapter. A successful search replaces the adapter
     * data with the callback's own list rather than filling this one.
     */
    private ArrayList<SearchMessageResult> searchMessageResults = new ArrayList<>();
    /**
     * Initial backing list shared by the picture, video and file adapters. It is replaced the same
     * way when loadMessage succeeds.
     */
    private ArrayList<BaseMessage> baseMessages = new ArrayList<>();


    /**
     * The extra keys written here must match those read in initData. The last argument becomes the
     * session used by both the keyword search and the typed message load.
     */
    public static void goToMsgSearchResultPicActivity(Context context, String mtitle, int mfilter, String mScondition, String jid) {
        Intent intent = new Intent(context, MsgSearchResultActivity.class);
        intent.putExtra("title",mtitle);
        intent.putExtra("filter",mfilter);
        intent.putExtra("searchInfo",mScondition);
        intent.putExtra("jid",jid);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_history_message_search_result_pic;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        rcl = view.findViewById(R.id.recycle_view);
    }

    @Override
    public void addListener() {
        // Relies on initView having already assigned toolbar.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        setEmployee(true);
        initData();
        // Runs after initData so the toolbar shows the passed title, with the default text used
        // when the title is null.
        toolbar.setLeftTitleText(StringUtils.getStringCheckNull(title,"搜索结果"));
        initManager();
        initAdapter();
        // String concatenation turns a null search text into the literal text "null" instead of
        // passing null to the search.
        searchMessages(""+searchInfo,filter,jid);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        filter = bundle.getInt("filter");
        searchInfo = bundle.getString("searchInfo");
        jid = bundle.getString("jid");
    }

    private void initManager() {
        searchManager = JMToolkit.instance().getSearchManager();
    }

    private void initAdapter() {
        // Filters 1 and 32 use a vertical list. Filters 4 and 16 share the image item layout in a
        // four-column grid.
        switch (filter) {
            case 1:
                searchResultAdapter = new SearchResultAdapter(MsgSearchResultActivity.this,R.layout.gzb_item_all_searchresult_text, searchMessageResults);
                RecyclerView.LayoutManager linearLayoutManager = new RclWrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rcl.setLayoutManager(linearLayoutManager);
                break;
            case 4: //图片
                searchResultAdapter = new SearchResultPicAdapter(MsgSearchResultActivity.this,R.layout.gzb_item_image, baseMessages);
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4,GridLayoutManager.VERTICAL,false);
                rcl.setLayoutManager(layoutManager);
                break;
            case 16://视频
                searchResultAdapter = new SearchResultVideoAdapter(MsgSearchResultActivity.this,R.layout.gzb_item_image, baseMessages);
                RecyclerView.LayoutManager videoLayoutManager = new GridLayoutManager(this, 4,GridLayoutManager.VERTICAL,false);
                rcl.setLayoutManager(videoLayoutManager);
                break;
            case 32://文件
                searchResultAdapter = new SearchResultFileAdapter(MsgSearchResultActivity.this,R.layout.gzb_include_chat_file_left, baseMessages);
                RecyclerView.LayoutManager fileLayoutManager = new RclWrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rcl.setLayoutManager(fileLayoutManager);
                break;
            default:
                break;
        }
        rcl.setAdapter(searchResultAdapter);
    }

    private void searchMessages(String key, int filter, String session) {

        // Only filter 1 uses the key. The others call loadMessage with a fixed type number: filter
        // 4 maps to 3, 16 to 5, and 32 to 6.
        switch (filter){
            case 1:
                showGLoading(rcl);
                searchManager.searchMessages(key, filter, session, new IJMCallback<List<SearchMessageResult>, JMResult>() {
                    @Override
                    public void onSuccess(List<SearchMessageResult> searchMessageResults) {
                        // Both branches hand the list to the adapter, so an empty result also
                        // clears earlier items; only the status view differs. The parameter
                        // shadows the field of the same name.
                        if(searchMessageResults.size() == 0) {
                            showGEmpty(rcl);
                            searchResultAdapter.setNewData(searchMessageResults);
                        }else{
                            showGLoadSuccess(rcl);
                            searchResultAdapter.setNewData(searchMessageResults);
                        }

                    }
                    @Override
                    public void onError(JMResult jmResult) {
                        // On error the adapter keeps whatever it showed before, and only the
                        // failed state is displayed.
                        showGLoadFailed(rcl);
                    }
                });
                break;
            case 4:
                loadMessage(3);
                break;
            case 16:
                loadMessage(5);
                break;
            case 32:
                loadMessage(6);
                break;
            default:
                break;

        }



    }

    /**
     * Builds a query for up to 100 messages of the given type in the current jid's session. It
     * starts at offset 0, is not ascending, and is anchored at the server's timestamp rather than
     * the device clock. The whole build and call run inside runOnUiThread so the loading state is
     * set on the main thread.
     */
    public void loadMessage(int MESSAGE_TYPE) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showGLoading(rcl);
                LoadMessageParam param = new LoadMessageParam();
                param.setCount(100);
                param.setSession(jid);
                param.setIsAsc(false);
                param.setType(MESSAGE_TYPE);
                param.setOffset(0);
                param.setTime(JMToolkit.instance().getSystemManager().getServerTimestamp());
                JMToolkit.instance().getMessageManager().loadMessages(param, new IJMCallback<List<BaseMessage>, JMResult>() {
                    @Override
                    public void onSuccess(List<BaseMessage> result) {
                        // Same handling as the keyword search: an empty result clears the adapter
                        // and shows the empty state.
                        if(result.size() == 0) {
                            showGEmpty(rcl);
                            searchResultAdapter.setNewData(result);
                        }else{
                            showGLoadSuccess(rcl);
                            searchResultAdapter.setNewData(result);
                        }
                    }

                    @Override
                    public void onError(JMResult result) {
                        showGLoadFailed(rcl);
                    }
                });
            }
        });
    }
}
