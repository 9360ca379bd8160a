/*
 * Presenter for the complaint screen; it keeps the view passed to its constructor and receives
 * complaint fields as a string-keyed map.
 */
package com.galvera.module_suggestion.function.presenter;

import com.galvera.module_suggestion.function.contract.ComplaintContract;

import java.util.Map;

public class ComplaintPresenter implements ComplaintContract.Presenter {

    private ComplaintContract.View view;

    public ComplaintPresenter(ComplaintContract.View view) {
        this.view = view;
    }

    @Override
    public void addComplaint(Map<String, Object> map) {

    }
}
