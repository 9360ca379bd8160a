/*
 * Gets the data behind the customer-service chat and hands each result to the CsIMPresenter passed
 * in with each call. The history is read from the local database on the caller's thread. The text
 * ask, voice ask and hotline lookup are Rx network calls built fresh each time. Each success goes
 * to the presenter method named after the request plus Success, and each failure goes to
 * presenter.loadFail as a message string. No state is kept between calls apart from the constants.
 */
package com.galvera.module_customerservice.function.model;

import android.content.Context;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.ConfigCodeConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.IMMessageEntity;
import com.galvera.libdb.utils.DBImMessageManager;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_customerservice.function.api.RobortServiceInterface;
import com.galvera.module_customerservice.function.bean.IMMessage;
import com.galvera.module_customerservice.function.presenter.CsIMPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The robot 小青 (text and voice asks), the local chat history and the service hotline.
 */
public class CsIMModel {
    /** The robot answering service; its ask paths are absolute. */
    private static final String ROBOT_URL = "https://robot.example/";
    /**
     * Sent unchanged with both the text ask and the voice ask.
     */
    private static final String TENANT_ID = "apses";

    /** The chat history of the user from the local database, oldest first. */
    public void getTestData(Context context, String fileName, CsIMPresenter presenter) {
        // fileName is used as the user name for the database lookup. Each row becomes a new
        // IMMessage, whose constructor stamps the current time, so no time is copied over from the
        // entity.
        List<IMMessage> list = new ArrayList<>();
        for (IMMessageEntity e : DBImMessageManager.getInstance(context).loadByUserName(fileName)) {
            list.add(new IMMessage(e.getName(), e.getIcon(), e.getType(), e.getMsg(), e.getQuestions()));
        }
        presenter.getTestDataSuccess(list);
    }

    public void sendTxtInfo(String content, CsIMPresenter presenter) {
        // A new service is created against ROBOT_URL on every ask, and the stored user name is
        // sent along with the question text.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl(ROBOT_URL)
                .createSApi(RobortServiceInterface.class)
                .getAns("true", content, TENANT_ID, "text", true, OperateUserInfoSPUtil.getUserName())
                .compose(Transformer.<CsIMAns>switchSchedulers())
                .subscribe(new RxCommonObserver<CsIMAns>() {
                    @Override
                    protected void onSuccess(CsIMAns result) {
                        presenter.sendTxtInfoSuccess(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }
                });
    }

    /** Asks with the server path of an uploaded recording. */
    public void sendVoiceInfo(String filePath, CsIMPresenter presenter) {
        // Mirrors sendTxtInfo, except that the answer goes to sendVoiceInfoSuccess and no user
        // name is sent.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl(ROBOT_URL)
                .createSApi(RobortServiceInterface.class)
                .getVoiceAns("true", TENANT_ID, "voice", filePath)
                .compose(Transformer.<CsIMAns>switchSchedulers())
                .subscribe(new RxCommonObserver<CsIMAns>() {
                    @Override
                    protected void onSuccess(CsIMAns result) {
                        presenter.sendVoiceInfoSuccess(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }
                });
    }

    /** The hotline whose title names the customer service (客服), from the travel phone list. */
    public void getServicePhone(CsIMPresenter presenter) {
        // Uses the configure-service base address rather than ROBOT_URL, and asks for the list
        // stored under the travel-phone config code.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/configure-service/")
                .createSApi(RobortServiceInterface.class)
                .getServicePhone(ConfigCodeConstant.APSES_TRAVEL_PHONE)
                .compose(Transformer.<ArrayList<ConfigCodeResultDto>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<ConfigCodeResultDto>>() {
                    @Override
                    protected void onSuccess(ArrayList<ConfigCodeResultDto> items) {
                        // phone stays null when the list is null or empty or when no title
                        // matches. That null is still passed to the presenter.
                        String phone = null;
                        if (items != null) {
                            // The loop does not stop at the first match, so the last matching
                            // entry wins. With titles 客服热线 and then 客服电话, the second entry's value
                            // is returned. Null entries and null titles are skipped.
                            for (ConfigCodeResultDto d : items) {
                                if (d != null && d.getTitle() != null && d.getTitle().contains("客服")) {
                                    phone = d.getValue();
                                }
                            }
                        }
                        presenter.getServicePhoneSuccess(phone);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }
                });
    }
}
