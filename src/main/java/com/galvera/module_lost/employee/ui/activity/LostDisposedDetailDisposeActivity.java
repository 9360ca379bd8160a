/*
 * Detail screen for one lost-item record, opened with a LostItemDto parcelable under the extra key
 * "LostItemDto". initView finds the toolbar, text fields, photo grid and bottom button, and
 * addListener hooks up the back and dispose clicks. addBusiness reads the item, creates the
 * dispose presenter, takes the user id from stored user info and fills the views. Pressing the
 * button sends the user id and item id to the presenter; a result with code 1 shows a toast, posts
 * an RxBus event and closes the screen. Tapping a photo opens a full-screen preview of one image
 * or of all of them.
 */
package com.galvera.module_lost.employee.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.CallPhoneUtils;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_lost.R;
import com.galvera.module_lost.employee.contract.DisposeContract;
import com.galvera.module_lost.employee.presenter.DisposePresenterImpl;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * function:失物招领详情--已处理
 */
public class LostDisposedDetailDisposeActivity extends BaseActivity implements BGANinePhotoLayout.Delegate, DisposeContract.DisposeView,EasyPermissions.PermissionCallbacks {

    private MyToolbar toolbar;
    private TextView typeTextView;
    private TextView timeTextView;
    private TextView itemNameTextView;
    private TextView locationTextView;
    private TextView descTextView;
    private TextView nameTextView;
    private TextView phoneTextView;

    private TextView startDateTextView;
    private BGANinePhotoLayout photoLayout;
    private Button disposeButton;
    private DisposePresenterImpl presenter;
    /**
     * Read from stored user info in initData and sent with each dispose request.
     */
    private long userId;
    /**
     * Set once in initData from the launching intent; bindDetail and onDisposeClick both read from
     * it.
     */
    private LostItemDto item;

    @Override
    public int bindLayout() {
        return R.layout.lost_activity_disposed_detail;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.lost_app_name));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);

        typeTextView = view.findViewById(R.id.tv_type);
        timeTextView = view.findViewById(R.id.tv_time);
        startDateTextView = view.findViewById(R.id.tv_lost_start_date);
        itemNameTextView = view.findViewById(R.id.tv_item_name);
        locationTextView = view.findViewById(R.id.tv_location);
        descTextView = view.findViewById(R.id.tv_desc);
        nameTextView = view.findViewById(R.id.tv_name);
        phoneTextView = view.findViewById(R.id.tv_phone);
        photoLayout = view.findViewById(R.id.npl_item_moment_photos);

        disposeButton = view.findViewById(R.id.btn_bottom);
        // The shared bottom button is relabelled 处理 for this screen.
        disposeButton.setText("处理");

        setEmployee(true);
    }


    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void addListener() {
        //返回
        toolbar.setLeftTitleClickListener(view -> onBackClick(view));
        //处理
        disposeButton.setOnClickListener(view -> onDisposeClick(view));
    }


    /**
     * 提交处理
     */
    private void onDisposeClick(View view) {
        // Relies on initData having run first, because presenter and item are both set there.
        presenter.loadDetail(userId,item.getItemId());
    }

    @Override
    public void addBusiness(Context context) {
        initData();
    }

    @Override
    public void loadFail(String msg) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // getExtras() is used without a null check, so the launching intent must carry the
        // parcelable under this exact key.
        item = getIntent().getExtras().getParcelable("LostItemDto");
        presenter = new DisposePresenterImpl(this);

        userId = OperateUserInfoSPUtil.getUserId();

        bindDetail(item);
    }


    @Override
    public void showResult(BaseResult result) {
        // Code 1 is the only success case; any other code leaves the screen open with no message.
        if (result.getCode() == 1) {
            ToastUtils.showShortToast("操作成功");
            // Posted before finish so that any RxBus subscriber to this key learns the dispose
            // succeeded.
            RxBus.getInstance().post(new EventMsg("LostDisposedDetailDispo", true));
            finish();
        }
    }


    private void bindDetail(LostItemDto item) {
        itemNameTextView.setText(StringUtils.checkNull(item.getItemName()));
        // Parses the send time with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS and shows it as
        // yyyy-MM-dd HH:mm; appending "" hands setText a String.
        timeTextView.setText(DateTool.getYMDHMDNOLINE(item.getLostSendTime(),"yyyy-MM-dd'T'HH:mm:ss.SSS","yyyy-MM-dd HH:mm") + "");
        typeTextView.setText(StringUtils.checkNull(item.getLostType()));
        descTextView.setText(StringUtils.checkNull(item.getItemDescribe()));
        // Three labelled lines go into one view; "--" is passed as the fallback for the selected
        // location, and the other two use checkNull.
        locationTextView.setText("丢失地点:" + StringUtils.getStringCheckNull(item.getLostLocationSelect(), "--") + "\n" +
                "地点备注:" + StringUtils.checkNull(item.getLostLocation()) + "\n" +
                "丢失日期:" + StringUtils.checkNull(item.getLostTimeStart()));

        ArrayList<String> urls = new ArrayList<>();
        String picIds = item.getImgPath();
        urls.clear();
        // imgPath holds comma-separated picture ids: "a,b" gives two URLs, "a" takes the else
        // branch and gives one, and an empty value leaves the grid empty.
        if (!StringUtils.isEmpty(picIds)) {
            if (picIds.contains(",")) {
                String[] split = picIds.split(",");
                for (int i = 0; i < split.length; i++) {
                    urls.add(GlideUtil.getPicPath((split[i])));
                }
            } else {
                urls.add(GlideUtil.getPicPath(picIds));
            }
        }

        nameTextView.setText(StringUtils.checkNull(item.getUserName()));

        String phone = item.getTelephone();
        // Only a value that passes the mobile-number check is shown, and then in masked form;
        // anything else shows --.
        if(MobileNoUtils.isMobileNO(phone)){
            phoneTextView.setText(MobileNoUtils.mobileDesensitization(item.getTelephone()));
        }else{
            phoneTextView.setText("--");
        }
        // The call dialog gets the raw phone value, not the masked text shown in the view.
        phoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打电话
                CallPhoneUtils.showCallDialog(LostDisposedDetailDisposeActivity.this, phone);
            }
        });

        // 设置代理
        photoLayout.setDelegate(this);
        photoLayout.setData(urls);


    }


    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Stores the tapped grid for openPhotoPreview, which reads the count, data and clicked
        // position from it instead of from this callback's arguments.
        this.clickedPhotoLayout = ninePhotoLayout;
        openPhotoPreview();
    }

    private BGANinePhotoLayout clickedPhotoLayout;

    /**
     * EasyPermissions calls this method again once request code 1 is granted, which is why it
     * works from the stored grid instead of taking parameters.
     */
    @AfterPermissionGranted(1)
    private void openPhotoPreview() {
        if (clickedPhotoLayout == null) {
            return;
        }

        File downloadDir = null;

        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .saveImgDir(downloadDir);
        // One image previews just the clicked item; several images preview the whole list starting
        // at the clicked index, so tapping the third of five opens at position 2.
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
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


}
