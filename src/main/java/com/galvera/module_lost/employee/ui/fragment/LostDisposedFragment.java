/*
 * Shows a paged, pull-to-refresh list of lost items fetched for the current operator's user id,
 * and opens a detail popup when a row is tapped. Each load builds a fresh LostListPresenterImpl,
 * and pages arrive in showMoreList, which replaces the list for page 0 and appends later pages.
 * refresh, the load-more listener and the reply handlers share pageIndex and refreshPending, so a
 * refresh asked for during a load-more waits until that reply or its failure arrives. Taps in the
 * popup's photo grid come back through onClickNinePhotoItem, which closes the popup and opens a
 * full-screen preview.
 */
package com.galvera.module_lost.employee.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libutils.common.CallPhoneUtils;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_lost.R;
import com.galvera.module_lost.employee.contract.LostListContract;
import com.galvera.module_lost.employee.presenter.LostListPresenterImpl;
import com.galvera.module_lost.function.adapter.LostItemAdapter;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LostDisposedFragment extends BaseFragment implements BGANinePhotoLayout.Delegate, LostListContract.LostListView, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    private LostItemAdapter adapter;
    private View emptyView;
    private LinearLayout mainLayout;//popup锚点
    private EasyPopup detailPopup;//详情popup
    private BGANinePhotoLayout photoLayout;//popup中九宫格

    /**
     * Zero-based page whose reply is expected next. The load-more listener increments it before
     * requesting, and loadFail rolls it back.
     */
    private int pageIndex = 0;
    /**
     * Set when refresh is called while a load-more is still running. The next page reply or
     * failure clears it and runs the refresh then.
     */
    private boolean refreshPending;
    /**
     * A reply shorter than this marks the last page; see updateList.
     */
    private int pageSize = 20;//默认20

    private LostListPresenterImpl presenter;

    private long userId;//当前操作用户ID
    /**
     * Set in onCreate. setUserVisibleHint can be called before that, and it ignores those early
     * calls.
     */
    protected boolean initialized = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!initialized)
            return;
        //每次对用户可见时刷新数据
        if ( isVisibleToUser ) {
            // Reloads from page 0 each time the fragment becomes visible, so the list matches the
            // server whenever the user comes back to it.
            refresh();
        }
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.lost_fragment_lost_disposed, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        mainLayout = (LinearLayout)view.findViewById(R.id.ll_lost_main);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//垂直列表
        // The spinner stays on until showMoreList handles page 0 or loadFail turns it off.
        refreshLayout.setRefreshing(true);
        // Inflated against the refresh layout's parent only to get layout params, and not
        // attached. updateList installs it on the adapter when page 0 is empty.
        emptyView =  getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) refreshLayout.getParent(), false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                List<LostItemDto> dataList = adapter.getData();
                // Ignores taps that match no data row, such as on the empty view or the load-more footer.
                if(null == dataList || dataList.size() <=0 || position >= dataList.size()){
                    return;
                }
                // The popup is anchored on the main layout, not on the tapped row.
                showDetailPopup(mainLayout,adapter.getData().get(position));
            }
        });

    }

    @Override
    public void addBusiness() {
        // The popup has to exist before any row can be tapped, because showDetailPopup looks up
        // its views in detailPopup.
        initPopup();
        // Must be read before loadData below, which sends it with the first request.
        userId = OperateUserInfoSPUtil.getUserId();
        adapter = new LostItemAdapter(getActivity(), "staff");
        recyclerView.setAdapter(adapter);

        loadData();//初始化，加载第一页

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The index moves first so loadData asks for the next page. For example, after
                // page 0 has loaded, pageIndex becomes 1 and page 1 is requested. If that request
                // fails, loadFail puts the index back to 0.
                pageIndex++;
                loadData();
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
    public void showList(ArrayList<LostItemDto> dataList) {

    }

    @Override
    public void showMoreList(ArrayList<LostItemDto> dataList) {
        // isFirst is read from pageIndex at the moment the reply arrives: page 0 replaces the
        // adapter's data and later pages are appended.
        boolean isFirst = pageIndex == 0;
        if (isFirst) {
            updateList(true,dataList);
            // refresh turned load-more off. It is turned back on only after page 0 is applied, so
            // the footer can then ask for page 1.
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            updateList(isFirst,dataList);
            // A refresh that was asked for during this load-more runs only now, after the page has
            // been applied.
            if (refreshPending) {
                refreshPending = false;
                refresh();
            }
        }

    }

    @Override
    public void loadFail(String errorInfo) {
        // refreshLayout stays null until initView runs.
        if(null != refreshLayout){
            refreshLayout.setRefreshing(false);
        }
        // A failed load-more rolls the index back, so the next attempt asks for the same page. For
        // example, a failure on page 2 leaves pageIndex at 1. A failure on page 0 leaves the index
        // at 0 and the adapter unchanged.
        if(pageIndex > 0){
            pageIndex--;
            adapter.loadMoreFail();
        }
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorInfo));
        // A deferred refresh also runs after a failure, so it is not lost when the load-more it
        // waited for fails.
        if (refreshPending) {
            refreshPending = false;
            refresh();
        }
    }

    //-----------------------------------------

    private void loadData(){
        // A new presenter is built for each load. Presenters built earlier still deliver their
        // pending replies to this fragment.
        presenter = new LostListPresenterImpl(this);
        presenter.loadItemsByUser(pageIndex,pageSize,userId);
    }

    private void updateList(boolean isFirst,List<LostItemDto> dataListNew){
        //更新列表
        int newDataSize = dataListNew == null ? 0 : dataListNew.size();
        if (isFirst) {
            // A page 0 that is null or empty clears the list and shows the prepared empty view.
            if (null != dataListNew && dataListNew.size() != 0) {
                adapter.setNewData(dataListNew);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            // Only non-empty pages are appended. The condition passes unless the list is scrolling
            // and computing layout at the same moment; in that case this page is not added.
            if(newDataSize > 0 && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE ||
                    !recyclerView.isComputingLayout())){
                adapter.addData(dataListNew);
            }
        }
        // Example with pageSize 20: a reply of 12 items, or null, ends load-more, while exactly 20
        // items completes this round and lets the footer ask for the next page. A full last page
        // therefore costs one more request, which comes back empty and then ends load-more.
        if (newDataSize < pageSize) {
            adapter.loadMoreEnd(isFirst);
        } else {
            adapter.loadMoreComplete();
        }
    }

    //下拉刷新
    private void refresh(){
        // A refresh waits for a pending load-more, whose reply would otherwise be taken as page 0.
        if (adapter.isLoading()) {
            refreshPending = true;
            return;
        }
        // Reset before loading so showMoreList treats the reply as page 0 and replaces the list.
        pageIndex = 0;
        // Load-more stays off until page 0 arrives, so the footer cannot start a second request in
        // the meantime.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    private void initPopup(){
        // The popup is built once and reused for every item; showDetailPopup refills its views
        // each time it is shown.
        detailPopup = EasyPopup.create().setContext(getActivity())
                .setContentView(R.layout.lost_pop_lost_and_found_detail)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {

                    }
                })
                .setFocusAndOutsideEnable(true)//设置在手机虚拟按键按下时可以关闭弹窗
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * Fills the popup from one item and shows it at the anchor. The photo grid and the phone link
     * are rebuilt on every call, so nothing from the previously shown item remains.
     */
    public void showDetailPopup(View anchor, LostItemDto item) {
        TextView tv_type = detailPopup.findViewById(R.id.tv_type);
        TextView tv_time = detailPopup.findViewById(R.id.tv_time);
        TextView tv_item_name = detailPopup.findViewById(R.id.tv_item_name);
        TextView tv_desc = detailPopup.findViewById(R.id.tv_desc);
        TextView tv_location = detailPopup.findViewById(R.id.tv_location);
        TextView tv_lost_start_date = detailPopup.findViewById(R.id.tv_lost_start_date);
        BGANinePhotoLayout npl_item_moment_photos = detailPopup.findViewById(R.id.npl_item_moment_photos);
        ArrayList<String> dataMedia = new ArrayList<>();
        String imgStr = item.getImgPath();
        dataMedia.clear();
        // imgPath holds comma-separated entries, each turned into a loadable path by
        // GlideUtil.getPicPath. For example, "a,b" gives two photos, "a" gives one, and an empty
        // value gives none.
        if(!StringUtils.isEmpty(imgStr)){
            if(imgStr.contains(",")) {
                String[] imgs = imgStr.split(",");
                for (int i = 0; i < imgs.length; i++) {
                    dataMedia.add(GlideUtil.getPicPath(imgs[i]));
                }
            }else{
                dataMedia.add(GlideUtil.getPicPath(imgStr));
            }
        }
        tv_type.setText("" + StringUtils.checkNull(item.getLostType()));
        // The send time is parsed with a pattern that has a literal T and milliseconds, and shown
        // to the minute with a space between the date and the time.
        tv_time.setText("" + DateTool.getYMDHMDNOLINE(item.getLostSendTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS","yyyy-MM-dd HH:mm"));
        tv_item_name.setText("" + StringUtils.checkNull(item.getItemName()));
        tv_desc.setText("" + StringUtils.checkNull(item.getItemDescribe()));
        // Combines three lines in one view: the selected location with "--" as fallback, the
        // location note, and the start date of the loss.
        tv_location.setText("丢失地点:" + StringUtils.getStringCheckNull(item.getLostLocationSelect(), "--")
                + "\n地点备注:" + StringUtils.checkNull(item.getLostLocation())
                + "\n丢失日期:" + StringUtils.checkNull(item.getLostTimeStart()));
        // Routes taps on the grid to onClickNinePhotoItem in this fragment.
        npl_item_moment_photos.setDelegate(this);
        npl_item_moment_photos.setData(dataMedia);
        //--------------------
        TextView tv_name = detailPopup.findViewById(R.id.tv_name);
        TextView tv_phone = detailPopup.findViewById(R.id.tv_phone);
        tv_name.setText(StringUtils.checkNull(item.getUserName()));
        // Kept final for the click listener below. The label shows a masked number, or "--" when
        // the check fails. Either way, tapping passes this raw value to the call dialog.
        final String telephone = item.getTelephone();
        if(MobileNoUtils.isMobileNO(telephone)) {
            tv_phone.setText(MobileNoUtils.mobileDesensitization(item.getTelephone()));
        }else{//联系电话非法
            tv_phone.setText("--");
        }
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhoneUtils.showCallDialog(getActivity(),telephone);
            }
        });

        detailPopup.showAtAnchorView(anchor, 0, 0, 0, 0);
    }

    //详情popup九宫格图片预览
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        if (null != detailPopup) {
            detailPopup.dismiss();
        }
        // The tapped grid is stored in a field because openPhotoPreview takes no arguments, as
        // EasyPermissions requires of an @AfterPermissionGranted method.
        photoLayout = ninePhotoLayout;
        openPhotoPreview();
    }

    /**
     * EasyPermissions can run this again once request code 1 is granted, and onClickNinePhotoItem
     * also calls it directly.
     */
    @AfterPermissionGranted(1)
    private void openPhotoPreview() {
        if(null == photoLayout) {
            return;
        }
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getActivity()).saveImgDir((File) null); // 不指定保存图片的目录
        // A single photo is previewed on its own, and several photos open at the tapped position.
        // With zero photos neither branch sets any, and the intent is still built and started.
        if(photoLayout.getItemCount() == 1) {
            photoPreviewIntentBuilder.previewPhoto(photoLayout.getCurrentClickItem());
        } else if(photoLayout.getItemCount() > 1) {
            photoPreviewIntentBuilder.previewPhotos(photoLayout.getData()).currentPosition(photoLayout.getCurrentClickItemPosition());
        }
        startActivity(photoPreviewIntentBuilder.build());
    }

    @Override
    public void onPermissionsGranted(int requestCode, @android.support.annotation.NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @android.support.annotation.NonNull List<String> perms) {

    }
}
