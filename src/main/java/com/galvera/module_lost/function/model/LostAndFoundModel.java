/*
 * Loads the lost-item list and the current user's posts, deletes a post and looks up the
 * lost-and-found service phone. Each call builds a LostAndFoundApi proxy from the
 * RxHttpsUtilsConfig singleton, composes Transformer.switchSchedulers() and reports to the
 * LostAndFoundPresenter passed in: failures go to loadFail and results go to the matching *Success
 * method. The list results reach the presenter as null rather than as an empty list, so the
 * presenter handles one "nothing found" case.
 */
package com.galvera.module_lost.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.constant.ConfigCodeConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_lost.function.api.LostAndFoundApi;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.bean.qo.LostItemQo;
import com.galvera.module_lost.function.contract.LostAndFoundContract;
import com.galvera.module_lost.function.presenter.LostAndFoundPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class LostAndFoundModel implements LostAndFoundContract.Model {

    @Override
    public void getLostItems(long userId, LostItemQo lostItemQo, int page, int pageSize, LostAndFoundPresenter context) {
        // Only the item description goes into the query map, under searchContent, so an empty
        // filter sends just page and pageSize.
        HashMap<String, Object> param = new HashMap<>();
        // lostItemQo must be non-null, because getItemDescribe is called on it without a check.
        if(!StringUtils.isEmpty(lostItemQo.getItemDescribe())){
            param.put("searchContent",lostItemQo.getItemDescribe());
        }
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/travel-service/")
                .createSApi(LostAndFoundApi.class)
                .getLostItems(page, pageSize, param)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        context.loadFail(errorMsg);
                    }
                    @Override
                    protected void onSuccess(ResponseBody body) {
                        try {
                            // Reads the whole body at once and decodes it with the platform
                            // default charset; bytes() can throw IOException, which the catch
                            // below handles.
                            String json = new String(body.bytes());
                            // A body that is exactly "[]" skips parsing and reports null; other
                            // text is parsed with Gson.
                            if(json.equals("[]")){
                                context.getLostItemsSuccess(null);
                            }else{
                                List<LostItemDto> list = JsonUtils.parseJsonArrayWithGson(json, LostItemDto.class);
                            // A parse result that is null or empty also becomes null, so
                            // getLostItemsSuccess receives either a non-empty list or null.
                            if(list != null && list.size()>0){
                                context.getLostItemsSuccess(list);
                            }else{
                                context.getLostItemsSuccess(null);
                            }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The read failure goes to loadFail with the exception message, the
                            // same path as a network error.
                            context.loadFail(e.getMessage());
                        }

                    }
                });
    }

    @Override
    public void getMyLostItem(long userId, LostAndFoundPresenter context) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/travel-service/")
                .createSApi(LostAndFoundApi.class)
                .getMyLostItem(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<LostItemDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        context.loadFail(errorMsg);
                    }
                    @Override
                    protected void onSuccess(ArrayList<LostItemDto> list) {
                            // Same rule as getLostItems: an empty list is passed on as null.
                            if(list != null && list.size() > 0){
                                context.getMyLostItemSuccess(list);
                            }else{
                                context.getMyLostItemSuccess(null);
                            }
                    }
                });
    }

    @Override
    public void deleteLostItem(long itemId, LostAndFoundPresenter context) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/travel-service/")
                .createSApi(LostAndFoundApi.class)
                .deleteLostItem(itemId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        context.loadFail(errorMsg);
                    }
                    @Override
                    protected void onSuccess(BaseResult result) {
                            // The BaseResult goes to the presenter without any check here.
                            context.deleteLostItemSuccess(result);
                    } });
    }

    @Override
    public void getServicePhone(LostAndFoundPresenter context) {
        // Uses the config dictionary call with the APSES_TRAVEL_PHONE code and picks the phone
        // number from the entries.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/configure-service/")
                .createSApi(LostAndFoundApi.class)
                .getServicePhone(ConfigCodeConstant.APSES_TRAVEL_PHONE+"")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<ConfigCodeResultDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        context.loadFail(errorMsg);
                    }
                    @Override
                    protected void onSuccess(ArrayList<ConfigCodeResultDto> phone) {
                        // A null or empty result goes straight to the else branch, which reports
                        // null.
                        if(phone != null && phone.size()>0){
                            // Records whether any entry matched, so that null is reported only
                            // when the whole list has no match.
                            boolean found = false;
                            for (int i =0;i<phone.size();i++){
                                ConfigCodeResultDto configCodeResultDto = phone.get(i);
                                // Null entries and entries without a title are skipped rather than
                                // failing.
                                if(configCodeResultDto != null){
                                    String title = configCodeResultDto.getTitle();
                                    // Matches by substring on the title "失物招领", so any title
                                    // containing it counts.
                                    if(title != null && title.contains("失物招领")){
                                        // The loop does not stop here: if several entries match,
                                        // getServicePhoneSuccess is called once for each, in list
                                        // order, and the last value is the final one the presenter
                                        // receives.
                                        context.getServicePhoneSuccess(configCodeResultDto.getValue());
                                        found = true;
                                    }
                                }
                            }
                            if(!found){
                                context.getServicePhoneSuccess(null);
                            }
                        }else{
                            context.getServicePhoneSuccess(null);
                        }
                    }});
    }
}
