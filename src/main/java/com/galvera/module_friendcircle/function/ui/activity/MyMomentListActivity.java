/*
 * Shows the user's own feed posts in a paged, pull-to-refresh list whose rows can be liked, opened
 * for comments, deleted, or used to open an attachment or play a video. Each request goes through
 * loadData, which builds new presenters, shows the loading dialog and asks for the current page.
 * The presenter answers through getMsgSuccess or loadFail, and setData either replaces or appends
 * rows. The shared page counter drives all of this: load-more raises it, refresh resets it to 0,
 * and a failed load-more rolls it back. A successful like or delete reloads from page 0.
 */
package com.galvera.module_friendcircle.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.adpater.MomentProAdapter;
import com.galvera.module_friendcircle.function.bean.dto.MessageDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageListAccessoryListDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageListDto;
import com.galvera.module_friendcircle.function.contract.MyMomentListContract;
import com.galvera.module_friendcircle.function.presenter.MyMomentListPresenter;
import com.tencent.smtt.sdk.TbsVideo;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.List;

/**
 * @class describe 我的动态
 */
public class MyMomentListActivity extends BaseActivity implements DownAndOpenFileContract.View,MyMomentListContract.View {

    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView rlv;
    private MomentProAdapter adapter;
    /**
     * Zero-based page index sent to the presenter; page 0 is treated as a refresh in
     * getMsgSuccess.
     */
    private int page=0;
    /**
     * Expected page length; a reply shorter than this tells setData that no further pages exist.
     */
    private int  pageSize=20;
    /**
     * Empty-state view, shown in place of the list only when a refresh returns no rows.
     */
    private View notDataView;
    private MyToolbar toolbar;
    private DownAndOpenFilePresenter downAndOpenFilePresenter;
    private MyMomentListPresenter myMomentListPresenter;

    @Override
    public int bindLayout() {
        return R.layout.friendcircle_activity_moment_list_my;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle(""+getString(R.string.friendcircle_my));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        refreshLayout=view.findViewById(R.id.refresh_layout);
        rlv = view.findViewById(R.id.recycler_view);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setSwipeMenuItemClickListener(mMenuItemClickListener);
        notDataView =view.findViewById(R.id.ll_empty_view);

    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener((view)->{
          finish();
        });
        rlv.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Row clicks are ignored while the list is empty, so goToDetailActivity never
                // indexes an empty list.
                List data = adapter.getData();
                if(data!=null && data.size()>0) {
                    goToDetailActivity(position);
                }
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        setEmployee(true);
        adapter=new MomentProAdapter(this,R.layout.friendcircle_item_moment);
        rlv.setAdapter(adapter);
        // The initial load runs with page 0, so its reply takes the refresh path in getMsgSuccess.
        loadData(); //初始化presenter，并获取数据
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before loading; if this request fails, loadFail moves the page back so
                // the next scroll asks for the same page again.
                page++;
                loadData();
            }
        });
        //各种按钮点击事件：分享、点赞、评论、附件、视频、删除
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Uses the callback's adapter parameter, which shadows the field, to get the
                    // tapped row's data.
                    MessageListDto item = (MessageListDto) adapter.getData().get(position);
                    List<MessageListAccessoryListDto> accessoryList = item.getAccessoryList();
                    if(view.getId()==R.id.ll_btn_share){  //分享

                    }else if(view.getId()==R.id.ll_btn_like){ //点赞
                        boolean likedEnable = item.isLikedEnable();
                        // Sends the opposite of the row's current like state, so one button both
                        // likes and unlikes.
                        myMomentListPresenter.setLikes(item.getId(),likedEnable?false:true);
                    }else if(view.getId()==R.id.ll_btn_msg){ //评论
                        goToDetailActivity(position);
                    }else if(view.getId()==R.id.ll_file){ //文件
                        if(accessoryList!=null){
                            // Only the first accessory is opened; later entries in the list are
                            // not reachable from this button.
                            if(accessoryList.size()>0){
                                MessageListAccessoryListDto messageListAccessoryListDto = accessoryList.get(0);
                                itemClickFileDatas(messageListAccessoryListDto);
                            }
                        }
                    }else if(view.getId()==R.id.fl_video){ //视频
                        if(accessoryList!=null){
                            if(accessoryList.size()>0){
                                MessageListAccessoryListDto messageListAccessoryListDto = accessoryList.get(0);
                                // The video URL comes from the first accessory's file id, the same
                                // way attachment downloads are resolved.
                                startPlay(GlideUtil.getPicPath(messageListAccessoryListDto.getFileId()));
                            }
                        }
                    }else if(view.getId()==R.id.tv_delete){//删除
                        showDeletePublishDialog(item.getId());
                    }
            }
        });
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void loadFail(String error) {
       dismissDialog();
        // Undoes only the increment made by a load-more. For example, page 2 failing becomes 1, so
        // the next scroll retries 2; a refresh at page 0 is left alone.
        if (adapter.isLoading() && page > 0) {
            page--;
        }
        // Load-more may have been disabled by refresh, so it is switched back on even after a
        // failure.
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(error));
    }

    private void setData(boolean isRefresh, List<MessageListDto> data) {
        int size = data == null ? 0 : data.size();
        // Visibility is reset first so an empty state left by an earlier refresh is cleared before
        // new rows arrive.
        rlv.setVisibility(View.VISIBLE);
        notDataView.setVisibility(View.GONE);
        if (isRefresh) {
            if ((data == null) || (data.size() == 0)) {
                // A refresh with null or no rows clears the adapter and swaps the list for the
                // empty view.
                adapter.setNewData(null);
                rlv.setVisibility(View.GONE);
                notDataView.setVisibility(View.VISIBLE);
            } else {
                adapter.setNewData(data);
            }
        } else {
            // A later page with no rows adds nothing; the size check below then ends paging.
            if (size > 0) {
                if ((rlv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                        || !rlv.isComputingLayout()) {
                    adapter.addData(data);
                }
            }
        }
        // With pageSize 20, a reply of 7 rows ends paging, while 20 rows completes this load and
        // lets a further page be requested. isRefresh is passed as the library's gone flag for the
        // end footer.
        if (size < pageSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void refresh(){
        page=0;
        // Load-more stays off during a refresh so a scroll cannot raise the page before the page-0
        // reply arrives; getMsgSuccess turns it back on.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    private void loadData(){
        // Creates new presenter instances on every request, replacing the ones used by earlier
        // requests.
        initPresenter();
        showLoadingDialog();
        myMomentListPresenter.getMsg(page,pageSize);
    }

    private void initPresenter(){
        myMomentListPresenter = new MyMomentListPresenter(this);
        downAndOpenFilePresenter=new DownAndOpenFilePresenter(this,this);
    }

    /**
     * 跳转到详情页
     * @param position
     */
    private void goToDetailActivity(int position){
        Intent intent=new Intent(this,CommentAndReplyProActivity.class);
        MessageListDto item = (MessageListDto) adapter.getData().get(position);
        // The detail screen receives only the post id, under the "publishId" key.
        intent.putExtra("publishId",item.getId());
        startActivity(intent);
    }

    /**
     * 显示确认删除界面
     */
    private void showDeletePublishDialog(final int mpId){
        DialogUtils.showClickListenerDialog(this, "确定要删除该信息吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runs only when the dialog's confirm button is pressed; the list is reloaded
                // later in deletePublishSuccess.
                myMomentListPresenter.deletePublish(mpId);
            }
        });
    }

    @Override
    public void getMsgSuccess(MessageDto messageDto) {
        dismissDialog();
        // Derived from the page counter, so both the first load and a pull-to-refresh replace the
        // list and stop the refresh spinner.
        boolean isRefresh = page == 0;
        if(isRefresh){
            setData(true, messageDto.getContent());
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        }else{
            setData(isRefresh, messageDto.getContent());
        }
    }

    @Override
    public void setLikesSuccess(int result) {
       // The result value is not read; any success reloads from page 0, which shows the new like
       // state but drops pages loaded beyond the first.
       refresh();
    }

    @Override
    public void deletePublishSuccess(Boolean result) {
       // Only a true result triggers the reload; false leaves the list unchanged.
       if(result){
           refresh();
       }
    }

    /**
     * 点击item中的附件，下载并打开文件
     */
    private void itemClickFileDatas(MessageListAccessoryListDto messageListAccessoryListDto){
        // Keeps only the last path segment of the accessory name, so the file is saved directly
        // under the app's save folder. A null name becomes the text "null".
        String fileName = new File(String.valueOf(messageListAccessoryListDto.getName())).getName();
        // Names that are empty, "." or ".." would not give a file inside the save folder, so no
        // download is started.
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            return;
        }
        showLoadingDialog();
        downAndOpenFilePresenter.openFile(GlideUtil.getPicPath(messageListAccessoryListDto.getFileId()), AppInfoConstant.fileSavePath+fileName);
    }

    @Override
    public void openFileSuccess() {
        // Closes the loading dialog opened in itemClickFileDatas.
        dismissDialog();
    }

    /**
     * 播放视频
     * @param url
     */
    private void startPlay(String url){
        // If the TBS player cannot be used, the tap does nothing and no message is shown.
        if (TbsVideo.canUseTbsPlayer(getApplicationContext())) {
            TbsVideo.openVideo(getApplicationContext(), url);
        }
    }

    // 创建菜单：
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // Right menu holds three items in order: a width-5 spacer, the delete image, and
            // another width-5 spacer. This puts delete at menu position 1.
            SwipeMenuItem deleteItem = new SwipeMenuItem(MyMomentListActivity.this).setWidth(5)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                SwipeMenuItem deleteItem1 = new SwipeMenuItem(MyMomentListActivity.this)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setImage(R.drawable.base_selector_content_delete)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem1);
                SwipeMenuItem deleteItem2 = new SwipeMenuItem(MyMomentListActivity.this)
                        .setWidth(5)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem2);
            }
        }
    };

    // RecyclerView的Item的Menu点击监听。
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单
            menuBridge.closeMenu();
            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // RecyclerView的Item的position。
            int adapterPosition = menuBridge.getAdapterPosition();
            // 菜单在RecyclerView的Item中的Position。
            int menuPosition = menuBridge.getPosition();
            if(direction==SwipeMenuRecyclerView.RIGHT_DIRECTION){ // 右侧菜单
                // Position 1 is the delete image in the right menu built by swipeMenuCreator; taps
                // on the spacers at 0 and 2 are ignored.
                if(menuPosition==1) {
                    MessageListDto item = (MessageListDto) adapter.getData().get(adapterPosition);
                    showDeletePublishDialog(item.getId());
                }
            }
        }
    };

}
