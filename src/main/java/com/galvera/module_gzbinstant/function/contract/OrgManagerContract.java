/*
 * Groups the view, presenter and model roles for fetching one person's VCard by jid.
 */
package com.galvera.module_gzbinstant.function.contract;

import com.jm.toolkit.manager.organization.entity.VCard;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_gzbinstant.function.presenter.OrgManagerPresenter;

public interface OrgManagerContract {
    interface View extends IBaseView {
        void getVCardSuccess(VCard vCard);
    }

    interface Presenter extends IBasePresenter {
        //获取vcard成功得到数据的回调
        void getVCardSuccess(VCard vCard);
        //获取vcard数据
        void getVCard(String jid, boolean onNet);
    }

    /**
     * The onNet flag goes down to the Model with the jid and the concrete presenter, whose
     * getVCardSuccess matches the View's callback.
     */
    interface Model {
        //获取vcard数据
        void getVCard(String jid, boolean onNet, OrgManagerPresenter orgManagerPresenter);
    }
}
