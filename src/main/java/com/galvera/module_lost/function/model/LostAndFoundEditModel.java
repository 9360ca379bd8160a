/*
 * Edits a lost item and loads the item types, locations and single-picture upload for the edit
 * form. Each call builds a LostAndFoundApi proxy from the RxHttpsUtilsConfig singleton and
 * subscribes. The result goes back to the LostAndFoundEditPresenter passed in, with errors going
 * to loadFail. Editing never sends files: new pictures reach the server only through uploadImg,
 * and editLostItem sends the list of picture paths as one comma-joined string.
 */
package com.galvera.module_lost.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.constant.ConfigCodeConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_lost.function.api.LostAndFoundApi;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;
import com.galvera.module_lost.function.contract.LostAndFoundEditContract;
import com.galvera.module_lost.function.presenter.LostAndFoundEditPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LostAndFoundEditModel implements LostAndFoundEditContract.Model {

    /**
     * The parameter order here is userName, then userId, but editLostItemNoImg is given userId
     * before userName.
     */
    @Override
    public void editLostItem(long lid, String userName, long userId, String itemName, String itemDescribe, String lostTimeStart, String lostTimeEnd, String lostLocation, String telephone, String lostType, String locationSelect, ArrayList<String> picList, LostAndFoundEditPresenter context) {
        // With a null or empty picList, this empty string is sent as newImgPath.
        String newImgPath = "";
        if(picList != null && picList.size() != 0){
            // 去掉图片服务器前缀，用逗号拼接相对路径
            for(int i = 0 ;i < picList.size();i++){
                // Strips the image-server URL prefix so that only the relative path is sent;
                // entries without that prefix pass through unchanged.
                String realUrl = picList.get(i).replace("http://service.example:5556/space/","");
                newImgPath = newImgPath + realUrl + ",";
            }
            // Drops the trailing comma; for relative paths "a/1.jpg" and "b/2.jpg" the loop gives
            // "a/1.jpg,b/2.jpg," and this step leaves "a/1.jpg,b/2.jpg". It runs only when at
            // least one entry was appended, so the string is never empty here.
            newImgPath = newImgPath.substring(0,newImgPath.length() -1);
        }
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/travel-service/")
                .readTimeout(10L).writeTimeout(10L).connectTimeout(10L)
                .createSApi(LostAndFoundApi.class)
                .editLostItemNoImg(lid, userId, userName, itemName, itemDescribe, lostTimeStart, lostTimeEnd, lostLocation, telephone, lostType, locationSelect, newImgPath)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        context.loadFail(errorMsg);
                    }
                    @Override
                    protected void onSuccess(BaseResult dto) {
                        context.editLostItemSuccess(dto);
                    }
                });
    }

    @Override
    public void getLostTypes(LostAndFoundEditPresenter context) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/travel-service/")
                .readTimeout(10L).writeTimeout(10L)
                .connectTimeout(10L).createSApi(LostAndFoundApi.class)
                .getLostTypes()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<LostTypeDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        context.loadFail(errorMsg);
                    }
                    @Override
                    protected void onSuccess(ArrayList<LostTypeDto> dto) {
                        context.getLostTypesSuccess(dto);
                    }
                });
    }

    @Override
    public void getLocationInfos(LostAndFoundEditPresenter context) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/configure-service/")
                .createSApi(LostAndFoundApi.class)
                .getServicePhone(ConfigCodeConstant.LOST_AREA + "")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<ConfigCodeResultDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        context.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<ConfigCodeResultDto> list) {
                        // An empty location list is passed on as null, the same as in the add
                        // model.
                        if(list != null && list.size() > 0){
                            context.getLocationInfosSuccess(list);
                        }else{
                            context.getLocationInfosSuccess(null);
                        }
                    }
                });
    }

    /**
     * img is a local file path and must not be null, since substring is called on it directly.
     */
    @Override
    public void uploadImg(String img, LostAndFoundEditPresenter context) {
        Map<String, RequestBody> photos = new HashMap<>();
            // Takes the text after the last "/" as the file name, or the whole string if there is
            // none.
            String fileName = img.substring(img.lastIndexOf("/")+1,img.length());
            // The part is named "file" rather than the "files" used when adding, and it is always
            // labelled image/jpg.
            photos.put("file\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("image/jpg"), new File(img)));
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/travel-service/")
                .readTimeout(10L).writeTimeout(10L).connectTimeout(10L)
                .createSApi(LostAndFoundApi.class)
                .imgUpload(photos)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult<String>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        context.loadFail(errorMsg);
                    }
                    @Override
                    protected void onSuccess(BaseResult<String> result) {
                        // The whole BaseResult, with its String payload, goes to the presenter
                        // unchanged.
                        context.uploadImgSuccess(result);
                    }
                });
    }
}
