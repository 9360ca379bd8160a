/*
 * Pairs the journey screen with its presenter: the view receives a loaded journey or the outcome
 * of a journey action, and the presenter adds nothing to the base contract.
 */
package com.galvera.module_traffic.function.c;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;

public interface JourneyContract {
   interface JourneyView extends IBaseView{
      //加载行程
      public void showJourney(JourneyDto journey);

      //行程操作结果
      public void showResult(BaseResult baseResult);
   }
   interface JourneyPresenter extends IBasePresenter{

   }
}
