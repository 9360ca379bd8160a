/*
 * Fills a layout with one person's name and three groups of identity and contact details, all read
 * from the DTO passed at construction. Each group has its own header row, radio button and detail
 * block, wired separately. Tapping the header flips the radio, and the radio's change listener
 * shows or hides the detail block, so the radio's checked state drives what is expanded. onCreate
 * finds every view first and only then calls setView, which writes the text once. The close icon
 * is the only control that ends the dialog, and it reports nothing back.
 */
package com.galvera.module_service_quality.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.SpecialDetailPersionDto;

public class SpecialPersonDetailDialog extends AlertDialog {
    private Context context;
    /**
     * Read only in setView, so it must be non-null when onCreate runs. Text is copied from it
     * once, so changes made to the object after the dialog is created are not shown.
     */
    private SpecialDetailPersionDto specialDetailPersionDto;
    /**
     * Header taps change these three radios, and their checked state is what expands or collapses
     * the matching detail group.
     */
    private RadioButton rbPr;
    private RadioButton rbPs;
    private RadioButton rbPm;
    private LinearLayout llPr;
    private LinearLayout llPs;
    private LinearLayout llPm;
    /**
     * These header rows are the tap targets that flip the matching radio button for each group.
     */
    private LinearLayout llPrTop;
    private LinearLayout llPsTop;
    private LinearLayout llPmTop;
    private ImageView ivClose;
    private TextView tvName;//协助人名称

    private TextView tvPrType;//证件类型
    private TextView tvPrRelationship;//成人关系
    private TextView tvPrNumber;//证件号码
    private TextView tvPrName;//放行人
    private TextView tvPrMobile;//联系电话
    private TextView tvPrLocation;//联系地址


    private TextView tvPsType;//证件类型
    private TextView tvPsRelationship;//成人关系
    private TextView tvPsNumber;//证件号码
    private TextView tvPsName;//中转休息
    private TextView tvPsMobile;//联系电话
    private TextView tvPsLocation;//联系地址


    private TextView tvPmType;//证件类型
    private TextView tvPmRelationship;//成人关系
    private TextView tvPmNumber;//证件号码
    private TextView tvPmName;//接机人
    private TextView tvPmMobile;//联系电话
    private TextView tvPmLocation;//联系地址
    public SpecialPersonDetailDialog(@NonNull Context context, SpecialDetailPersionDto specialDetailPersionDto) {
        super(context);
        this.specialDetailPersionDto = specialDetailPersionDto;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_dialog_special_person);
        tvName = findViewById(R.id.tv_name);
        llPrTop = findViewById(R.id.ll_pr_top);
        llPr = findViewById(R.id.ll_pr);
        rbPr = findViewById(R.id.rb_pr);
        tvPrLocation = findViewById(R.id.tv_pr_location);
        tvPrMobile = findViewById(R.id.tv_pr_mobile);
        tvPrName = findViewById(R.id.tv_pr_name);
        tvPrNumber = findViewById(R.id.tv_pr_number);
        tvPrRelationship = findViewById(R.id.tv_pr_relationship);
        tvPrType = findViewById(R.id.tv_pr_type);

        llPsTop = findViewById(R.id.ll_ps_top);
        llPs = findViewById(R.id.ll_ps);
        rbPs = findViewById(R.id.rb_ps);
        tvPsLocation = findViewById(R.id.tv_ps_location);
        tvPsMobile = findViewById(R.id.tv_ps_mobile);
        tvPsName = findViewById(R.id.tv_ps_name);
        tvPsNumber = findViewById(R.id.tv_ps_number);
        tvPsRelationship = findViewById(R.id.tv_ps_relationship);
        tvPsType = findViewById(R.id.tv_ps_type);

        llPmTop = findViewById(R.id.ll_pm_top);
        llPm = findViewById(R.id.ll_pm);
        rbPm = findViewById(R.id.rb_pm);
        tvPmLocation = findViewById(R.id.tv_pm_location);
        tvPmMobile = findViewById(R.id.tv_pm_mobile);
        tvPmName = findViewById(R.id.tv_pm_name);
        tvPmNumber = findViewById(R.id.tv_pm_number);
        tvPmRelationship = findViewById(R.id.tv_pm_relationship);
        tvPmType = findViewById(R.id.tv_pm_type);
        // The flip goes through setChecked because tapping a RadioButton directly can only check
        // it: its toggle never unchecks. The header is therefore the way to collapse a group
        // again.
        llPrTop.setOnClickListener(view ->{
            rbPr.setChecked(!rbPr.isChecked());
        });
        rbPr.setOnCheckedChangeListener((compoundButton, b) ->{
            // The listener fires only when the checked state changes, so each block's visibility
            // before the first tap is whatever the layout sets.
            llPr.setVisibility(b?View.VISIBLE:View.GONE);
        });
        llPsTop.setOnClickListener(view ->{
            rbPs.setChecked(!rbPs.isChecked());
        });
        rbPs.setOnCheckedChangeListener((compoundButton, b) ->{
            llPs.setVisibility(b?View.VISIBLE:View.GONE);
        });
        llPmTop.setOnClickListener(view ->{
            rbPm.setChecked(!rbPm.isChecked());
        });
        rbPm.setOnCheckedChangeListener((compoundButton, b) ->{
            llPm.setVisibility(b?View.VISIBLE:View.GONE);
        });
        ivClose = findViewById(R.id.iv_close);
        // Only dismisses, with no callback, because this dialog has no listener.
        ivClose.setOnClickListener(view ->{
            dismiss();
        });
        // Must run after the findViewById calls above, because setView dereferences the TextView
        // fields directly.
        setView();

    }
    private void setView(){
        // The name is set as-is, with no fallback text, unlike the eighteen detail values below
        // it.
        tvName.setText(specialDetailPersionDto.getName());
        // Each detail value is passed to StringUtils.getStringCheckNull with "--" as the fallback
        // argument. The same pattern repeats for the six rows of each of the three groups.
        tvPrType.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPrIdtype(), "--"));
        tvPrRelationship.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPrRelationship(), "--"));
        tvPrNumber.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPrIdnumber(), "--"));
        tvPrName.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPersonReleasing(), "--"));
        tvPrMobile.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPrMobile(), "--"));
        tvPrLocation.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPrAddress(),"--"));

        // The stopover group's name row comes from getPersonStopover, and its other rows come from
        // the Ps-prefixed getters.
        tvPsType.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPsIdtype(), "--"));
        tvPsRelationship.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPsRelationship(), "--"));
        tvPsNumber.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPsIdnumber(), "--"));
        tvPsName.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPersonStopover(), "--"));
        tvPsMobile.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPsMobile(), "--"));
        tvPsLocation.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPsAddress(),"--"));


        // The meeting group's name row comes from getPersonMeeting, and its other rows come from
        // the Pm-prefixed getters.
        tvPmType.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPmIdtype(), "--"));
        tvPmRelationship.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPmRelationship(), "--"));
        tvPmNumber.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPmIdnumber(), "--"));
        tvPmName.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPersonMeeting(), "--"));
        tvPmMobile.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPmMobile(), "--"));
        tvPmLocation.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getPmAddress(),"--"));
    }
}
