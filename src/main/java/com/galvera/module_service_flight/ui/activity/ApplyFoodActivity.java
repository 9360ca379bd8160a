/*
 * Lets the user pick one meal type, one catering company and one pickup place from three grids,
 * enter a portion count, and submit them through FoodHotelApplyPresenter. addBusiness reads the
 * launch extras, including an optional existing ApplyFoodDto, and asks the presenter for the
 * lists. showDispatchTypes, showFoodTypes and showFoodPlaces refill the backing lists and, when an
 * existing record was passed, pre-check and record its values. Every selection writes straight
 * into the single reused foodRequest, whose null fields drive the checks in onCommitClick. submit
 * adds the count, dispatch id and any existing id, then wraps foodRequest in a one-item list on
 * hotelRequest and sends it.
 */
package com.galvera.module_service_flight.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.ApplyFoodPlaceAdapter;
import com.galvera.module_service_flight.adapter.ApplyTypeAdapter;
import com.galvera.module_service_flight.contract.ApplyFoodHotelContract;
import com.galvera.module_service_flight.bean.ApplyFoodDto;
import com.galvera.module_service_flight.bean.ApplyFoodHotelRequestDto;
import com.galvera.module_service_flight.bean.ApplyFoodPlaceDto;
import com.galvera.module_service_flight.bean.ApplyFoodRequestDto;
import com.galvera.module_service_flight.bean.ApplyTypeDto;
import com.galvera.module_service_flight.presenter.FoodHotelApplyPresenter;
import com.galvera.module_service_flight.ui.custom.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐食录入页面
 */

public class ApplyFoodActivity extends BaseActivity implements ApplyFoodHotelContract.ApplyFoodHotelView {
    private RecyclerView typeRecycler;
    private RecyclerView companyRecycler;
    private RecyclerView placeRecycler;
    private EditText serviceNumEdit;
    private MyToolbar toolbar;
    private Button commitButton;
    private ApplyTypeAdapter typeAdapter, companyAdapter;
    private ApplyFoodPlaceAdapter placeAdapter;
    private FoodHotelApplyPresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * hotelRequest, foodList and foodRequest are built once. foodRequest holds the current
     * choices, and a null field means nothing is chosen in that group.
     */
    private ApplyFoodHotelRequestDto hotelRequest = new ApplyFoodHotelRequestDto();
    private List<ApplyFoodRequestDto> foodList = new ArrayList<>();
    private ApplyFoodRequestDto foodRequest = new ApplyFoodRequestDto();
    private Long dispatchId;
    /**
     * These three lists are handed to the adapters, so they are cleared and refilled in place
     * rather than replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<ApplyTypeDto> typeList = new ArrayList<>();
    private List<ApplyTypeDto> companyList = new ArrayList<>();
    private List<ApplyFoodPlaceDto> placeList = new ArrayList<>();
    /**
     * The record being edited, taken from the intent; it is null when the screen opens for a new
     * entry.
     */
    private ApplyFoodDto existingFood;

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_apply_food;
    }

    @Override
    public void initView(View view) {
        typeRecycler = findViewById(R.id.rv_type);
        companyRecycler = findViewById(R.id.rv_company);
        placeRecycler = findViewById(R.id.rv_place);
        serviceNumEdit = findViewById(R.id.et_number);
        commitButton = findViewById(R.id.btn_commit);
        initToolbar();
        initTypeList();
        initCompanyList();
        initPlaceList();
        progressDialog = DialogUtils.newProgressDialog(this, "请稍后", false);
    }

    /**
     * 餐食类型列表初始化
     */
    private void initTypeList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        typeRecycler.setLayoutManager(layoutManager);
        typeAdapter = new ApplyTypeAdapter(this, typeList);
        typeRecycler.setAdapter(typeAdapter);
        // The count guard keeps the spacing decoration from being added twice if this setup runs
        // again on the same RecyclerView.
        if (0 == typeRecycler.getItemDecorationCount()) {
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(this, 4, 16, true);
            typeRecycler.addItemDecoration(decoration);
        }
        typeAdapter.setClickListener((position, checked) -> onTypeSelected(position, checked));
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Single choice: checking clears every item and then checks the tapped one. Unchecking clears
     * that item and the stored code.
     */
    private void onTypeSelected(int position, boolean checked) {
        if (checked) {
            //更新选中的id
            foodRequest.setFoodType(typeList.get(position).getCode());
            //只能选中一项
            for (ApplyTypeDto dto: typeList) {
                // Inside this branch checked is true, so !checked clears every item. For example,
                // with three types and a tap on index 1, all three become false, the line after
                // the branch sets index 1 back to true, and its code is stored.
                dto.setChecked(!checked);
            }
        } else {
            foodRequest.setFoodType(null);
        }
        // Runs for both branches, so an uncheck clears only the tapped item and leaves the others
        // as they were.
        typeList.get(position).setChecked(checked);
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * 配餐公司列表初始化
     */
    private void initCompanyList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        companyRecycler.setLayoutManager(layoutManager);
        companyAdapter = new ApplyTypeAdapter(this, companyList);
        companyRecycler.setAdapter(companyAdapter);
        if (0 == companyRecycler.getItemDecorationCount()) {
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(this, 2, 16, true);
            companyRecycler.addItemDecoration(decoration);
        }
        companyAdapter.setClickListener(new ApplyTypeAdapter.ApplyTypeClickListener() {
            @Override
            public void onClick(int position, boolean checked) {
                // Same single-choice rule as onTypeSelected, applied to companyList; the chosen
                // code becomes the cater code, or null on uncheck.
                if (checked) {
                    //更新选中的id
                    foodRequest.setCaterCode(companyList.get(position).getCode());
                    //只能选中一项
                    for (ApplyTypeDto dto: companyList) {
                        dto.setChecked(!checked);
                    }
                } else {
                    foodRequest.setCaterCode(null);
                }
                companyList.get(position).setChecked(checked);
                companyAdapter.notifyDataSetChanged();
            }
        });
        companyAdapter.notifyDataSetChanged();
    }

    /**
     * 取餐地点选择列表初始化
     */
    private void initPlaceList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        placeRecycler.setLayoutManager(layoutManager);
        placeAdapter = new ApplyFoodPlaceAdapter(this, placeList);
        placeRecycler.setAdapter(placeAdapter);
        if (0 == placeRecycler.getItemDecorationCount()) {
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(this, 2, 16, true);
            placeRecycler.addItemDecoration(decoration);
        }
        placeAdapter.setOnSelectListener((position, checked) -> onPlaceSelected(position, checked));
        placeAdapter.notifyDataSetChanged();
    }

    /**
     * Single choice among pickup places. Unlike the other two groups, it stores the item's content
     * text rather than a code as the boarding gate.
     */
    private void onPlaceSelected(int position, boolean checked) {
        if (checked) {
            //更新选中的id
            foodRequest.setBoardingGate(placeList.get(position).getContent());
            //只能选中一项
            for (ApplyFoodPlaceDto dto: placeList) {
                dto.setChecked(!checked);
            }
        } else {
            foodRequest.setBoardingGate(null);
        }
        placeList.get(position).setChecked(checked);
        placeAdapter.notifyDataSetChanged();
    }


    private void initToolbar() {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("餐食录入");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener((view) -> onToolbarBack(view));
    }

    private void onToolbarBack(View view) {
        finish();
    }

    @Override
    public void addListener() {
        commitButton.setOnClickListener(view -> onCommitClick(view));
    }

    /**
     * 录入确认
     */
    private void onCommitClick(View view) {
        // Checks run in this order and stop at the first missing value, each reported in a dialog.
        // Any non-empty count text passes this step.
        if (foodRequest.getFoodType() == null) {
            DialogUtils.showClickListenerDialogOnBackPressed(this, "请选择餐食类型", null);
        } else if (foodRequest.getCaterCode() == null) {
            DialogUtils.showClickListenerDialogOnBackPressed(this, "请选择配餐公司", null);
        } else if (foodRequest.getBoardingGate() == null) {
            DialogUtils.showClickListenerDialogOnBackPressed(this, "请选择取餐地点", null);
        } else if (TextUtils.isEmpty(serviceNumEdit.getText().toString())) {
            DialogUtils.showClickListenerDialogOnBackPressed(this, "请输入份数", null);
        } else {
            DialogUtils.showClickListenerDialog(this, "确定录入以上信息吗？", (dialog, which) -> submit(dialog, which));
        }
    }

    private void submit(DialogInterface dialog, int which) {
        progressDialog.show();
        // When editing, the request carries the existing record's id; a new entry leaves the id
        // unset.
        if (existingFood != null) {
            foodRequest.setId(existingFood.getId());
        }
        // Integer.valueOf needs the count to be decimal int text.
        foodRequest.setServiceNumber(Integer.valueOf(serviceNumEdit.getText().toString()));
        foodRequest.setDispatchId(dispatchId);
        // Clearing first keeps hotelRequest holding exactly one food entry across repeated
        // submits.
        foodList.clear();
        foodList.add(foodRequest);
        hotelRequest.setFoodDto(foodList);
        presenter.submitFoodHotel(hotelRequest);
    }

    @Override
    public void addBusiness(Context context) {
        hotelRequest.setFlightId(getIntent().getStringExtra("flightId"));
        hotelRequest.setDispatchTypeCode(getIntent().getStringExtra("dispatchTypeCode"));
        dispatchId = getIntent().getLongExtra("dispatchId", 0L);
        // Null when start was given no ApplyFoodDto.
        existingFood = (ApplyFoodDto) getIntent().getSerializableExtra("applyFoodDto");
        // existingFood is set before the presenter asks for lists, because the show callbacks read
        // it to pre-check the matching items.
        presenter = new FoodHotelApplyPresenter(this);
        presenter.loadTypes();
        presenter.loadPlaces();
        presenter.submitSelection();
        // Only the portion count is filled directly here; this relies on serviceNumEdit having
        // been bound in initView.
        if (existingFood != null && existingFood.getMealNumber() != null) {
            serviceNumEdit.setText(String.valueOf(existingFood.getMealNumber()));
        }
    }

    public static void start(Context context, Long dispatchId, String flightId, String flightNo, String dispatchTypeCode, ApplyFoodDto food) {
        Intent intent = new Intent(context, ApplyFoodActivity.class);
        intent.putExtra("dispatchId", dispatchId);
        intent.putExtra("flightId", flightId);
        intent.putExtra("flightNo", flightNo);
        intent.putExtra("dispatchTypeCode", dispatchTypeCode);
        intent.putExtra("applyFoodDto", food);
        context.startActivity(intent);
    }

    @Override
    public void showDispatchTypes(List<ApplyTypeDto> types) {
        typeList.clear();
        typeList.addAll(types);
        for (ApplyTypeDto dto: typeList) {
            if (existingFood != null && existingFood.getFoodType().equals(dto.getCode())) {
                dto.setChecked(true);
                foodRequest.setFoodType(dto.getCode());
            } else {
                dto.setChecked(false);
            }
        }
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSubmitSuccess() {
        // This and showMessage dismiss the progress dialog shown by submit.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("信息录入成功");
        finish();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showLongToast(message);
    }

    @Override
    public void showFoodTypes(List<ApplyTypeDto> types) {
        companyList.clear();
        companyList.addAll(types);
        for (ApplyTypeDto dto : companyList) {
            if (existingFood != null && existingFood.getCaterCode().equals(dto.getCode())) {
                dto.setChecked(true);
                foodRequest.setCaterCode(dto.getCode());
            } else {
                dto.setChecked(false);
            }
        }
        companyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFoodPlaces(List<ApplyFoodPlaceDto> places) {
        placeList.clear();
        placeList.addAll(places);
        for (ApplyFoodPlaceDto dto : placeList) {
            if (existingFood != null && existingFood.getBoardingGate().equals(dto.getContent())) {
                dto.setChecked(true);
                foodRequest.setBoardingGate(dto.getContent());
            } else {
                dto.setChecked(false);
            }
        }
        placeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
