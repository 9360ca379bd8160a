/*
 * Shows the passenger lost-and-found list. A search box, pull-to-refresh and load-more paging feed
 * LostItemListPresenter, whose replies come back through the View2 methods and fill a
 * LostItemAdapter. Paging state is held in pageIndex, pageSize and refreshPending. reloadFirstPage
 * is the single entry point for restarting from page 0, and it defers itself while a load-more is
 * in flight. Tapping a row opens a reused popup with that item's details, and the hotline button
 * fetches a phone number and offers to dial it. RxBus refresh events from the add screen trigger a
 * reload, and the subscription is released in onDestroy.
 */
package com.galvera.module_lost.function.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import io.reactivex.Observer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libutils.common.CallPhoneUtils;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_lost.R;
import com.galvera.module_lost.function.adapter.LostItemAdapter;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.bean.qo.LostItemQo;
import com.galvera.module_lost.function.contract.LostItemContract;
import com.galvera.module_lost.function.presenter.LostItemListPresenter;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description 失物招领三级页
 * @PackgePath com.galvera.module_lost.function.ui.activity.LostAndFoundActivity.java
 **/
@Route(path = RouteConstant.LostAndFound)
public class LostAndFoundActivity extends BaseActivity implements BGANinePhotoLayout.Delegate, LostItemContract.View2,
        EasyPermissions.PermissionCallbacks{
    //用户id
    private long userId;
    //弹框
    private EasyPopup detailPopup;
    //弹框锚点布局
    private LinearLayout mainLayout;
    /**
     * Shown by the adapter when the first page comes back empty; tapping it reloads page 0.
     */
    private View emptyView;
    private EditText conditionInput;
    private SimpleToolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LostItemAdapter adapter;
    private ImageView leftIcon;
    private Button bottomLeftButton;
    private Button bottomRightButton;
    /**
     * Collects the RxBus subscription so that onDestroy can release it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    //网络请求
    private LostItemListPresenter listPresenter;
    private BGANinePhotoLayout photoLayout;
    /**
     * Zero-based page to request; load-more increments it before the request, and a failed
     * load-more gives it back.
     */
    private int pageIndex = 0;
    /**
     * Sent with each request and also used as the last-page threshold: a reply with fewer than 20
     * items ends load-more.
     */
    private int pageSize = 20;
    /**
     * Set when a reload is asked for during a load-more; the reply or the failure of that
     * load-more then runs reloadFirstPage.
     */
    private boolean refreshPending;

    @Override
    public int bindLayout() {
        return R.layout.lost_activity_main;
    }

    @Override
    public void initView(View view) {
        mainLayout = view.findViewById(R.id.ll_lost_main);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle(getResources().getString(R.string.lost_app_name));
        conditionInput = view.findViewById(R.id.condition);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        leftIcon = view.findViewById(R.id.iv_button_left);
        bottomLeftButton = view.findViewById(R.id.btn_bottom_two_left);
        bottomRightButton = view.findViewById(R.id.btn_bottom_two_right);
        leftIcon.setBackground(getResources().getDrawable(R.mipmap.lost_lf_icon_btn_hotline));
        bottomLeftButton.setText("客服热线");
        bottomRightButton.setText("失物登记");
        toolbar.setRightTitle2Drawable(R.drawable.lost_selector_lost_mine);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Inflated against the recycler's parent but not attached, so it takes that parent's
        // layout params and the adapter can use it as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_load_empty_view,
                (ViewGroup) recyclerView.getParent(), false);
        // Shows the spinner straight away, before addBusiness starts the first load; showItemList
        // or loadFail turns it off for page 0.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //我的失物点击
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LostAndFoundActivity.this, LostAndFoundMyActivity.class);
                // Passes isFromEmployee as 0, as the registration button below does.
                intent.putExtra("isFromEmployee", 0);
                startActivity(intent);
            }
        });

        //客服点击
        bottomLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until showMessage or loadFail dismisses it; listPresenter
                // exists here only after the first loadLostItems in addBusiness has run.
                showLoadingDialog();
                listPresenter.loadClaimPhone();
            }
        });
        //失物登记
        bottomRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LostAndFoundActivity.this, LostAndFoundAddNewActivity.class);
                intent.putExtra("isFromEmployee", 0);
                startActivity(intent);
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadFirstPage();
            }
        });
        conditionInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads; returning false leaves the keyboard's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The reload picks up the current input as the description filter, because
                    // loadLostItems reads conditionInput each time.
                    reloadFirstPage();
                }
                return false;
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        // userId must be set before reloadFirstPage below, which sends it with the first request.
        userId = OperateUserInfoSPUtil.getUserId();
        initDetailPopup();
        // The adapter must exist before reloadFirstPage, which reads adapter.isLoading().
        adapter = new LostItemAdapter(this,"traveller");
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before loading so the request asks for the next page. For example,
                // after page 0 a load-more asks for page 1.
                pageIndex ++;
                loadLostItems();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes any popup still open before it is refilled for the tapped row.
                detailPopup.dismiss();
                List mList = adapter.getData();
                if (mList!=null&&mList.size()>0){
                    showDetailPopup(mainLayout, (LostItemDto) mList.get(position));
                }
            }
        });

        // First load of page 0; the RxBus subscription starts only after it has been issued.
        reloadFirstPage();
        subscribeRxBus();
    }

    @Override
    public void showItems(ArrayList<LostItemDto> items) {

    }

    @Override
    public void showItemList(List<LostItemDto> items) {
        dismissDialog();
        // pageIndex 0 marks a reply to reloadFirstPage; any other value is a load-more page to
        // append.
        boolean isSuccess = pageIndex == 0;//是否为首页
        if (isSuccess) {
            fillList(true, items);
            // Re-enables load-more, which reloadFirstPage switched off while the first page was
            // loading.
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            fillList(isSuccess, items);
            // A refresh requested during this load-more was deferred; it runs now that the adapter
            // is no longer loading.
            if (refreshPending) {
                refreshPending = false;
                reloadFirstPage();
            }
        }
    }

    @Override
    public void showResult(BaseResult result) {
        // Only a result code of 1 reloads the list; other codes and a null result leave it as is.
        if (result!=null&&result.getCode()==1){
            reloadFirstPage();
        }
    }

    @Override
    public void showMessage(String msg) {
        dismissDialog();
        if (!StringUtils.isEmpty(msg)){
            callHotline(""+msg);
        }else{
            // Null or empty phone text only produces a toast, with no call dialog.
            ToastUtils.showShortToast("无客服电话");
        }
    }

    @Override
    public void loadFail(String msg) {
        // The message is formatted by BaseErrorInfoFormatByGson before the toast, and the loading
        // dialog is closed for every failure.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(""+msg));
        dismissDialog();
        boolean isSuccess = pageIndex == 0;//是否为首页
        if (isSuccess) {
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            // Hotline and delete failures come here too; only a pending load-more gives back its page.
            if (adapter.isLoading()) {
                // For example, a load-more moved pageIndex from 2 to 3 and failed, so it goes back
                // to 2 and the next load-more requests page 3 again.
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
        // A deferred reload also runs after a failure, so a refresh asked for during a failed
        // load-more is not dropped.
        if (refreshPending) {
            refreshPending = false;
            reloadFirstPage();
        }
    }

    private void initDetailPopup() {
        // Built once and reused for every row; showDetailPopup looks up its views and refills them
        // each time.
        detailPopup = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.lost_pop_lost_and_found_detail)
                //动画
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {

                    }
                })
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBackgroundDimEnable(true)
                //控制亮度
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * Fills the popup from one LostItemDto and shows it at the anchor; the photo grid and the
     * poster's contact block are filled but left hidden.
     */
    public void showDetailPopup(View view, LostItemDto data) {
        TextView lostType = detailPopup.findViewById(R.id.tv_type);
        TextView lostTime = detailPopup.findViewById(R.id.tv_time);
        TextView lostName = detailPopup.findViewById(R.id.tv_item_name);
        TextView lostDescription = detailPopup.findViewById(R.id.tv_desc);
        TextView lostPlace = detailPopup.findViewById(R.id.tv_location);
        TextView lostDate = detailPopup.findViewById(R.id.tv_lost_start_date);
        BGANinePhotoLayout mPhotosSnpl = detailPopup.findViewById(R.id.npl_item_moment_photos);
        ArrayList<String> urls = new ArrayList<>();
        String itemPicUrls = data.getImgPath();
        //将逗号分隔的图片地址转为图片路径列表
        urls.clear();
        if (!StringUtils.isEmpty(itemPicUrls)) {

            // For example, "a.jpg,b.jpg" gives two entries, each passed through
            // GlideUtil.getPicPath; a value without commas gives one entry, and an empty one gives
            // none.
            if (itemPicUrls.contains(",")) {
                String[] paths = itemPicUrls.split(",");
                for (int i = 0; i < paths.length; i++) {
                    urls.add(GlideUtil.getPicPath(paths[i]));
                }
            } else {
                urls.add(GlideUtil.getPicPath(itemPicUrls));
            }
        }
        lostType.setText(""+StringUtils.checkNull(data.getLostType()));
        // Converts the send time from the yyyy-MM-dd'T'HH:mm:ss.SSS form to yyyy-MM-dd HH:mm for
        // display.
        lostTime.setText(""+ DateTool.getYMDHMDNOLINE(data.getLostSendTime(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS","yyyy-MM-dd HH:mm"));
        lostName.setText(""+StringUtils.checkNull(data.getItemName()));
        lostDescription.setText(""+StringUtils.checkNull(data.getItemDescribe()));
        // A missing location selection shows "--", while the note and the start date go through
        // checkNull instead.
        lostPlace.setText("丢失地点:"+ StringUtils.getStringCheckNull(data.getLostLocationSelect(),"--")
                +"\n地点备注:"+StringUtils.checkNull(data.getLostLocation())
                +"\n丢失日期:"+StringUtils.checkNull(data.getLostTimeStart()));
        mPhotosSnpl.setDelegate(this);
        mPhotosSnpl.setData(urls);
        // Hidden after its data and delegate are set, so onClickNinePhotoItem is reached only if
        // the grid is made visible.
        mPhotosSnpl.setVisibility(View.GONE);
        View viewLine1 = detailPopup.findViewById(R.id.view_line1);
        LinearLayout userMsgView = detailPopup.findViewById(R.id.ll_userinfo);
        TextView userName = detailPopup.findViewById(R.id.tv_name);
        TextView phone = detailPopup.findViewById(R.id.tv_phone);
        userName.setText(StringUtils.checkNull(data.getUserName()));
        phone.setText(StringUtils.checkNull(data.getTelephone()));
        viewLine1.setVisibility(View.GONE);
        // The poster's name and phone are set, but this block and its divider stay hidden.
        userMsgView.setVisibility(View.GONE);
        detailPopup.showAtAnchorView(view, 0, 0, 0, 0);
    }

    /**
     * 拨打热线
     */
    private void callHotline(String number) {
        CallPhoneUtils.showCallDialog(this, number);
    }

    private void loadLostItems() {

        // Builds a fresh query on every load, taking the trimmed search text as the item
        // description filter; an empty box gives an empty filter.
        LostItemQo lostItemQo = new LostItemQo();
        lostItemQo.setItemDescribe(conditionInput.getText().toString().trim());
        // A new presenter replaces the previous one on every load, and the hotline button uses
        // whichever one is current.
        listPresenter = new LostItemListPresenter(this);
        //需要弹窗提示
        showLoadingDialog();
        listPresenter.loadItems(userId, lostItemQo, pageIndex, pageSize);
    }

    /**
     * isSuccess true means the page replaces the list (page 0), and false means it is appended; in
     * both cases the page size decides whether load-more continues.
     */
    private void fillList(boolean isSuccess, List<LostItemDto> list) {
        int size = 0;
        if (list != null) {
            size = list.size();
        }
        if (isSuccess) {
            // A null or empty first page clears the list and shows emptyView.
            if (list == null || list.size() == 0) {
                //防止接口没有正确返回也没有空的list情况
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(list);
            }
        } else {
            // An empty load-more page adds nothing, and rows are appended only when the recycler
            // is idle or is not computing layout.
            if (size > 0 && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !recyclerView.isComputingLayout())) {
                adapter.addData(list);
            }
        }
        // With pageSize 20, a page of 13 items ends load-more, while a page of 20 leaves it open
        // for another page; on page 0, loadMoreEnd(true) hides the load-more footer.
        if (size < pageSize) {
            adapter.loadMoreEnd(isSuccess);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void reloadFirstPage() {
        // A reload waits for a pending load-more, whose reply would otherwise be taken as page 0.
        if (adapter.isLoading()) {
            refreshPending = true;
            return;
        }
        // Resets to the first page and disables load-more until showItemList or loadFail turns it
        // back on, so a scroll cannot start page 1 during the reload.
        pageIndex = 0;
        adapter.setEnableLoadMore(false);
        loadLostItems();
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Stored so that previewPhoto, which takes no arguments, knows which grid was tapped.
        photoLayout = ninePhotoLayout;
        previewPhoto();
    }

    /**
     * EasyPermissions calls this again once request code 1 is granted, which is why the grid is
     * read from a field rather than passed in.
     */
    @AfterPermissionGranted(1)
    private void previewPhoto() {
        if (photoLayout == null) {
            return;
        }

        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .saveImgDir(null);

        // A single photo previews only the clicked item; several photos open the whole set at the
        // clicked position.
        if (photoLayout.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(photoLayout.getCurrentClickItem());
        } else if (photoLayout.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(photoLayout.getData())
                    .currentPosition(photoLayout.getCurrentClickItemPosition());
        }
        startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * 添加消息监听 信息改变刷新数据
     */
    private void subscribeRxBus() {
        // A new container for this subscription; onDestroy hands it to RxBus.rxBusUnbund.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        RxBus.getInstance().toObservable(EventMsg.class)
                .subscribe(new Observer<EventMsg>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EventMsg eventMsg) {
                        onEventMessage(eventMsg);
                    }

                    public void onEventMessage(EventMsg eventMsg) {
                        //判断是否是来自当前操作的界面的消息
                        if (eventMsg.getActTag() != null &&
                                eventMsg.getActTag().equals("LostAndFoundAddActivity")) {
                            //判断是否需要刷新
                            if (eventMsg.isRefresh()) {
                                reloadFirstPage();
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
        RxBus.rxBusUnbund(disposables);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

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
}
