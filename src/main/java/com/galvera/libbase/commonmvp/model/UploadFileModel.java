/*
 * Uploads a single file as one request-body part and passes the server's UploadFileResultDto, or
 * an error message, to UploadFilePresenter.
 */
package com.galvera.libbase.commonmvp.model;

import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libbase.commonmvp.api.CommonApi;
import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;
import com.galvera.libbase.commonmvp.contract.UploadFileContract;
import com.galvera.libbase.commonmvp.presenter.UploadFilePresenter;
import com.galvera.libutils.http.RxHttpsUtilsConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadFileModel implements UploadFileContract.Model {

    @Override
    public void uploadFile(File file, MediaType type, UploadFilePresenter presenter) {
        Map<String, RequestBody> param = new HashMap<>();
        // The key embeds the filename after the part name. For report.pdf, a header built as
        // name="<key>" reads name="file"; filename="report.pdf".
        param.put("file\"; filename=\"" + file.getName(), RequestBody.create(type, file));
        // Read, write and connect timeouts are all set to 10 for this upload, and the file name is
        // also passed to uploadFile as a separate argument.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.service.example/api/")
                .readTimeout(10L)
                .writeTimeout(10L)
                .connectTimeout(10L)
                .createSApi(CommonApi.class)
                .uploadFile(file.getName(), param)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<UploadFileResultDto>() {
                    @Override
                    protected void onError(String message) {
                        presenter.uploadFail(message);
                    }

                    // This parameter named file is the server result and shadows the method's File
                    // argument inside this callback.
                    @Override
                    protected void onSuccess(UploadFileResultDto file) {
                        presenter.uploadSuccess(file);
                    }
                });
    }
}
