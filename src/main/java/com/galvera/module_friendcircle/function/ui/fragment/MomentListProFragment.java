/*
 * Shows a paged feed of moment posts with pull-to-refresh and scroll-to-load-more, and opens the
 * screens for viewing, commenting on and adding posts. addBusiness wires the adapter and calls
 * refresh, which resets paging and asks the presenter for page 0. The presenter answers through
 * getMsgSuccess or loadFail, which use the shared page and isLoadingMore fields to decide whether
 * to replace or append rows and whether to roll the page back. Likes, deletes and RxBus refresh
 * events from the add and comment screens all end in refresh, so the list restarts from page 0.
 * Picker results come back through onActivityResult and are forwarded to the matching add screen.
 */
package com.galvera.module_friendcircle.function.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.CustomNavigationCallback;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;
import com.galvera.libbase.commonmvp.presenter.GuidePresenter;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libfilepicker.filter.entity.VideoFile;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.adpater.MomentProAdapter;
import com.galvera.module_friendcircle.function.bean.dto.MessageDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageListAccessoryListDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageListDto;
import com.galvera.module_friendcircle.function.bean.dto.SocialCircleMsgQo;
import com.galvera.module_friendcircle.function.contract.MomentListProContract;
import com.galvera.module_friendcircle.function.presenter.MomentListProPresenter;
import com.galvera.module_friendcircle.function.ui.activity.CommentAndReplyProActivity;
import com.galvera.module_friendcircle.function.ui.activity.MomentsAddFileActivity;
import com.galvera.module_friendcircle.function.ui.activity.MomentsAddIndexActivity;
import com.galvera.module_friendcircle.function.ui.activity.MomentsAddVideoActivity;
import com.galvera.module_friendcircle.function.ui.activity.MyMomentListActivity;
import com.tencent.smtt.sdk.TbsVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered under RouteConstant.FriendCircle so ARouter can build this fragment by that path.
 */
@Route(path = RouteConstant.FriendCircle)
public class MomentListProFragment extends BaseFragment implements DownAndOpenFileContract.View ,
        MomentListProContract.View{

    /**
     * Sent as the "tag" extra to the add screens this fragment opens.
     */
    public static final String TAG = "MomentListProFragment";
    //控件
    private MyToolbar toolbar;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rlv;
    /**
     * Inflated once in initView and reused as the adapter's empty view whenever a refresh returns
     * no rows.
     */
    private View notDataView;

    //数据
    private long userId;
    /**
     * page is a zero-based page index and is only ever 0 on a refresh; pageSize is both the
     * request size and the threshold setData uses to decide that the last page was reached.
     */
    private int page=0,pageSize=20;
    /**
     * True only while a load-more request is in flight, so loadFail knows whether to undo the page
     * increment.
     */
    private boolean isLoadingMore;
    /**
     * Collects the RxBus subscription so onDestroy can release it.
     */
    private CompositeDisposable compositeDisposable;
    //Adapter
    private MomentProAdapter adapter;

    //Presenter
    private MomentListProPresenter presenter;
    /**
     * Like presenter and guidePresenter, this is created inside loadData rather than in initView.
     */
    private DownAndOpenFilePresenter downAndOpenFilePresenter;

    //引导Presenter
    private GuidePresenter guidePresenter;
    //控件
    private EasyPopup actionPop1,actionPop2;

    /*
   *设置Fragment要显示的布局
   */
    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.friendcircle_fragment_moment_list,null);
    }

    /*
 * 绑定控件
 */
    @Override
    protected void initView(View view) {
        //标题栏
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("" + getString(R.string.friendcircle_app_name));
        toolbar.setRightTitle2Drawable(R.drawable.employee_selector_top_icon_add);
        toolbar.setLeftTitleText(getString(R.string.friendcircle_my));
        toolbar.setLeftTitleColor(R.color.textcolor_5d9ffa);
        //刷新
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        //recycle
        rlv = (RecyclerView) view.findViewById(R.id.recycler_view);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The parent is passed only for layout parameters; attachToRoot is false, so the view is
        // not added until setData sets it as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) refreshLayout.getParent(), false);
    }

    /*
    * 设置lintener
    */
    @Override
    public void initListener() {
        //去我的朋友圈
        toolbar.setLeftTitleClickListener(view->goToMyMomentListActivity());
        //去添加朋友圈
        toolbar.setRightTitle2ClickListener(view->goToMomentsAddIndexActivity());
    }

    private void goToMyMomentListActivity() {
        Intent intent = new Intent(getActivity(), MyMomentListActivity.class);
        startActivity(intent);
    }
    private void goToMomentsAddIndexActivity() {
        Intent intent = new Intent(getActivity(), MomentsAddIndexActivity.class);
        intent.putExtra("tag",TAG);
        startActivity(intent);
    }

    /*
    * 解决业务逻辑操作
    */
    @Override
    public void addBusiness() {

        // The RxBus subscription starts before the first load, so refresh events from other
        // screens are not missed.
        initRxbus();
        adapter = new MomentProAdapter(getActivity(),R.layout.friendcircle_item_moment);
        rlv.setAdapter(adapter);
        // refresh runs loadData, which is where guidePresenter is assigned, so it must run before
        // guideFriendCircleAdd below or that call would hit a null presenter.
        refresh();

        //下拉刷新
        refreshLayout.setOnRefreshListener(() -> refresh());
        //点击后去详情界面
        adapter.setOnItemClickListener((adapter,view,pos)-> goToDetailActivity(pos));
        //上拉加载更多
        adapter.setOnLoadMoreListener(()->loadMore());
        //子控件点击事件
        adapter.setOnItemChildClickListener((adapter, view, pos)->{clickItemChildView(view,pos);});

        //布局添加引导页
        View view= toolbar.getLlRightTitle2();
        guidePresenter.guideFriendCircleAdd(this,view);

    }

    private void loadMore() {
        // page is incremented before the request, and loadFail rolls it back if this request
        // fails; getMsgSuccess relies on page being non-zero to append instead of replace.
        page++;
        isLoadingMore = true;
        loadData();
    }

    /**
     * pos indexes adapter.getData(), so it is read against the current list and is only valid
     * until the next setNewData.
     */
    private void clickItemChildView(View view, int pos) {
        MessageListDto info= (MessageListDto) adapter.getData().get(pos);
        List<MessageListAccessoryListDto> infoListfiles = info.getAccessoryList();
        if (view.getId() == R.id.ll_btn_share) { //分享
            // The post id is sent as the share content, converted to a string.
            shareToChatAct(StringUtils.getStringCheckNull(info.getTextContent(),"朋友圈分享"),info.getId()+"");
        }else if(view.getId() == R.id.ll_btn_like){ //点赞
            boolean isLike = info.isLikedEnable();
            // Sends the opposite of the current liked state; the list is only updated after
            // setLikesSuccess triggers a full refresh.
            presenter.setLikes(info.getId(), !isLike);
        }else if(view.getId() == R.id.ll_btn_msg){ //评论
            goToDetailActivity(pos);
        }else if(view.getId() == R.id.ll_file){ //下载文件
            if(infoListfiles!=null && infoListfiles.size()>0){
                // Only the first attachment is downloaded; posts without attachments ignore the
                // click.
                itemClickFileDatas(infoListfiles.get(0));
            }
        }else if(view.getId() == R.id.fl_video){ //播放视频
            if(infoListfiles!=null && infoListfiles.size()>0){
                startPlay(GlideUtil.getPicPath(infoListfiles.get(0).getFileId()));
            }
        }else if(view.getId() == R.id.tv_delete){ //删除动态
            showDeletePublishDialog(info.getId());
        }
    }

    // 请求失败
    @Override
    public void loadFail(String strError) {
        // A failed refresh and a failed load-more both end here; only the load-more case needs the
        // page rolled back.
        dismissDialog();
        if (isLoadingMore) {
            page--;
            isLoadingMore = false;
        }
        // Load-more is turned back on even after a failed refresh, because refresh disabled it and
        // only this or getMsgSuccess enables it again.
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(strError));
    }

    /**
     * 公共回调处理
     */
    private void setData(boolean isRefresh, List<MessageListDto> data) {
        // A null list is treated like an empty one, so every later branch can use size safely.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (data == null || data.size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(notDataView);
            } else {
                adapter.setNewData(data);
            }
        } else {
            if (size > 0) {
                // When the list is both scrolling and computing layout, the returned rows are not
                // appended, although page has already advanced for them.
                if (rlv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rlv.isComputingLayout()) {
                    adapter.addData(data);
                }
            }
        }
        // For example, a refresh that returns 7 rows gives 7 < 20 and ends paging; a load-more
        // returning exactly 20 rows calls loadMoreComplete so another page can be requested.
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);

        } else {
            adapter.loadMoreComplete();
        }
    }

    private void refresh() {
        refreshLayout.measure(0,0);
        refreshLayout.setRefreshing(true);
        // Resetting page to 0 is what makes getMsgSuccess treat the next response as a
        // replacement.
        page=0;
        isLoadingMore = false;
        // Stops the adapter from firing loadMore while the first page is loading; getMsgSuccess
        // turns it back on.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    private void loadData() {
        // Every load builds fresh presenters and rereads the user id, so earlier presenter
        // instances are replaced.
        presenter = new MomentListProPresenter(this);
        downAndOpenFilePresenter = new DownAndOpenFilePresenter(getActivity(), this);
        guidePresenter = new GuidePresenter(this);
        userId = OperateUserInfoSPUtil.getUserId();                   //获取当前用户信息

        SocialCircleMsgQo socialCircleMsgQo = new SocialCircleMsgQo();
        showLoadingDialog();
        // The result arrives asynchronously through getMsgSuccess or loadFail, both of which
        // dismiss the loading dialog shown just above.
        presenter.getMsg(page,pageSize);

    }

    /**
     * Used by both a row click and the comment button, so both open the same detail screen keyed
     * by the post id.
     */
    private void goToDetailActivity(int pos){
        Intent intent = new Intent(getActivity(),CommentAndReplyProActivity.class);
        intent.putExtra("publishId", ((MessageListDto)adapter.getData().get(pos)).getId());
        startActivity(intent);
    }

    /**
     * 处理选择视频、文件后的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 512:
                //视频
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the picked videos; an empty or missing list opens nothing.
                    ArrayList<VideoFile> selectedPhotos = data.getParcelableArrayListExtra("ResultPickVideo");
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        goToAddVideoMomentActivity(selectedPhotos);
                    }
                }
                break;
            case 1024:
                //文件
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<NormalFile> selectedFiles = data.getParcelableArrayListExtra("ResultPickFILE");
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        goToAddFileMomentActivity(0,selectedFiles);
                    }
                }
                break;
            case 1001:
                //网盘文件选择
                if(resultCode == 123) {
                    String fileName = data.getStringExtra("fileName");
                    String fileUrl = data.getStringExtra("url");
                    NormalFile file = new NormalFile();
                    file.setName(fileName);
                    // The remote URL is stored as the file path, and the flag value 1 below tells
                    // the add screen the file came from the net disk.
                    file.setPath(fileUrl);
                    ArrayList<NormalFile> selectedPhotos = new ArrayList<>();
                    selectedPhotos.add(file);
                    goToAddFileMomentActivity(1,selectedPhotos);
                }
                break;
        }

    }

    /**
     * 去到添加视频的界面
     */
    private void goToAddVideoMomentActivity(ArrayList<VideoFile> dataInfo) {
        Intent intent = new Intent(getActivity(), MomentsAddVideoActivity.class);
        intent.putParcelableArrayListExtra("ResultPickVideo",dataInfo);
        intent.putExtra("tag",TAG);
        startActivity(intent);
    }

    /**
     * 去到添加文件的界面
     */
    private void goToAddFileMomentActivity(int url, ArrayList<NormalFile> dataInfo) {
        Intent intent = new Intent(getActivity(), MomentsAddFileActivity.class);
        intent.putParcelableArrayListExtra("ResultPickFILE",dataInfo);
        intent.putExtra("tag",TAG);
        // 0 for files from the local picker, 1 for a net-disk selection, as set in
        // onActivityResult.
        intent.putExtra("isFromNetDisk",url);
        startActivity(intent);
    }

    @Override
    public void getMsgSuccess(MessageDto messageDto) {
        dismissDialog();
        isLoadingMore = false;
        // page is 0 only after refresh, so this tells a first page from an appended one.
        boolean isRefresh = page==0?true:false;
            if(isRefresh){
                setData(true,messageDto.getContent());
                // The refresh branch also stops the pull-to-refresh spinner; load-more responses
                // leave it alone.
                adapter.setEnableLoadMore(true);//调用了setNewData以后需要重新开启下拉功能
                refreshLayout.setRefreshing(false);
            }else {
                setData(isRefresh, messageDto.getContent());
            }

    }

    @Override
    public void setLikesSuccess(int publishId) {
        // The whole list is reloaded from page 0 instead of updating the one row.
        refresh();
    }

    @Override
    public void deletePublishSuccess(Boolean aBoolean) {
        refresh();
    }

    /**
     * 下载并查看文件
     */
    private void itemClickFileDatas(MessageListAccessoryListDto file) {
        // Only the last path component of the attachment name is kept, so the save path cannot
        // leave fileSavePath; for example "docs/a/report.pdf" becomes "report.pdf". A null name
        // becomes the text "null".
        String fileName = new File(String.valueOf(file.getName())).getName();
        // Empty, "." and ".." names are rejected before any dialog is shown, so the click does
        // nothing.
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            return;
        }
        showLoadingDialog();
        // Downloads from the attachment's file URL into fileSavePath plus the cleaned name;
        // openFileSuccess dismisses the dialog.
        downAndOpenFilePresenter.openFile(GlideUtil.getPicPath(file.getFileId()), AppInfoConstant.fileSavePath+fileName);//下载文件
    }

    @Override
    public void openFileSuccess() {
        dismissDialog();
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        // Returns null, so callers of this view get no Activity from it.
        return null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void initData() {

    }

    private void initRxbus(){
        //注册接收消息
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(EventMsg.class)
                .subscribe(new Observer<EventMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(EventMsg msg) {
                        // Events without a tag are ignored; the rest must match one of the listed
                        // tags exactly and also carry isRefresh before the list reloads.
                        if (msg.getActTag() != null) {
                            if (msg.getActTag().equals("MomentsAddProActivity")
                                    || msg.getActTag().equals("MomentsAddFileActivity")
                                    || msg.getActTag().equals("MomentsAddVideoActivity")
                                    || msg.getActTag().equals("CommentAndReplyProActiv")
                                    || msg.getActTag().equals("MomentsAddIndexActivity")) {
                                if (msg.isRefresh()) {
                                    refresh();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁时需要取消订阅处理
        RxBus.rxBusUnbund(compositeDisposable);
    }

    private void shareToChatAct(String title,String content){
        //跳转到聊天界面分享
        ARouter.getInstance().build("/chat/loginMain")
                .withString("shareTitle",title)
                .withString("shareContent",content)
                .withInt("intentType",2)
                .withString("remark","[朋友圈分享]")
                .navigation(getActivity(), 1005,new CustomNavigationCallback(getActivity()));
    }

    /**
     * 点击确认，发送删除信息给后台
     */
    private void showDeletePublishDialog(final int mpId){
        // The delete request is sent only when the confirm button is pressed; deletePublishSuccess
        // then reloads the list.
        DialogUtils.showClickListenerDialog(getActivity(), "确定要删除该信息吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deletePublish(mpId);
            }
        });
    }

    private void startPlay(String mVideoPath){
        // When the TBS player cannot be used, the click does nothing and no other player is tried.
        if(TbsVideo.canUseTbsPlayer(getActivity().getApplicationContext())){
            TbsVideo.openVideo(getActivity().getApplicationContext(), mVideoPath);
        }
    }
}
