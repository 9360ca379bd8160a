/*
 * Edits three fields of one hotel record (bed count, lowest price and contact phone), received as
 * a serialized extra, and sends each change to the server through the presenter. All three fields
 * share one bottom-sheet dialog: each show method rebinds the confirm button, the title and the
 * starting text, so the field opened last decides what confirm does. A confirm validates the
 * input, then updates the cached field, its label and the DTO, and calls submitStatistics with
 * only that field non-null while a progress dialog shows. When onRequestStart runs, it marks the
 * page as saved, and back then returns RESULT_OK so the caller can reload its list.
 */
package com.galvera.module_service_quality.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideImageLoader;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.HotelEnterDto;
import com.galvera.module_service_quality.contract.ReportSubmitContract;
import com.galvera.module_service_quality.presenter2.StatisticsPresenter;

/**
 * 酒店维护页面
 */
public class HotelEnterActivity extends BaseActivity implements ReportSubmitContract.View2{

    private ImageView hotelImage;
    private ImageView backButton;
    private TextView nameText;
    private TextView nameEnglishText;
    private TextView locationText;
    private TextView remarkText;
    private TextView moreText;
    private LinearLayout bedLayout;
    private TextView bedText;
    private LinearLayout priceLayout;
    private TextView priceText;
    private LinearLayout phoneLayout;
    private TextView phoneText;
    /**
     * Cached current values; the show methods use them to prefill the shared input, and the
     * confirm methods overwrite them.
     */
    private int bedNum;
    private Double price;
    private String phone;
    private BottomSheetDialog editDialog;
    private TextView confirmText;
    private EditText inputEdit;
    private TextView dialogTitle;
    private StatisticsPresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * Tracks whether the description is shown in full; it starts collapsed and flips on each tap
     * of the more text.
     */
    private Boolean expanded = false;

    private HotelEnterDto hotelDto;

    private GlideImageLoader imageLoader;

    /**
     * Set by the first successful submit and never reset, so one saved change is enough for back
     * to return RESULT_OK.
     */
    private boolean saved = false;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_hotel_enter;
    }

    @Override
    public void initView(View view) {
        hotelImage = (ImageView)findViewById(R.id.iv_hotel);
        backButton = (ImageView)findViewById(R.id.iv_back);
        nameText = (TextView)findViewById(R.id.tv_name);
        nameEnglishText = (TextView)findViewById(R.id.tv_name_english);
        locationText = (TextView)findViewById(R.id.tv_location);
        remarkText = (TextView)findViewById(R.id.tv_remark);
        moreText = (TextView)findViewById(R.id.tv_more);
        bedLayout = (LinearLayout)findViewById(R.id.ll_bed);
        bedText = (TextView)findViewById(R.id.tv_bed);
        priceLayout = (LinearLayout)findViewById(R.id.ll_price);
        priceText = (TextView)findViewById(R.id.tv_price);
        phoneLayout = (LinearLayout)findViewById(R.id.ll_phone);
        phoneText = (TextView)findViewById(R.id.tv_phone);
        // One dialog serves bed, price and phone; only its confirm listener, title and text change
        // between uses.
        editDialog = new BottomSheetDialog(this);
        editDialog.setContentView(R.layout.quality_dialog_hotel);
        // The dialog's views are found through its delegate because the content layout was set on
        // the dialog, not on the activity.
        editDialog.getDelegate().findViewById(R.id.iv_close).setOnClickListener(this::dismissEditDialog);
        confirmText = (TextView) editDialog.getDelegate().findViewById(R.id.tv_confirm);
        inputEdit = (EditText) editDialog.getDelegate().findViewById(R.id.et_number);
        dialogTitle = (TextView)editDialog.getDelegate().findViewById(R.id.tv_title);
        progressDialog = DialogUtils.newProgressDialog(this,"正在提交修改",false);

        imageLoader = new GlideImageLoader();
    }
    // 让弹窗消失的方法
    private void dismissEditDialog(View view) {
        editDialog.dismiss();
    }

    @Override
    public void addListener() {
        //展开/收起酒店描述
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When expanded, it collapses back to one line ending in an ellipsis; otherwise it
                // removes the ellipsis and allows multiple lines.
                if (expanded){
                    remarkText.setEllipsize(TextUtils.TruncateAt.END);
                    remarkText.setLines(1);
                    moreText.setText("展开");
                }
                else {
                    remarkText.setEllipsize(null);
                    remarkText.setSingleLine(false);
                    moreText.setText("收起");
                }
                expanded = !expanded;
            }
        });

        bedLayout.setOnClickListener(this::showBedDialog);
        priceLayout.setOnClickListener(this::showPriceDialog);
        phoneLayout.setOnClickListener(this::showPhoneDialog);

        backButton.setOnClickListener(this::onBackClick);

    }

    /**
     * 编辑床位数
     * @param view
     */
    private void showBedDialog(View view){
        // The listener is rebound on every show because the confirm button is shared with the
        // price and phone editors.
        confirmText.setOnClickListener(this::confirmBedNum);
        dialogTitle.setText("床位数");
        // bedNum is 0 when the DTO had no bed count, so the input shows "0" while the label shows
        // "无".
        inputEdit.setText(String.valueOf(bedNum));
        inputEdit.requestFocus();
        inputEdit.setSelection(inputEdit.getText().length());
        editDialog.show();
    }

    /**
     * 确认修改床位数
     * @param view
     */
    private void confirmBedNum(View view){
        if (StringUtils.isEmpty(inputEdit.getText().toString())){
            ToastUtils.showShortToast("请填写床位数");
        }else if (inputEdit.getText().toString().length() > 4){
            ToastUtils.showShortToast("最大床位数为9999");
        }else{
            // Only emptiness and length are checked here; a non-integer is rejected by parseInt.
            try {
                bedNum = Integer.parseInt(inputEdit.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast("请填写整数床位数");
                return;
            }
            bedText.setText(String.valueOf(bedNum));
            editDialog.dismiss();
            // Keeps hotelDto in step with the label so that later reads of the DTO see the new
            // count.
            hotelDto.setBedNum(bedNum);
            // 提交这个给服务器
            presenter.submitStatistics(bedNum,null,null,hotelDto.getId(),hotelDto.getFileName(),hotelDto.getFileId());
            // The progress dialog is dismissed by onRequestStart or by onRequestFinish.
            progressDialog.show();
            inputEdit.clearFocus();
        }

    }

    /**
     * 编辑最低房价
     * @param view
     */
    private void showPriceDialog(View view){
        confirmText.setOnClickListener(this::confirmPrice);
        dialogTitle.setText("最低价格");
        // A null price leaves the input empty.
        inputEdit.setText(price != null ? String.valueOf(price) : "");
        inputEdit.requestFocus();
        editDialog.show();
        inputEdit.setSelection(inputEdit.getText().length());
    }

    /**
     * 确认修改房价
     * @param view
     */
    private void confirmPrice(View view){
        if (StringUtils.isEmpty(inputEdit.getText().toString())){
            ToastUtils.showShortToast("请填写价格");
        }else if(inputEdit.getText().toString().length() > 5){
            ToastUtils.showShortToast("最低房价限制在99999元以下");
        }else{
            try {
                price = Double.valueOf(inputEdit.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast("请填写正确价格");
                return;
            }
            // The label uses Double's string form, so an input of "200" becomes 200.0 and shows as
            // "200.0元/天（含服务费）".
            priceText.setText(price+"元/天（含服务费）");
            editDialog.dismiss();
            hotelDto.setPrice(price);
            // 提交这个给服务器
            presenter.submitStatistics(null,price,null,hotelDto.getId(),hotelDto.getFileName(),hotelDto.getFileId());
            progressDialog.show();
            inputEdit.clearFocus();
        }

    }

    /**
     * 修改联系电话
     * @param view
     */
    private void showPhoneDialog(View view){
        confirmText.setOnClickListener(this::confirmPhone);
        dialogTitle.setText("联系电话");
        inputEdit.setText(String.valueOf(phone));
        inputEdit.requestFocus();
        editDialog.show();
        inputEdit.setSelection(inputEdit.getText().length());
    }

    /**
     * 确认修改电话
     * @param view
     */
    private void confirmPhone(View view){
        if (StringUtils.isEmpty(inputEdit.getText().toString())){
            ToastUtils.showShortToast("请填写联系方式");
        }else if(inputEdit.getText().toString().length() < 5||inputEdit.getText().toString().length() > 16 ){
            ToastUtils.showShortToast("联系方式由5到16位数字组成，请检查");
        }else {
            phone = inputEdit.getText().toString();
            phoneText.setText(phone);
            editDialog.dismiss();
            hotelDto.setTelNo(phone);
            // 提交这个给服务器
            presenter.submitStatistics(null,null,phone,hotelDto.getId(),hotelDto.getFileName(),hotelDto.getFileId());
            progressDialog.show();
            inputEdit.clearFocus();
        }

    }

    /**
     * Goes through this class's onBackPressed, so a saved change sets RESULT_OK.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void addBusiness(Context context) {
        // The DTO must be present under the key "hotelEnterDto", as start() puts it; bindData
        // reads it straight away.
        hotelDto = (HotelEnterDto) getIntent().getSerializableExtra("hotelEnterDto");
        bindData();
        // The presenter reports back to this activity through onRequestStart and onRequestFinish.
        presenter = new StatisticsPresenter(this);
    }

    /**
     * 绑定酒店数据到页面
     */
    private void bindData() {
        // 床位数可能为空，此时按0处理
        bedNum = hotelDto.getBedNum() != null ? hotelDto.getBedNum() : 0;
        // Price and phone stay null when missing, while bedNum falls back to 0; the labels show
        // "无" for all three.
        price = hotelDto.getPrice();
        phone = hotelDto.getTelNo();
        phoneText.setText(StringUtils.getStringCheckNull(hotelDto.getTelNo(), "无"));
        if (hotelDto.getPrice() != null){
            priceText.setText(hotelDto.getPrice() + "元/天（含服务费）");
        }else {
            priceText.setText("无");
        }
        if (hotelDto.getBedNum() != null){
            bedText.setText(String.valueOf(hotelDto.getBedNum()));
        }else {
            bedText.setText("无");
        }
        locationText.setText(StringUtils.getStringCheckNull(hotelDto.getLocation(), "无"));
        nameText.setText(StringUtils.getStringCheckNull(hotelDto.getName(), "无"));
        nameEnglishText.setText(StringUtils.getStringCheckNull(hotelDto.getHotelNameEn(), "无"));
        remarkText.setText(StringUtils.getStringCheckNull(hotelDto.getRemarks(), "无酒店描述"));
        // A remote image is loaded only when a file id exists, by appending the id to a fixed
        // address prefix; otherwise a local placeholder is shown.
        if (!StringUtils.isEmpty(hotelDto.getFileId())){
            imageLoader.displayImage(this, "https://files.example:8000/sfss//space/" + hotelDto.getFileId(), hotelImage);
        }
        else {
            hotelImage.setImageResource(R.drawable.img_no);
        }
    }

    @SuppressLint("RestrictedApi")
    public static void start(BaseActivity activity, HotelEnterDto hotelEnterDto, int code, View view){
        Intent intent = new Intent(activity,HotelEnterActivity.class);
        intent.putExtra("hotelEnterDto", hotelEnterDto);
        // On API 21 and above, the tapped view is paired with the shared-element name "imageView"
        // for the transition; older versions start without it, but both paths pass the request
        // code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(activity, view, "imageView").toBundle();
            activity.startActivityForResult(intent, code, bundle);
        } else {
            activity.startActivityForResult(intent, code);
        }
    }

    @Override
    public void onRequestStart() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        // This callback is treated as the success path: it hides the progress dialog, marks the
        // page as saved and shows a success toast.
        saved = true;
        ToastUtils.showLongToast("修改成功");
    }

    @Override
    public void onBackPressed() {
        // After a saved change it finishes with RESULT_OK so the caller reloads; otherwise default
        // back handling runs and no result is set.
        if (saved){
            setResult(RESULT_OK);
            finish();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestFinish() {
        // It only hides the progress dialog and leaves saved unchanged.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }
}
