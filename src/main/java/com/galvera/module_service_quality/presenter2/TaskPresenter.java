/*
 * Relays task queries from a view to a TaskRepository and passes the repository's replies back to
 * that view. The constructor hands this presenter to the repository, which reports back through
 * the show methods. Each show method forwards its message or ResponseBody, with its requestId
 * unchanged, to the matching ResponseContract.ProgressCallback method. A single view can therefore
 * tell apart the replies of several queries it has started.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.contract.ResponseContract;
import com.galvera.module_service_quality.presenter.TaskRepository;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class TaskPresenter {

    private ResponseContract.ProgressCallback view;
    private TaskRepository model;

    public TaskPresenter(ResponseContract.ProgressCallback view){
        this.view = view;
        // The repository gets this instance, so its replies come back through the show methods
        // below.
        model = new TaskRepository(this);
    }

    public void querryTask(String dispatchId, TaskDto taskDto,String userCode,int requestId){
        model.submitTask(dispatchId,taskDto,userCode,requestId);
    }


    public void showMessage(String message,int requestId){
        view.onStringResult(message,requestId);
    }

    /**
     * Queries by status code and passenger id; the requestId is passed on so the reply can be
     * matched to this call.
     */
    public void querryTastByFlowCode(String currentStatusCode,String passengerId,TaskDto taskDto,String userCode,int requestId) {
        model.submitTaskWithIds(currentStatusCode,passengerId,taskDto,userCode,requestId);
    }

    /**
     * Overload that queries by a list of task ids instead of by dispatch id and dto.
     */
    public void querryTask(ArrayList<Long> tasks,int requestId) {
        // Batch form: only the id list and requestId reach the repository, with no dispatch id,
        // dto or user code.
        model.submitTaskBatch(tasks,requestId);
    }

    public void showResult(ResponseBody result,int requestId) {
        view.onBodyResult(result,requestId);
    }

    public void showError(String message,int requestId){
        view.onStringError(message,requestId);
    }
    public void showBodyError(ResponseBody result,int requestId){
        view.onBodyError(result,requestId);
    }
    public void showComplete(String message,int requestId){
        view.onStringComplete(message,requestId);
    }
    public void showBodyComplete(ResponseBody result,int requestId){
        view.onBodyComplete(result,requestId);
    }
}
