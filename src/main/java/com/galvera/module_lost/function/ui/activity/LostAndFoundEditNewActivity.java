/*
 * An Android screen for editing an existing lost-item record. It is filled in from a LostItemDto
 * passed in the starting intent, and it submits the changes through LostItemEditPresenter. Taps on
 * the type and location rows ask the presenter for choice lists, and the presenter's view
 * callbacks turn those lists into dialogs. Photos are managed in a sortable grid backed by an
 * external picker and previewer, with storage and camera permissions handled by EasyPermissions.
 * On submit the fields are checked in a fixed order, a progress dialog is shown, and
 * presenter.update is called. Only a result code of 1 posts an RxBus event, sets result 1002 and
 * closes the screen. loadIntentData writes into the views found in initView, so initView must run
 * before addBusiness.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.jakewharton.rxbinding.view.RxView;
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
import com.galvera.libutils.common.ViewUtils;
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
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the photo grid delegate, the presenter's View2 contract and the permission callbacks,
 * so all of their callbacks arrive on this one activity.
 */
public class LostAndFoundEditNewActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate ,LostConfigContract.View2, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks{

    private SimpleToolbar leftToolbar;//返回
    /**
     * Only one of the two toolbars is visible at a time; loadIntentData picks it from the
     * isFromEmployee extra.
     */
    private MyToolbar titleToolbar;//返回

    private EditText titleEdit;

    private TextView dateText;
    private LinearLayout timeLayout;

    private LinearLayout typeLayout;
    private TextView typeText;

    private LinearLayout locationLayout;
    private TextView locationText;

    private EditText locationEdit;
    private EditText detailEdit;

    private BGASortableNinePhotoLayout photoLayout;

    private Button submitButton;//提交

    private LostItemEditPresenter presenter;

    /**
     * A value of 1 shows titleToolbar and calls setEmployee(true); any other value shows
     * leftToolbar and calls setEmployee(false).
     */
    private int fromEmployee = 0;

    private String userName;
    private long userId;
    private String emptyString = "";
    private String emptyFallback = "";

    /**
     * Holds the unmasked number from lostItem, while the phone field shows the masked form;
     * submitForm sends this value whenever the field text still contains "*".
     */
    private String telephone;//原始手机号
    private EditText nameEdit;
    private EditText phoneEdit;

    /**
     * Read from the "LostItemDto" parcelable extra; when it is null no fields are prefilled and
     * submitForm refuses to send, showing a toast.
     */
    private LostItemDto lostItem;


    @Override
    public int bindLayout() {
        return R.layout.lost_activity_lost_add_new;
    }

    @Override
    public void initView(View view) {
        leftToolbar = view.findViewById(R.id.toolbar);
        // The left title of each toolbar simply finishes the activity, so backing out discards any
        // unsaved edits.
        leftToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        leftToolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftToolbar.setMainTitle(getResources().getString(R.string.lost_app_name));

        titleToolbar = view.findViewById(R.id.simple_toolbar);
        titleToolbar.setMainTitle(getResources().getString(R.string.lost_app_name));
        titleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        titleToolbar.setLeftTitleClickListener(new View.OnClickListener() {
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
        timeLayout = view.findViewById(R.id.ll_time);

        typeLayout = view.findViewById(R.id.ll_type);

        locationLayout = view.findViewById(R.id.ll_location_select);
        locationText =view.findViewById(R.id.tv_location_select);

        typeText = view.findViewById(R.id.tv_type);
        submitButton = view.findViewById(R.id.btn_bottom);
        submitButton.setText("修改登记");

        photoLayout = view.findViewById(R.id.snpl_moment_add_photos);

        // Prefills today's date; loadIntentData later replaces it with the item's lostTimeStart
        // when an item is present.
        dateText.setText(DateTimeUtils.getStringDateTime("yyy-MM-dd"));

    }

    @Override
    public void addListener() {
        // throttleFirst passes the first click and drops any others within the next 2 seconds, so
        // a double tap at 0s and 0.5s calls submitForm once; the other rows below use the same
        // guard.
        RxView.clicks(submitButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitForm();
                    }
                });


        RxView.clicks(timeLayout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showDatePicker();
                    }
                });

        RxView.clicks(typeLayout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The type list is fetched again on every tap; the choice dialog is built
                        // when the presenter calls showLostTypes.
                        presenter.loadLostTypes();
                    }
                });

        RxView.clicks(locationLayout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Location choices come back through showConfigCodes, which opens a
                        // multi-choice dialog seeded from the current location text.
                        presenter.loadConfigCodes();
                    }
                });

        // Caps the grid at 3 photos; openPhotoPicker lets the user pick only the remaining slots,
        // e.g. 3 - 1 shown = 2.
        photoLayout.setMaxItemCount(3);
        photoLayout.setEditable(true);
        photoLayout.setPlusEnable(true);
        photoLayout.setDelegate(this);
    }


    //提交表单
    private void submitForm() {
        // All inputs are trimmed, then checked in order; the first empty one shows its toast and
        // nothing is sent. The free-text location edit is not required, only the selected location
        // text.
        String title = titleEdit.getText().toString().trim();
        String dateStr = dateText.getText().toString().trim();
        String type = typeText.getText().toString().trim();
        String lostLocation = locationEdit.getText().toString().trim();
        String lostLocationSelect = locationText.getText().toString().trim();

        String detail = detailEdit.getText().toString().trim();

        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();

        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShortToast("请输入标题");
        } else if (StringUtils.isEmpty(dateStr)) {
            ToastUtils.showShortToast("请选择日期");
        } else if (StringUtils.isEmpty(type)) {
            ToastUtils.showShortToast("请选择类型");
        }else if (StringUtils.isEmpty(lostLocationSelect)) {
            ToastUtils.showShortToast("请选择丢失地点");
        } else if (StringUtils.isEmpty(detail)) {
            ToastUtils.showShortToast("请描述相关特征");
        } else if (StringUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入联系人姓名");
        } else if (lostItem == null) {
            ToastUtils.showShortToast("失物信息不存在");
        } else if (!phone.contains("*")){
            if(!MobileNoUtils.isMobileNO(phone)){
                ToastUtils.showShortToast("请输入符合格式的手机号");
            }else{
                // The progress dialog opened here is dismissed in showResult or loadFail.
                showMyProgressDialog();
                ArrayList<String> resultUrl = photoLayout.getData();

                // The same date string fills two consecutive parameters, and the grid's current
                // list of photo paths is sent in its displayed order.
                presenter.update(lostItem.getItemId(),userId,name,title,detail,dateStr,dateStr,lostLocation,phone,type,lostLocationSelect,resultUrl);

            }
        }else {
            showMyProgressDialog();
            ArrayList<String> resultUrl = photoLayout.getData();
            presenter.update(lostItem.getItemId(),userId,name,title,detail,dateStr,dateStr,lostLocation,telephone,type,lostLocationSelect,resultUrl);
        }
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
    public void addBusiness(Context context) {
        // Intent data is read before the presenter exists, so nothing in loadIntentData may call
        // the presenter.
        loadIntentData();
        presenter = new LostItemEditPresenter(this);
    }

    private void loadIntentData() {
        // The starting intent must carry an Integer under "isFromEmployee"; with no extras or no
        // such key, the cast or unboxing throws.
        fromEmployee = (Integer) getIntent().getExtras().get("isFromEmployee");
        if(fromEmployee == 1){
            leftToolbar.setVisibility(View.GONE);
            titleToolbar.setVisibility(View.VISIBLE);
            setEmployee(true);
        }else{
            leftToolbar.setVisibility(View.VISIBLE);
            titleToolbar.setVisibility(View.GONE);
            setEmployee(false);
        }

        // The logged-in user's id comes from OperateUserInfoSPUtil and is passed with every
        // update.
        userId = OperateUserInfoSPUtil.getUserId();
        userName = OperateUserInfoSPUtil.getUserName();


        lostItem = getIntent().getParcelableExtra("LostItemDto");

        if(lostItem!=null){
            titleEdit.setText(StringUtils.checkNull(lostItem.getItemName()));
            dateText.setText(lostItem.getLostTimeStart());
            typeText.setText(StringUtils.checkNull(lostItem.getLostType()));

            locationEdit.setText(StringUtils.checkNull(lostItem.getLostLocation()));
            locationText.setText(StringUtils.checkNull(lostItem.getLostLocationSelect()));
            detailEdit.setText(StringUtils.checkNull(lostItem.getItemDescribe()));
            //电话脱敏显示
            telephone = StringUtils.checkNull(lostItem.getTelephone());
            // The field shows the masked number, and the raw value stays in telephone for
            // submitForm.
            phoneEdit.setText(StringUtils.checkNull( MobileNoUtils.mobileDesensitization(lostItem.getTelephone())));
            phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // This clears the masked text when the field gains focus, so the masked
                    // text is never edited. Once focused, the number must be typed again in full;
                    // leaving it empty fails the format check.
                    if (hasFocus && phoneEdit.getText().toString().contains("*")) {
                        phoneEdit.setText("");
                    }
                }
            });

            nameEdit.setText(StringUtils.checkNull(lostItem.getUserName()));

            // The stored image path is a comma-separated list; "a.jpg,b.jpg" becomes two entries
            // and "a.jpg" becomes one, each mapped through GlideUtil.getPicPath. An empty path
            // yields an empty grid.
            String imgPath = lostItem.getImgPath();
            ArrayList<String> imgPathList = new ArrayList<>();
            imgPathList.clear();
            if(!StringUtils.isEmpty(imgPath)){
                if(imgPath.contains(",")){
                    String[] split = imgPath.split(",");
                    for (int i = 0; i < split.length; i++) {
                        imgPathList.add(GlideUtil.getPicPath(split[i]));
                    }
                }else{
                    imgPathList.add(GlideUtil.getPicPath(imgPath));
                }
            }
            photoLayout.setData(imgPathList);

            ViewUtils.setTextLastByEdittext(titleEdit);
            ViewUtils.setTextLastByEdittext(locationEdit);
            ViewUtils.setTextLastByEdittext(detailEdit);
            ViewUtils.setTextLastByEdittext(nameEdit);
            ViewUtils.setTextLastByEdittext(phoneEdit);
        }
    }


    /**
     * 图片点击添加代理
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param models
     */
    @Override
    public void onClickAddNinePhotoItem(cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Adding a photo goes through the permission check in openPhotoPicker rather than opening
        // the picker directly.
        openPhotoPicker();
    }

    /**
     * 图片点击删除代理
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param model
     * @param models
     */
    @Override
    public void onClickDeleteNinePhotoItem(cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tapped cell by its position in the grid.
        photoLayout.removeItem(position);
    }

    /**
     * 图片点击查看代理
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param model
     * @param models
     */
    @Override
    public void onClickNinePhotoItem(cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the previewer with request code 2, with every current photo preselected;
        // onActivityResult replaces the grid with whatever the previewer returns.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(photoLayout.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), 2);
    }

    /**
     * 拖动排序事件代理
     * @param sortableNinePhotoLayout
     * @param fromPosition
     * @param toPosition
     * @param models
     */
    @Override
    public void onNinePhotoItemExchanged(cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * The annotation value matches RC_CHOOSE_PHOTO, so once EasyPermissions sees both permissions
     * granted for that request it calls this method again and the picker opens.
     */
    @AfterPermissionGranted(1)
    private void openPhotoPicker() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {

            // Photos taken with the camera are saved to a folder under the external storage root.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(photoLayout.getMaxItemCount() - photoLayout.getItemCount())
                    .selectedPhotos((ArrayList<String>) null)
                    .pauseOnScroll(false)
                    .build(), RC_CHOOSE_PHOTO);

        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    RC_CHOOSE_PHOTO, perms);
        }
    }

    /**
     * This code serves both as the permission request code and as the picker's activity request
     * code, and onActivityResult and onPermissionsDenied both test for it.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun the @AfterPermissionGranted method.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results count only with RESULT_OK; a cancelled pick adds nothing.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String>  photoList = BGAPhotoPickerActivity.getSelectedPhotos(data);

            if(photoList!=null && photoList.size() != 0){
                for (int i = 0; i <photoList.size() ; i++) {
                    // Each chosen path is handed to the presenter and is not put in the grid here;
                    // the grid only grows when showConfigResult receives code 1.
                    presenter.loadItemByCode(photoList.get(i));
                }
            }

        }else if(requestCode == 2){
            // Any result with request code 2 replaces the grid's whole list with the previewer's
            // selection.
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void showResult(BaseResult result) {
        dismissDialog();
        // With any code other than 1, the dialog is closed and the screen stays open with no
        // message.
        if(result.getCode() == 1){//修改成功
            RxBus.getInstance().post(new EventMsg("LostAndFoundEditActivit",true));
            setResult(1002,new Intent());
            finish();
        }
    }

    @Override
    public void showLostTypes(ArrayList<LostTypeDto>  lostTypes) {
        // A null or empty list leaves the type unchanged and opens no dialog.
        if (lostTypes!= null && lostTypes.size()>0) {
            List<String> lostTypeList = new ArrayList<>();
            for (int i = 0; i <lostTypes.size() ; i++) {
                lostTypeList.add(lostTypes.get(i).getLostType());
            }
            if (lostTypeList!=null && lostTypeList.size()>0){
                final String[] items = lostTypeList.toArray(new String[lostTypeList.size()]);
                DialogUtils.showClickListenerListDialogTitle(this, "请选择丢失物品的类别", items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes into the same items array the dialog shows, so the chosen
                        // label is written as is.
                        typeText.setText(items[which]);
                    }
                }, true);

                SoftKeyboardUtil.hideSoftKeyboard(this);
            }
        }
    }

    @Override
    public void showConfigResult(BaseResult result) {
        if(result.getCode() == 1){
            // Code 1 appends the returned content, mapped through GlideUtil.getPicPath, as the
            // last photo; other codes are ignored.
            photoLayout.addLastItem(""+GlideUtil.getPicPath(result.getContent().toString()));
        }
    }

    //选择地点多选
    @Override
    public void showConfigCodes(ArrayList<ConfigCodeResultDto> configCodeDtoArrayList) {
        if (configCodeDtoArrayList != null && configCodeDtoArrayList.size()>0){
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i <configCodeDtoArrayList.size() ; i++) {
                stringList.add(configCodeDtoArrayList.get(i).getValue());
            }
            List<String> checkList = new ArrayList<>();
            checkList.clear();
            if (stringList!=null && stringList.size()>0){
                // The current location text is split on commas to pre-check matching options, e.g.
                // "East Gate,Lobby" checks both if they appear in the list.
                String oldSelectedStr = locationText.getText().toString();

                if(!StringUtils.isEmpty(oldSelectedStr)){
                    if(oldSelectedStr.contains(",")){
                        String [] oldStr = oldSelectedStr.split(",");
                        for (int i=0;i < oldStr.length; i++){
                            checkList.add(oldStr[i]);
                        }
                    }else{
                        checkList.add(oldSelectedStr);
                    }
                }


                final String[] items = stringList.toArray(new String[stringList.size()]);
                final boolean[] checkedItems = new boolean[stringList.size()];

                // Matching is exact string equality, so an old value that no longer appears among
                // the options is simply dropped from the selection.
                for (int i = 0; i < items.length; i++) {
                    checkedItems[i] = false;
                    if (checkList != null && checkList.size()>0) {
                        for (int j = 0; j < checkList.size(); j++) {
                            if (checkList.get(j).equals(items[i])) {
                                checkedItems[i] = true;
                            }
                        }
                    }
                }

                DialogUtils.showClickListenerMultiChoiceDialogTitle(this, "请选择地点", items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // checkedItems is updated on each toggle, so the confirm handler reads the
                        // final state directly.
                        checkedItems[which] = isChecked;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checked labels are joined in list order with a trailing comma that is
                        // then cut off; checking A and C gives "A,C," and then "A,C". With nothing
                        // checked the text becomes empty, and submitForm then asks for a location.
                        String resultStr = "";
                        for (int i = 0; i < items.length; i++) {
                            if (checkedItems[i]) {
                                resultStr += items[i] + ",";
                            }
                        }
                        if(resultStr != null){
                            if(resultStr.contains(",")){
                                locationText.setText(resultStr.substring(0,resultStr.length()-1));
                            }else{
                                locationText.setText(resultStr);
                            }
                        }
                        dialog.dismiss();
                    }
                });

                SoftKeyboardUtil.hideSoftKeyboard(this);
            }
        }
    }

    @Override
    public void loadFail(String errorInfo) {
      // Closes the progress dialog opened by submitForm and shows the error text formatted by
      // BaseErrorInfoFormatByGson.
      dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorInfo));
    }

    //日期选择
    private void showDatePicker() {
        // The picker opens on now and allows dates from 1970-01-01 up to now; if parsing the start
        // date throws, startDate keeps the current time.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateTimeUtils.getDateFromString("yyyy-MM-dd", "1970-01-01"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();

        TimePickerBuilder pvTime = new TimePickerBuilder(LostAndFoundEditNewActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written back in the format DateTimeUtils.YMDFormat produces,
                // and submitForm sends that text.
                dateText.setText(DateTimeUtils.YMDFormat(date));
            }
        });
        pvTime.setRangDate(startDate, endDate);
        pvTime.setDate(selectedDate);
        pvTime.build().show();
        //隐藏软键盘
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }


}
