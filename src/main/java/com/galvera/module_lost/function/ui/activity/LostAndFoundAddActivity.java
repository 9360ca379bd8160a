/*
 * Provides a form screen for registering a lost item. The user fills in a title, date, type,
 * location, details, contact name and phone, and attaches up to three photos. On submit the fields
 * are checked in order, and the first failing check shows a toast. If all checks pass, a progress
 * dialog opens, any attached photos are compressed through LuBanCompressUtil, and the data goes to
 * LostItemPublishPresenter. The presenter answers through the view callbacks: showResult closes
 * the dialog and, on code 1, posts an RxBus event and finishes, while loadFail shows the formatted
 * error. The type list is fetched from the presenter on demand, and the date comes from a time
 * picker.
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
 * Acts as the photo grid's delegate, the presenter's View2 and the EasyPermissions callback
 * target, so picker, permission and network results all return to this one screen.
 */
public class LostAndFoundAddActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate,
        LostTypeContract.View2,EasyPermissions.PermissionCallbacks
{

    private RelativeLayout timeLayout;

    private Button submitButton;

    private TextView typeText;

    private RelativeLayout typeLayout;

    private TextView weekText;

    private TextView dateText;

    private EditText phoneEdit;

    private EditText nameEdit;

    private EditText detailEdit;

    private EditText locationEdit;

    private EditText titleEdit;

    private MyToolbar myToolbar;

    private SimpleToolbar toolbar;

    private BGASortableNinePhotoLayout photoLayout;

    /**
     * Read from OperateUserInfoSPUtil in initUserInfo and sent as the publisher id in both publish
     * calls.
     */
    private long userId;
    private String userName;
    private String remark = "";
    /**
     * Sent unchanged in both publish calls; no code here assigns it again.
     */
    private String extraInfo = "";
    /**
     * Created in addBusiness; the type-row and submit listeners call it, so it must exist before
     * the user can tap them.
     */
    private LostItemPublishPresenter presenter;
    /**
     * A value of 1 selects the myToolbar variant and employee mode; any other value selects the
     * plain toolbar.
     */
    private int isFromEmployee = 0;

    @Override
    public int bindLayout() {
        return R.layout.lost_activity_lost_add;
    }

    /**
     * Both toolbars are bound here, and initUserInfo later shows exactly one of them depending on
     * isFromEmployee; either back button simply finishes the screen.
     */
    @Override
    public void initView(View rootView) {
        toolbar = (SimpleToolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setMainTitle(getResources().getString(R.string.lost_app_name)+"");
        myToolbar = (MyToolbar) rootView.findViewById(R.id.simple_toolbar);
        myToolbar.setMainTitle( getResources().getString(R.string.lost_app_name));
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleEdit = (EditText) rootView.findViewById(R.id.et_title);
        locationEdit = (EditText) rootView.findViewById(R.id.et_lost_location);
        detailEdit = (EditText) rootView.findViewById(R.id.et_detail);
        nameEdit = (EditText) rootView.findViewById(R.id.et_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
        dateText = (TextView) rootView.findViewById(R.id.tv_month_day);
        weekText = (TextView) rootView.findViewById(R.id.tv_week);
        typeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_type);
        typeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_type);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_time);
        typeText = (TextView) rootView.findViewById(R.id.tv_type);
        submitButton = (Button) rootView.findViewById(R.id.btn_bottom);
        submitButton.setText("确认登记");
        photoLayout = (BGASortableNinePhotoLayout) rootView.findViewById(R.id.snpl_moment_add_photos);
        // Prefills the date field with the current date, so the date check in submit passes even
        // if the picker is never opened.
        dateText.setText(DateTimeUtils.getStringDateTime("yyy-MM-dd"));
    }

    @Override
    public void addListener() {
        // throttleFirst(2, SECONDS) passes the first click and drops further clicks for two
        // seconds, so a double tap does not start two publishes while the progress dialog is
        // appearing.
        RxView.clicks(submitButton).throttleFirst(2, TimeUnit.SECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSubmitClick(aVoid);
            }

            public void onSubmitClick(Void aVoid) {
                submit();
            }
        });
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap asks the presenter for the types again; a dialog appears only when
                // showLostTypes receives a non-empty list.
                presenter.loadLostTypes();
            }
        });
        // Caps the grid at three photos. openPhotoPicker uses this cap minus the current count, so
        // with one photo already added the picker allows two more.
        photoLayout.setMaxItemCount(3);
        photoLayout.setEditable(true);
        photoLayout.setPlusEnable(true);
        photoLayout.setDelegate(this);
    }

    @Override
    public void addBusiness(Context context) {
        // initUserInfo toggles the toolbars bound in initView, so it relies on those fields
        // already being set.
        initUserInfo();

        presenter = new LostItemPublishPresenter(this);

    }

    private void initUserInfo() {
        // The extra is cast straight to int, so the launching intent must carry isFromEmployee as
        // an int value.
        isFromEmployee = (int) getIntent().getExtras().get("isFromEmployee");
        if (isFromEmployee == 1) {
            toolbar.setVisibility(View.GONE);
            myToolbar.setVisibility(View.VISIBLE);
            setEmployee(true);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            myToolbar.setVisibility(View.GONE);
            setEmployee(false);
        }
        userId = OperateUserInfoSPUtil.getUserId();
        userName = OperateUserInfoSPUtil.getUserName();
    }

    /*********************************************** 图片相关 ****************************************/
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the plus cell goes through the permission check before the picker opens.
        openPhotoPicker();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        photoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with the current list both as the photos shown and as the photos
        // selected. The result returns under request code 2 and replaces the whole list in
        // onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this).previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(photoLayout.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), 2);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Only informs the user; no field of this screen changes here.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * Tied to request code 1, so EasyPermissions calls this method again once both permissions are
     * granted through the request below. Without the permissions, it asks for them with a
     * rationale text and returns.
     */
    @AfterPermissionGranted(1)
    private void openPhotoPicker() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(photoLayout.getMaxItemCount() - photoLayout.getItemCount())
                    .selectedPhotos((ArrayList<String>) null)
                    .pauseOnScroll(false)
                    .build(), 1);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo permission request uses code 1, so only that denial shows this toast.
        if (requestCode == 1) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 from the picker appends photos only when the user confirmed with RESULT_OK. Code
        // 2 from the preview replaces the list with the preview's selection.
        if (resultCode == RESULT_OK && requestCode == 1) {
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == 2) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * ****************************************business***********************************
     */


    @Override
    public void showResult(BaseResult result) {
        // The dialog is closed for every result. Only code 1 counts as success: it posts an event
        // tagged with this class name and closes the screen, while other codes leave the form open
        // with its input.
        dismissDialog();
        if(result.getCode() == 1){
            RxBus.getInstance().post(new EventMsg("LostAndFoundAddActivity", true));
            finish();
        }
    }


    @Override
    public void showLostTypes(ArrayList<LostTypeDto> lostTypeList) {
        // Maps each type to its name in list order, so the dialog index i maps straight back to
        // types[i], and the label the user taps is the one written into typeText.
        if (lostTypeList != null && lostTypeList.size() > 0) {
            ArrayList<String> lostTypeListArr = new ArrayList<>();
            for(int i = 0 ; i < lostTypeList.size() ;i++){
                lostTypeListArr.add(lostTypeList.get(i).getLostType());
            }
            if (lostTypeListArr != null && lostTypeListArr.size() > 0) {
                final String[] types = lostTypeListArr.toArray(new String[lostTypeListArr.size()]);
                DialogUtils.showClickListenerListDialogTitle(LostAndFoundAddActivity.this,
                        "请选择丢失物品的类别", types,  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        typeText.setText(types[i]);
                    }
                },true);
                // Hides the keyboard so it does not cover the type dialog.
                SoftKeyboardUtil.hideSoftKeyboard(LostAndFoundAddActivity.this);
            }
        }
    }


    @Override
    public void loadFail(String msg) {
        // Formats the raw message through BaseErrorInfoFormatByGson before showing it, then closes
        // the dialog that submit opened.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
        dismissDialog();
    }

    /**
     * The range runs from 1970-01-01 to now, so future dates cannot be picked. If parsing the
     * start date throws, startDate stays at the current time and the range shrinks to today only.
     * The initial selection is always now, not the value already in the field.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateTimeUtils.getDateFromString("yyyy-MM-dd", "1970-01-01"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();
        // 时间选择器
        new com.bigkoo.pickerview.builder.TimePickerBuilder(LostAndFoundAddActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Overwrites the prefilled date with the chosen day in YMDFormat.
                dateText.setText(DateTimeUtils.YMDFormat(date));
            }
        }).setRangDate(startDate, endDate).setDate(selectedDate).build().show();
        SoftKeyboardUtil.hideSoftKeyboard(LostAndFoundAddActivity.this);
    }

    /**
     * 遍历图片路径列表，压缩图片，并且用压缩后的路径列表回调
     */
    private void compressPhotosAndPublish(final ArrayList<String> photoList) {
        // Publishing continues inside the compression callback, so the progress dialog from submit
        // stays up until showResult, loadFail or the count check below closes it.
        LuBanCompressUtil.lubanImageList(LostAndFoundAddActivity.this, photoList, new LuBanCompressUtil.OnLubanFinishListener() {
            @Override
            public void finish(ArrayList<String> photos) {
                publishWithPhotos(photos);
            }
        });
    }

    private void publishWithPhotos(ArrayList<String> photos) {
        // Field values are read again when the callback runs rather than passed in from submit, so
        // edits made while compression runs are what get published.
        String title = titleEdit.getText().toString().trim();
        String date = dateText.getText().toString().trim();
        String type = typeText.getText().toString().trim();
        String location = locationEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Publishing happens only when compression returned one path for every selected photo. If
        // the counts differ, no request is sent and the progress dialog is closed.
        if (photoLayout.getData().size() == photos.size())
            presenter.publish(userId, name, title, detail, date, date, location, phone, type, extraInfo, photos);
        else {
            dismissDialog();
            // For example, with three photos in the grid and two compressed paths returned, this
            // toast shows and the form stays filled.
            ToastUtils.showShortToast("图片处理失败，请重试");
        }
    }

    private void submit() {
        String title = titleEdit.getText().toString().trim();
        String date = dateText.getText().toString().trim();
        String type = typeText.getText().toString().trim();
        String location = locationEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // The checks run in this order and stop at the first failure, so one message shows per
        // tap. Detail is checked for emptiness before its 200-character limit: 201 characters fail
        // and 200 pass. The phone has no separate empty check; MobileNoUtils alone decides it.
        if (StringUtils.isEmpty(title))
            ToastUtils.showShortToast("请输入标题");
        else if (StringUtils.isEmpty(date))
            ToastUtils.showShortToast("请选择日期");
        else if (StringUtils.isEmpty(type))
            ToastUtils.showShortToast("请选择类型");
        else if (StringUtils.isEmpty(location))
            ToastUtils.showShortToast("请输入丢失地点");
        else if (StringUtils.isEmpty(detail))
            ToastUtils.showShortToast("请描述相关特征");
        else if (detail.length() > 200)
            ToastUtils.showShortToast("最多200个字符");
        else if (StringUtils.isEmpty(name))
            ToastUtils.showShortToast("请输入联系人姓名");
        else if (!MobileNoUtils.isMobileNO(phone))
            ToastUtils.showShortToast("请输入符合格式的手机号");
        else {
            // The dialog opens only after every check passes; both branches below rely on later
            // callbacks to close it.
            showMyProgressDialog();
            ArrayList<String> pathList = photoLayout.getData();
            if (pathList != null && pathList.size() > 0) {
                compressPhotosAndPublish(pathList);
            } else {
                // With no photos, the request goes out at once with null photos. The same date
                // string fills two adjacent arguments of publish.
                presenter.publish(userId, name, title, detail, date, date, location, phone, type, extraInfo, null);
            }
        }
    }

    @Override
    public void showConfigCodes(ArrayList<ConfigCodeResultDto> configCodeList) {
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * Empty because this screen drives its own progress dialog through showMyProgressDialog and
     * dismissDialog.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

}
