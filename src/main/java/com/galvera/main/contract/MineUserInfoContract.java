/*
 * Defines the MVP roles for the profile screen, which loads the user, uploads a head photo and
 * saves edited fields. Each Model call receives the concrete MineUserInfoPresenter, and each of
 * the three results has a success method on both Presenter and View, carrying a
 * UserDtoFromGateWay, a URL string and a BaseResult.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.main.presenter.MineUserInfoPresenter;

public interface MineUserInfoContract {

    interface View extends IBaseView {
        void getUserInfoSuccess(UserDtoFromGateWay userDto);

        void uploadHeadPhotoSuccess(String url);

        void updateUserInfoSuccess(BaseResult result);
    }

    interface Presenter extends IBasePresenter {
        void getUserInfo(String username);
        void getUserInfoSuccess(UserDtoFromGateWay userDto);

        /**
         * These navigation entry points take no arguments, so the Presenter must get any needed
         * state elsewhere.
         */
        void goToBindWx();
        void goToChangeHeadIcon();
        void goToChangeNickName();
        void goToChangeSex();
        void goToChangeAge();
        void goToChangeAddress();
        void goToChangeIDcard();
        void goToAddCarNum();
        /**
         * Takes the photo as a single String, and the Presenter's uploadHeadPhotoSuccess and the
         * View's method both carry a String result.
         */
        void uploadHeadPhoto(String photo);
        void uploadHeadPhotoSuccess(String result);

        /**
         * Takes every editable profile field at once together with the user id. The pwdFlag
         * boolean travels alongside the pwd value, and the Model receives the same eleven values
         * plus the presenter.
         */
        void updateUserInfo(long userId, String nickName, String sex, String age, String address, String idCard, String carNum,String phone, String wx, String pwd, boolean pwdFlag);
        void updateUserInfoSuccess(BaseResult result);
    }

    interface Model {
        void getUserInfo(String username,MineUserInfoPresenter infoPresenter);
        void updateUserInfo(long userId, String nickName, String sex, String age, String address, String idCard, String carNum,String phone, String wx, String pwd, boolean pwdFlag,MineUserInfoPresenter infoPresenter);
        void uploadHeadPhoto(String photo,MineUserInfoPresenter infoPresenter);
    }
}
