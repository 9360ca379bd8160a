/*
 * Shows the current user's moment feed as a paged, pull-to-refresh list and lets the user like a
 * post, open a post's comments, and start publishing a picture or video moment or pick a file.
 * Every load goes through loadData, which sends the shared page index and pageSize to a
 * MomentListPresenter. The presenter answers through getAllMsgSuccess or loadFail: page 0 replaces
 * the list and later pages are appended. refresh resets page to 0 and runs on pull-down, on a
 * restart, when the fragment becomes visible, and after a successful like change. Picker screens
 * started with request codes 512 and 1024 report back through onActivityResult, and picked videos
 * are forwarded to the video moment editor.
 */
package com.galvera.module_friendcircle.function.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libfilepicker.filter.entity.VideoFile;
import com.galvera.libfilepicker.ui.activity.NormalFilePickActivity;
import com.galvera.libfilepicker.ui.activity.VideoPickActivity;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.adpater.MomentAdapter;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCircleMomentBean;
import com.galvera.module_friendcircle.function.bean.dto.LikeUserDto;
import com.galvera.module_friendcircle.function.bean.dto.SocialCircleMsgQo;
import com.galvera.module_friendcircle.function.contract.MomentListContract;
import com.galvera.module_friendcircle.function.presenter.MomentListPresenter;
import com.galvera.module_friendcircle.function.ui.activity.CommentAndReplyActivity;
import com.galvera.module_friendcircle.function.ui.activity.MomentsAddProActivity;
import com.galvera.module_friendcircle.function.ui.activity.MomentsAddVideoActivity;
import com.galvera.module_friendcircle.function.ui.activity.MyMomentListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of MomentListContract: the presenter reports back through
 * getAllMsgSuccess, setLikesSuccess and loadFail.
 */
public class MomentListFragment extends BaseFragment implements MomentListContract.View {
    /**
     * Replaced by a new instance on every loadData call, so setLikes always goes to the presenter
     * of the latest load.
     */
    private MomentListPresenter presenter;
    private MomentAdapter adapter;
    private View notDataView;
    /**
     * Reread from OperateUserInfoSPUtil on every load; the like toggle compares it with each
     * liker's id.
     */
    private long userId;
    /**
     * Zero-based page sent with each request. A reply for 0 replaces the list and a reply for any
     * higher page is appended.
     */
    private int page = 0;//当前页
    /**
     * Items requested per page, and also the threshold for ending load-more. A reply of 7 items is
     * below 20 and ends paging; a reply of 20 lets the next scroll request page + 1.
     */
    private int pageSize = 20;

    private MyToolbar toolbar;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rlv;

    /**
     * Set in onCreate so that visibility callbacks arriving before creation are ignored.
     */
    protected boolean isCreated = false;
    /**
     * Tells onStart apart on the first start and on later restarts.
     */
    private boolean hasStarted = false;
    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.friendcircle_fragment_moment_list, null);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView(View rootView) {
        toolbar = (MyToolbar) rootView.findViewById(R.id.simple_toolbar);

        toolbar.setMainTitle("" + getString(R.string.friendcircle_app_name));
        toolbar.setRightTitle2Drawable(R.drawable.employee_selector_top_icon_add);
        toolbar.setLeftTitleText("我的");
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        rlv = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated with the refresh layout's parent only to get matching layout params; it is not
        // attached there, and the adapter shows it when a first page comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) refreshLayout.getParent(), false);
    }

    @Override
    public void initListener() {
        // The left title opens the user's own moment list.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyMomentListActivity.class);
                startActivity(intent);
            }
        });
        // The right icon opens the picture moment editor directly rather than the bottom action
        // sheet.
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               goToMomentAddPicActivity();
        }});
    }

    @Override
    public void addBusiness() {
        // Both action sheets are built before any click can reach them, because their button
        // handlers dismiss and show each other.
        initBottomAction1Pop();
        initBottomAction2Pop();
        adapter = new MomentAdapter(getActivity(),R.layout.friendcircle_item_moment);
        rlv.setAdapter(adapter);

        // Initial load with page still 0, so its reply goes through the replace path in
        // getAllMsgSuccess.
        loadData();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public  void onRefresh(){
                refresh();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goToDetailActivity(position);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if the request fails, loadFail moves it
                // back so the same page is asked for again.
                page++;
                loadData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                 // The clicked row's bean supplies both the liker list and the publishId the like
                 // request needs.
                 SocialCircleMomentBean msg = (SocialCircleMomentBean)adapter.getData().get(position);
                 List<LikeUserDto> likeUserList =msg.getLikeUserList();
                  // The share button has no action.
                  if(view.getId()==R.id.ll_btn_share){}
                  else if(view.getId()==R.id.ll_btn_like){
                       // The row counts as liked by this user only if userId appears among its
                       // likers; a null liker list counts as not liked.
                       boolean hasLike = false;
                       if(likeUserList != null)
                       {  for(int i=0; i<likeUserList.size();i++)
                          {
                              if(likeUserList.get(i).getUserId()==userId) {
                                  hasLike=true;
                                  break;
                              }
                          }
                       }
                      // The toggle sends the opposite of the current state: if userId was found it
                      // sends false to remove the like, otherwise true to add it.
                      presenter.setLikes(!hasLike,userId,msg.getPublishId());
                  }else if(view.getId()==R.id.ll_btn_msg){
                      goToDetailActivity(position);
                  }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTestDataView() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * Called when the fragment is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes later setUserVisibleHint calls act on visibility changes.
        isCreated = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A restart reloads from the first page; the first start relies on the load in addBusiness.
        if (hasStarted) {
            refresh();
        }
        hasStarted = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreate, and those calls are dropped.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public void getAllMsgSuccess(ArrayList<SocialCircleMomentBean> pageData) {
        dismissDialog();
        // The page field still holds the index of the request that produced this reply.
        boolean isFirstPage = page == 0;
        if (isFirstPage) {
            setData(true, pageData);
            // Turns load-more back on, since refresh switches it off for the duration of a page-0
            // reload.
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            // isFirstPage is false here, so the data is appended.
            setData(isFirstPage, pageData);
        }
    }

    @Override
    public void setLikesSuccess(BaseResult baseResult) {
        // Only code 1 triggers a full reload from page 0 to show the new like state; any other
        // code leaves the list as it is.
        if (baseResult.getCode()==1){
            refresh();
        }
    }

    @Override
    public void loadFail(String message) {
        // After a failure the dialog, load-more and refresh spinner are all released, so the user
        // can retry. A failed load-more moves page back so the same page is requested again.
        dismissDialog();
        if (adapter.isLoading() && page > 0) {
            page--;
        }
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(message));
    }

    private void setData(boolean isRefresh, ArrayList<SocialCircleMomentBean> data) {
        // A null reply counts as zero items, so it ends paging below.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (data == null || data.size() == 0) {
                // An empty first page clears the list and shows notDataView in its place.
                adapter.setNewData(null);
                adapter.setEmptyView(notDataView);
            } else {
                adapter.setNewData(data);
            }
        } else {
            if (size > 0) {
                // Rows are appended only when the list is idle or not in a layout pass; a null or
                // empty later page appends nothing.
                if (rlv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE ||
                        !rlv.isComputingLayout()) {
                    adapter.addData(data);
                }
            }
        }
        // The end is detected from size alone: 20 items means more may follow, and 19 or fewer
        // ends load-more. For page 0 loadMoreEnd(true) hides the no-more-data footer, and for
        // later pages it shows it.
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    // 刷新
    private void refresh() {
        // Restarts paging at the first page.
        page = 0;
        // Load-more stays off until getAllMsgSuccess or loadFail turns it back on, so a scroll
        // cannot advance the page during the reload.
        adapter.setEnableLoadMore(false);
        loadData();
    }


    // 加载数据
    private void loadData() {
        presenter = new MomentListPresenter(this);
        userId = OperateUserInfoSPUtil.getUserId();
        // An empty query object, so no extra filters are sent with the request.
        SocialCircleMsgQo qo = new SocialCircleMsgQo();

        // The dialog is dismissed in getAllMsgSuccess or loadFail.
        showLoadingDialog();
        presenter.getAllMsg(userId, page, pageSize, qo);
     }

    private void goToDetailActivity(int position){
        Intent intent = new Intent(getActivity(), CommentAndReplyActivity.class);
        // The detail screen receives only the publishId of the post at the clicked adapter
        // position.
        intent.putExtra("publishId", adapter.getData().get(position).getPublishId());
        startActivity(intent);
    }

    private EasyPopup actionPop1,actionPop2;

    public void initBottomAction1Pop() {
        // Bottom sheet with four rows: a video picker, a switch to the second sheet, the picture
        // editor, and cancel.
        actionPop1 = EasyPopup.create()
                .setContext(getActivity())
                //设置EasyPopup的布局
                .setContentView(R.layout.base_dialog_bottom_action_sheet)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RoundLinearLayout btn_action1 = (RoundLinearLayout) view.findViewById(R.id.rll_action1);
                        RoundLinearLayout btn_action2 = (RoundLinearLayout) view.findViewById(R.id.rll_action2);
                        RoundLinearLayout btn_action3 = (RoundLinearLayout) view.findViewById(R.id.rll_action3);
                        RoundLinearLayout btn_cancel = (RoundLinearLayout) view.findViewById(R.id.rll_action4);

                        btn_action1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the video picker and then closes the sheet.
                                goToChooseVideoActivity();
                                actionPop1.dismiss();
                            }
                        });
                        btn_action2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes this sheet first, then opens the second one anchored at
                                // the clicked row's view.
                                actionPop1.dismiss();
                                showAction2Pop(v);
                            }
                        });
                        btn_action3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the picture moment editor and closes the sheet.
                                goToMomentAddPicActivity();
                                actionPop1.dismiss();
                            }
                        });
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPop1.dismiss();
                            }
                        });
                    }
                })
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //设置背景是否变暗
                .setBackgroundDimEnable(true)
                //设置PopupWindow的透明度
                .setDimValue(0.5f)
                //设置PopupWindow阴影的颜色
                .setDimColor(Color.BLACK)
                .apply();
    }

    private void showAction1Pop(View v)
    {
        // Shows the first sheet at the bottom of the window that holds v.
        actionPop1.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void initBottomAction2Pop() {
        // Second bottom sheet: its first row opens the file picker, and the other rows only close
        // it.
        actionPop2 = EasyPopup.create()
                .setContext(getActivity())
                //设置EasyPopup的布局
                .setContentView(R.layout.base_dialog_bottom_action_sheet2)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RoundLinearLayout btn_action1 = (RoundLinearLayout) view.findViewById(R.id.rll_action1);
                        RoundLinearLayout btn_action2 = (RoundLinearLayout) view.findViewById(R.id.rll_action2);
                        RoundLinearLayout btn_action3 = (RoundLinearLayout) view.findViewById(R.id.rll_action3);

                        btn_action1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPop2.dismiss();
                                goToChooseFileActivity();
                            }
                        });
                        btn_action2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPop2.dismiss();
                            }
                        });
                        // findViewById returns null when this layout has no view with the third
                        // row's id, so the listener is attached only when that row exists.
                        if(btn_action3!=null){
                        btn_action3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPop2.dismiss();
                            }
                        });
                        }
                    }
                })
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //设置背景是否变暗
                .setBackgroundDimEnable(true)
                //设置PopupWindow的透明度
                .setDimValue(0.5f)
                //设置PopupWindow阴影的颜色
                .setDimColor(Color.BLACK)
                .apply();
    }

    private void showAction2Pop(View v)
    {
        // Shows the second sheet at the bottom of the window that holds v.
        actionPop2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void goToMomentAddPicActivity()
    {
        Intent intent = new Intent(getActivity(), MomentsAddProActivity.class);
        startActivity(intent);
    }

    private void goToChooseVideoActivity(){
        Intent intent = new Intent(getActivity(), VideoPickActivity.class);
        // Lets the user pick at most one video, with a camera option and a folder list, under the
        // extra keys the picker reads.
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        // Request code 512 sends the result to the video branch of onActivityResult.
        startActivityForResult(intent, 512);
    }

    private void goToChooseFileActivity(){
        Intent intent = new Intent(getActivity(), NormalFilePickActivity.class);
        // Lets the user pick at most one file, with a folder list and the listed suffixes.
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        intent.putExtra("Suffix",
                new String[]{"xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf", "txt"});
        // Request code 1024 sends the result to the file branch of onActivityResult.
        startActivityForResult(intent, 1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 512 and 1024 are handled here; any other code returns at once without
        // reaching the video check.
        switch (requestCode){
            case 512:
                break;
            case 1024:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked files are read from the "ResultPickFILE" extra, and each path is
                    // collected into paths and builder.
                    ArrayList<NormalFile> list = intent.getParcelableArrayListExtra("ResultPickFILE");
                    final ArrayList<String> paths = new ArrayList<>();

                    StringBuilder builder = new StringBuilder();
                    for (NormalFile v : list) {
                        String path = v.getPath();
                        builder.append(path + "\n");
                        paths.add(path);
                    }

                }
                break;
                default:
                    return;
        }

        // Both request codes 512 and 1024 reach this check after the switch; any other code has
        // already returned.
        if (resultCode == Activity.RESULT_OK) {
            // For request code 1024 this also looks for "ResultPickVideo", and the null and empty
            // check means nothing is opened unless videos are present.
            ArrayList<VideoFile> videos = intent.getParcelableArrayListExtra("ResultPickVideo");
            if(videos!=null&&videos.size()>0){
                //video
                goToAddVideoMomentActivity(videos);
            }
        }
    }

    private void goToAddVideoMomentActivity(ArrayList<VideoFile> videos)
    {
        Intent intent = new Intent(getActivity(), MomentsAddVideoActivity.class);
        // The picked videos are forwarded under the same "ResultPickVideo" key the picker used.
        intent.putParcelableArrayListExtra("ResultPickVideo", videos);
        startActivity(intent);
    }
}
