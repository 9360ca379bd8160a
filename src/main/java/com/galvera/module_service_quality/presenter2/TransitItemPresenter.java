/*
 * Connects a TransitPersonContract.Callback2 view with a TransitRepository for three kinds of
 * query: a page of transit passengers, a single transit item by passenger number, and a task
 * submission. The view starts each query through a querry method. The repository, which receives
 * this presenter in the constructor, answers through the show and get methods. Each of those
 * passes its data to the matching view method without changing it. The requestId travels with task
 * submissions and their ResponseBody or string replies.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.bean.dto.TransitItemDto;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.contract.TransitPersonContract;
import com.galvera.module_service_quality.presenter.TransitRepository;

import java.util.List;

import okhttp3.ResponseBody;

public class TransitItemPresenter {

    private TransitPersonContract.Callback2 view;
    private TransitRepository model;

    public TransitItemPresenter(TransitPersonContract.Callback2 view){
        this.view = view;
        model = new TransitRepository(this);
    }

    /**
     * The page, page size, flight number and dispatch id go to the repository in that order.
     */
    public void querryTransitList(int page, int pageSize, String flightNo, String dispatchId){
        model.fetchPassengers(page,pageSize,flightNo,dispatchId);
    }

    public void showMessage(String message){
        view.showMessage(message);
    }

    /**
     * isLast is passed through as is; the view decides from it whether more pages exist.
     */
    public void showPersons(List<TransitPersonItemDto> items, Boolean isLast){
        view.showPersons(items,isLast);
    }

    /**
     * Asks for one transit item; a success comes back through showPerson and a failure through
     * showPersonError.
     */
    public void querryTransitPsesson(String transitPersonNo) {
        model.fetchTransitItem(transitPersonNo);
    }

    public void showPersonError(String message) {//对应model发送过来的Message，仅仅传递
        view.showError(message);
    }

    public void showPerson(TransitItemDto item) {//对应model发送过来的OBJ，仅仅传递
        view.showTransitItem(item);
    }


    public void querryTransitTask(String dispatchId, TaskDto taskDto ,String userCode,int requestId) {//提供view 使用，发送给model
        model.submitTask(dispatchId,taskDto,userCode,requestId);
    }

    public void getBodyResult(ResponseBody result,int requestId) { //对应model发送过来的Result，仅仅传递
        view.onBodyResult(result,requestId);
    }

    public void getStringResult(String message,int requestId){//对应model发送过来的Message，仅仅传递
        view.onStringResult(message,requestId);
    }
}
