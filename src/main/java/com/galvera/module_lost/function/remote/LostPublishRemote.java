/*
 * Issues the network calls behind publishing a new lost item, loading the lost-type list and
 * loading the lost-area configuration codes, reporting each outcome to a LostItemPublishPresenter
 * passed in with each call. Publishing picks one of two endpoints. With at least one image path it
 * builds a multipart file map and posts fields and files together; otherwise it posts the fields
 * alone to a different base URL. Every onError goes to presenter.loadFail, and both publishing
 * branches report success through onPublishResult, so the presenter cannot tell which branch ran.
 * No state is kept between calls.
 */
package com.galvera.module_lost.function.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.constant.ConfigCodeConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;
import com.galvera.module_lost.function.api.LostApi;
import com.galvera.module_lost.function.presenter.LostItemPublishPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发布丢失物品 - 服务端请求
 */
public class LostPublishRemote {

    /**
     * 发布丢失物品
     *
     * @param userId          用户id
     * @param itemName        物品名称
     * @param itemDescribe    物品描述
     * @param lostTime        丢失时间
     * @param lostLocation    丢失地点
     * @param telephone       联系电话
     * @param lostType        丢失类型
     * @param lostStatus      丢失状态
     * @param settledTime     结案时间
     * @param remark          备注
     * @param imgFiles     图片文件路径
     * @param presenter
     */
    public void publishLostItem(long userId,
                                String itemName,
                                String itemDescribe,
                                String lostTime,
                                String lostLocation,
                                String telephone,
                                String lostType,
                                String lostStatus,
                                String settledTime,
                                String remark,
                                ArrayList<String> imgFiles,
                                LostItemPublishPresenter presenter) {

        // The map is keyed by the header fragment, so a repeated file name gets an index prefix
        // to keep every file's part.
        Map<String,RequestBody> fileMap=new HashMap<>();
        RequestBody requestBody;
        String fileName;
        // An empty list is treated like null: both take the no-image request below.
        if(imgFiles!=null&&imgFiles.size()>0){
            for(int i=0;i<imgFiles.size();i++){
                // Base name after the last slash; a path with no slash is used whole.
                String name = imgFiles.get(i).substring(imgFiles.get(i).lastIndexOf("/") + 1, imgFiles.get(i).length());
                fileName = "files\"; filename=\"" + name;
                // Example: paths /a/x.jpg and /b/x.jpg at indexes 0 and 1 give keys for x.jpg and
                // then 1_x.jpg, and a further clash at index 1 would give 1_1_x.jpg. The field
                // name here is files, not file as in the single-image upload.
                while (fileMap.containsKey(fileName)) {
                    name = i + "_" + name;
                    fileName = "files\"; filename=\"" + name;
                }
                // Every file gets the fixed image/jpg type whatever its real format.
                requestBody=RequestBody.create(MediaType.parse("image/jpg"),new File(imgFiles.get(i)));
                // The loop above leaves only an unused key, so put never replaces an earlier file.
                fileMap.put(fileName,requestBody);
            }
            //有图请求
            RxHttpsUtilsConfig.getSingRxHttp()
                    .baseUrl("https://api.example/api/zuul/travel-service/")
                    .readTimeout(10L)
                    .writeTimeout(10L)
                    .connectTimeout(10L)
                    .createSApi(LostApi.class)
                    .addLostItemWithImages(userId,itemName, itemDescribe, lostTime, lostLocation, telephone, lostType, lostStatus, settledTime, remark,fileMap)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver() {
                        @Override
                        protected void onSuccess(Object result) {
                            // Cast without a check; a success value that is not a BaseResult
                            // throws ClassCastException here.
                            handleResult((BaseResult) result);
                        }

                        @Override
                        protected void onError(String msg) {
                            presenter.loadFail(msg);
                        }

                        protected void handleResult(BaseResult baseResult) {
                            presenter.onPublishResult(baseResult);
                        }
                    });

        }else{
            //无图请求
            RxHttpsUtilsConfig.getSingRxHttp()
                    .baseUrl("https://api.example/api/travel-service/")
                    .readTimeout(10L)
                    .writeTimeout(10L)
                    .connectTimeout(10L)
                    .createSApi(LostApi.class)
                    .addLostItem(userId, itemName, itemDescribe, lostTime, lostLocation, telephone, lostType, lostStatus, settledTime, remark)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver() {
                        @Override
                        protected void onSuccess(Object result) {
                            // Same handling as the image branch, so callers see identical
                            // callbacks for both requests.
                            handleResult((BaseResult) result);
                        }

                        @Override
                        protected void onError(String msg) {
                            presenter.loadFail(msg);
                        }

                        protected void handleResult(BaseResult baseResult) {
                            presenter.onPublishResult(baseResult);
                        }
                    });
        }
    }

    /**
     * 获取丢失类型
     *
     * @param presenter
     */
    public void loadLostTypes(LostItemPublishPresenter presenter) {
        // Matches the edit-side lost-type load except for the presenter type; the list goes to
        // onLostTypesLoaded with no null or empty check.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/travel-service/")
                .readTimeout(10L)
                .writeTimeout(10L)
                .connectTimeout(10L)
                .createSApi(LostApi.class)
                .getLostTypes()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // Unchecked generic cast: only ArrayList is verified at runtime, element
                        // types are not.
                        handleLostTypes((ArrayList<LostTypeDto>) result);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleLostTypes(ArrayList<LostTypeDto> lostTypes) {
                        presenter.onLostTypesLoaded(lostTypes);
                    }
                });
    }

    /**
     * 获取丢失地点
     *
     * @param presenter
     */
    public void loadLostAreas(LostItemPublishPresenter presenter) {
        // Queries the configuration service with the LOST_AREA code turned into a string and,
        // unlike the travel-service calls here, sets no timeouts.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/configure-service/")
                .createSApi(LostApi.class)
                .getConfigItems(ConfigCodeConstant.LOST_AREA + "")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleConfigCodes((ArrayList<ConfigCodeResultDto>) result);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleConfigCodes(ArrayList<ConfigCodeResultDto> configCodes) {
                        // Null and empty lists both reach the presenter as null.
                        if (configCodes != null && configCodes.size() > 0) {
                            presenter.onConfigCodesLoaded(configCodes);
                        } else {
                            presenter.onConfigCodesLoaded(null);
                        }
                    }
                });
    }
}
