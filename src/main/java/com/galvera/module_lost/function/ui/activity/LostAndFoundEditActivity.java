/*
 * Edits an existing lost-item record: the intent supplies the item and a flag that picks which of
 * two toolbars is shown, and the form is prefilled from that item, including its comma-separated
 * image paths. The user changes the text fields, picks a date in a picker dialog, picks a type
 * from a list fetched by the presenter, and manages up to three photos in a sortable grid.
 * Submitting validates the fields in order and hands everything, with the grid's current paths, to
 * LostItemEditPresenter.update. The presenter answers through the View2 callbacks: showLostTypes
 * opens the type list, showConfigResult appends a photo path, showResult closes the screen on
 * success, and loadFail reports errors.
 */
package com.galvera.module_lost.function.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.galvera.dialog.DateTimePickerDialog;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.SoftKeyboardUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_lost.R;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;
import com.galvera.module_lost.function.contract.LostConfigContract;
import com.galvera.module_lost.function.presenter.LostItemEditPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LostAndFoundEditActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate, LostConfigContract.View2, EasyPermissions.PermissionCallbacks{
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * Request code for the picker activity, checked together with RESULT_OK in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Request code for the preview activity; onActivityResult replaces the grid with whatever
     * selection it returns.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    private SimpleToolbar simpleToolbar;
    private EditText titleEdit;
    private EditText locationEdit;
    private EditText detailEdit;
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView dateText;
    private TextView weekText;
    private RelativeLayout typeLayout;
    private TextView typeText;
    private Button bottomButton;
    private BGASortableNinePhotoLayout photoLayout;
    private LostItemEditPresenter presenter;
    private RelativeLayout timeLayout;
    private MyToolbar myToolbar;
    /**
     * Read from the "isFromEmployee" extra; 1 shows myToolbar and calls setEmployee(true), and any
     * other value shows simpleToolbar instead.
     */
    private int fromEmployee;
    /**
     * The record being edited, taken from the intent; submitLostItem refuses to call update while
     * it is null because its item id is required.
     */
    private LostItemDto lostItem;
    /**
     * Operator id from OperateUserInfoSPUtil, sent with every update call.
     */
    private long userId;
    private String userName;
    private String remark = "";
    private String extraInfo = "";

    @Override
    public int bindLayout(){
        return R.layout.lost_activity_lost_add;
    }

    @Override
    public void initView(View view) {
        // Both toolbars are set up the same way and both finish on the back button; loadIntentData
        // later hides one of them.
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        simpleToolbar.setMainTitle(""+getResources().getString(R.string.lost_app_name));
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setMainTitle(getResources().getString(R.string.lost_app_name));
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleEdit = view.findViewById(R.id.et_title);
        locationEdit = view.findViewById(R.id.et_lost_location);
        detailEdit = view.findViewById(R.id.et_detail);
        nameEdit = view.findViewById(R.id.et_name);
        phoneEdit = view.findViewById(R.id.et_phone);
        dateText = view.findViewById(R.id.tv_month_day);
        weekText = view.findViewById(R.id.tv_week);
        typeLayout = view.findViewById(R.id.rl_type);
        typeLayout = view.findViewById(R.id.rl_type);
        timeLayout = view.findViewById(R.id.rl_time);
        typeText = view.findViewById(R.id.tv_type);
        bottomButton = view.findViewById(R.id.btn_bottom);
        bottomButton.setText("编辑");
        photoLayout = view.findViewById(R.id.snpl_moment_add_photos);
        // Placeholder date until loadIntentData overwrites it with the item's lost time, or the
        // picker sets a new one.
        dateText.setText(DateTimeUtils.getStringDateTime("yyy-MM-dd"));

    }
    @Override
    public void addListener() {
        //提交
        RxView.clicks(bottomButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitLostItem();
                    }
                });
        //选择时间
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current time; on OK only the year-month-day part is
                // written back to dateText.
                DateTimePickerDialog dialog = new DateTimePickerDialog(LostAndFoundEditActivity.this, "请选择时间", true, false, Calendar.getInstance(Locale.CHINA));
                dialog.setOnDateTimeSelectedListener(new DateTimePickerDialog.OnDateTimeSelectedListener() {
                    @Override
                    public void doOk(Date date) {
                        dateText.setText(DateTimeUtils.YMDFormat(date));
                    }
                });
                dialog.show();
                // The keyboard is hidden so it does not cover the dialog.
                SoftKeyboardUtil.hideSoftKeyboard(LostAndFoundEditActivity.this);
            }
        });
        //选择失物类型
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog opens here; the types come back asynchronously through showLostTypes.
                presenter.loadLostTypes();
            }
        });
        // At most three photos; choosePhoto uses this limit to work out how many more may be
        // picked.
        photoLayout.setMaxItemCount(3);
        photoLayout.setEditable(true);
        photoLayout.setPlusEnable(true);
        photoLayout.setDelegate(this);
    }

    /**
     * 提交失物
     */
    private void submitLostItem() {
        // Fields are checked in screen order and only the first problem is toasted, so a form with
        // an empty title and a bad phone number reports only the title.
        String title = titleEdit.getText().toString().trim();
        String date = dateText.getText().toString().trim();
        String type = typeText.getText().toString().trim();
        String location = locationEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShortToast("请输入标题");
        }else if (StringUtils.isEmpty(date)){
            ToastUtils.showShortToast("请选择日期");
        }else if (StringUtils.isEmpty(type)){
            ToastUtils.showShortToast("请选择类型");
        }else if (StringUtils.isEmpty(location)){
            ToastUtils.showShortToast("请输入丢失地点");
        }else if(StringUtils.isEmpty(detail)){
            ToastUtils.showShortToast("请描述相关特征");
        }else if(StringUtils.isEmpty(name)){
            ToastUtils.showShortToast("请输入联系人姓名");
        }else if(!MobileNoUtils.isMobileNO(phone)){
            ToastUtils.showShortToast("请输入符合格式的手机号");
        }else if(lostItem == null){
            ToastUtils.showShortToast("失物信息不存在");
        }else {
            // The progress dialog stays up until showResult or loadFail dismisses it.
            showMyProgressDialog();
            // The grid's paths are sent as they stand, mixing the prefilled paths with any paths
            // added through showConfigResult.
            ArrayList<String> filedatas = photoLayout.getData();
            presenter.update(lostItem.getItemId(), userId, name, title, detail, date,
                    date, location, phone, type,"",filedatas);
        }
    }

    @Override
    public void addBusiness(Context context) {
        // loadIntentData fills views, so the views from initView must already be set; the
        // presenter is created afterwards and is not used there.
        loadIntentData();
        presenter = new LostItemEditPresenter(this);
    }

    private void loadIntentData() {
        // The extras must hold an Integer under "isFromEmployee"; a missing bundle or a value of
        // another type throws here.
        fromEmployee = (int)getIntent().getExtras().get("isFromEmployee");
        if (fromEmployee==1){
            simpleToolbar.setVisibility(View.GONE);
            myToolbar.setVisibility(View.VISIBLE);
            setEmployee(true);
        }else{
            simpleToolbar.setVisibility(View.VISIBLE);
            myToolbar.setVisibility(View.GONE);
            setEmployee(false);
        }
        userId = OperateUserInfoSPUtil.getUserId();
        userName = OperateUserInfoSPUtil.getUserName();
        // If no item is passed, the form stays at its defaults and submitting only shows the
        // "失物信息不存在" toast.
        lostItem = getIntent().getParcelableExtra("LostItemDto");
        if (lostItem!=null){
            titleEdit.setText(StringUtils.checkNull(lostItem.getItemName()));
            dateText.setText(lostItem.getLostTimeStart());
            typeText.setText(StringUtils.checkNull(lostItem.getLostType()));
            locationEdit.setText(StringUtils.checkNull(lostItem.getLostLocation()));
            detailEdit.setText(StringUtils.checkNull(lostItem.getItemDescribe()));
            phoneEdit.setText(StringUtils.checkNull(lostItem.getTelephone()));
            nameEdit.setText(StringUtils.checkNull(lostItem.getUserName()));

            //图片
            String picPath = lostItem.getImgPath();
            // Each stored name is passed through GlideUtil.getPicPath before it is shown; for
            // example "a.jpg,b.jpg" becomes two grid entries, one per name.
            ArrayList<String> picPaths = new ArrayList<>();
            picPaths.clear();
            if (!StringUtils.isEmpty(picPath)){
                if (picPath.contains(",")){
                    String[] paths = picPath.split(",");
                    for (int i = 0;i<paths.length;i++){
                        picPaths.add(GlideUtil.getPicPath(paths[i]));
                    }
                }else {
                    picPaths.add(GlideUtil.getPicPath(picPath));
                }
            }
            // Runs even when the item has no image, leaving the grid empty.
            photoLayout.setData(picPaths);
        }
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> models) {
        // Tapping the plus cell goes through the permission check before the picker opens.
        choosePhoto();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Removes only from the on-screen grid; the change reaches the server with the next update
        // call.
        photoLayout.removeItem(i);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> models) {
        // The whole grid list is both previewed and marked as selected, starting at the tapped
        // photo, so the preview can drop photos and return the rest.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(photoLayout.getMaxItemCount())
                .currentPosition(i) // 当前预览图片的索引
                .isFromTakePhoto(false)
                .build(), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Reordering changes the order of getData, and with it the order of paths sent by
        // submitLostItem.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }


    @AfterPermissionGranted(1)
    private void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Both permissions must be held; otherwise they are requested and this method runs again
        // on grant through the annotation.
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(photoLayout.getMaxItemCount() - photoLayout.getItemCount()) // 还可以选择的图片张数
                    .selectedPhotos((ArrayList<String>)null)
                    .pauseOnScroll(false)
                    .build(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are not added to the grid here; each local path is passed to
        // presenter.loadItemByCode, and this activity's only call that adds to the grid is in
        // showConfigResult.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (photos!=null&&photos.size()!=0){
                for (int i=0;i<photos.size();i++){
                    presenter.loadItemByCode(photos.get(i));
                }
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }


    @Override
    public void showResult(BaseResult result) {
        dismissDialog();
        // Only code 1 counts as success: it posts an event on RxBus, returns result code 1002 to
        // the caller and closes; any other code just dismisses the dialog, leaving the form open
        // for another try.
        if (result.getCode()==1){
            RxBus.getInstance().post(new EventMsg("LostAndFoundEditActivit",true));
            setResult(1002,new Intent());
            finish();
        }
    }

    @Override
    public void showLostTypes(ArrayList<LostTypeDto> typeDtos) {
        // A null or empty list opens no dialog, so tapping the type row then does nothing visible.
        if (typeDtos!=null&&typeDtos.size()>0){
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0;i<typeDtos.size();i++){
                list.add(typeDtos.get(i).getLostType());
            }
            if (list!=null&&list.size()>0){
                String[] types  = list.toArray(new String[list.size()]);
                DialogUtils.showClickListenerListDialogTitle(this, "请选择丢失物品的类别", types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in types, which follows the order of typeDtos, so the
                        // chosen label is the DTO at the same position.
                        typeText.setText(types[which]);
                    }
                },true);
                SoftKeyboardUtil.hideSoftKeyboard(LostAndFoundEditActivity.this);
            }
        }
    }

    @Override
    public void showConfigCodes(ArrayList<ConfigCodeResultDto> configCodeResultDtos) {

    }

    @Override
    public void showConfigResult(BaseResult r) {
        // On code 1 the result content is treated as an image name and shown as a new last item
        // through GlideUtil.getPicPath.
        if (r.getCode()==1){
            photoLayout.addLastItem(""+GlideUtil.getPicPath(r.getContent().toString()));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String error) {
        // Dismisses the submit progress dialog so a failed update does not leave it showing.
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(error));
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
