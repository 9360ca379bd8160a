/*
 * Declares the MVP contract for fetching configuration dictionary entries by a tag string. The
 * Presenter starts the request with getConfigDict, the Model performs it and reports back through
 * the concrete ConfigDictPrenter, and Presenter and View share the same two outcomes: an ArrayList
 * of ConfigCodeResultDto or an error message.
 */
package com.galvera.libbase.commonmvp.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.commonmvp.presenter.ConfigDictPrenter;

import java.util.ArrayList;

public interface ConfigDictContract {
    interface View extends IBaseView {

        /**
         * 获取配置字典数据结果
         * @param result
         */
        void  getConfigDictSuccess(ArrayList<ConfigCodeResultDto> result);
        /**
         * 获取机场配置结果失败
         * @param message
         */
        void getConfigDictFail(String  message);



    }

    interface Presenter extends IBasePresenter {
        /**
         * 获取配置字典数据
         * @param tag
         */
        void getConfigDict(String tag);

        /**
         * 获取配置字典数据结果
         * @param result
         */
        void getConfigDictSuccess(ArrayList<ConfigCodeResultDto> result);
        /**
         * 获取机场配置结果失败
         * @param message
         */
        void getConfigDictFail(String message);



    }

    /**
     * The Model takes the concrete ConfigDictPrenter rather than the Presenter interface, so any
     * implementation is tied to that class for its callbacks.
     */
    interface Model {
        /**
         * 获取配置字典数据
         * ConfigDictPrenter 调用presenter中的方法实现数据回调
         */
        void getConfigDict(String tag,ConfigDictPrenter presenter);
    }

}
