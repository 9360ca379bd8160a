/*
 * Reads and updates the user's profile through a UserInfoRequest and reports to a
 * LoginContract.View2. deleteProfile issues queryUserInfo and updateProfile issues updateUserInfo,
 * both with this presenter as the callback. A loaded user goes to onUserLoaded, an update result
 * to onResult4, an error message to onError3, and loadFail to the view's loadFail.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.main.contract.LoginContract;
import com.galvera.main.repository.UserInfoRequest;

/**
 * 功    能：个人信息的查询与修改
 */
public class UserProfilePresenter implements LoginContract.Presenter {

    private LoginContract.View2 view;
    private UserInfoRequest model;

    public UserProfilePresenter(LoginContract.View2 view) {
        this.view = view;
        this.model = new UserInfoRequest();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    /**
     * 查询用户信息
     */
    public void deleteProfile(String userName) {
        this.model.queryUserInfo(userName, this);
    }

    /**
     * 修改用户信息,为空的项不提交;isModifyCarNo 为 true 时车牌号为空也提交(删除车牌)
     */
    public void updateProfile(long userId, String headPath, String nickName, String realName,
                              String sex, String birthday, String residence, String idCard,
                              String email, String carNo, boolean isModifyCarNo) {
        // No fields are filtered here; every value, including empty ones, is passed through as
        // given.
        this.model.updateUserInfo(userId, headPath, nickName, realName, sex, birthday, residence,
                idCard, email, carNo, isModifyCarNo, this);
    }

    public void deliverUser(UserDtoFromGateWay user) {
        this.view.onUserLoaded(user);
    }

    public void deliverResult(BaseResult result) {
        this.view.onResult4(result);
    }

    public void deliverError(String msg) {
        this.view.onError3(msg);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
