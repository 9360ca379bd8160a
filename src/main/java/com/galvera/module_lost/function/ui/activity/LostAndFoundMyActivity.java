/*
 * Shows the current user's own lost-item posts in a swipeable list, with edit and delete actions,
 * a detail popup and full-screen photo preview. initView must run before addBusiness, because
 * addBusiness uses the toolbars, recycler view and refresh layout that initView looks up.
 * addBusiness reads the employee flag and picks the visible toolbar. It then builds the popup and
 * adapter and calls requestLostItems, which creates a LostItemListPresenter and asks it for the
 * stored user's items. The presenter answers through showItems, loadFail and showResult. A
 * successful delete (code 1) or a return from the edit screen with result 1002 both go through
 * reloadData, which fetches the whole list again.
 */
package com.galvera.module_lost.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_lost.R;
import com.galvera.module_lost.function.adapter.MyLostItemAdapter;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.contract.LostItemContract;
import com.galvera.module_lost.function.presenter.LostItemListPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view (View2), as the nine-photo grid's click delegate and as the
 * EasyPermissions callback target; several of these callbacks are empty here.
 */
public class LostAndFoundMyActivity extends BaseActivity implements BGANinePhotoLayout.Delegate,LostItemContract.View2, EasyPermissions.PermissionCallbacks {

    private SimpleToolbar toolbar;//公共导航栏
    private MyToolbar simpleToolbar;
    private LinearLayout lostMyLayout;
    private SwipeRefreshLayout refreshLayout;//刷新和加载更多
    private SwipeMenuRecyclerView recyclerView;//我的失物列表
    private MyLostItemAdapter adapter;//失物信息适配器
    private View emptyView;
    private EasyPopup detailPopup;//失物详情
    private LostItemListPresenter presenter;
    /**
     * Read once in addBusiness from the "isFromEmployee" extra and forwarded unchanged to the edit
     * screen.
     */
    private int fromEmployee;//是否为内部员工 0 不是 1 是
    /**
     * Set by onClickNinePhotoItem just before openPhotoPreview reads it; stays null until a photo
     * in the popup is tapped.
     */
    private BGANinePhotoLayout clickedPhotoLayout;
    /**
     * Request code for the edit screen; onActivityResult compares against this field through
     * this.requestCode, because its own parameter has the same name.
     */
    public static int requestCode = 1001;

    /**
     * 下拉刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        // Registered in initView but replaced in addBusiness by a listener that calls reloadData,
        // so pull-to-refresh ends up reloading.
        @Override
        public void onRefresh() {

        }
    };

    /**
     * 上拉加载更多数据
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {

        }
    };

    /**
     * 编辑和删除按钮
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // Despite its name, this item shows the edit image and is added first, so it is menu
            // position 0; the click listener below depends on this order.
            SwipeMenuItem deleteItem = new SwipeMenuItem(LostAndFoundMyActivity.this)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setImage(R.drawable.lost_selector_lost_edit)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
            // A 20-wide spacer at position 1; it pushes the delete image to position 2 and matches
            // the indices checked in swipeMenuItemClickListener.
            SwipeMenuItem blankItem = new SwipeMenuItem(LostAndFoundMyActivity.this)
                    .setWidth(20)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(blankItem);
            SwipeMenuItem deleteItem2 = new SwipeMenuItem(LostAndFoundMyActivity.this)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setImage(R.drawable.lost_selector_lost_delete)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem2);
            // The trailing spacer is position 3 and has no click branch, so tapping it does
            // nothing beyond closing the menu.
            SwipeMenuItem blankItem2 = new SwipeMenuItem(LostAndFoundMyActivity.this)
                    .setWidth(20)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(blankItem2);
        }
    };

    /**
     * 菜单按钮点击监听
     */
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单
            int position = menuBridge.getAdapterPosition(); // 点击的位置
            int menuPosition = menuBridge.getPosition(); // 菜单按钮的位置
            // Looked up before branching so the delete dialog's listener can capture it as a final
            // value.
            final LostItemDto data = adapter.getData().get(position);
            if (direction == -1) { // 右侧菜单
                // Only the right menu is populated by swipeMenuCreator, so positions 0 and 2 are
                // the only ones acted on.
                if (menuPosition == 0) {//编辑按钮
                    Intent intent = new Intent(LostAndFoundMyActivity.this, LostAndFoundEditNewActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("isFromEmployee",fromEmployee);
                    extras.putParcelable("LostItemDto",data);
                    intent.putExtras(extras);
                    // The edit screen's result returns through onActivityResult, and the list is
                    // reloaded only when resultCode is 1002.
                    startActivityForResult(intent,requestCode);
                } else if (menuPosition == 2) {//删除按钮
                    DialogUtils.showClickListenerDialog(LostAndFoundMyActivity.this, "确定要删除该信息吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The server's reply arrives later in showResult; the row stays in the
                            // list until that reply has code 1 and the list is reloaded.
                            presenter.deleteItem(data.getItemId());
                        }
                    });
                }
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.lost_activity_lost_my;
    }

    @Override
    public void initView(View view) {
        // This layout is later passed as the anchor view for the detail popup.
        lostMyLayout = (LinearLayout) view.findViewById(R.id.ll_lost_my);
        toolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        // Both toolbars are configured here, and addBusiness hides one of them based on the
        // employee flag.
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle("" + getResources().getString(R.string.lost_app_lost_my));
        simpleToolbar= (MyToolbar)view.findViewById(R.id.simple_toolbar);
        simpleToolbar.setMainTitle(getResources().getString(R.string.lost_app_lost_my));
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setHasFixedSize(true);
        recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener); // 菜单点击监听
        emptyView=view.findViewById(R.id.ll_empty_view);
    }

    @Override
    public void addListener() {
        // Both toolbars' back buttons simply finish the activity.
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
        simpleToolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                List<LostItemDto> data = adapter.getData();
                // Guards against a tap arriving before data is loaded or after an empty result
                // cleared the adapter.
                if (data != null && data.size() > 0) {
                    showDetailPopup(lostMyLayout, adapter.getData().get(position));
                }
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        //获取是否为内部员工信息
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry an "isFromEmployee" int extra; the cast unboxes it
        // directly.
        fromEmployee = (int)extras.get("isFromEmployee");
        // A value of 1 shows MyToolbar and passes true to setEmployee; any other value, including
        // 0, shows SimpleToolbar and passes false.
        if (fromEmployee == 1) {
            toolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(true);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(false);
        }
        //初始化Popup
        initDetailPopup();
        adapter = new MyLostItemAdapter(this);
        recyclerView.setAdapter(adapter);
        //请求数据
        requestLostItems();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * 返回事件
     *
     * @param view
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showItems(ArrayList<LostItemDto> items) {
        // Visibility is reset first so that a non-empty result after an earlier empty one shows
        // the list again.
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // An empty or null list clears the adapter, shows emptyView instead of the list and stops
        // the refresh spinner.
        if(items==null||items.size()==0){
            adapter.setNewData(null);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
            return;
        }
        // The refresh flag is ignored; the adapter's data is always replaced by the full new list.
        setLostItems(true, items);
        // Re-enables the load-more that reloadData switched off before the request.
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadFail(String errorInfo) {
        // The raw error string is passed through BaseErrorInfoFormatByGson before it is toasted;
        // the current list stays on screen.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorInfo));
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showResult(BaseResult result) {
        // Only code 1 triggers a reload; a null result or any other code is ignored without
        // feedback.
        if (result!=null&&result.getCode()==1) {
            //重新刷新请求数据
            reloadData();
        }
    }
    /**
     * The popup's content view is inflated once here, and showDetailPopup fills its fields again
     * for each tapped item. The background is dimmed with black at 0.5.
     */
    private void initDetailPopup() {
        //初始化失物详情弹窗
        detailPopup = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.lost_pop_lost_and_found_detail)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * Views are looked up from the already-built popup on every call, so each opening shows only
     * the tapped item's data.
     */
    public void showDetailPopup(View anchor, LostItemDto data) {
        TextView tvType = (TextView)detailPopup.findViewById(R.id.tv_type);
        TextView tvTime = (TextView) detailPopup.findViewById(R.id.tv_time);
        TextView tvItemName = (TextView)detailPopup.findViewById(R.id.tv_item_name);
        TextView tvDesc = (TextView)detailPopup.findViewById(R.id.tv_desc);
        TextView tvLocation = (TextView)detailPopup.findViewById(R.id.tv_location);
        TextView tvLostStartDate = (TextView)detailPopup.findViewById(R.id.tv_lost_start_date);
        //图片展示初始化
        BGANinePhotoLayout nplItemMomentPhotos = (BGANinePhotoLayout) detailPopup.findViewById(R.id.npl_item_moment_photos);
        ArrayList<String> picList=new ArrayList<>();
        // imgPath holds one or more image paths joined by commas; for example, "a.jpg,b.jpg"
        // yields two entries, each resolved through GlideUtil.getPicPath. An empty path leaves the
        // photo grid empty.
        String imgPath = data.getImgPath();
        picList.clear();
        if(!StringUtils.isEmpty(imgPath)){
            if(imgPath.contains(",")){
                String[] split = imgPath.split(",");
                for (int i=0;i<split.length;i++){
                    picList.add(GlideUtil.getPicPath(split[i]));
                }
            }else{
                picList.add(GlideUtil.getPicPath(imgPath));
            }
        }
        tvType.setText(""+data.getLostType());
        // The send time is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS and shown as
        // yyyy-MM-dd HH:mm, so seconds and milliseconds are dropped.
        tvTime.setText(""+DateTool.getYMDHMDNOLINE(data.getLostSendTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm"));
        tvItemName.setText(""+data.getItemName());
        tvDesc.setText(""+data.getItemDescribe());
        // The selected location falls back to "--" when missing; the remark and start date go
        // through checkNull instead.
        tvLocation.setText("丢失地点:"+StringUtils.getStringCheckNull(data.getLostLocationSelect(),"--")
                +"\n地点备注:"+StringUtils.checkNull(data.getLostLocation())
                +"\n丢失日期:"+StringUtils.checkNull(data.getLostTimeStart()));
        // With this activity as delegate, photo taps in the popup reach onClickNinePhotoItem.
        nplItemMomentPhotos.setDelegate(this);
        nplItemMomentPhotos.setData(picList);
        TextView tvName = (TextView)detailPopup.findViewById(R.id.tv_name);
        TextView tvPhone = (TextView)detailPopup.findViewById(R.id.tv_phone);
        tvName.setText(StringUtils.checkNull(data.getUserName()));
        // The number is shown masked only when isMobileNO accepts it; anything else is replaced by
        // "--".
        if(MobileNoUtils.isMobileNO(data.getTelephone())){
            tvPhone.setText(MobileNoUtils.mobileDesensitization(data.getTelephone()));
        }else{
            tvPhone.setText("--");
        }
        // Shown against lostMyLayout with zero offsets, using the RightTop2PopAnim style set at
        // creation.
        detailPopup.showAtAnchorView(anchor, 0, 0, 0, 0);
    }

    private void setLostItems(boolean refresh, ArrayList<LostItemDto> items) {
        adapter.setNewData(items);
    }

    /**
     * 重新刷新请求数据
     */
    private void reloadData() {
        // Load-more stays off while the request runs; showItems and loadFail switch it back on.
        adapter.setEnableLoadMore(false);
        requestLostItems();
    }

    /**
     * 获取服务器失物信息
     */
    private void requestLostItems() {
        // A new presenter is created for every load, and the delete menu always uses the most
        // recent one; presenter stays null until the first call from addBusiness.
        presenter = new LostItemListPresenter(this);
        // The user id comes from OperateUserInfoSPUtil, so the list is always scoped to the stored
        // current user.
        long userId = OperateUserInfoSPUtil.getUserId();
        presenter.loadUserItems(userId);
    }

    @Override
    public void showMessage(String message) {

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

    @Override
    public void showItemList(List<LostItemDto> list) {

    }

    /**
     * EasyPermissions invokes the annotated method again once the permissions for request code 1
     * are granted; the method also runs directly from onClickNinePhotoItem.
     */
    @AfterPermissionGranted(1)
    private void openPhotoPreview(){
        if (clickedPhotoLayout == null) {
            //未记录点击的九宫格布局时不预览
            return;
        }
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .saveImgDir((File)null);
        // A single photo is previewed on its own; with several photos, the whole list opens at the
        // tapped index.
        if (clickedPhotoLayout.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(clickedPhotoLayout.getCurrentClickItem());
        } else if (clickedPhotoLayout.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(clickedPhotoLayout.getData())
                    .currentPosition(clickedPhotoLayout.getCurrentClickItemPosition());
        }
        startActivity(photoPreviewIntentBuilder.build());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The popup is dismissed before the preview starts so it is not left open behind the
        // preview screen.
        if (detailPopup != null) detailPopup.dismiss();
        clickedPhotoLayout = ninePhotoLayout;
        openPhotoPreview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the result code that triggers a reload after editing; any other result leaves
        // the list as it is.
        if(requestCode == this.requestCode && resultCode == 1002){
            //重新刷新请求数据
            reloadData();
        }
    }
}
