/*
 * Collects a service-supervision report: the user picks one service-content item from a grid
 * filled from a dictionary, types a description of up to 256 characters, and attaches photos from
 * the camera or the gallery. addBusiness creates the presenter and the submit DTO. It loads the
 * dictionaries only when a stored authorization flag matches, and otherwise offers a jump to the
 * user-info page and closes. On submit, photos are uploaded one at a time: each showFileUploaded
 * callback records the returned file and requests the next photo, and after the last one the form
 * itself is sent. submitData, photoPaths and progressDialog are shared between the click handlers
 * and these presenter callbacks.
 */
package com.galvera.module_service_quality.ui.activity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.BitmapUtils;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.PathConstant;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.view.InputFilterENC;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.ImageAdapter;
import com.galvera.module_service_quality.adapter.SampleSelectAdapter;
import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.bean.dto.FilePostDto;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.contract.SuperviseContract;
import com.galvera.module_service_quality.presenter2.SuperviseDictPresenter;
import com.galvera.module_service_quality.ui.custom.GridSpacingItemDecoration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 服务监察
 */
@Route(path = RouteConstant.SUPERVISE)
public class SuperviseActivity extends BaseActivity implements SuperviseContract.View2 {

    /*
     * 拍照文件
     */
    String photoDir = PathConstant.SUPERVISE_PATH;
    /**
     * pickedPhotoName and photoUri are set by openCamera and read by savePhoto once the camera
     * returns, so they only ever describe the most recent capture.
     */
    String pickedPhotoName;
    Uri photoUri;

    /*
     * 布局控件
     */
    private MyToolbar toolbar;                              // 顶部导航
    private RecyclerView contentList;                       // 反馈内容列表
    private TextView limitText;                             // 反馈详情字数限制
    private EditText questionInput;                         // 反馈详情输入框
    private Button commitButton;                            // 提交按钮
    private RecyclerView photoList;                    // 照片列表
    private ImageView addPhotoButton;                       // 添加照片按钮

    /*
     * RecyclerView适配器
     */
    private ImageAdapter photoAdapter;                  // 照片适配器
    private SampleSelectAdapter contentAdapter;             // 反馈内容适配器

    /*
     * 数据
     */
    private String userId;                                  // 用户id
    private String userPhone;                               // 用户手机
    private List<DictDto> dictList = new ArrayList<>();     // 反馈内容字典列表
    private List<String> tempList = new ArrayList<>();
    /**
     * Queue of photo paths, capped at three. The photo adapter is handed this list. Uploading
     * sends paths in order from the front.
     */
    private List<String> photoPaths = new ArrayList<>();    // 照片列表

    /*
     * 提交的数据
     */
    private SupervisePutDto submitData;

    /*
     * 提交管理页的数据交互presenter
     */
    private SuperviseDictPresenter submitPresenter;

    /*
     * 进度条
     */
    private ProgressDialog progressDialog;



    @Override
    public int bindLayout() {
        setStatusBarColor(R.color.white);
        return R.layout.quality_activity_supervise;
    }
    @Override
    public void initView(View view) {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setMainTitle("服务监察");
        toolbar.setLeftTitleClickListener((v) -> onBackClick(v));
        toolbar.setRightTitleText2("历史");
        toolbar.setRightTitle2ClickListener((v) -> openHistory(v));
        contentList = findViewById(R.id.rv_content);
        questionInput = findViewById(R.id.et_question);
        commitButton = findViewById(R.id.btn_commit);
        photoList = findViewById(R.id.rv_photo);
        limitText = findViewById(R.id.tv_limit);
        addPhotoButton = findViewById(R.id.iv_img_add);
        // Input first passes InputFilterENC, then a 256-character LengthFilter; the same 256
        // appears in the counter text built in afterTextChanged.
        InputFilter filter = new InputFilterENC();
        InputFilter lengthFilter = new InputFilter.LengthFilter(256);
        questionInput.setFilters(new InputFilter[]{filter, lengthFilter});
        // Both grids must be built here, because addListener sets a listener on photoAdapter and
        // would fail if it were still null.
        initPhotoGrid();
        initContentGrid();
    }

    /**
     * 导航栏返回按钮监听
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 打开服务监察历史页面
     */
    private void openHistory(View v) {
        Intent it = new Intent(this, SuperviseHistoryActivity.class);
        startActivity(it);
    }

    @Override
    public void addListener() {
        // A delete asks for confirmation first; deleteItem removes the path from the same list the
        // adapter holds, so notifyItemRemoved at that position keeps the grid in step with
        // photoPaths.
        photoAdapter.setListener(new ImageAdapter.ImageActionListener() {
            @Override
            public void onDelete(int position) {
                DialogUtils.showClickListenerDialog(SuperviseActivity.this, "确定删除吗？",
                        (dialog, which) -> deleteItem(position, dialog, which));
            }

            /*
                删除图片
            */
            private void deleteItem(int position, DialogInterface dialog, int which) {
                photoPaths.remove(position);
                photoAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onImageClick(View v, int position) {
                // 查看图片详情
                ImageDetailActivity.start(SuperviseActivity.this, photoPaths.get(position));
            }
        });
        addPhotoButton.setOnClickListener(v -> showPhotoSourceDialog(v));
        questionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is hidden while the box is empty and otherwise shows the length,
                // e.g. 12 typed characters give "12/256".
                if (TextUtils.isEmpty(questionInput.getText().toString())) {
                    limitText.setText("0/256");
                    limitText.setVisibility(View.GONE);
                } else {
                    limitText.setText(questionInput.getText().toString().length() + "/256");
                    limitText.setVisibility(View.VISIBLE);
                }
            }
        });
        commitButton.setOnClickListener(v -> submit(v));
    }

    /**
     * 对话框，选择照片来源
     */
    private void showPhotoSourceDialog(View v) {
        DialogUtils.showClickListenerListDialogTitle(this, "请选择",
                new String[]{"拍照", "从相册选择"},
                (dialog, position) -> onPhotoSourceSelected(dialog, position),
                true);
    }

    /*
        照片源选择监听
     */
    private void onPhotoSourceSelected(DialogInterface dialog, int position) {
        if (position == 0) {
            openCamera();
        } else {
            pickImage();
        }
    }

    /*
        提交反馈
     */
    private void submit(View v) {
        // serveContent stays null until a dictionary item is selected; the placeholder "请选择" is
        // also treated as no choice.
        if (submitData.getServeContent() == null || submitData.getServeContent().equals("请选择")) {
            ToastUtils.showShortToast("请选择服务内容");
            return;
        }
        // Only spaces are stripped for this check, so input made only of spaces is cleared and
        // rejected.
        if (questionInput.getText().toString().replace(" ", "").equals("")) {
            questionInput.setText("");
            ToastUtils.showShortToast("请输入问题描述");
            return;
        }
        submitData.setReflectionQuestion(questionInput.getText().toString());
        submitData.setSubmitterMobile(userPhone);
        submitData.setSubmitterName(userId);
        // The file list is reset on every submit, so in showFileUploaded its size equals the
        // number of photos already uploaded in this attempt, and a retry starts again from the
        // first photo.
        submitData.setFileDtoList(new ArrayList<>());
        // With no photos the form goes out directly; otherwise the upload chain starts with photo
        // 0 and showFileUploaded continues it.
        if (photoPaths.size() == 0) {
            submitForm();
        } else {
            progressDialog = DialogUtils.newProgressDialog(this, "正在上传图片", false);
            progressDialog.show();
            submitPresenter.loadSuperviseItem(photoPaths.get(0));
        }
    }

    /**
     * A new progress dialog replaces the field's reference; the presenter reports the outcome
     * through the View2 callbacks below, which dismiss it.
     */
    private void submitForm() {
        progressDialog = DialogUtils.newProgressDialog(this, "正在提交", false);
        progressDialog.show();
        submitPresenter.submitSupervise(submitData);
    }

    @Override
    public void initParams(Bundle params, BaseActivity activity) {
        super.initParams(params, activity);
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(this, "Apses");
        // The id is stored as a long with default 0 and turned into a string, so a missing id
        // becomes "0"; the phone defaults to an empty string.
        this.userId = String.valueOf(instance.getSharedPreference("userId", 0L));
        this.userPhone = String.valueOf(instance.getSharedPreference("phone", ""));
    }

    @Override
    public void addBusiness(Context context) {
        submitPresenter = new SuperviseDictPresenter(this);
        submitData = new SupervisePutDto();
        // The expected finish time is preset to the current date in yyyy-MM-dd form.
        submitData.setExpectFinishTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd"));
        // The flag is read from the "Apses_service" preferences with default "null". Only the
        // exact string "ture" loads the dictionaries; any other value, including a missing one,
        // shows the authorization dialog.
        String isOk = String.valueOf(SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service")
                .getSharedPreference("service_auth","null"));
        if(isOk.equals("ture")){
            submitPresenter.loadSuperviseDict("SUPERVISE_FORM_SERVE_CONTENT");
            // Both dictionaries are requested, but showDicts only acts on the serve-content code,
            // so the problem-type result is not stored.
            submitPresenter.loadSuperviseDict("SUPERVISE_FORM_PROBLEM_TYPE");
        } else {
            DialogUtils.showClickListenerDialog(SuperviseActivity.this,
                    "当前用户未认证综合服务平台，是否去认证？", "确认", "取消",
                    (dialog, which) -> goToLogin(dialog, which),
                    (dialog, which) -> cancelLogin(dialog, which), false
            );
        }
    }

    private void goToLogin(DialogInterface dialog, int which) {
        // This activity is finished after navigating, so leaving the user-info page does not
        // return to this form.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/userinfo/main").navigation();
        dialog.dismiss();
        finish();
    }

    private void cancelLogin(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * 初始化照片列表
     */
    private void initPhotoGrid() {
        // Four-column vertical grid with spacing 16, the same layout as the content grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        photoList.setLayoutManager(layoutManager);
        photoList.addItemDecoration(new GridSpacingItemDecoration(this, 4, 16, true));
        // The adapter is given photoPaths itself, so adding or removing paths shows up after each
        // notify call.
        photoAdapter = new ImageAdapter(this, photoPaths, "AbnormalReportImagetAdapter_new");
        photoList.setAdapter(photoAdapter);
    }

    /*
        初始化反馈内容选择
     */
    private void initContentGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        contentList.setLayoutManager(layoutManager);
        contentAdapter = new SampleSelectAdapter(this, dictList);
        contentList.setAdapter(contentAdapter);
        // The decoration is added only when none is present, so running this setup again does not
        // stack extra spacing.
        if (contentList.getItemDecorationCount() == 0) {
            contentList.addItemDecoration(new GridSpacingItemDecoration(this, 4, 16, true));
        }
        contentAdapter.setSelectionListener((position, isSelected) -> onDictItemChecked(position, isSelected));
        contentAdapter.notifyDataSetChanged();
    }

    /*
        服务内容选择监听
     */
    private void onDictItemChecked(int position, boolean isSelected) {
        // Selection is single-choice: selecting an item unchecks every item, records its dictCode,
        // then checks it. For example, selecting item 2 while item 0 is checked leaves only item 2
        // checked. Deselecting unchecks only that item, and serveContent keeps the last selected
        // code.
        if (isSelected) {
            submitData.setServeContent(dictList.get(position).getDictCode());
            for (DictDto dict : dictList) {
                dict.setChecked(!isSelected);
            }
        }
        dictList.get(position).setChecked(isSelected);
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 3 marks a gallery pick and 2 a camera capture; onActivityResult switches on
        // these values.
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel returns before super is called.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 3:
                // 选择图片
                if (resultCode == Activity.RESULT_OK) {
                    // The image is converted to a file path on an IO thread, and the path is
                    // appended on the main thread, where photoPaths and the adapter are used.
                    // Errors are only printed.
                    Observable.create((emitter) -> addPickedPhoto(data,emitter))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe((i) -> {
                                photoPaths.add((String) i);
                                notifyPickedPhotoAdded(0);
                            }, (e) -> e.printStackTrace());
                }
                break;
            case 2:
                // 使用相机拍摄
                if (resultCode == Activity.RESULT_OK) {
                    Observable.create((emitter) -> savePhoto(emitter))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe((i) -> {
                                photoPaths.add((String) i);
                                notifyPhotoAdded(0);
                            }, (e) -> e.printStackTrace());
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
        保存照片
     */
    private void savePhoto(ObservableEmitter emitter) throws Exception{
        // A size above 2 means three photos are already attached; nothing is emitted, so no path
        // is added.
        if(photoPaths.size()>2){
            ToastUtils.showShortToast("最多上传三张照片");
        }else {
            // The converted image's path is what gets emitted. The raw capture file named
            // pickedPhotoName is deleted afterwards, so it no longer sits in photoDir.
            String path = BitmapUtils.getBitmapForm(photoUri, this,photoDir);
            File file = new File(photoDir, pickedPhotoName);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            // 发布更新item
            emitter.onNext(path);
        }

    }

    /*
        刷新照片列表
     */
    private void notifyPhotoAdded(Integer l) throws Exception{
        // The argument is unused; the whole grid is refreshed.
        photoAdapter.notifyDataSetChanged();
    }

    /*
        添加相册选择的照片
     */
    private void addPickedPhoto(Intent data,ObservableEmitter emitter) throws Exception{
        if(photoPaths.size()>2){
            ToastUtils.showShortToast("最多上传三张照片");
        }else {
            // 发布更新item
            emitter.onNext(BitmapUtils.getBitmapForm(data.getData(), this,photoDir));
        }

    }

    /*
        刷新照片列表
     */
    private void notifyPickedPhotoAdded(Integer l) throws Exception{
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showDicts(List<DictDto> dicts, String dictCode) {
        switch (dictCode) {
            case "SUPERVISE_FORM_SERVE_CONTENT":
                // The list is refilled in place because the adapter holds dictList. Every entry
                // starts unchecked, but a serveContent already stored in submitData is not
                // cleared.
                dictList.clear();
                dictList.addAll(dicts);
                for (DictDto dict : dictList) {
                    dict.setChecked(false);
                }
                contentAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void showFileUploaded(FilePostDto file) {
        // Record the id and name of the photo just sent, then send the next one. For
        // example, three photos make three upload calls followed by one form submit.
        submitData.getFileDtoList().add(new SupervisePutDto.SupervisePhotoPutDto(file.getId(),file.getOriginalName()));
        // next counts the photos uploaded so far and is also the index of the next one. With three
        // photos, the callbacks give 1, 2 and 3; the third is not below the size, so the upload
        // dialog closes and the form is sent.
        int next = submitData.getFileDtoList().size();
        if(photoPaths.size() > next){
            submitPresenter.loadSuperviseItem(photoPaths.get(next));
        } else {
            // The upload dialog is dismissed here because submitForm overwrites progressDialog
            // with a new dialog, which would leave this one unreachable.
            if(progressDialog != null){
                progressDialog.dismiss();
            }
            submitForm();
        }
    }

    @Override
    public void onRequestStart() {
        // The presenter calls this when the request starts. It opens the history page, shows a
        // thank-you toast and closes the form.
        Intent it = new Intent(this, SuperviseHistoryActivity.class);
        startActivity(it);
        ToastUtils.showLongToast("感谢您的反馈与支持，我们会认真处理您的反馈，尽快完善好相关服务。");
        finish();
    }

    @Override
    public void onRequestFinish() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestError() {
        // The same upload-failure toast is shown whichever request failed, the photo upload or the
        // form submit.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("图片上传失败");
    }

    /**
     * 打开摄像头
     */
    private void openCamera() {
        Intent intent = new Intent();
        // The directory must exist before a URI is built for a file inside it.
        File fileDir = new File(photoDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The file name comes from the current time. The URI is passed as EXTRA_OUTPUT, so the
        // camera writes the full image to that file, which savePhoto then reads back through
        // photoUri.
        pickedPhotoName = "IMG_"
                + new SimpleDateFormat("yyyyMMddHHMMSS", Locale.CHINA).format(new Date())
                + ".JPEG";
        photoUri = BitmapUtils.getUriForFile(this, new File(fileDir, pickedPhotoName));
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 2);
    }
}
