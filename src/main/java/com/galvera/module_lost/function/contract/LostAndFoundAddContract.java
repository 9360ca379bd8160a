package com.galvera.module_lost.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;
import com.galvera.module_lost.function.presenter.LostAndFoundAddPresenter;

import java.util.ArrayList;

public interface LostAndFoundAddContract {

    interface View extends IBaseView{
        /**
         * 发布失物信息成功
         * @param baseResult
         */
        void addLostItemSuccess(BaseResult baseResult);

        /**
         * 获取失物种类成功
         */
        void getLostTypesSuccess(ArrayList<LostTypeDto> list);

        /**
         * 获取地点成功
         */
        void getLocationInfosSuccess(ArrayList<ConfigCodeResultDto> list);
    }

    interface Presenter extends IBasePresenter {

        /**
         * 添加失物发布
         * @param userId           发布人id
         * @param userName         发布人姓名
         * @param itemName         失物名称
         * @param itemDescribe     失物描述
         * @param lostTimeStart    失物日期
         * @param lostTimeEnd      失物时间尾巴
         */
        void addLostItem(long userId, String userName, String itemName, String itemDescribe,
                         String lostTimeStart, String lostTimeEnd, String lostLocation,
                         String telephone, String lostType, String locationSelect, ArrayList<String> picList);

        /**
         * 添加失物信息成功
         * @param baseResult
         */
        void addLostItemSuccess(BaseResult baseResult);

        /**
         * 获取失物类型
         */
        void getLostTypes();

        /**
         * 获取失物类型返回
         * @param list
         */
        void getLostTypesSuccess(ArrayList<LostTypeDto> list);


        /**
         * 获取地点
         */
        void getLocationInfos();

        /**
         * 返回地点集合
         */
        void getLocationInfosSuccess(ArrayList<ConfigCodeResultDto> list);

    }

    interface Model {
        /**
         * 添加失物信息
         * @param userId
         * @param userName
         * @param itemName
         * @param itemDescribe
         * @param lostTimeStart
         * @param lostTimeEnd
         * @param context
         */
        void addLostItem(long userId, String userName, String itemName, String itemDescribe,
                         String lostTimeStart, String lostTimeEnd, String lostLocation,
                         String telephone, String lostType, String locationSelect, ArrayList<String> picList, LostAndFoundAddPresenter context);

        /**
         * 获取失物类型
         */
        void getLostTypes(LostAndFoundAddPresenter context);

        /**
         * 获取地点
         * @param context
         */
        void getLocationInfos(LostAndFoundAddPresenter context);


    }

}
