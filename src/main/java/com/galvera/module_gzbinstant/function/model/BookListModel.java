/*
 * Fetches the friend list as SimpleVCard entries from the toolkit's friend manager. It hands the
 * list to the presenter on success, or the error message to loadFail. Callbacks arrive
 * asynchronously after this method returns.
 */
package com.galvera.module_gzbinstant.function.model;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.friend.FriendManager;
import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.galvera.module_gzbinstant.function.contract.BookListContract;
import com.galvera.module_gzbinstant.function.presenter.BookListPresenter;

import java.util.List;

public class BookListModel implements BookListContract.Model {
    @Override
    public void getBookListFromNet(BookListPresenter presenter) {
        FriendManager friendManager = null;
        try {
            friendManager = JMToolkit.instance().getFriendManager();
            JMToolkit.instance().getOrgManager();
            friendManager.getFriendList(new IJMCallback<List<SimpleVCard>, JMResult>() {
                @Override
                public void onSuccess(List<SimpleVCard> simpleVCards) {
                   presenter.getBookListSuccess(simpleVCards);
                }

                @Override
                public void onError(JMResult jmResult) {
                    presenter.loadFail(jmResult.getMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions raised before the callback is registered are printed only. Neither
            // presenter method is called in that case, so the presenter receives no result of any
            // kind for this request.
            e.printStackTrace();
            return;
        }

    }
}
