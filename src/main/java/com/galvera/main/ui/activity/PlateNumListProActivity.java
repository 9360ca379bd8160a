/*
 * Shows the user's licence plates as a list and stores them in the profile as one
 * semicolon-separated string. Plates are requested through UserProfilePresenter, split into
 * plateNums in onUserLoaded, and displayed by PlateNumAdapter, which is built on that same list.
 * Adding and editing open MineUserInfoPlateNumEditActivity for a result, while deleting happens in
 * place after a confirm dialog. Every change rewrites the whole string through savePlateNums.
 * onResult4 then posts a refresh event and reloads, so the list reflects the stored value again.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.main.R;
import com.galvera.main.adapter.PlateNumAdapter;
import com.galvera.main.contract.LoginContract;
import com.galvera.main.bean.dto.PlateNumDto;
import com.galvera.main.presenter.UserProfilePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌号编辑
 */

public class PlateNumListProActivity extends BaseActivity implements LoginContract.View2 {

    private SimpleToolbar simpleToolbar;
    private MyToolbar myToolbar;
    public boolean isFromEmployee;
    private RecyclerView recyclerView;
    private LinearLayout addCarNumLayout;
    /**
     * Request codes that tell onActivityResult whether a returned plate is appended or replaces
     * the row at editPosition.
     */
    private int requestAddCode = 1004;
    private int requestEditCode = 1008;
    /**
     * Row index recorded when an item is tapped and read back when the edit result arrives, so
     * plateNums must not change order in between.
     */
    private int editPosition;
    private PlateNumAdapter adapter;
    /**
     * Backing list handed to the adapter. Code mutates it directly and then notifies the adapter
     * or resets its data.
     */
    private ArrayList<PlateNumDto> plateNums = new ArrayList<>();
    private UserProfilePresenter presenter;
    private long userId;
    private String userName;
    /**
     * Raw semicolon-joined string from the last load. It is passed to the editor for its duplicate
     * check, so it is only as current as the last onUserLoaded.
     */
    private String plateNo;


    @Override
    public int bindLayout() {
        return R.layout.activity_platenum_rlv;
    }

    @Override
    public void initView(View view) {
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener((v) -> onSimpleBackClick(v));
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener((v) -> onMyBackClick(v));

        simpleToolbar.setMainTitle("车牌号");
        myToolbar.setMainTitle("车牌号");

        addCarNumLayout = view.findViewById(R.id.ll_add_carnum);
        recyclerView = view.findViewById(R.id.rlv);
    }

    private void onSimpleBackClick(View view) {
        finish();
    }

    private void onMyBackClick(View view) {
        finish();
    }


    private void onAddCarNumClick(View view) {
        startEditActivity("添加车牌号", "", requestAddCode);
    }

    @Override
    public void addListener() {
        addCarNumLayout.setOnClickListener((v) -> onAddCarNumClick(v));
    }

    @Override
    public void addBusiness(Context context) {
        initData();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter receives plateNums itself, so removals from plateNums below reach the list
        // once the adapter is notified.
        adapter = new PlateNumAdapter(PlateNumListProActivity.this, R.layout.main_item_mine_userinfo_car_num, plateNums);
        recyclerView.setAdapter(adapter);
        //删除监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.ll_delete) {
                    //弹出提示框
                    DialogUtils.showClickListenerDialog(PlateNumListProActivity.this, "你是要删除该条信息？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the row at the position captured when its delete child was
                            // tapped and notifies both the removal and the shift of the rows after
                            // it. It then posts the refresh event and saves with isDelete true.
                            plateNums.remove(position);
                            adapter.notifyItemRemoved(position);
                            adapter.notifyItemRangeChanged(position, plateNums.size());
                            postRefreshEvent();
                            savePlateNums(true);
                        }
                    });
                }
            }
        });
        //编辑监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //启动一个intent
                PlateNumDto plateNumDto = (PlateNumDto) adapter.getItem(i);

                editPosition = i;
                // The tapped plate becomes the editor's current value, which it shows masked and
                // makes the user retype.
                startEditActivity("修改车牌号", plateNumDto.getPlageNum(), requestEditCode);
            }
        });

        // Runs after the adapter exists, because onUserLoaded calls setNewData on it.
        loadPlateNums();
    }

    private void initData() {
        initPresenter();
        userId = OperateUserInfoSPUtil.getUserId();
        userName = OperateUserInfoSPUtil.getUserName();
        // The launcher must pass extras; this flag picks the visible toolbar and is forwarded to
        // every editor this screen opens.
        isFromEmployee = getIntent().getExtras().getBoolean("isFromEmployee");
        if (isFromEmployee) {
            myToolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(true);
        } else {
            myToolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(false);
        }
    }

    /**
     * 初始化P层对象
     */
    private void initPresenter() {
        presenter = new UserProfilePresenter(this);
    }

    /**
     * Shows the loading dialog and makes the presenter call with the stored user name. Both
     * onUserLoaded and loadFail dismiss that dialog.
     */
    private void loadPlateNums() {
        showLoadingDialog();
        presenter.deleteProfile(userName);
    }

    private void startEditActivity(String title, String plateNum, int requestCode) {
        Intent intent = new Intent(this, MineUserInfoPlateNumEditActivity.class);
        intent.putExtra("isFromEmployee", isFromEmployee);
        intent.putExtra("title", title);
        intent.putExtra("userInfo", plateNum);
        intent.putExtra("plateNum", this.plateNo);
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 is the code both edit activities set on a successful submit. Backing out sets no
        // result, so the list is left unchanged.
        if (resultCode == 2001) {
            //添加车牌号回调
            if (requestCode == requestAddCode) {
                String plateNum = data.getExtras().getString("userInfo");
                // Appends the new plate and resets the adapter to the same list before the whole
                // string is saved.
                plateNums.add(new PlateNumDto(plateNum));
                adapter.setNewData(plateNums);
                savePlateNums(false);
            } else if (requestCode == requestEditCode) {
                String plateNum = data.getExtras().getString("userInfo");
                // Overwrites the row chosen in onItemClick, then sends the updated string.
                plateNums.set(editPosition, new PlateNumDto(plateNum));
                savePlateNums(false);
            }

        }

    }

    /**
     * 判断添加按钮的显示隐藏 此处  如果超过5个 隐藏  否则显示
     */
    private void updateAddButtonVisibility() {
        if (adapter == null) {
            addCarNumLayout.setVisibility(View.VISIBLE);
        } else {
            List<PlateNumDto> dataSourceList = adapter.getData();
            if (dataSourceList == null) {
                addCarNumLayout.setVisibility(View.VISIBLE);
            } else {
                // Five plates leave the add row visible, so a sixth can still be added; the row
                // hides only from six entries up.
                if (dataSourceList.size() > 5) {
                    addCarNumLayout.setVisibility(View.GONE);
                } else {
                    addCarNumLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onError3(String e) {

    }

    /**
     * 查询资料回调
     *
     * @param userDto
     */
    @Override
    public void onUserLoaded(UserDtoFromGateWay userDto) {
        dismissDialog();
        // Clearing before the rebuild keeps a reload from duplicating rows. The local list of the
        // same name below is only a staging list.
        plateNums.clear();
        if (userDto != null) {
            this.plateNo = userDto.getPlateNo();
            List<PlateNumDto> plateNums = new ArrayList<>();
            if (!StringUtils.isEmpty(plateNo)) {
                // A value such as A1;B2 becomes two rows, and a value without a semicolon becomes
                // one row.
                if (plateNo.contains(";")) {
                    String[] split = plateNo.split(";");
                    for (int i = 0; i < split.length; i++) {
                        PlateNumDto plateNumDto = new PlateNumDto(split[i]);
                        plateNums.add(plateNumDto);
                    }
                } else {
                    PlateNumDto plateNumDto = new PlateNumDto(plateNo);
                    plateNums.add(plateNumDto);
                }
                this.plateNums.addAll(plateNums);
            } else {
                this.plateNums.clear();
            }

            adapter.setNewData(this.plateNums);
            updateAddButtonVisibility();
        } else {
            // With no profile returned, the adapter gets null and the add row keeps its current
            // visibility.
            adapter.setNewData(null);
        }

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void loadFail(String e) {
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(e));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


    /**
     * 存储车牌号
     */
    private void savePlateNums(boolean isDelete) {
        // Appends each plate followed by a semicolon and then strips the last one: A1 and B2 give
        // A1;B2;, which is sent as A1;B2. An empty list leaves no semicolon, so an empty string is
        // sent.
        StringBuffer sb = new StringBuffer();
        if (plateNums != null && plateNums.size() > 0) {
            for (int i = 0; i < plateNums.size(); i++) {
                sb.append(plateNums.get(i).getPlageNum() + ";");
            }
        }
        String joined = sb.toString();
        String plateNoStr = "";
        if (joined.contains(";")) {
            plateNoStr = joined.substring(0, joined.length() - 1);
        }
        showLoadingDialog();
        // Only the plate string and the delete flag are filled in; every other profile field is
        // passed as null.
        presenter.updateProfile(userId, null, null, null, null, null, null, null, null, plateNoStr, isDelete);
    }

    @Override
    public void onResult4(BaseResult baseResult) {
        dismissDialog();
        //通知标识变更了
        postRefreshEvent();
        // The reload replaces plateNums with the stored copy and refreshes plateNo for the next
        // duplicate check.
        loadPlateNums();
    }

    /**
     * 发送标识变更了
     */
    private void postRefreshEvent() {
        //通知标识变更了
        RxBus.getInstance().post(new EventMsg(PlateNumListProActivity.class.getSimpleName(), true));
    }


}
