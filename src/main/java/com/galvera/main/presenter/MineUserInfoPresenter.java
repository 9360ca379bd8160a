/*
 * Connects the user-profile screen to its model. Calls from the view, such as fetching the
 * profile, uploading a head photo or saving edited fields, are forwarded to the model with this
 * presenter passed along. Each success or failure reported back through the presenter's callbacks
 * is handed to the view unchanged. The presenter keeps no state of its own beyond the view it was
 * built with and the one model it creates.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.main.contract.MineUserInfoContract;
import com.galvera.main.model.MineUserInfoModel;

public class MineUserInfoPresenter implements MineUserInfoContract.Presenter{

    private MineUserInfoContract.View view;
    private MineUserInfoModel model;

    public MineUserInfoPresenter(MineUserInfoContract.View view) {
        this.view = view;
        // The model is created here, so each presenter instance has its own model.
        model = new MineUserInfoModel();
    }


    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {
    }

    @Override
    public void loadFail(String message) {
        view.loadFail(message);
    }

    @Override
    public void uploadHeadPhoto(String filePath) {
        model.uploadHeadPhoto(filePath,this);
    }

    @Override
    public void uploadHeadPhotoSuccess(String str) {
        view.uploadHeadPhotoSuccess(str);
    }

    @Override
    public void updateUserInfo(long id,String headImageUrl, String nickname, String realName, String sex, String birthday, String residence, String idNumber, String eMail, String plateNumber, boolean deleteType) {
        // All eleven profile fields are passed in the same order they arrive, followed by this
        // presenter; several neighbouring arguments are Strings, so swapping two would still
        // compile but send a value under the wrong field.
        model.updateUserInfo(id,headImageUrl,nickname,realName,sex,birthday,residence,idNumber,eMail,plateNumber,deleteType,this);
    }

    @Override
    public void updateUserInfoSuccess(BaseResult baseResult) {
        view.updateUserInfoSuccess(baseResult);
    }

    @Override
    public void getUserInfo(String userName) {
        model.getUserInfo(userName,this);
    }

    @Override
    public void getUserInfoSuccess(UserDtoFromGateWay bean) {
        view.getUserInfoSuccess(bean);
    }

    @Override
    public void goToChangeHeadIcon() {

    }

    @Override
    public void goToChangeNickName() {

    }

    @Override
    public void goToChangeSex() {

    }

    @Override
    public void goToChangeAge() {

    }

    @Override
    public void goToChangeAddress() {

    }

    @Override
    public void goToChangeIDcard() {

    }

    @Override
    public void goToAddCarNum() {

    }

    @Override
    public void goToBindWx() {

    }


}
