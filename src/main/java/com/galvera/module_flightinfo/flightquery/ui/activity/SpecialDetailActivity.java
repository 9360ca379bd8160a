/*
 * Shows one special-passenger service record, which start passes as a serialized SpecialDetailDto
 * under the specialDetailDto extra and addBusiness reads back. The screen has personal and flight
 * fields plus three contact sections, Pr, Ps and Pm. Each section has a header row, a radio button
 * and a collapsible block. A header tap flips its radio button, and only the radio button's
 * checked listener decides whether the block is shown, so both kinds of tap go through the same
 * path. Every text field gets the record's value, with "--" passed to
 * StringUtils.getStringCheckNull as the fallback.
 */
package com.galvera.module_flightinfo.flightquery.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.contract.PlaceholderContract;
import com.galvera.module_flightinfo.flightquery.presenter.QueryPresenter;

/**
 * [特殊旅客服务]
 */
public class SpecialDetailActivity extends BaseActivity implements PlaceholderContract.PlaceholderView {

    /**
     * The Ps section views are split: location, mobile, type and number are declared here, and
     * name and relationship at the end of the field list. bindDetail fills all six.
     */
    private TextView tvPsLocation;
    private TextView tvPsMobile;
    private TextView tvPsType;
    private TextView tvPsNumber;
    private LinearLayout llPmTop;
    private LinearLayout llPm;
    private RadioButton rbPm;
    private TextView tvPmName;
    private TextView tvPmRelationship;
    private TextView tvPmLocation;
    private TextView tvPmMobile;
    private TextView tvPmType;
    private TextView tvPmNumber;
    private QueryPresenter presenter;
    /**
     * Set from the launching intent in addBusiness and dereferenced throughout bindDetail, so this
     * screen expects to be opened through start with a non-null record.
     */
    private SpecialDetailDto detail;
    private SimpleToolbar toolbar;
    private TextView tvPersonName;
    private TextView tvPersonGender;
    private TextView tvPersonCounty;
    private TextView tvPersonLanguage;
    private TextView tvPersonMobile;
    private TextView tvFlightLuggage;
    private TextView tvFlightNo;
    private TextView tvFlightDate;
    private TextView tvFlightRoute;
    private TextView tvFlightSeat;
    private LinearLayout llPrTop;
    private LinearLayout llPr;
    private RadioButton rbPr;
    private TextView tvPrName;
    private TextView tvPrRelationship;
    private TextView tvPrLocation;
    private TextView tvPrMobile;
    private TextView tvPrType;
    private TextView tvPrNumber;
    private LinearLayout llPsTop;
    private LinearLayout llPs;
    private RadioButton rbPs;
    private TextView tvPsName;
    private TextView tvPsRelationship;

    @Override
    public int bindLayout() {
        return R.layout.flightinfo_activity_special_detail;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        // No title is set here; bindDetail sets it from the record's category description.
        toolbar.setLeftTitleClickListener(this::onBackClick);

        // Each lookup pairs a field with an id in the special-detail layout. A field left unbound
        // here would fail later, when bindDetail sets its text.
        tvPersonName = (TextView)findViewById(R.id.tv_person_name);
        tvPersonGender = (TextView)findViewById(R.id.tv_person_gender);
        tvPersonCounty = (TextView)findViewById(R.id.tv_person_county);
        tvPersonLanguage = (TextView)findViewById(R.id.tv_person_language);
        tvPersonMobile = (TextView)findViewById(R.id.tv_person_mobile);
        tvFlightLuggage = (TextView)findViewById(R.id.tv_flight_luggage);
        tvFlightNo = (TextView)findViewById(R.id.tv_flight_no);
        tvFlightDate = (TextView)findViewById(R.id.tv_flight_date);
        tvFlightRoute = (TextView)findViewById(R.id.tv_flight_route);
        tvFlightSeat = (TextView)findViewById(R.id.tv_flight_seat);
        llPrTop = (LinearLayout)findViewById(R.id.ll_pr_top);
        llPr = (LinearLayout)findViewById(R.id.ll_pr);
        rbPr = (RadioButton)findViewById(R.id.rb_pr);
        tvPrLocation = (TextView)findViewById(R.id.tv_pr_location);
        tvPrMobile = (TextView)findViewById(R.id.tv_pr_mobile);
        tvPrName = (TextView)findViewById(R.id.tv_pr_name);
        tvPrNumber = (TextView)findViewById(R.id.tv_pr_number);
        tvPrRelationship = (TextView)findViewById(R.id.tv_pr_relationship);
        tvPrType = (TextView)findViewById(R.id.tv_pr_type);
        llPsTop = (LinearLayout)findViewById(R.id.ll_ps_top);
        llPs = (LinearLayout)findViewById(R.id.ll_ps);
        rbPs = (RadioButton)findViewById(R.id.rb_ps);
        tvPsLocation = (TextView)findViewById(R.id.tv_ps_location);
        tvPsMobile = (TextView)findViewById(R.id.tv_ps_mobile);
        tvPsName = (TextView)findViewById(R.id.tv_ps_name);
        tvPsNumber = (TextView)findViewById(R.id.tv_ps_number);
        tvPsRelationship = (TextView)findViewById(R.id.tv_ps_relationship);
        tvPsType = (TextView)findViewById(R.id.tv_ps_type);
        llPmTop = (LinearLayout)findViewById(R.id.ll_pm_top);
        llPm = (LinearLayout)findViewById(R.id.ll_pm);
        rbPm = (RadioButton)findViewById(R.id.rb_pm);
        tvPmLocation = (TextView)findViewById(R.id.tv_pm_location);
        tvPmMobile = (TextView)findViewById(R.id.tv_pm_mobile);
        tvPmName = (TextView)findViewById(R.id.tv_pm_name);
        tvPmNumber = (TextView)findViewById(R.id.tv_pm_number);
        tvPmRelationship = (TextView)findViewById(R.id.tv_pm_relationship);
        tvPmType = (TextView)findViewById(R.id.tv_pm_type);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Flipping the radio fires onPrCheckedChanged, which then shows or hides the Pr block.
     */
    private void togglePrChecked(View view) {
        rbPr.setChecked(!rbPr.isChecked());
    }

    @Override
    public void addListener() {
        // Each header row toggles its own radio button. Tapping a radio button directly can only
        // check it, because a RadioButton does not uncheck itself on click, so a section collapses
        // only through its header.
        llPrTop.setOnClickListener(this::togglePrChecked);
        rbPr.setOnCheckedChangeListener(this::onPrCheckedChanged);
        llPsTop.setOnClickListener(this::togglePsChecked);
        rbPs.setOnCheckedChangeListener(this::onPsCheckedChanged);
        llPmTop.setOnClickListener(this::togglePmChecked);
        rbPm.setOnCheckedChangeListener(this::onPmCheckedChanged);

    }

    /**
     * Visibility follows the checked state alone. Checked shows the Pr block; unchecked uses GONE
     * rather than INVISIBLE, so the block takes no space.
     */
    private void onPrCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        llPr.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }

    /**
     * Same toggle-then-listener pair as Pr, for the Ps section.
     */
    private void togglePsChecked(View view) {
        rbPs.setChecked(!rbPs.isChecked());
    }

    private void onPsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        llPs.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }

    /**
     * Same pair again, for the Pm section.
     */
    private void togglePmChecked(View view) {
        rbPm.setChecked(!rbPm.isChecked());
    }

    private void onPmCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        llPm.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }

    @Override
    public void addBusiness(Context context) {
        // The key matches the one start writes. A launch without this extra leaves detail null.
        detail =(SpecialDetailDto)getIntent().getSerializableExtra("specialDetailDto");
        presenter = new QueryPresenter(this);
        // Runs after detail is read, since every line of bindDetail dereferences it.
        bindDetail();
    }

    private void bindDetail() {
        // Uses the category description as the title, or the generic special-passenger label when
        // the description is missing.
        toolbar.setMainTitle(StringUtils.getStringCheckNull(detail.getCategoryDesc(),"特殊旅客服务"));
        tvPersonName.setText(StringUtils.getStringCheckNull(detail.getName(),"--"));
        tvPersonGender.setText(StringUtils.getStringCheckNull(detail.getGender(),"--"));
        tvPersonCounty.setText(StringUtils.getStringCheckNull(detail.getNation(),"--"));
        tvPersonLanguage.setText(StringUtils.getStringCheckNull(detail.getLanguage(),"--"));
        tvPersonMobile.setText(StringUtils.getStringCheckNull(detail.getMobile(),"--"));
        tvFlightLuggage.setText(StringUtils.getStringCheckNull(detail.getLuggage(),"--"));
        tvFlightNo.setText(StringUtils.getStringCheckNull(detail.getFlightNo(),"--"));
        tvFlightDate.setText(StringUtils.getStringCheckNull(detail.getFlightDate(),"--"));
        // Each end of the route is checked separately. If getStringCheckNull supplies "--" for a
        // missing start and the end is PEK, the route reads "-- - PEK". Java string concatenation
        // never yields null, so route is never null.
        String route = StringUtils.getStringCheckNull(detail.getPassStartAirport(),"--")
                +" - "
                +StringUtils.getStringCheckNull(detail.getPassEndAirport(),"--");
        tvFlightRoute.setText(StringUtils.getStringCheckNull(route,"--"));
        tvFlightSeat.setText(StringUtils.getStringCheckNull(detail.getSeat(),"--"));

        // The Pr name comes from getPersonReleasing; the other five Pr fields use the Pr-prefixed
        // getters.
        tvPrType.setText(StringUtils.getStringCheckNull(detail.getPrIdtype(),"--"));
        tvPrRelationship.setText(StringUtils.getStringCheckNull(detail.getPrRelationship(),"--"));
        tvPrNumber.setText(StringUtils.getStringCheckNull(detail.getPrIdnumber(),"--"));
        tvPrName.setText(StringUtils.getStringCheckNull(detail.getPersonReleasing(),"--"));
        tvPrMobile.setText(StringUtils.getStringCheckNull(detail.getPrMobile(),"--"));
        tvPrLocation.setText(StringUtils.getStringCheckNull(detail.getPrAddress(),"--"));

        // Ps mirrors Pr, with the name taken from getPersonStopover.
        tvPsType.setText(StringUtils.getStringCheckNull(detail.getPsIdtype(),"--"));
        tvPsRelationship.setText(StringUtils.getStringCheckNull(detail.getPsRelationship(),"--"));
        tvPsNumber.setText(StringUtils.getStringCheckNull(detail.getPsIdnumber(),"--"));
        tvPsName.setText(StringUtils.getStringCheckNull(detail.getPersonStopover(),"--"));
        tvPsMobile.setText(StringUtils.getStringCheckNull(detail.getPsMobile(),"--"));
        tvPsLocation.setText(StringUtils.getStringCheckNull(detail.getPsAddress(),"--"));

        // Pm mirrors Pr, with the name taken from getPersonMeeting.
        tvPmType.setText(StringUtils.getStringCheckNull(detail.getPmIdtype(),"--"));
        tvPmRelationship.setText(StringUtils.getStringCheckNull(detail.getPmRelationship(),"--"));
        tvPmNumber.setText(StringUtils.getStringCheckNull(detail.getPmIdnumber(),"--"));
        tvPmName.setText(StringUtils.getStringCheckNull(detail.getPersonMeeting(),"--"));
        tvPmMobile.setText(StringUtils.getStringCheckNull(detail.getPmMobile(),"--"));
        tvPmLocation.setText(StringUtils.getStringCheckNull(detail.getPmAddress(),"--"));
    }

    /**
     * Puts the record under specialDetailDto, the key addBusiness reads back. The record travels
     * as a Serializable extra, so it reaches this screen as a deserialized copy.
     */
    public static void start(Context context, SpecialDetailDto specialDetailDto) {
        // Start this activity
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra("specialDetailDto", specialDetailDto);
        context.startActivity(intent);
    }
}
