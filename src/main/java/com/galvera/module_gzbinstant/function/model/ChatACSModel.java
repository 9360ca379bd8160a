/*
 * Loads stored chat messages for the current user and device synchronously from the local database
 * and passes the list to the presenter. The phone and device id come from two separate
 * SharedPreferences stores, each defaulting to an empty string when unset.
 */
package com.galvera.module_gzbinstant.function.model;

import android.app.Activity;

import com.galvera.libbase.base.ViewManager;
import com.galvera.libdb.dto.ChatMessageEntity;
import com.galvera.libdb.utils.ChatMessageManager;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.module_gzbinstant.function.contract.ChatACSContract;
import com.galvera.module_gzbinstant.function.presenter.ChatACSPresenter;

import java.util.List;

public class ChatACSModel implements ChatACSContract.Model {
    @Override
    public void loadMessagesFromDB(ChatACSPresenter presenter) {
        try {
            // The current activity supplies the context for both the database manager and the two
            // preference lookups.
            Activity activity = ViewManager.getInstance().currentActivity();
            ChatMessageManager chatMessageManager = ChatMessageManager.getInstance(activity);
            String userPhone = (String) SharedPreferencesHelper.getInstance(activity, "Apses").getSharedPreference("phone", "");
            String userDeivice = (String) SharedPreferencesHelper.getInstance(activity, "ApsesDevice").getSharedPreference("UniqueDevice", "");
            List<ChatMessageEntity> chatMessageEntities = chatMessageManager.queryList(userPhone, userDeivice);
            presenter.loadMessagesFromDBSuccess(chatMessageEntities);
        } catch (Exception e) {
            // Any failure, including a query error or a missing activity, is printed, and the
            // presenter receives nothing.
            e.printStackTrace();
            return;
        }

    }
}
