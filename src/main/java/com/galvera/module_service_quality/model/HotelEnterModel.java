/*
 * Submits hotel details for a staff member. The arguments are packed into a request map by getMap
 * and posted with putHotel. Success or failure is reported to the presenter with no data, and the
 * response body is never read.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.contract.HotelEnterContract;
import com.galvera.module_service_quality.presenter.HotelEnterPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 功能描述:酒店上传
 */
public class HotelEnterModel implements HotelEnterContract.Model {

    private HotelEnterPresenter presenter;

    public HotelEnterModel(HotelEnterPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void putHotel(Integer numbers, Double money, String phone, Integer id,String fileName,String fileId) {
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        service.putHotel(getMap(numbers,money,phone,id,fileName,fileId))
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.putHotelError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody response) {
                       presenter.putHotelSuccess();
                    }
                });
    }

    /**
     * Builds the request body. staffCode comes from ServiceUserCache, and id is always put, even
     * when null. fileName and fileId are added only when StringUtils.isEmpty reports them as not
     * empty, while bedNum, price and telNo are left out only when null. For example, numbers 2,
     * money null, phone empty and no file gives staffCode, id, bedNum 2 and telNo as an empty
     * string.
     */
    private Map<String,Object> getMap(Integer numbers, Double money, String phone, Integer id,String fileName,String fileId){
        Map<String,Object> map=new HashMap<>();
        map.put("staffCode", ServiceUserCache.getServiceUserCode());
        map.put("id",id);
        if (!StringUtils.isEmpty(fileName)){
            map.put("fileName",fileName);
        }
        if (!StringUtils.isEmpty(fileId)){
            map.put("fileId",fileId);
        }
        if (numbers!=null){
            map.put("bedNum",numbers);
        }
        if (money!=null){
            map.put("price",money);
        }
        // An empty phone string is still sent, unlike the file fields, which need non-empty text.
        if (phone!=null){
            map.put("telNo",phone);
        }
        return map;
    }
}
