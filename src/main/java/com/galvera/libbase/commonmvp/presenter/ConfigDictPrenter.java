/*
 * Relays a configuration-dictionary lookup by id between a view and ConfigDictModel. getConfigDict
 * hands the id to the model together with this presenter. The model's outcome returns through the
 * success, fail or loadFail callbacks, and each is passed unchanged to the view.
 */
package com.galvera.libbase.commonmvp.presenter;

import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.commonmvp.contract.ConfigDictContract;
import com.galvera.libbase.commonmvp.model.ConfigDictModel;

import java.util.ArrayList;

public class ConfigDictPrenter implements ConfigDictContract.Presenter {
    private ConfigDictContract.View view;
    private ConfigDictModel model;

    public ConfigDictPrenter(ConfigDictContract.View view) {
        this.view = view;
        model=new ConfigDictModel();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void getConfigDict(String configId) {
        // Because this presenter is passed as the callback, the model's result comes back through
        // the three methods below rather than as a return value.
        model.getConfigDict(configId,this);
    }

    @Override
    public void getConfigDictSuccess(ArrayList<ConfigCodeResultDto> codeResultList) {
        view.getConfigDictSuccess(codeResultList);
    }

    @Override
    public void getConfigDictFail(String errorMsg) {
        view.getConfigDictFail(errorMsg);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }
}
