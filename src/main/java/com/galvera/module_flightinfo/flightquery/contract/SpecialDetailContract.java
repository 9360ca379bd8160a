package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;

import java.util.List;

/**
 * 航班动态-特殊旅客详情Contract
 */
public interface SpecialDetailContract {
    interface SpecialDetailView {
        /**
         * 加载特殊旅客详情
         */
        void showLoading();

        /**
         * 展示特殊旅客候机通道列表
         * @param specialDetails 特殊旅客候机通道列表
         */
        void showSpecialDetails(List<SpecialDetailDto> specialDetails);

        /**
         * 隐藏加载框
         */
        void hideLoading();

    }

    interface SpecialDetailModel {
        /**
         * hasPrivilege is a primitive int, while dispatchId and userId are boxed and may be null;
         * queryBySearch selects by travel date and city pair instead of a dispatch id.
         */
        void querySpecialDetails(Integer dispatchId,int hasPrivilege,String travelDate, Long userId);
        void queryBySearch(String travelDate, String takeOffCity, String landCity);
    }

    /** The older model's type (model/SpecialDetailModel); it asks nothing of it. */
    interface Model {
    }
}
