/*
 * Sends one local recording as a multipart upload to the travel-service API. The raw BaseResult
 * goes to the presenter's voiceUploadSuccess, or the error message goes to loadFail.
 */
package com.galvera.module_customerservice.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_customerservice.function.api.RobortServiceInterface;
import com.galvera.module_customerservice.function.presenter.VoiceUploadPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads a recorded question; the answer's message is the recording's path on the server.
 */
public class VoiceUploadModel {
    public void voiceUpload(String filePath, VoiceUploadPresenter presenter) {
        // The request body reads the file only when it is written out, so the file has to still
        // exist after this method returns, until the upload runs.
        File file = new File(filePath);
        Map<String, RequestBody> parts = new HashMap<>();
        // The key closes the part name's quote and adds a filename. For a file ab.amr the part
        // header becomes name="file"; filename="ab.amr".
        parts.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("audio/wav"), file));
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/travel-service/")
                .createSApi(RobortServiceInterface.class)
                .voiceUpload(parts)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        presenter.voiceUploadSuccess(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }
                });
    }
}
