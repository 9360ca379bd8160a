/*
 * Shows the signed-in user's profile and sends each edit to a child screen, then reloads when that
 * screen returns. addBusiness reads the employee flag and the stored user id and name, creates the
 * presenter and starts a load. The presenter answers through onUserLoaded, onResult4 or loadFail.
 * Child screens are opened with startActivityForResult, and onActivityResult picks its action by
 * request code. The cached user field is filled only in onUserLoaded and supplies the prefilled
 * values sent to the edit screens. Successful changes also post an RxBus event that names this
 * class.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.ServiceDialogUtils;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.CarNumberUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.IDCardValidatorUtils;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.main.R;
import com.galvera.main.contract.LoginContract;
import com.galvera.main.presenter.UserProfilePresenter;

/**
 * 个人资料:头像、昵称、实名信息、手机号、车牌号;
 * 昵称在 MineUserInfoEditActivity 修改,实名信息在 MineUserInfoAuthEditActivity 修改,
 * 车牌号在 PlateNumListProActivity 管理;资料变更后通知“我的”页面刷新
 */
@Route(path = RouteConstant.USERINFO)
public class MineUserInfoActivity extends BaseActivity implements LoginContract.View2 {
    /**
     * Request codes tell onActivityResult which child screen returned, so the three values must
     * stay distinct.
     */
    private static final int REQUEST_NICKNAME = 1001;
    private static final int REQUEST_AUTH = 1002;
    private static final int REQUEST_PLATE = 1003;

    /**
     * Both toolbars are set up in initView, but addBusiness shows only one of them, chosen by the
     * isFromEmployee extra.
     */
    private SimpleToolbar simpleToolbar;          //旅客标题
    private MyToolbar myToolbar;                //员工标题
    private ImageView photoImage;
    private LinearLayout nicknameLayout, authLayout, plateLayout, serviceAuthLayout;
    private TextView nicknameText, realNameText, idCardText, phoneText, plateText, serviceAuthText;

    /**
     * Read from the launching intent in addBusiness and forwarded as the isFromEmployee extra to
     * every child screen.
     */
    private boolean isFromEmployee;
    /**
     * userId and userName come from OperateUserInfoSPUtil in addBusiness. userName keys the load
     * request; userId goes to the update request and the service dialog.
     */
    private long userId;
    private String userName;
    /**
     * The last profile returned to onUserLoaded. It stays null until the first load succeeds, so
     * the click handlers fall back to empty strings.
     */
    private UserDtoFromGateWay user;
    private UserProfilePresenter presenter;

    @Override
    public int bindLayout() {
        return R.layout.main_activity_mine_userinfo;
    }

    @Override
    public void initView(View view) {
        // Both toolbars get the same title and a back listener that finishes, so whichever one is
        // visible behaves the same.
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener(v -> finish());
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(v -> finish());
        simpleToolbar.setMainTitle("个人资料");
        myToolbar.setMainTitle("个人资料");
        photoImage = view.findViewById(R.id.iv_photo);
        nicknameLayout = view.findViewById(R.id.ll_nickname);
        nicknameText = view.findViewById(R.id.tv_nickname);
        authLayout = view.findViewById(R.id.ll_auth);
        realNameText = view.findViewById(R.id.tv_realname);
        idCardText = view.findViewById(R.id.tv_idcard);
        phoneText = view.findViewById(R.id.tv_phone);
        plateLayout = view.findViewById(R.id.ll_plate);
        plateText = view.findViewById(R.id.tv_plate);
        serviceAuthLayout = view.findViewById(R.id.ll_service_auth);
        serviceAuthText = view.findViewById(R.id.tv_service_auth);
    }

    @Override
    public void addListener() {
        nicknameLayout.setOnClickListener(v -> openNicknameEdit());
        // The current real name and ID number are prefilled, or empty strings while user is null.
        // A return with result code 2002 reloads the page and notifies listeners.
        authLayout.setOnClickListener(v -> RouteConstant.goToMineUserInfoAuthEditActivity(this, isFromEmployee, "实名认证",
                user == null ? "" : StringUtils.checkNull(user.getRealname()),
                user == null ? "" : StringUtils.checkNull(user.getIdCardNo()), REQUEST_AUTH));
        // The plate list screen saves by itself, so any return with REQUEST_PLATE reloads whatever
        // the result code is.
        plateLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, PlateNumListProActivity.class);
            intent.putExtra("isFromEmployee", isFromEmployee);
            startActivityForResult(intent, REQUEST_PLATE);
        });
        //综合服务平台未认证的页面都引到这里"去认证":员工在此登录综合服务平台
        serviceAuthLayout.setOnClickListener(v -> ServiceDialogUtils.getInstance()
                .showServiceDialog(userId, "请确认是否为综合服务平台服务人员", true, this::showServiceAuth));
    }

    /**
     * Reads the "service_auth" key from the "Apses_service" preferences, defaulting to "null".
     * String.valueOf turns the stored value into text, which is compared with the literal in the
     * code. A match shows 已认证; anything else, including a missing key, shows 未认证.
     */
    private void showServiceAuth() {
        serviceAuthText.setText("ture".equals(String.valueOf(SharedPreferencesHelper.getInstance(this, "Apses_service")
                .getSharedPreference("service_auth", "null"))) ? "已认证" : "未认证");
    }

    @Override
    public void addBusiness(Context context) {
        // The extra defaults to false, so a launch without it shows the traveller toolbar.
        isFromEmployee = getIntent().getBooleanExtra("isFromEmployee", false);
        if (isFromEmployee) {
            myToolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(true);
        } else {
            myToolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(false);
        }
        // The stored ids are read before the load starts because loadUserInfo sends userName.
        userId = OperateUserInfoSPUtil.getUserId();
        userName = OperateUserInfoSPUtil.getUserName();
        presenter = new UserProfilePresenter(this);
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The loading dialog is dismissed in onUserLoaded or in loadFail.
        showLoadingDialog();
        // Presenter call that fetches the profile for userName. Its answer arrives in
        // onUserLoaded, or in loadFail on error.
        presenter.deleteProfile(userName);
    }

    private void openNicknameEdit() {
        Intent intent = new Intent(this, MineUserInfoEditActivity.class);
        intent.putExtra("isFromEmployee", isFromEmployee);
        intent.putExtra("title", "修改昵称");
        intent.putExtra("userInfo", user == null ? "" : StringUtils.checkNull(user.getNickname()));
        startActivityForResult(intent, REQUEST_NICKNAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2001 with non-null data counts as a saved nickname, so a cancelled edit
        // is ignored.
        if (requestCode == REQUEST_NICKNAME && resultCode == 2001 && data != null) {
            //只修改昵称,其余资料不传
            showLoadingDialog();
            // The new nickname is the third argument. The update result arrives in onResult4,
            // which reloads and notifies when the code is 200.
            presenter.updateProfile(userId, "", data.getStringExtra("userInfo"), "", "", "", "", "", "", "", false);
        } else if (requestCode == REQUEST_AUTH && resultCode == 2002) {
            // The auth screen saves by itself, so only a reload and a notification are needed
            // here.
            changed();
        } else if (requestCode == REQUEST_PLATE) {
            //车牌页面自行保存,返回后刷新
            loadUserInfo();
        }
    }

    /**
     * 资料已变更:重新加载并通知“我的”页面刷新
     */
    private void changed() {
        // The event tag is this class's simple name, so subscribers match on that string, and
        // renaming the class changes the tag.
        loadUserInfo();
        RxBus.getInstance().post(new EventMsg(MineUserInfoActivity.class.getSimpleName(), true));
    }

    @Override
    public void onUserLoaded(UserDtoFromGateWay userDto) {
        // The dialog is dismissed before the null check so a null answer still clears it. In that
        // case the page and the cached user stay as they were.
        dismissDialog();
        if (userDto == null) {
            return;
        }
        user = userDto;
        nicknameText.setText(StringUtils.checkNull(userDto.getNickname()));
        realNameText.setText(StringUtils.checkNull(userDto.getRealname()));
        // The ID number and phone are shown masked. The empty check means idCardDesensitization
        // never receives an empty or null number.
        idCardText.setText(StringUtils.isEmpty(userDto.getIdCardNo()) ? "" : IDCardValidatorUtils.idCardDesensitization(userDto.getIdCardNo()));
        phoneText.setText(StringUtils.checkNull(MobileNoUtils.mobileDesensitization(userDto.getPhone())));
        // plateNo is split on ";", empty pieces are skipped, and the rest are masked and joined
        // with two spaces. For example, "A;;B" becomes masked A, two spaces, then masked B.
        StringBuilder plates = new StringBuilder();
        if (!StringUtils.isEmpty(userDto.getPlateNo())) {
            for (String plate : userDto.getPlateNo().split(";")) {
                if (!StringUtils.isEmpty(plate)) {
                    plates.append(plates.length() > 0 ? "  " : "").append(CarNumberUtils.idCarNumDesensitization(plate));
                }
            }
        }
        plateText.setText(plates.toString());
        // The service-auth row is shown only when userType contains "员工", and its label is then
        // read from preferences.
        if (StringUtils.checkNull(userDto.getUserType()).contains("员工")) {
            serviceAuthLayout.setVisibility(View.VISIBLE);
            showServiceAuth();
        }
        // Only a null path falls back to the default round head drawable; an empty non-null path
        // still goes to setRounCircleHeadIcon.
        if (userDto.getHeadPhotoFilepath() != null) {
            GlideUtil.setRounCircleHeadIcon(this, userDto.getHeadPhotoFilepath(), photoImage);
        } else {
            GlideUtil.roundErrorHeadGlideImgFromDrawable(this, photoImage);
        }
        // The fresh profile is written back to the stored user info so other screens read the same
        // values.
        OperateUserInfoSPUtil.operateUserInfo(userDto);
    }

    @Override
    public void onResult4(BaseResult baseResult) {
        dismissDialog();
        // Code 200 means the update succeeded, so the page reloads and notifies. Any other result
        // shows the server message, and a null result shows a generic toast.
        if (baseResult != null && baseResult.getCode() == 200) {
            changed();
        } else if (baseResult != null) {
            ToastUtils.showShortToast(StringUtils.checkNull(baseResult.getMessage()));
        } else {
            ToastUtils.showShortToast("出小差了");
        }
    }

    @Override
    public void onError3(String errMsg) {
    }

    @Override
    public void loadFail(String errMsg) {
        // The raw error is formatted by BaseErrorInfoFormatByGson before it is shown, and the
        // dialog is dismissed first.
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errMsg));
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
}
