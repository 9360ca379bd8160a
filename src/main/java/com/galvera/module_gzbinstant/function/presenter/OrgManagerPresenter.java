/*
 * Looks up a user's VCard by jid through OrgManagerModel and passes it to the view. getVCard gives
 * the model the jid, the isForce flag as it is, and this presenter as the callback target.
 * getVCardSuccess and loadFail pass the card or the error to the view.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.jm.toolkit.manager.organization.entity.VCard;
import com.galvera.module_gzbinstant.function.contract.OrgManagerContract;
import com.galvera.module_gzbinstant.function.model.OrgManagerModel;

public class OrgManagerPresenter implements OrgManagerContract.Presenter {

    private OrgManagerContract.View view;
    private OrgManagerModel model;

    public OrgManagerPresenter(OrgManagerContract.View view) {
        this.view = view;
        model = new OrgManagerModel();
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

    @Override
    public void getVCard(String jid, boolean isForce) {
        model.getVCard(jid, isForce, this);
    }

    @Override
    public void getVCardSuccess(VCard vCard) {
        view.getVCardSuccess(vCard);
    }
}
