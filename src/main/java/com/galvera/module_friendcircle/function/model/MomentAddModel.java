/*
 * Publishes a new moment with text, address, location, terminal type and optionally attached
 * files, reporting the returned SocialCirclePublishDto to MomentAddPresenter. addMsg chooses the
 * endpoint by whether the file map has entries; both calls set write, read and connect timeouts of
 * 10 and pass the fixed string "mobile" after terminalType.
 */
package com.galvera.module_friendcircle.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_friendcircle.function.api.FriendCircleApi;
import com.galvera.module_friendcircle.function.bean.dto.SocialCirclePublishDto;
import com.galvera.module_friendcircle.function.contract.MomentAddContract;
import com.galvera.module_friendcircle.function.presenter.MomentAddPresenter;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 发布动态的实现
 */
public class MomentAddModel implements MomentAddContract.Model {

    /**
     * 添加圈说消息
     *
     * @param ruId         人员id、
     * @param content      圈说内容
     * @param address      当前地区
     * @param location     经纬度
     * @param terminalType 终端类型
     * @param files        资源文件等
     * @param momentAddPresenter
     */
    @Override
    public void addMsg(long ruId, String content, String address, String location, int terminalType, Map<String, RequestBody> files, MomentAddPresenter momentAddPresenter) {
        // Null and empty maps both go the text-only route, so a post with no attachments never
        // uses the multipart endpoint.
        if (files == null ||files.size() == 0){
            // Text-only post via addMsgNoImg, against the base URL without the extra gateway path
            // segment.
            RxHttpsUtilsConfig.getSingRxHttp()
                    .baseUrl("https://gateway.example/api/travel-service/")
                    .writeTimeout(10L)
                    .readTimeout(10L)
                    .connectTimeout(10L)
                    .createSApi(FriendCircleApi.class)
                    .addMsgNoImg(ruId, content, address, location, terminalType, "mobile")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<SocialCirclePublishDto>() {
                        @Override
                        protected void onError(String error) {
                            momentAddPresenter.loadFail(error);
                        }

                        @Override
                        protected void onSuccess(SocialCirclePublishDto socialCirclePublishDto) {
                            momentAddPresenter.addMsgSuccess(socialCirclePublishDto);
                        }
                    });
        }else {
            // With files, the parts map is appended as the last argument to addMsg and the base
            // URL gains an extra gateway path segment; everything else matches the branch above.
            RxHttpsUtilsConfig.getSingRxHttp()
                    .baseUrl("https://gateway.example/api/zuul/travel-service/")
                    .writeTimeout(10L)
                    .readTimeout(10L)
                    .connectTimeout(10L)
                    .createSApi(FriendCircleApi.class)
                    .addMsg(ruId, content, address, location, terminalType, "mobile", files)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<SocialCirclePublishDto>() {
                        @Override
                        protected void onError(String error) {
                            // Both branches report to the same loadFail and addMsgSuccess, so the
                            // presenter handles one outcome type whichever endpoint was used.
                            momentAddPresenter.loadFail(error);
                        }

                        @Override
                        protected void onSuccess(SocialCirclePublishDto socialCirclePublishDto) {
                            momentAddPresenter.addMsgSuccess(socialCirclePublishDto);
                        }
                    });
        }
    }
}
