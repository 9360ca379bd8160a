/*
 * Backs the personal-info screen with three requests: uploading a head photo, updating profile
 * fields, and reading the user's profile. The photo upload goes to a separate service on another
 * port and yields a file id through uploadHeadPhotoSuccess. The update request only carries fields
 * that have values, with a special rule for the plate number. Errors from all three go to the
 * presenter's loadFail.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.constant.MediaTypeConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.main.contract.MineUserInfoContract;
import com.galvera.main.presenter.MineUserInfoPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class MineUserInfoModel implements MineUserInfoContract.Model {

    @Override
    public void uploadHeadPhoto(String photoPath, MineUserInfoPresenter mineUserInfoPresenter) {
        Map<String, RequestBody> params = new HashMap<>();
        // Takes the text after the last slash as the file name, so "/sdcard/pic/a.jpg" gives
        // "a.jpg". A path with no slash gives lastIndexOf -1, so the substring starts at 0 and the
        // whole path is used.
        String photoFilename = photoPath.substring(photoPath.lastIndexOf("/") + 1, photoPath.length());
        //添加图片文件
        params.put("file\"; filename=\"" + photoFilename, RequestBody.create(MediaTypeConstant.MEDIA_TYPE_JPG, new File(photoPath)));

        RxHttpsUtilsConfig.getSingRxHttp()
                .readTimeout(10)
                .writeTimeout(10)
                .connectTimeout(10)
                .baseUrl("http://service.example:5556/")
                .createSApi(MainApi.class)
                .uploadFile(photoFilename, params)
                .compose(Transformer.<UploadFileResultDto>switchSchedulers())
                .subscribe(new RxCommonObserver<UploadFileResultDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mineUserInfoPresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UploadFileResultDto body) {
                        // Only the id of the uploaded file is passed on. If body is null or getId
                        // throws, the exception is printed and the presenter receives no callback.
                        try {
                            mineUserInfoPresenter.uploadHeadPhotoSuccess(body.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 个人信息更新
     *
     * @param headPhotoFilepath    头像id
     * @param nickname            昵称
     * @param realname            姓名
     * @param sex                 性别
     * @param birthday            出生日期
     * @param residence           居住地
     * @param userID              用户id
     * @param mineUserInfoPresenter          代理类
     */
    @Override
    public void updateUserInfo(long userID, String headPhotoFilepath,
                               String nickname, String realname, String sex, String birthday, String residence,
                               String idCardNo, String email,String plateNo,boolean isDeletePlate,MineUserInfoPresenter mineUserInfoPresenter) {
        // Builds the update from non-empty values only: a field that is null or empty is left out
        // of the map entirely, so the server receives only the fields being changed.
        HashMap<String, String> userInfoMap = new HashMap<>();
        if (!StringUtils.isEmpty(headPhotoFilepath)) {
            userInfoMap.put("headPhotoFilepath", headPhotoFilepath);
        }
        if (!StringUtils.isEmpty(nickname)) {
            userInfoMap.put("nickname", nickname);
        }
        if (!StringUtils.isEmpty(realname)) {
            userInfoMap.put("realname", realname);
        }
        if (!StringUtils.isEmpty(sex)) {
            userInfoMap.put("sex", sex);
        }
        if (!StringUtils.isEmpty(birthday)) {
            userInfoMap.put("birthday", birthday);
        }
        if (!StringUtils.isEmpty(residence)) {
            userInfoMap.put("residence", residence);
        }
        if (!StringUtils.isEmpty(idCardNo)) {
            userInfoMap.put("idCardNo", idCardNo);
        }
        if (!StringUtils.isEmpty(email)) {
            userInfoMap.put("email", email);
        }
        // The plate number has one extra rule. With isDeletePlate true and an empty plateNo, an
        // empty string is sent under plateNo. With isDeletePlate false, an empty plateNo is
        // omitted. For example, (true, "") sends plateNo="", while (false, "") sends no plateNo
        // key.
        if (isDeletePlate) {
            if (!StringUtils.isEmpty(plateNo)) {
                userInfoMap.put("plateNo", plateNo);
            }else{
                userInfoMap.put("plateNo", "");
            }
        }else{
            if (!StringUtils.isEmpty(plateNo)) {
                userInfoMap.put("plateNo", plateNo);
            }
        }
        // The filtered map is sent with the numeric user id, and the BaseResult goes to
        // updateUserInfoSuccess unchanged.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://service.example:5555/user-service/")
                .createSApi(MainApi.class)
                .updateUserInfo(userID,userInfoMap)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mineUserInfoPresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult body) {
                        mineUserInfoPresenter.updateUserInfoSuccess(body);
                    }
                });
    }

    /**
     * 获取个人信息
     *
     * @param userID          用户名
     * @param mineUserInfoPresenter 代理类
     */
    @Override
    public void getUserInfo(String userID, final MineUserInfoPresenter mineUserInfoPresenter) {
        // The user id is passed as a string. The UserDtoFromGateWay returned is the same type that
        // login produces, and it is forwarded to getUserInfoSuccess.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://service.example:5555/user-service/")
                .createSApi(MainApi.class)
                .getUserInfo(userID)
                .compose(Transformer.<UserDtoFromGateWay>switchSchedulers())
                .subscribe(new RxCommonObserver<UserDtoFromGateWay>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mineUserInfoPresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserDtoFromGateWay bean) {
                        mineUserInfoPresenter.getUserInfoSuccess(bean);
                    }
                });
    }
}
