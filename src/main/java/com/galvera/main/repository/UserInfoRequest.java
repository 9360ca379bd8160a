/*
 * Handles profile traffic for a UserProfilePresenter: uploading a head photo as a multipart JPG,
 * sending a partial profile update built from the non-empty fields, and fetching a user by name.
 * Each request builds the API through RxHttpsUtilsConfig with a connect timeout of 10, switches
 * schedulers with Transformer, and routes failures to loadFail. The lookup uses a different
 * endpoint depending on BaseApplication.isAES. In encrypted mode, decryptUser decrypts the
 * returned user's fields in place before delivery.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.constant.MediaTypeConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.AESUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;
import com.galvera.main.presenter.UserProfilePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * @PackageName:com.galvera.main.repository
 */

public class UserInfoRequest {


    /**
     * Uploads the file at filePath as a JPG and reports the server's file id through the
     * presenter.
     */
    public void uploadHeadPhoto(String filePath, UserProfilePresenter presenter) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // Takes the text after the last slash; for example, "/sdcard/pic/a.jpg" gives "a.jpg".
        // With no slash, lastIndexOf returns -1 and the whole path is kept.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        // The map key carries a filename clause, so a multipart header written as name="<key>"
        // reads name="file"; filename="a.jpg". The file itself is read when the body is written,
        // not here.
        requestBodyMap.put("file\"; filename=\"" + fileName, RequestBody.create(MediaTypeConstant.MEDIA_TYPE_JPG, new File(filePath)));

        // Read, write and connect timeouts are all set to 10 for this upload, whereas the other
        // requests here set only the connect timeout.
        RxHttpsUtilsConfig.getSingRxHttp()
                .readTimeout(10)
                .writeTimeout(10)
                .connectTimeout(10)
                .baseUrl("https://gateway.example/api/")
                .createSApi(MainApiService.class)
                .uploadFile(fileName,requestBodyMap)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<UploadFileResultDto>() {

                    @Override
                    protected void onSuccess(UploadFileResultDto data) {
                        handleUpload(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleUpload(UploadFileResultDto data) {
                        try {
                            // The uploaded file's id is handed to deliverError. If data is null or
                            // getId fails, the exception is caught and printed, leaving the
                            // presenter without a callback.
                            presenter.deliverError(data.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    /**
     * Sends a partial profile update for userId. Only non-empty fields are put in the map, under
     * the server's key names, so omitted fields are not sent.
     */
    public void updateUserInfo(long userId, String headPath, String nickName, String realName,
                               String sex, String birthday, String residence, String idCard,
                               String email, String carNo, boolean isModifyCarNo, UserProfilePresenter presenter) {
        HashMap<String,String> mapInfo = new HashMap<>();
        // Empty strings are skipped for every field other than plateNo, so this method cannot
        // clear any of those profile fields.
        if(!StringUtils.isEmpty(headPath)){
            mapInfo.put("headPhotoFilepath",headPath);
        }
        if(!StringUtils.isEmpty(nickName)){
            mapInfo.put("nickname",nickName);
        }
        if(!StringUtils.isEmpty(realName)){
            mapInfo.put("realname",realName);
        }
        if(!StringUtils.isEmpty(sex)){
            mapInfo.put("sex",sex);
        }
        if(!StringUtils.isEmpty(birthday)){
            mapInfo.put("birthday",birthday);
        }
        if(!StringUtils.isEmpty(residence)){
            mapInfo.put("residence",residence);
        }
        if(!StringUtils.isEmpty(idCard)){
            mapInfo.put("idCardNo",idCard);
        }
        if(!StringUtils.isEmpty(email)){
            mapInfo.put("email",email);
        }
        // The plate number has three outcomes. With isModifyCarNo true, an empty carNo is sent as
        // "" to clear it. With false, an empty carNo is omitted, and a non-empty carNo is sent
        // either way. For example, (true, "") sends plateNo="", while (false, "") sends no plateNo
        // key.
        if(isModifyCarNo){
            if(!StringUtils.isEmpty(carNo)){
                mapInfo.put("plateNo",carNo);
            }else{
                //带空字符串过去
                mapInfo.put("plateNo","");
            }
        }else{
            if(!StringUtils.isEmpty(carNo)){
                mapInfo.put("plateNo",carNo);
            }
        }

        // The map goes to the updateMobile endpoint with userId, and the response is cast to
        // BaseResult for deliverResult.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class)
                .updateMobile(userId,mapInfo)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {

                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BaseResult) data);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleResult(BaseResult result) {
                        presenter.deliverResult(result);
                    }
                });
    }

    /**
     * In encrypted mode the user is looked up through findUserByName and the result is decrypted.
     * Otherwise checkUserName is called and the user is delivered as received.
     */
    public void queryUserInfo(String username, UserProfilePresenter presenter) {
        if (BaseApplication.isAES) {
            RxHttpsUtilsConfig.getSingRxHttp()
                    .connectTimeout(10)
                    .baseUrl("https://gateway.example/api/user-service/")
                    .createSApi(MainApiService.class)
                    .findUserByName(username)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver() {
                        @Override
                        protected void onSuccess(Object data) {
                            handleUser((UserDtoFromGateWay) data);
                        }

                        @Override
                        protected void onError(String msg) {
                            presenter.loadFail(msg);
                        }

                        protected void handleUser(UserDtoFromGateWay receiver) {
                            if (receiver != null) {
                                // The flag is read again when the response arrives, and only then
                                // is the user decrypted before deliverUser.
                                if (BaseApplication.isAES) {
                                    UserDtoFromGateWay gateWay = decryptUser(receiver);
                                    presenter.deliverUser(gateWay);
                                } else {
                                    presenter.deliverUser(receiver);
                                }
                            } else {
                                // A null body is treated as a failed lookup.
                                presenter.loadFail("获取用户信息失败");
                            }
                        }

                    });
        } else {
            RxHttpsUtilsConfig.getSingRxHttp()
                    .connectTimeout(10)
                    .baseUrl("https://gateway.example/api/user-service/")
                    .createSApi(MainApiService.class)
                    .checkUserName(username)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver() {
                        @Override
                        protected void onSuccess(Object data) {
                            handleUser((UserDtoFromGateWay) data);
                        }

                        @Override
                        protected void onError(String msg) {
                            presenter.loadFail(msg);
                        }

                        protected void handleUser(UserDtoFromGateWay receiver) {
                            if (receiver != null) {
                                presenter.deliverUser(receiver);
                            } else {
                                presenter.loadFail("获取用户信息失败");
                            }
                        }

                    });
        }
    }

    /**
     * 解密
     */
    private UserDtoFromGateWay decryptUser(UserDtoFromGateWay usrDto) {
        // Decrypts the seven profile fields in place, skipping empty ones, and returns the same
        // object. usrDto must be non-null, which handleUser checks before calling.
        if (!StringUtils.isEmpty(usrDto.getPhone())) {
            usrDto.setPhone(AESUtils.desEncrypt(usrDto.getPhone(), AESUtils.AES_KEY, AESUtils.AES_IV));
        }
        if (!StringUtils.isEmpty(usrDto.getEmail())) {
            usrDto.setEmail(AESUtils.desEncrypt(usrDto.getEmail(), AESUtils.AES_KEY, AESUtils.AES_IV));
        }
        if (!StringUtils.isEmpty(usrDto.getIdCardNo())) {
            usrDto.setIdCardNo(AESUtils.desEncrypt(usrDto.getIdCardNo(), AESUtils.AES_KEY, AESUtils.AES_IV));
        }
        if (!StringUtils.isEmpty(usrDto.getNickname())) {
            usrDto.setNickname(AESUtils.desEncrypt(usrDto.getNickname(), AESUtils.AES_KEY, AESUtils.AES_IV));
        }
        if (!StringUtils.isEmpty(usrDto.getResidence())) {
            usrDto.setResidence(AESUtils.desEncrypt(usrDto.getResidence(), AESUtils.AES_KEY, AESUtils.AES_IV));
        }
        if (!StringUtils.isEmpty(usrDto.getPlateNo())) {
            usrDto.setPlateNo(AESUtils.desEncrypt(usrDto.getPlateNo(), AESUtils.AES_KEY, AESUtils.AES_IV));
        }
        if (!StringUtils.isEmpty(usrDto.getRealname())) {
            usrDto.setRealname(AESUtils.desEncrypt(usrDto.getRealname(), AESUtils.AES_KEY, AESUtils.AES_IV));
        }
        return usrDto;
    }

}
