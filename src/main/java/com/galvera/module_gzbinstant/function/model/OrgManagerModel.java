/*
 * Requests the VCard for a jid from the toolkit's organization manager, passing foceUpdate through
 * unchanged. It delivers either the card or the error message to the presenter asynchronously.
 */
package com.galvera.module_gzbinstant.function.model;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.organization.OrganizationManager;
import com.jm.toolkit.manager.organization.entity.VCard;
import com.galvera.module_gzbinstant.function.contract.OrgManagerContract;
import com.galvera.module_gzbinstant.function.presenter.OrgManagerPresenter;

public class OrgManagerModel implements OrgManagerContract.Model {
    @Override
    public void getVCard(String jid, boolean foceUpdate, OrgManagerPresenter presenter) {
        OrganizationManager organizationManager = null;
        try {
            organizationManager = JMToolkit.instance().getOrgManager();
            // foceUpdate is passed as is, so any caching behaviour it controls belongs to the SDK.
            organizationManager.getVCard(jid, foceUpdate, new IJMCallback<VCard, JMResult>() {
                @Override
                public void onSuccess(VCard vCard) {
                    presenter.getVCardSuccess(vCard);
                }

                @Override
                public void onError(JMResult jmResult) {
                    // SDK errors reach loadFail with their message, the same path the catch below
                    // uses, so the presenter sees one failure method for both cases.
                    presenter.loadFail(jmResult.getMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions while starting the request are printed and reported to the presenter.
            e.printStackTrace();
            presenter.loadFail(e.getMessage());
            return;
        }

    }
}
