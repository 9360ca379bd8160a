/*
 * Declares the roles for trip notice messages. The operations cover loading the message-function
 * configuration, paging a user's notices for a journey, marking all messages read overall or for
 * one flight, and submitting an evaluation. Each presenter request goes to a model method that
 * also receives the presenter. The model reports back through the matching success method, and the
 * presenter relays it to the view.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgConfigureBean;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;
import com.galvera.module_flightinfo.mytrip.presenter.TripManageMsgPresenter;

import java.util.ArrayList;

public interface TripManageMsgContract {


    interface View extends IBaseView {

        void getMsgFunctionListSuccess(TripMsgConfigureBean tripMsgConfigureBean);

        void getMsgSuccess(ArrayList<NoticeMsgDto> noticeMsgDtos);

        void setReadAllMsgSuccess(BaseResult baseResult);

        void setReadAllWithFlightMsgSuccess(BaseResult baseResult);

        void setEvaluteSuccess(BaseResult baseResult);
    }


    interface Presenter extends IBasePresenter {

        void getMsgFunctionListSuccess(TripMsgConfigureBean tripMsgConfigureBean);

        void getMsgSuccess(ArrayList<NoticeMsgDto> noticeMsgDtos);

        void setReadAllMsgSuccess(BaseResult baseResult);

        void setReadAllWithFlightMsgSuccess(BaseResult baseResult);

        void setEvaluteSuccess(BaseResult baseResult);

        /**
         * The presenter's parameters (journeyId, noticeId, orignValue, value) differ from the
         * model's (serviceId, userId, journeyId, type). The presenter implementation has to map
         * one list onto the other.
         */
        void setEvalute(String journeyId,long noticeId,String orignValue,long value);

        void getMsgFunctionList();

        /**
         * page and pageSize select the slice of notices for the given user and journey.
         */
        void getMsg(long userId,String journeyId,int page,int pageSize);

        void setReadAllMsg(long userId);

        /**
         * This differs from setReadAllMsg by also taking a journeyId, which limits the marking to
         * that journey's messages.
         */
        void setReadAllWithFlightMsg(long userId,String journeyId);
    }


    interface Model {

        void getMsgFunctionList(TripManageMsgPresenter tripManageMsgPresenter);

        void getMsg(long userId, String journeyId, int page, int pageSize,TripManageMsgPresenter tripManageMsgPresenter);

        void setReadAllMsg(long userId,TripManageMsgPresenter tripManageMsgPresenter);

        void setReadAllWithFlightMsg(long userId, String journeyId,TripManageMsgPresenter tripManageMsgPresenter);

        void setEvalute(String serviceId, long userId, String journeyId, long type,TripManageMsgPresenter tripManageMsgPresenter);

    }
}
