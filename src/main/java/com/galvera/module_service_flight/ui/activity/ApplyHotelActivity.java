/*
 * Lets the user enter or edit one hotel arrangement for a dispatch. The user picks one hotel and
 * one pick-up venue from two grid lists, types a head count, confirms and submits. addBusiness
 * reads the intent extras and asks HotelTypePresenter for both lists. showHotelTypes and
 * showApplyTypes fill those lists and, when an existing ApplyHotelDto was passed in, pre-check its
 * hotel and venue. The selection handlers write straight into one shared ApplyHotelRequestDto,
 * which onConfirmSubmit completes and wraps in the ApplyFoodHotelRequestDto sent to the presenter.
 */
package com.galvera.module_service_flight.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.ApplyTypeAdapter;
import com.galvera.module_service_flight.adapter.HotelTypeAdapter;
import com.galvera.module_service_flight.bean.ApplyFoodHotelRequestDto;
import com.galvera.module_service_flight.bean.ApplyHotelDto;
import com.galvera.module_service_flight.bean.ApplyHotelRequestDto;
import com.galvera.module_service_flight.bean.ApplyTypeDto;
import com.galvera.module_service_flight.bean.HotelTypeDto;
import com.galvera.module_service_flight.contract.ApplyHotelContract;
import com.galvera.module_service_flight.presenter.HotelTypePresenter;
import com.galvera.module_service_flight.ui.custom.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ApplyHotelActivity extends BaseActivity implements ApplyHotelContract.ApplyHotelView {

    private Button commitButton;
    private RecyclerView hotelNameList;
    private EditText peopleNumberInput;
    private RecyclerView locationList;
    /**
     * Read from the intent in addBusiness, with 0 as the fallback, and copied into the request
     * only on submit.
     */
    private Long dispatchId;
    private HotelTypeAdapter hotelNameAdapter;
    private ApplyTypeAdapter locationAdapter;
    private MyToolbar toolbar;
    /**
     * Existing entry being edited, or null when a new one is entered; it drives pre-selection in
     * both list callbacks and supplies the request id.
     */
    private ApplyHotelDto applyHotel;
    private LinearLayout locationLoadLayout;
    private LinearLayout hotelNameLoadLayout;
    private HotelTypePresenter presenter;
    /**
     * Outer request; the flight id and dispatch type code are set once in addBusiness, and the
     * hotel list is set on each submit.
     */
    private ApplyFoodHotelRequestDto requestDto = new ApplyFoodHotelRequestDto();
    private List<ApplyHotelRequestDto> hotelRequests = new ArrayList<>();
    /**
     * One request object filled in place by the selection handlers and the list callbacks; a null
     * hotel id or an empty venue blocks submission in onCommitClick.
     */
    private ApplyHotelRequestDto hotelRequest = new ApplyHotelRequestDto();
    private ProgressDialog progressDialog;
    /**
     * Backing lists shared with the adapters by reference, so the callbacks clear and refill them
     * in place rather than assigning new lists.
     */
    private List<HotelTypeDto> hotelTypes = new ArrayList<>();
    private List<ApplyTypeDto> applyTypes = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_apply_hotel;
    }

    @Override
    public void initView(View view) {
        hotelNameList = (RecyclerView) findViewById(R.id.rv_hotel_name);
        peopleNumberInput = (EditText) findViewById(R.id.et_number);
        locationList = (RecyclerView) findViewById(R.id.rv_location);
        commitButton = (Button) findViewById(R.id.btn_commit);
        hotelNameLoadLayout = (LinearLayout) findViewById(R.id.ll_hotel_name_load);
        locationLoadLayout = (LinearLayout) findViewById(R.id.ll_location_load);
        initToolbar();
        initHotelList();
        initLocationList();
        // Spinner shown during submit and dismissed on success, in hideProgress, or when the
        // activity is destroyed.
        progressDialog = DialogUtils.newProgressDialog(this, "请稍后", false);
    }

    private void initToolbar(){
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("酒店录入");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> onToolbarBack(v));
    }

    private void onToolbarBack(View v){
        finish();
    }

    private void initHotelList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        hotelNameList.setLayoutManager(gridLayoutManager);
        hotelNameAdapter = new HotelTypeAdapter(this, hotelTypes);
        hotelNameList.setAdapter(hotelNameAdapter);
        // The guard keeps the spacing decoration from being added twice if this setup runs again
        // on the same RecyclerView.
        if (hotelNameList.getItemDecorationCount() == 0) {
            hotelNameList.addItemDecoration(new GridSpacingItemDecoration(this,2,16,true));
        }
        hotelNameAdapter.setOnSelectListener((position, checked) -> onHotelChecked(position, checked));
        hotelNameAdapter.notifyDataSetChanged();
    }

    private void onHotelChecked(int position, boolean checked) {
        // single choice: uncheck all others before marking the clicked hotel
        if (checked) {
            // The id is taken before the loop resets every flag. The loop also clears the clicked
            // item, so its flag must be set again after the loop. For example, with three hotels
            // and index 1 clicked, all three become false, then index 1 becomes true and hotelId
            // takes its id.
            hotelRequest.setHotelId(hotelTypes.get(position).getId());
            for (HotelTypeDto hotelTypeDto : hotelTypes) {
                hotelTypeDto.setChecked(!checked);
            }
        } else {
            // Unchecking clears the id, so onCommitClick will ask for a hotel again.
            hotelRequest.setHotelId(null);
        }
        hotelTypes.get(position).setChecked(checked);
        hotelNameAdapter.notifyDataSetChanged();
    }

    private void initLocationList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        locationList.setLayoutManager(gridLayoutManager);
        locationAdapter = new ApplyTypeAdapter(this, applyTypes);
        locationList.setAdapter(locationAdapter);

        if (locationList.getItemDecorationCount() == 0) {
            locationList.addItemDecoration(new GridSpacingItemDecoration(this,2,16,true));
        }

        locationAdapter.setClickListener((position, checked) -> onVenueChecked(position, checked));
        locationAdapter.notifyDataSetChanged();
    }

    private void onVenueChecked(int position, boolean checked) {
        // single choice: uncheck all others before marking the clicked venue
        if (checked) {
            // Stores the venue code, not its name; the loop and the reset after it work as in
            // onHotelChecked.
            hotelRequest.setVenue(applyTypes.get(position).getCode());
            for (ApplyTypeDto applyTypeDto : applyTypes) {
                applyTypeDto.setChecked(!checked);
            }
        } else {
            hotelRequest.setVenue(null);
        }
        applyTypes.get(position).setChecked(checked);
        locationAdapter.notifyDataSetChanged();
    }

    @Override
    public void addListener() {
        commitButton.setOnClickListener(v -> onCommitClick(v));
    }

    private void onCommitClick(View v) {
        // Checks run in a fixed order (hotel, head count, venue) and only the first failure is
        // shown; the confirm dialog appears only when all three pass.
        if (hotelRequest.getHotelId() == null) {
            DialogUtils.showClickListenerDialogOnBackPressed(this, "请选择酒店", null);
        } else if (StringUtils.isEmpty(peopleNumberInput.getText().toString())) {
            DialogUtils.showClickListenerDialogOnBackPressed(this, "请填写人数", null);
        } else if (StringUtils.isEmpty(hotelRequest.getVenue())) {
            DialogUtils.showClickListenerDialogOnBackPressed(this, "请选择上车地点", null);
        } else {
            DialogUtils.showClickListenerDialog(this, "确定录入以上信息吗？",
                    (dialog, which) -> onConfirmSubmit(dialog, which));
        }
    }

    private void onConfirmSubmit(DialogInterface dialog, int which) {
        progressDialog.show();
        // The head count and dispatch id are copied only at confirmation, so the field's latest
        // text is what gets sent.
        hotelRequest.setServiceNum(peopleNumberInput.getText().toString());
        hotelRequest.setDispatchId(dispatchId);
        // In edit mode the request carries the existing entry's id; for a new entry the id stays
        // unset.
        if (applyHotel != null && applyHotel.getId() != null) {
            hotelRequest.setId(applyHotel.getId());
        }
        // Clearing first keeps exactly one entry when the user submits again after a failed
        // attempt, since the same request object would otherwise be added a second time.
        hotelRequests.clear();
        hotelRequests.add(hotelRequest);
        requestDto.setHotelDtos(hotelRequests);
        presenter.submitFoodHotel(requestDto);
    }

    @Override
    public void addBusiness(Context context) {
        requestDto.setFlightId(getIntent().getStringExtra("flightId"));
        requestDto.setDispatchTypeCode(getIntent().getStringExtra("dispatchTypeCode"));
        // A missing extra falls back to 0.
        dispatchId = getIntent().getLongExtra("dispatchId", 0L);
        applyHotel = (ApplyHotelDto) getIntent().getSerializableExtra("applyHotelDto");
        presenter = new HotelTypePresenter(this);
        // The two lists load independently and each callback hides its own loading layout, so
        // either may arrive first.
        presenter.loadHotelTypes();
        presenter.loadPlaces();
        // Only the head count is restored here; the hotel and venue are pre-checked when their
        // lists arrive.
        if (applyHotel != null && applyHotel.getServiceNum() != null) {
            peopleNumberInput.setText(String.valueOf(applyHotel.getServiceNum()));
        }
    }

    /**
     * Extras use the same keys addBusiness reads; pass null for applyHotel to enter a new record.
     */
    public static void start(Context context, Long dispatchId, String flightId, String FlightNo, String dispatchTypeCode, ApplyHotelDto applyHotel) {
        Intent intent = new Intent(context, ApplyHotelActivity.class);
        intent.putExtra("dispatchId", dispatchId);
        intent.putExtra("flightId", flightId);
        intent.putExtra("flightNo", FlightNo);
        intent.putExtra("dispatchTypeCode", dispatchTypeCode);
        intent.putExtra("applyHotelDto", applyHotel);
        context.startActivity(intent);
    }

    @Override
    public void showHotelTypes(List<HotelTypeDto> typeDtos) {
        hotelTypes.clear();
        hotelTypes.addAll(typeDtos);
        for (HotelTypeDto hotelTypeDto : hotelTypes) {
            // In edit mode the entry whose id equals the stored hotel's id is checked and seeded
            // into the request, so an edit that changes nothing still passes the hotel check;
            // every other entry is reset to unchecked.
            if (applyHotel != null && applyHotel.getHotel().getId().equals(hotelTypeDto.getId())) {
                hotelTypeDto.setChecked(true);
                hotelRequest.setHotelId(hotelTypeDto.getId());
            } else {
                hotelTypeDto.setChecked(false);
            }
        }
        hotelNameAdapter.notifyDataSetChanged();
        hotelNameLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSubmitSuccess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("信息录入成功");
        // Finishing returns to the screen that started this one.
        finish();
    }

    @Override
    public void hideProgress() {
        // The form stays open with its values intact.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showApplyTypes(List<ApplyTypeDto> applyTypeDtos) {
        applyTypes.clear();
        applyTypes.addAll(applyTypeDtos);
        for (ApplyTypeDto applyTypeDto : applyTypes) {
            // The venue is matched by display name but the code is stored. A saved venue equal to
            // an entry's name checks that entry and puts that entry's code into the request.
            if (applyHotel != null && applyHotel.getVenue().equals(applyTypeDto.getName())) {
                applyTypeDto.setChecked(true);
                hotelRequest.setVenue(applyTypeDto.getCode());
            } else {
                applyTypeDto.setChecked(false);
            }
        }
        locationAdapter.notifyDataSetChanged();
        locationLoadLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
