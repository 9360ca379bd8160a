/*
 * Fetches the configuration dictionary for a tag from the configure-service base URL and passes
 * the parsed list, or an error message, to the presenter.
 */
package com.galvera.libbase.commonmvp.model;

import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libbase.commonmvp.api.CommonApi;
import com.galvera.libbase.commonmvp.contract.ConfigDictContract;
import com.galvera.libbase.commonmvp.presenter.ConfigDictPrenter;
import com.galvera.libutils.http.RxHttpsUtilsConfig;

import java.util.ArrayList;

public class ConfigDictModel  implements ConfigDictContract.Model{
    @Override
    public void getConfigDict(String tag, ConfigDictPrenter presenter) {
        // Builds on the shared RxHttp instance with this service's own base URL and calls
        // CommonApi.getConfig. It applies the library's scheduler switch before subscribing.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://api.service.example/api/configure-service/")
                .createSApi(CommonApi.class)
                .getConfig(tag)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<ConfigCodeResultDto>>() {
                    // RxCommonObserver reduces any failure to a message string, which is forwarded
                    // unchanged.
                    @Override
                    protected void onError(String message) {
                        presenter.getConfigDictFail(message);
                    }

                    // The list is forwarded as received, with no null or empty check, unlike
                    // ImportKeyModel.
                    @Override
                    protected void onSuccess(ArrayList<ConfigCodeResultDto> result) {
                        presenter.getConfigDictSuccess(result);
                    }
                });
    }
}
