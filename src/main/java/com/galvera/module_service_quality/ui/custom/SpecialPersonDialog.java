/*
 * Shows one person's details in three collapsible sections, each with the same six fields: ID
 * type, relationship, ID number, name, mobile and address. Each section has a header row, a radio
 * button and a content block. Tapping the header flips the radio, and the radio's change listener
 * shows or hides the block, so the radio state alone decides the block's visibility. onCreate
 * binds every view, then attaches the listeners, then fills the text from the detail object given
 * to the constructor.
 */
package com.galvera.module_service_quality.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.SpecialDetailPersionDto;

public class SpecialPersonDialog extends AlertDialog {

    private Context context;
    /**
     * Must be non-null, because fillData reads it without a check once the dialog is created.
     */
    private SpecialDetailPersionDto detail;

    private TextView nameView;

    /**
     * Views for the first section, bound from the pr ids. The ps and pm groups below repeat the
     * same pattern with their own ids.
     */
    private LinearLayout prTop;
    private LinearLayout prContent;
    private RadioButton prRadio;
    private TextView prLocationView;
    private TextView prMobileView;
    private TextView prNameView;
    private TextView prNumberView;
    private TextView prRelationshipView;
    private TextView prTypeView;

    private LinearLayout psTop;
    private LinearLayout psContent;
    private RadioButton psRadio;
    private TextView psLocationView;
    private TextView psMobileView;
    private TextView psNameView;
    private TextView psNumberView;
    private TextView psRelationshipView;
    private TextView psTypeView;

    private LinearLayout pmTop;
    private LinearLayout pmContent;
    private RadioButton pmRadio;
    private TextView pmLocationView;
    private TextView pmMobileView;
    private TextView pmNameView;
    private TextView pmNumberView;
    private TextView pmRelationshipView;
    private TextView pmTypeView;

    private ImageView closeIcon;


    public SpecialPersonDialog(@NonNull Context context, SpecialDetailPersionDto detail) {
        super(context);
        this.detail = detail;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this content view being set first.
        setContentView(R.layout.quality_dialog_special_person);

        nameView = findViewById(R.id.tv_name);

        prTop = findViewById(R.id.ll_pr_top);
        prContent = findViewById(R.id.ll_pr);
        prRadio = findViewById(R.id.rb_pr);
        prLocationView = findViewById(R.id.tv_pr_location);
        prMobileView = findViewById(R.id.tv_pr_mobile);
        prNameView = findViewById(R.id.tv_pr_name);
        prNumberView = findViewById(R.id.tv_pr_number);
        prRelationshipView = findViewById(R.id.tv_pr_relationship);
        prTypeView = findViewById(R.id.tv_pr_type);

        psTop = findViewById(R.id.ll_ps_top);
        psContent = findViewById(R.id.ll_ps);
        psRadio = findViewById(R.id.rb_ps);
        psLocationView = findViewById(R.id.tv_ps_location);
        psMobileView = findViewById(R.id.tv_ps_mobile);
        psNameView = findViewById(R.id.tv_ps_name);
        psNumberView = findViewById(R.id.tv_ps_number);
        psRelationshipView = findViewById(R.id.tv_ps_relationship);
        psTypeView = findViewById(R.id.tv_ps_type);

        pmTop = findViewById(R.id.ll_pm_top);
        pmContent = findViewById(R.id.ll_pm);
        pmRadio = findViewById(R.id.rb_pm);
        pmLocationView = findViewById(R.id.tv_pm_location);
        pmMobileView = findViewById(R.id.tv_pm_mobile);
        pmNameView = findViewById(R.id.tv_pm_name);
        pmNumberView = findViewById(R.id.tv_pm_number);
        pmRelationshipView = findViewById(R.id.tv_pm_relationship);
        pmTypeView = findViewById(R.id.tv_pm_type);

        // Listeners are attached before the text is filled. fillData never touches a radio, so it
        // triggers no visibility change.
        setListeners();
        fillData();
    }

    private void setListeners() {
        prTop.setOnClickListener(this::togglePrRadio);
        prRadio.setOnCheckedChangeListener(this::setPrContentVisible);

        psTop.setOnClickListener(this::togglePsRadio);
        psRadio.setOnCheckedChangeListener(this::setPsContentVisible);

        pmTop.setOnClickListener(this::togglePmRadio);
        pmRadio.setOnCheckedChangeListener(this::setPmContentVisible);

        // The close icon is looked up here rather than in onCreate; this works because
        // setListeners runs after setContentView.
        closeIcon= findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this::onCloseClicked);
    }

    /**
     * setChecked fires the radio's change listener, which updates the block. A header tap can also
     * uncheck the radio, which a RadioButton does not do when it is tapped itself.
     */
    private void togglePrRadio(View view) {
        prRadio.setChecked(!prRadio.isChecked());
    }

    /**
     * GONE collapses the block so it takes no space while hidden. Until the first change, the
     * initial visibility comes from the layout.
     */
    private void setPrContentVisible(CompoundButton compoundButton, boolean checked) {
        prContent.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Same header toggle as the first section, applied to the ps radio.
     */
    private void togglePsRadio(View view) {
        psRadio.setChecked(!psRadio.isChecked());
    }

    /**
     * Same visibility rule as setPrContentVisible, applied to the ps block.
     */
    private void setPsContentVisible(CompoundButton compoundButton, boolean checked) {
        psContent.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Same header toggle, applied to the pm radio.
     */
    private void togglePmRadio(View view) {
        pmRadio.setChecked(!pmRadio.isChecked());
    }

    /**
     * Same visibility rule, applied to the pm block.
     */
    private void setPmContentVisible(CompoundButton compoundButton, boolean checked) {
        pmContent.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**关闭*/
    private void onCloseClicked(View view) {
        // Closes the dialog; nothing is reported back to the caller.
        this.dismiss();
    }

    private void fillData() {
        // The name is set as returned, with no "--" fallback, unlike the fields below.
        nameView.setText(detail.getName());

        // Each field goes through StringUtils.getStringCheckNull with "--" as the fallback text.
        // The pr getters feed the first section, with getPersonReleasing as its name.
        prTypeView.setText(StringUtils.getStringCheckNull(detail.getPrIdtype(), "--"));
        prRelationshipView.setText(StringUtils.getStringCheckNull(detail.getPrRelationship(), "--"));
        prNumberView.setText(StringUtils.getStringCheckNull(detail.getPrIdnumber(), "--"));
        prNameView.setText(StringUtils.getStringCheckNull(detail.getPersonReleasing(), "--"));
        prMobileView.setText(StringUtils.getStringCheckNull(detail.getPrMobile(), "--"));
        prLocationView.setText(StringUtils.getStringCheckNull(detail.getPrAddress(), "--"));

        // The ps section reads its own getters, with getPersonStopover as its name.
        psTypeView.setText(StringUtils.getStringCheckNull(detail.getPsIdtype(), "--"));
        psRelationshipView.setText(StringUtils.getStringCheckNull(detail.getPsRelationship(), "--"));
        psNumberView.setText(StringUtils.getStringCheckNull(detail.getPsIdnumber(), "--"));
        psNameView.setText(StringUtils.getStringCheckNull(detail.getPersonStopover(), "--"));
        psMobileView.setText(StringUtils.getStringCheckNull(detail.getPsMobile(), "--"));
        psLocationView.setText(StringUtils.getStringCheckNull(detail.getPsAddress(), "--"));

        // The pm section reads its own getters, with getPersonMeeting as its name.
        pmTypeView.setText(StringUtils.getStringCheckNull(detail.getPmIdtype(), "--"));
        pmRelationshipView.setText(StringUtils.getStringCheckNull(detail.getPmRelationship(), "--"));
        pmNumberView.setText(StringUtils.getStringCheckNull(detail.getPmIdnumber(), "--"));
        pmNameView.setText(StringUtils.getStringCheckNull(detail.getPersonMeeting(), "--"));
        pmMobileView.setText(StringUtils.getStringCheckNull(detail.getPmMobile(), "--"));
        pmLocationView.setText(StringUtils.getStringCheckNull(detail.getPmAddress(), "--"));
    }
}
