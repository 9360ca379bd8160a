/*
 * Android screen where the signed-in user fills in a lost-item report and publishes it through
 * LostItemPublishPresenter. The report holds a title, a date, a type, chosen places, place
 * details, a description, a contact name and phone, and up to three photos. Tapping the type or
 * place row asks the presenter for options, which come back through showLostTypes and
 * showConfigCodes and are shown as picker dialogs. Submitting runs validateAndSubmit, then
 * compresses any photos in compressPhotos, then submitWithPhotos, and finally presenter.publish.
 * The presenter answers with showResult on success or loadFail on error, and both close the
 * progress dialog opened before publishing.
 */
package com.galvera.module_lost.function.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.functions.Action1;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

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
import com.galvera.libutils.compressimg.LuBanCompressUtil;
import com.galvera.module_lost.R;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;
import com.galvera.module_lost.function.contract.LostTypeContract;
import com.galvera.module_lost.function.presenter.LostItemPublishPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发布丢失物品
 */
public class LostAndFoundAddNewActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate,LostTypeContract.View2,EasyPermissions.PermissionCallbacks {

    /**
     * Two alternative toolbars share the top of the screen; initUserInfo shows exactly one of them
     * depending on the isFromEmployee extra.
     */
    private SimpleToolbar simpleToolbar;
    private MyToolbar myToolbar;
    private EditText titleEditText,  locationEditText, detailEditText
    , nameEditText, phoneEditText;
    private TextView dateTextView,typeTextView,locationTextView;
    private LinearLayout timeLayout,typeLayout,locationSelectLayout;
    private Button submitButton ;
    private LostItemPublishPresenter presenter;
    private BGASortableNinePhotoLayout photoLayout;
    private long userId;
    private String userName;
    /**
     * Prefixed to the main title of simpleToolbar; while it stays empty the title is just the app
     * name.
     */
    private String defaultText = "";
    private String defaultNote = "";
    /**
     * Copied from the launching intent; the value 1 selects myToolbar, and any other value selects
     * simpleToolbar.
     */
    private int  fromEmployee = 0;
    @Override
    public int bindLayout() {
        return R.layout.lost_activity_lost_add_new;
    }

    @Override
    public void initView(View view) {

        simpleToolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        simpleToolbar.setMainTitle(defaultText + getResources().getString(R.string.lost_app_name));

        myToolbar = (MyToolbar)view.findViewById(R.id.simple_toolbar);
        myToolbar.setMainTitle(getResources().getString(R.string.lost_app_name));
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleEditText = (EditText) view.findViewById(R.id.et_title);
        locationEditText = (EditText) view.findViewById(R.id.et_lost_location);
        detailEditText = (EditText) view.findViewById(R.id.et_detail);
        nameEditText = (EditText) view.findViewById(R.id.et_name);
        phoneEditText = (EditText) view.findViewById(R.id.et_phone);
        dateTextView = (TextView) view.findViewById(R.id.tv_month_day);
        typeTextView = (TextView) view.findViewById(R.id.tv_type);
        timeLayout = (LinearLayout) view.findViewById(R.id.ll_time);
        typeLayout = (LinearLayout) view.findViewById(R.id.ll_type);
        locationSelectLayout = (LinearLayout) view.findViewById(R.id.ll_location_select);
        locationTextView = (TextView) view.findViewById(R.id.tv_location_select);
        submitButton = (Button) view.findViewById(R.id.btn_bottom);
        // The submit button comes from a shared layout, so its label is set here rather than in
        // XML.
        submitButton.setText("确认登记");

        photoLayout = (BGASortableNinePhotoLayout) view.findViewById(R.id.snpl_moment_add_photos);

        //初始化为当日日期
        dateTextView.setText(DateTimeUtils.getStringDateTime("yyy-MM-dd"));

    }


    @Override
    public void addListener() {

        // throttleFirst lets through only the first tap in each 2-second window, so a double tap
        // cannot publish twice: taps at 0 s and 1.5 s give one submit, and a tap at 2.5 s gives
        // another.
        RxView.clicks(submitButton).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                validateAndSubmit();
            }
        });

        RxView.clicks(timeLayout).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //选择时间
                showDatePicker();
            }
        });
        // The presenter answers asynchronously in showLostTypes, which opens the type dialog;
        // presenter must already have been created in addBusiness.
        RxView.clicks(typeLayout).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //选择物品类型
                presenter.loadLostTypes();
            }
        });
        // Answered in showConfigCodes, which opens the multi-choice place dialog.
        RxView.clicks(locationSelectLayout).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //选择地点
                presenter.loadConfigCodes();
            }
        });

        // Caps the photo grid at three; pickPhotos asks the picker only for the slots still free.
        photoLayout.setMaxItemCount(3);
        photoLayout.setEditable(true);
        photoLayout.setPlusEnable(true);
        photoLayout.setDelegate(this);
    }



    @Override
    public void addBusiness(Context context) {

        initUserInfo();

        presenter = new LostItemPublishPresenter(this);

    }
    private void initUserInfo() {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry an int extra under isFromEmployee. If the extras or that
        // key are absent, the unboxing cast throws.
        fromEmployee = (int) bundle.get("isFromEmployee");
        // This reads simpleToolbar and myToolbar, so it relies on initView having assigned them
        // already.
        if(fromEmployee==1){
            simpleToolbar.setVisibility(View.GONE);
            myToolbar.setVisibility(View.VISIBLE);
            setEmployee(true);
        }else{
            simpleToolbar.setVisibility(View.VISIBLE);
            myToolbar.setVisibility(View.GONE);
            setEmployee(false);
        }

        //获取登录用户信息
        userId = OperateUserInfoSPUtil.getUserId();
        userName = OperateUserInfoSPUtil.getUserName();
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The plus tile was tapped, so the picker is opened after the permission check.
        pickPhotos();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes only the tapped photo; the remaining ones keep their order.
        photoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Request code 2 is handled in onActivityResult, which replaces the whole grid with what
        // the preview returns. Photos unselected in the preview are therefore dropped from the
        // report.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(photoLayout.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), 2);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Dragging a photo to a new position only shows a toast; the order of getData is what gets
        // compressed and published.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * 拍照或从相册中选取照片
     */
    @AfterPermissionGranted(1)
    private void pickPhotos() {
        // Storage access is needed for the album, and camera access is needed for taking a new
        // picture inside the picker.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // With @AfterPermissionGranted(1), EasyPermissions calls this method again once request 1
        // is fully granted, so the picker opens without a second tap.
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照生成的图片保存到 BGAPhotoPickerTakePhoto 目录
                    .maxChooseCount(photoLayout.getMaxItemCount() - photoLayout.getItemCount()) // 还可以选择的图片数量
                    .selectedPhotos((ArrayList<String>) null)
                    .pauseOnScroll(false)
                    .build(), 1);
        } else {
            // Request code 1 matches the annotation above and the check in onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions is what triggers onPermissionsGranted/onPermissionsDenied
        // and reruns the annotated pickPhotos.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (requestCode == 1) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results (code 1) are appended only when the user confirmed with RESULT_OK.
        // Preview results (code 2) replace the grid whatever the result code.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == 2) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void showResult(BaseResult result) {
        dismissDialog();
        // Only code 1 counts as success. The activity then posts an EventMsg tagged
        // "LostAndFoundAddActivity" with true so RxBus subscribers can react, and closes. For
        // other codes the dialog is closed but the form stays open.
        if (result.getCode() == 1) {
            RxBus.getInstance().post(new EventMsg("LostAndFoundAddActivity", true));
            finish();
        }
    }



    @Override
    public void showLostTypes(ArrayList<LostTypeDto> dtos) {
        if (dtos != null && dtos.size() > 0) {
            final List<String> array = new ArrayList<>();
            for (int i = 0; i < dtos.size(); i++) {
                // Names are collected in the same order as dtos, so the dialog's which index
                // points straight into names.
                array.add(dtos.get(i).getLostType());
            }
            if(array!=null&&array.size()>0){
                final String [] names = array.toArray(new String[array.size()]);

                DialogUtils.showClickListenerListDialogTitle(LostAndFoundAddNewActivity.this, "请选择丢失物品的类别", names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen type is kept only as the row's text; validateAndSubmit and
                        // submitWithPhotos read it back from there.
                        typeTextView.setText(names[which]);
                    }
                }, true);

                SoftKeyboardUtil.hideSoftKeyboard(this);
            }
        }
    }

    @Override
    public void showConfigCodes(ArrayList<ConfigCodeResultDto> dtos) {
        if (dtos != null && dtos.size() > 0) {
            final List<String> array = new ArrayList<>();
            for (int i = 0; i < dtos.size(); i++) {
                array.add(dtos.get(i).getValue());
            }

            final List<String> selected = new ArrayList<>();
            selected.clear();
            if(array!=null&&array.size()>0){

                // Earlier choices are recovered from the displayed text, which the confirm handler
                // writes as comma-joined names: "A,B" gives [A, B] and "A" gives [A].
                String previousText = locationTextView.getText().toString();
                if (!StringUtils.isEmpty(previousText)) {
                    if(previousText.contains(",")){
                        String[] previousNames = previousText.split(",");
                        for (int i = 0; i < previousNames.length; i++) {
                            selected.add(previousNames[i]);
                        }
                    }else{
                        selected.add(previousText);
                    }
                }

                final String [] names = array.toArray(new String[array.size()]);
                final boolean[] checked = new boolean[array.size()];

                // An option starts checked when its name equals any earlier choice. Earlier names
                // missing from the new list are dropped on the next confirm.
                for (int i = 0; i < names.length; i++) {
                    checked[i] = false;
                    if (selected != null && selected.size() > 0) {
                        for (int j = 0; j < selected.size(); j++) {
                            if (selected.get(j).equals(names[i])) {
                                checked[i] = true;
                            }
                        }
                    }
                }

                DialogUtils.showClickListenerMultiChoiceDialogTitle(LostAndFoundAddNewActivity.this, "请选择地点", names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The checked array is shared with the confirm listener below, so each
                        // toggle is recorded as it happens and read when the user confirms.
                        checked[which] = isChecked;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Builds a comma-joined list of the checked names: with A and C checked,
                        // the loop gives "A,C," and the trailing comma is cut to "A,C". With
                        // nothing checked the result is "", which clears the row so validation
                        // asks for a place again.
                        String result = "";
                        for (int i = 0; i < names.length; i++) {
                            if (checked[i]) {
                                result += names[i] + ",";
                            }
                        }
                        if (result != null) {
                            if(result.contains(",")){
                                locationTextView.setText(result.substring(0,result.length()-1));
                            }else{
                                locationTextView.setText(result);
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
    public void loadFail(String error) {
        // The raw error is turned into a readable message before it is shown, and the progress
        // dialog from submit is closed.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(error));
        dismissDialog();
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


    private void showDatePicker(){
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The range runs from 1970-01-01 to now, so future dates cannot be picked. If the parse
        // fails, startDate keeps the current time.
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateTimeUtils.getDateFromString("yyyy-MM-dd","1970-01-01"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted date is what gets submitted, as both the start and the end date of
                // the report.
                dateTextView.setText(DateTimeUtils.YMDFormat(date));
            }
        }).setRangDate(startDate,endDate).setDate(selectedDate).build().show();

        SoftKeyboardUtil.hideSoftKeyboard(this);

    }

    private void compressPhotos(ArrayList<String> photos){

        // Compression finishes asynchronously, and the callback hands the compressed paths on to
        // submitWithPhotos.
        LuBanCompressUtil.lubanImageList(this, photos, new LuBanCompressUtil.OnLubanFinishListener() {

            @Override
            public void finish(ArrayList<String> compressedPhotos) {
                submitWithPhotos(compressedPhotos);
            }

        });
    }

    private void submitWithPhotos(ArrayList<String> compressedPhotos){

        // Fields are read again when compression finishes, so edits made while it ran are
        // included.
        String title = titleEditText.getText().toString().trim();
        String date = dateTextView.getText().toString().trim();
        String type = typeTextView.getText().toString().trim();
        String location = locationTextView.getText().toString().trim();
        String locationDetail = locationEditText.getText().toString().trim();
        String detail = detailEditText.getText().toString().trim();
        String name = nameEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim();

        // Publishing happens only when every selected photo came back compressed. If the counts
        // differ, no request is sent and the progress dialog from validateAndSubmit is closed.
        if(photoLayout.getData().size()==compressedPhotos.size()){
            // The single picked date fills both date parameters of publish.
            presenter.publish(userId,name,title,detail,date,date,locationDetail,phone,type,location,compressedPhotos);
        }else {
            dismissDialog();
            ToastUtils.showShortToast("图片处理失败，请重试");
        }
    }

    /**
     * Checks run in form order and stop at the first problem, showing one toast. Only the phone is
     * checked for format, and the place detail field is optional.
     */
    private void validateAndSubmit() {
        //上传之前进行数据检验
        String title = titleEditText.getText().toString().trim();
        String date = dateTextView.getText().toString().trim();
        String type = typeTextView.getText().toString().trim();
        String location = locationTextView.getText().toString().trim();
        String locationDetail = locationEditText.getText().toString().trim();
        String detail = detailEditText.getText().toString().trim();
        String name = nameEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim();

        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShortToast("请输入标题");
        } else if (StringUtils.isEmpty(date)) {
            ToastUtils.showShortToast("请选择日期");
        } else if (StringUtils.isEmpty(type)) {
            ToastUtils.showShortToast("请选择类型");
        } else if (StringUtils.isEmpty(location)) {
            ToastUtils.showShortToast("请选择丢失地点");
        }  else if (StringUtils.isEmpty(detail)) {
            ToastUtils.showShortToast("请描述相关特征");
        } else if (StringUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入联系人姓名");
        } else if (!MobileNoUtils.isMobileNO(phone)) {
            ToastUtils.showShortToast("请输入符合格式的手机号");
        } else {


            //压缩大图片
            showMyProgressDialog();
            ArrayList<String> dataList = photoLayout.getData();
            // Without photos, compression is skipped and publish receives null for the photo list.
            if (dataList != null && dataList.size() > 0) {
                //有图片时先压缩再上传
                compressPhotos(dataList);
            } else {
                presenter.publish(userId,name,title,detail,date,date,locationDetail,phone,type,location,null);
            }
        }
    }
}
