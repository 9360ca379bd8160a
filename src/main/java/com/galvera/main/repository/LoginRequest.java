/*
 * Logs a user in through the gateway, either with a username and password or with an extra wxId,
 * and requests SMS verification codes, reporting results to a LoginPresenter. When
 * BaseApplication.isAES is set, outgoing credentials and phone numbers are AES-encrypted. In that
 * mode decryptAndDeliver decrypts the user fields of a successful login response, and then
 * dispatchLogin routes the user by type. Both login paths save cookies on the HTTP client and pass
 * the literal "true" as the fourth argument.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.AESUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.presenter.LoginPresenter;

/**
 * @Description: 登录请求
 * @PackageName:com.galvera.main.repository
 */

public class LoginRequest {
    //普通登录或者微信登录
    public void login(String username, String password,String sign, boolean isPlainLogin, String wxId,String loginStatus, LoginPresenter presenter) {
        // These local copies leave the username and password parameters untouched, so the
        // encrypted forms are used only for the request.
        String usrName = username;
        String pw = password;
        if (BaseApplication.isAES) {
            usrName = AESUtils.encrypt(username, AESUtils.AES_KEY, AESUtils.AES_IV);
            pw = AESUtils.encrypt(password, AESUtils.AES_KEY, AESUtils.AES_IV);
        }

        // isPlainLogin picks the endpoint: login for a username and password, or loginWithUnionId
        // when the wxId must also be sent.
        if (isPlainLogin) {
            RxCommonObserver<UserDtoFromGateWay> observer = new RxCommonObserver<UserDtoFromGateWay>() {
                @Override
                protected void onSuccess(UserDtoFromGateWay data) {
                    handleResult(data);
                }

                @Override
                protected void onError(String msg) {
                    // Plain-login failures go to deliverMessage, whereas the wxId path below sends
                    // them to loadFail. msg + "" turns a null message into the string "null".
                    presenter.deliverMessage(msg + "");
                }

                protected void handleResult(UserDtoFromGateWay data) {
                    // In encrypted mode the profile fields are decrypted before dispatch;
                    // otherwise the response is dispatched as received.
                    if(BaseApplication.isAES){
                        decryptAndDeliver(data, presenter);
                    }else{
                        dispatchLogin(data,presenter);
                    }
                }
            };
            // saveCookie(true) asks the client to keep the cookies set by the login response.
            RxHttpsUtilsConfig
                    .getSingRxHttp()
                    .saveCookie(true)
                    .baseUrl("https://gateway.example/api/")
                    .createSApi(MainApiService.class)
                    .login(usrName + "", pw,sign, "true",loginStatus)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(observer);
        } else {
            // Same request shape as the plain path plus wxId, with its own observer, whose
            // failures go to loadFail.
            RxHttpsUtilsConfig
                    .getSingRxHttp()
                    .saveCookie(true)
                    .baseUrl("https://gateway.example/api/")
                    .createSApi(MainApiService.class)
                    .loginWithUnionId(usrName + "", pw,sign, "true", wxId,loginStatus)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<UserDtoFromGateWay>() {
                        @Override
                        protected void onSuccess(UserDtoFromGateWay data) {
                            handleResult(data);
                        }

                        @Override
                        protected void onError(String msg) {
                            presenter.loadFail(msg + "");
                        }

                        protected void handleResult(UserDtoFromGateWay data) {
                            if (BaseApplication.isAES){
                                decryptAndDeliver(data, presenter);
                            }else{
                                dispatchLogin(data,presenter);
                            }
                        }
                    });
        }
    }

    /**
     * 对登陆信息加密之后的解密
     */
    private void decryptAndDeliver(UserDtoFromGateWay usrDto, LoginPresenter presenter) {
        // A null response skips decryption but still reaches dispatchLogin, which reports the
        // failure message.
        if (usrDto != null) {
            // Each of the seven fields is decrypted in place only when StringUtils.isEmpty says it
            // is not empty, so empty values stay as they were.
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
        }
        dispatchLogin(usrDto,presenter);
    }

    /**
     * Routes a login result by user type. A type containing the text 员工 goes to deliverUserExtra,
     * and any other type, including one StringUtils.isEmpty reports as empty, goes to deliverUser.
     * For example, "员工A" takes the first branch and "" the second. A null response yields
     * deliverMessage with the failure text. Exceptions thrown by the presenter are caught and only
     * printed, so the caller gets no callback in that case.
     */
    public void dispatchLogin(UserDtoFromGateWay usrDto,LoginPresenter presenter){
        if(usrDto!=null){
            try {
                String userType = usrDto.getUserType();
                if(!StringUtils.isEmpty(userType)){
                    if (userType.contains("员工")){
                        presenter.deliverUserExtra(usrDto);
                    }else{
                        presenter.deliverUser(usrDto);
                    }
                }else{
                    presenter.deliverUser(usrDto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            presenter.deliverMessage("登录失败");
        }
    }

    /**
     * Asks user-service to send a verification code to the phone, passing the captcha code and key
     * along. Only the phone is encrypted when BaseApplication.isAES is set.
     */
    public void sendVerifyCode(String phone, String captchaCode, String captchaKey, LoginPresenter presenter) {
        String requestPhone = phone;
        if (BaseApplication.isAES) {
            requestPhone = AESUtils.encrypt(phone, AESUtils.AES_KEY, AESUtils.AES_IV);
        }
        RxHttpsUtilsConfig
                .getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class)
                .getVerifyCode(requestPhone + "", captchaCode, captchaKey)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        handleResult(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.deliverError(msg);
                    }

                    protected void handleResult(BaseResult data) {
                        presenter.deliverResult(data);
                    }
                });
    }
}
