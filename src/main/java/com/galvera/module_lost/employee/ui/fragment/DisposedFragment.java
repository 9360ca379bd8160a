/*
 * Shows pages of handled lost items for the stored user in a pull-to-refresh list with load-more
 * paging, plus a detail popup with photo preview when an item is tapped. A load asks the list
 * presenter for the current page. The reply comes back through getDisposedLostSuccess or loadFail,
 * which use page to tell a first-page refresh from an appended page. A refresh that arrives while
 * a load-more is running is deferred through refreshPending and runs once that reply or failure
 * lands.
 */
package com.galvera.module_lost.employee.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libutils.common.CallPhoneUtils;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_lost.R;
import com.galvera.module_lost.employee.contract.DisposedOrNoListContract;
import com.galvera.module_lost.employee.presenter.DisposedOrNoListPresenter;
import com.galvera.module_lost.function.adpater.LostAndFoundAdapter;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能描述：员工
 */
public class DisposedFragment extends BaseFragment implements DisposedOrNoListContract.View, BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    private static final int RC_ADD_MOMENT = 1;  //权限申请自定义码
    private static final int PRC_PHOTO_PREVIEW = 1;
    /**
     * page is zero-based, and 0 means a refresh that replaces the list. pageSize also decides when
     * no pages remain.
     */
    private int page = 0, pageSize = 20;
    /**
     * Set when a refresh arrives during a load-more; it is cleared and the refresh replayed when
     * that load-more finishes or fails.
     */
    private boolean refreshPending;
    private View notDataView;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView rlv;
    private LostAndFoundAdapter adapter;
    private DisposedOrNoListPresenter presenter;
    /**
     * Lets setUserVisibleHint skip refreshing until onCreate has run.
     */
    protected boolean isCreated = false;
    private EasyPopup detailPop;
    /**
     * Read from shared preferences in addBusiness and sent with every page request.
     */
    private long userId;

    private LinearLayout llLostMain;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after creation, the list reloads from page 0.
        if (isCreated && isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lost_fragment_lost_disposed, null);
    }

    @Override
    protected void initView(View v) {
        llLostMain = v.findViewById(R.id.ll_lost_main);
        refreshLayout = v.findViewById(R.id.refresh_layout);
        rlv = v.findViewById(R.id.recycler_view);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The spinner stays on until the first page's reply or failure turns it off.
        refreshLayout.setRefreshing(true);
        // Inflated against the refresh layout's parent for its layout params but not attached;
        // setData installs it as the adapter's empty view.
        notDataView = getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) refreshLayout.getParent(), false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        rlv.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                List<LostItemDto> data = adapter.getData();
                // Ignores taps on positions the current data no longer covers.
                if (data != null&&data.size()>0&&position<data.size()) {
                    showDetailPopWindow(llLostMain, adapter.getData().get(position));
                }
            }
        });
    }


    @Override
    public void addBusiness() {
        // The popup must be built before any tap can reach showDetailPopWindow, which looks up
        // views inside it.
        initPopWindow();
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        // The stored value must be a Long at runtime for this cast to unbox it; 0L is returned
        // when the key is absent.
        userId = (long) sp.getSharedPreference("userId", 0L);
        adapter = new LostAndFoundAdapter(getActivity(), "staff");
        // The adapter must be attached before loadData, because the reply writes straight into it.
        rlv.setAdapter(adapter);
        loadData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and loadFail steps it back if the
                // request fails.
                page++;
                loadData();
            }
        });
    }

    @Override
    public void getUndisposedLostSuccess(ArrayList<LostItemDto> dto) {

    }

    @Override
    public void getDisposedLostSuccess(ArrayList<LostItemDto> list) {
        // Example: a refresh sets page to 0, so its reply replaces the list; after two load-mores
        // page is 2, and the reply is appended.
        boolean refresh = page == 0;
        if (refresh) {
            setData(true, list);
            // refresh switched load-more off. Turning it back on only now keeps a load-more from
            // starting before page 0 has arrived.
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            setData(false, list);
            // A refresh deferred during this load-more runs only after this page has been added.
            if (refreshPending) {
                refreshPending = false;
                refresh();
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
    public void loadFail(String msg) {
        // Stops the spinner whether the failed request was a refresh or a load-more.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Example: a load-more for page 3 that fails puts page back to 2, so the next load-more
        // asks for page 3 again. A failed refresh leaves page at 0.
        if (page > 0) {
            page--;
            adapter.loadMoreFail();
        }
        // The raw error text is turned into a readable message before it is shown.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
        // As on success, a refresh that waited for this load-more now runs.
        if (refreshPending) {
            refreshPending = false;
            refresh();
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    private void loadData() {
        // A new presenter bound to this fragment is created for every request.
        presenter = new DisposedOrNoListPresenter(this);
        presenter.getDisposedLost(page, pageSize, userId);

    }

    private void setData(boolean isRefresh, List<LostItemDto> list) {
        // A null reply, which the model sends for an empty page, counts as zero items.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            if (list == null || list.size() == 0) {
                // An empty first page clears the old rows and shows the empty-state view instead.
                adapter.setNewData(null);
                adapter.setEmptyView(notDataView);

            } else {
                adapter.setNewData(list);
            }
        } else {
            if (size > 0) {
                if (rlv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && rlv.isComputingLayout()) {
                } else {
                    adapter.addData(list);
                }
            }
        }
        // Fewer items than pageSize marks the last page. Example: with pageSize 20, a reply of 7
        // ends paging, and on a refresh loadMoreEnd(true) also hides the end footer. A full reply
        // of 20 keeps load-more available.
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void refresh() {
        // A refresh waits for a pending load-more, whose reply would otherwise be taken as page 0.
        if (adapter.isLoading()) {
            refreshPending = true;
            return;
        }
        // page is reset before loading, so the reply is treated as a replacement for the whole
        // list.
        page = 0;
        // Stays off until getDisposedLostSuccess re-enables it, so no load-more request overlaps
        // the refresh.
        adapter.setEnableLoadMore(false);
        loadData();
    }


    private void initPopWindow() {
        // Built once and reused for every tap; showDetailPopWindow fills its views each time the
        // popup is shown.
        detailPop = EasyPopup.create()
                .setContext(getActivity())
                .setContentView(R.layout.lost_pop_lost_and_found_detail)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {

                    }
                })
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                //弹窗背景变暗
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();

    }


    public void showDetailPopWindow(View mLlMainView, LostItemDto dto) {
        TextView tvLostType = detailPop.findViewById(R.id.tv_type);
        TextView tvTime = detailPop.findViewById(R.id.tv_time);
        TextView tvName = detailPop.findViewById(R.id.tv_item_name);
        TextView tvDesc = detailPop.findViewById(R.id.tv_desc);
        TextView tvLocation = detailPop.findViewById(R.id.tv_location);
        TextView tvDate = detailPop.findViewById(R.id.tv_lost_start_date);
        BGANinePhotoLayout nplPhotos = detailPop.findViewById(R.id.npl_item_moment_photos);

        // Image paths come from one comma-separated string. Example: "a.jpg,b.jpg" gives two
        // entries, "a.jpg" gives one, and an empty string leaves the list empty. Each entry goes
        // through GlideUtil.getPicPath.
        ArrayList<String> imgs = new ArrayList<>();
        String imgPath = dto.getImgPath();
        imgs.clear();
        if (!StringUtils.isEmpty(imgPath)) {
            if (imgPath.contains(",")) {
                String[] paths = imgPath.split(",");
                for (int i = 0; i < paths.length; i++) {
                    imgs.add(GlideUtil.getPicPath(paths[i]));
                }
            } else {
                imgs.add(GlideUtil.getPicPath(imgPath));
            }
        }
        tvLostType.setText(StringUtils.checkNull(dto.getLostType()) + "");
        // The send time is reparsed from a pattern with a literal T and milliseconds into
        // year-month-day hour:minute.
        tvTime.setText(DateTool.getYMDHMDNOLINE(dto.getLostSendTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm") + "");
        tvName.setText(StringUtils.checkNull(dto.getItemName()) + "");
        tvDesc.setText(StringUtils.checkNull(dto.getItemDescribe()) + "");
        // Three lines: the selected location, falling back to "--", then the location note, then
        // the loss start date.
        String locationText = "丢失地点:" + StringUtils.getStringCheckNull(dto.getLostLocationSelect(), "--")
                + "\n地点备注:" + StringUtils.checkNull(dto.getLostLocation())
                + "\n丢失日期:" + StringUtils.checkNull(dto.getLostTimeStart());
        tvLocation.setText(locationText);
        nplPhotos.setDelegate(this);
        nplPhotos.setData(imgs);
        TextView tvDetailName = detailPop.findViewById(R.id.tv_name);
        TextView tvPhone = detailPop.findViewById(R.id.tv_phone);

        tvDetailName.setText(StringUtils.checkNull(dto.getUserName()));
        final String telephone = dto.getTelephone();
        //手机号检测
        if (MobileNoUtils.isMobileNO(telephone)) {
            tvPhone.setText(MobileNoUtils.mobileDesensitization(dto.getTelephone()));
        } else {
            tvPhone.setText("--");
        }
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the raw, unmasked number captured above.
                CallPhoneUtils.showCallDialog(getActivity(), telephone);
            }
        });
        // The popup is anchored to the main layout passed in.
        detailPop.showAtAnchorView(mLlMainView, 0, 0, 0, 0);

    }
    /**
     * Remembers which photo grid was tapped, so the preview can still open after a permission
     * prompt returns.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        if (detailPop != null) {
            // Closes the detail popup before the preview starts.
            detailPop.dismiss();
        }
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }
    /**
     * 照片预览
     */
    @AfterPermissionGranted(RC_ADD_MOMENT)
    private void photoPreviewWrapper() {
        // There is nothing to preview until a photo grid has been tapped; this method can also be
        // entered through the permission-granted annotation.
        if (mCurrentClickNpl == null) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Saving previewed images needs write access to external storage. Without it, the
        // permission is requested, and once it is granted EasyPermissions calls this method again
        // under RC_ADD_MOMENT.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getActivity())
                    .saveImgDir(downloadDir); // 保存图片的目录
            // One photo opens a single preview of the tapped item; more than one opens the whole
            // set, positioned at the tapped index.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", RC_ADD_MOMENT, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
