/*
 * Issues the network calls behind editing a lost item: the edit itself, the lost-type list, a
 * single image upload and the lost-area configuration codes. Each outcome goes to a
 * LostItemEditPresenter passed in with each call. Each method builds a request through
 * RxHttpsUtilsConfig, applies Transformer.switchSchedulers and subscribes an RxCommonObserver. Its
 * onError always forwards to presenter.loadFail, and its success path casts the raw result and
 * forwards it to one presenter callback. The class holds no state, and nothing here orders the
 * callbacks of separate calls.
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
import com.galvera.module_lost.function.presenter.LostItemEditPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改丢失物品 - 服务端请求
 */
public class LostItemRemote {

    /**
     * 修改丢失物品
     *
     * @param lostId          丢失事件ID
     * @param itemName        物品名称
     * @param itemDescribe    物品描述
     * @param lostTime        丢失时间
     * @param lostLocation    丢失地点
     * @param telephone       联系电话
     * @param lostType        丢失类型
     * @param lostStatus      丢失状态
     * @param settledTime     结案时间
     * @param remark          备注
     * @param imageUrls       图片url
     * @param presenter
     */
    public void editLostItem(long userId,
                                String itemName,
                                long lostId,
                                String itemDescribe,
                                String lostTime,
                                String lostLocation,
                                String telephone,
                                String lostType,
                                String lostStatus,
                                String settledTime,
                                String remark,
                                ArrayList<String> imageUrls,
                                LostItemEditPresenter presenter) {
        // Image URLs become one comma-separated string of paths with the fixed prefix removed;
        // with a null or empty list it stays empty and the edit is still sent.
        String imgFiles = "";
        if (imageUrls != null && imageUrls.size() != 0) {
            for (int i = 0; i < imageUrls.size(); i++) {
                // Every occurrence of the prefix is removed, and a URL without it is kept whole.
                // Example: URLs ending in a/1.jpg and b/2.jpg after the prefix build
                // a/1.jpg,b/2.jpg, before the last comma is cut.
                imgFiles += imageUrls.get(i).replace("https://api.example/api/space/","") + ",";
            }
            // Runs only after at least one URL was appended, so the string always ends in a comma
            // here.
            imgFiles = imgFiles.substring(0, imgFiles.length() - 1);
        }
        // The API receives lostId before itemName, the reverse of this method's parameter order,
        // so keep both orders in mind when adding fields. Read, write and connect timeouts are
        // each set to 10.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/travel-service/")
                .readTimeout(10L)
                .writeTimeout(10L)
                .connectTimeout(10L)
                .createSApi(LostApi.class)
                .editLostItem(userId, lostId,itemName, itemDescribe, lostTime, lostLocation, telephone, lostType, lostStatus, settledTime, remark, imgFiles)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // Cast without a check; a success value that is not a BaseResult throws
                        // ClassCastException here.
                        handleResult((BaseResult) result);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleResult(BaseResult baseResult) {
                        presenter.onUpdateResult(baseResult);
                    }
                });
    }

    /**
     * 获取丢失类型
     *
     * @param presenter
     */
    public void loadLostTypes(LostItemEditPresenter presenter) {
        // Same client setup as the edit; the decoded list goes to onLostTypesLoaded with no null
        // or empty check, unlike loadLostAreas.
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
                        // Unchecked generic cast: only the ArrayList type is verified at runtime,
                        // so a wrong element type fails later, where elements are read.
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
     * 上传单个图片
     *
     * @param imgFile 图片文件路径
     * @param presenter
     */
    public void uploadImage(String imgFile, LostItemEditPresenter presenter) {

        Map<String,RequestBody> fileMap=new HashMap<>();
        String fileName;
        RequestBody requestFile;
        // The key closes the multipart part name and appends a filename attribute, so the part
        // goes out as field file carrying the path's base name. Example: /sdcard/a/img.jpg gives
        // file"; filename="img.jpg, and a path with no slash is used whole because lastIndexOf
        // returns -1.
        fileName = "file\"; filename=\"" +imgFile.substring(imgFile.lastIndexOf("/") + 1, imgFile.length());
        // The media type is fixed as image/jpg whatever the file's real format.
        requestFile=RequestBody.create(MediaType.parse("image/jpg"),new File(imgFile));
        fileMap.put(fileName,requestFile);

        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/travel-service/")
                .readTimeout(10L)
                .writeTimeout(10L)
                .connectTimeout(10L)
                .createSApi(LostApi.class)
                .uploadImages(fileMap)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleUploadResult((BaseResult) result);

                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleUploadResult(BaseResult<String> result) {
                        presenter.onSubmitResult(result);
                    }
                });
    }

    /**
     * 获取丢失地点
     *
     * @param presenter
     */
    public void loadLostAreas(LostItemEditPresenter presenter) {
        // Queries the configuration service with the LOST_AREA code turned into a string, and sets
        // no timeouts here, unlike the travel-service calls.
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
                        // Null and empty lists both reach the presenter as null, giving it a
                        // single empty case.
                        if (configCodes != null && configCodes.size() > 0) {
                            presenter.onConfigCodesLoaded(configCodes);
                        } else {
                            presenter.onConfigCodesLoaded(null);
                        }
                    }
                });
    }
}
