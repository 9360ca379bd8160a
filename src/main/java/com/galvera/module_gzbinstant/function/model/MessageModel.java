/*
 * Wraps the toolkit message manager. loadMessages fetches messages matching a LoadMessageParam
 * asynchronously and reports them, or an error, to the presenter. sendMessage hands a message to
 * the SDK synchronously and only logs the int it returns.
 */
package com.galvera.module_gzbinstant.function.model;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.param.LoadMessageParam;
import com.galvera.module_gzbinstant.function.contract.MessageContract;
import com.galvera.module_gzbinstant.function.presenter.MessagePresenter;
import com.galvera.module_gzbinstant.function.utils.ChatLogUtils;

import java.util.List;

public class MessageModel implements MessageContract.Model {
    private static final String TAG = "MessageModel";

    @Override
    public void loadMessages(LoadMessageParam param, MessagePresenter presenter) {
        try {
            JMToolkit.instance().getMessageManager().loadMessages(param, new IJMCallback<List<BaseMessage>, JMResult>() {
                @Override
                public void onSuccess(List<BaseMessage> baseMessages) {
                    presenter.loadMessagesSuccess(baseMessages);

                }

                @Override
                public void onError(JMResult jmResult) {
                    presenter.loadFail(jmResult.getMessage());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike several sibling models, a setup exception here is also reported to loadFail,
            // so the presenter hears of both synchronous and asynchronous failures. The message
            // passed may be null.
            presenter.loadFail(e.getMessage());
            return;
        }


    }

    @Override
    public void sendMessage(BaseMessage message, MessagePresenter presenter) {
        try {
            // The int result is only logged under TAG, and the presenter gets no send result from
            // this method.
            int i = JMToolkit.instance().getMessageManager().sendMessage(message);
            ChatLogUtils.i(TAG, i + "");
        } catch (Exception e) {
            // Here, exceptions are printed and then dropped.
            e.printStackTrace();
            return;
        }

    }


}
