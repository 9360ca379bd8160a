/*
 * Posts a new lost item and loads the item types and locations the add form needs. Each request
 * takes the RxHttpsUtilsConfig singleton, sets a base URL (and, in most cases, 10-second
 * timeouts), builds a LostAndFoundApi proxy, composes Transformer.switchSchedulers() and
 * subscribes. The presenter passed in receives the result: errors go to loadFail, and results go
 * to the matching *Success method. addLostItem sends a multipart request only when there are
 * pictures.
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
import com.galvera.module_lost.function.contract.LostAndFoundAddContract;
import com.galvera.module_lost.function.presenter.LostAndFoundAddPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LostAndFoundAddModel implements LostAndFoundAddContract.Model {

    @Override
    public void addLostItem(long userId, String userName, String itemName, String itemDescribe,
                            String lostTimeStart, String lostTimeEnd, String lostLocation,
                            String telephone, String lostType, String locationSelect, ArrayList<String> picList, LostAndFoundAddPresenter context) {
        // Keys are unique part descriptors, which is why duplicate file names must be renamed
        // before put would overwrite one.
        Map<String, RequestBody> photos = new HashMap<>();
        // A null or empty picList takes the plain request below, so the server never receives a
        // multipart body with no parts.
        if(picList != null && picList.size()>0){
            for(int i = 0;i<picList.size();i++){
                 // Keeps the text after the last "/". For "/sdcard/DCIM/a.jpg" that is "a.jpg";
                 // with no "/" lastIndexOf gives -1, so the whole path is kept.
                 String fileName = picList.get(i).substring(picList.get(i).lastIndexOf("/")+1,picList.get(i).length());
                // Two pictures both named "a.jpg" at index 0 and 1 give "a.jpg" and "1_a.jpg"; if
                // "1_a.jpg" were also taken, the loop keeps prefixing to "1_1_a.jpg".
                while (photos.containsKey("files\"; filename=\"" + fileName)) {
                    fileName = i + "_" + fileName;
                }
                // Every file is labelled image/jpg whatever its extension, and the part body reads
                // the file from its local path.
                photos.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("image/jpg"), new File(picList.get(i))));
            }
            // The multipart branch uses a different base URL from the text-only branch below,
            // though both call the same relative path.
            RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/zuul/travel-service/")
                    .readTimeout(10L).writeTimeout(10L).connectTimeout(10L)
                    .createSApi(LostAndFoundApi.class)
                    .addLostItem(userId, userName, itemName, itemDescribe, lostTimeStart, lostTimeEnd, lostLocation, telephone, lostType, locationSelect, photos)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<BaseResult>() {
                        @Override
                        protected void onError(String errorMsg) {
                            context.loadFail(errorMsg);
                        }
                        @Override
                        protected void onSuccess(BaseResult dto) {
                            context.addLostItemSuccess(dto);
                        }
                    });

        }else{
            // The same fields are sent as query values with no photos.
            RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/travel-service/")
                    .readTimeout(10L).writeTimeout(10L).connectTimeout(10L)
                    .createSApi(LostAndFoundApi.class)
                    .addLostItemNoImg(userId, userName, itemName, itemDescribe, lostTimeStart, lostTimeEnd, lostLocation, telephone, lostType, locationSelect)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<BaseResult>() {
                        @Override
                        protected void onError(String errorMsg) {
                            context.loadFail(errorMsg);
                        }
                        @Override
                        protected void onSuccess(BaseResult dto) {
                            context.addLostItemSuccess(dto);
                        }
                    });
        }

    }

    @Override
    public void getLostTypes(LostAndFoundAddPresenter context) {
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
    public void getLocationInfos(LostAndFoundAddPresenter context) {
        // Sets no timeouts and reuses the config dictionary call with the LOST_AREA code to get
        // the location choices.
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
                        // An empty list is turned into null, so the presenter only has to check
                        // for null.
                        if(list != null && list.size() > 0){
                            context.getLocationInfosSuccess(list);
                        }else{
                            context.getLocationInfosSuccess(null);
                        }
                    }
                });
    }
}
