/*
 * Holds the view given at construction and one ReadRequest created with it. markRead hands its
 * three arguments to the model unchanged, with this presenter as the callback target.
 */
package com.galvera.module_msgnotify.function.presenter;

import com.galvera.module_msgnotify.function.contract.ReadContract;
import com.galvera.module_msgnotify.function.model.ReadRequest;

/**
 * Sends the read request for a message. ReadRequest calls back onReadDone on success, or
 * loadFail.
 */
public class MsgDetailPresenterImpl implements ReadContract.ReadPresenter {

    private ReadContract.ReadView view;
    private ReadRequest model;

    /**
     * The view must be non-null, because each callback uses it without a check.
     */
    public MsgDetailPresenterImpl(ReadContract.ReadView view) {
        this.view=view;
        model=new ReadRequest();
    }

    public void markRead(String latestTime,String typeCode,String username_id){ model.requestRead(latestTime,typeCode,username_id,this); }
    public void onReadDone(){
        view.showReadResult();
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
