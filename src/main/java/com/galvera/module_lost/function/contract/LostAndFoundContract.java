package com.galvera.module_lost.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.bean.qo.LostItemQo;
import com.galvera.module_lost.function.presenter.LostAndFoundPresenter;

import java.util.ArrayList;
import java.util.List;

public interface LostAndFoundContract {

    interface View extends IBaseView{
        /**
         * 请求所有失物信息成功
         * @param list
         */
        void getLostItemsSuccess(List<LostItemDto> list);

        /**
         * 获取我的发布成功
         * @param list
         */
        void getMyLostItemSuccess(ArrayList<LostItemDto> list);

        /**
         * 删除成功
         * @param baseResult
         */
        void deleteLostItemSuccess(BaseResult baseResult);
        /**
         * 获取保障电话成功
         */
        void getServicePhoneSuccess(String phone);
    }

    interface Presenter extends IBasePresenter {

        /**
         * 获取失物信息
         * @param userId       失物发布人id
         * @param lostItemQo   不定条件
         * @param page         页数
         * @param pageSize     条数
         */
        void getLostItems(long userId, LostItemQo lostItemQo, int page, int pageSize);

        /**
         * 获取失物信息成功
         * @param list
         */
        void getLostItemsSuccess(List<LostItemDto> list);

        /**
         * 获取我的失物发布
         * @param userId
         */
        void getMyLostItem(long userId);

        /**
         * 我的失物发布成功
         * @param list
         */
        void getMyLostItemSuccess(ArrayList<LostItemDto> list);


        /**
         * 删除我的发布
         * @param itemId
         */
        void deleteLostItem(long itemId);

        /**
         * 删除发布成功
         * @param baseResult
         */
        void deleteLostItemSuccess(BaseResult baseResult);
        /**
         * 获取保障电话
         */
        void getServicePhone();
        /**
         * 获取保障电话成功
         */
        void getServicePhoneSuccess(String phone);
    }

    interface Model {
        /**
         * 获取失物信息
         * @param userId
         * @param lostItemQo
         * @param page
         * @param pageSize
         * @param context
         */
        void getLostItems(long userId, LostItemQo lostItemQo, int page, int pageSize, LostAndFoundPresenter context);

        /**
         * 获取用户发布信息
         */
        void getMyLostItem(long userId, LostAndFoundPresenter context);

        /**
         * 删除
         * @param itemId
         * @param context
         */
        void deleteLostItem(long itemId, LostAndFoundPresenter context);
        /**
         * 获取保障电话
         * @param context
         */
        void getServicePhone(LostAndFoundPresenter context);
    }

}
