/*
 * Uploads one local file as a multipart request and hands the outcome back to the presenter that
 * asked for it. The presenter passes itself in. The model builds a one-entry part map whose body
 * uses the given media type. It then configures the HTTP helper with a fixed base URL and read,
 * write and connect timeouts of 10, creates the API and subscribes. The observer sends the error
 * text to uploadFail and the parsed result to uploadSuccess. Nothing is kept between calls; each
 * call builds a new map.
 */
package com.galvera.module_friendcircle.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_friendcircle.function.api.FriendCircleApi;
import com.galvera.module_friendcircle.function.bean.dto.UploadFileResultDto;
import com.galvera.module_friendcircle.function.contract.UploadFileContract;
import com.galvera.module_friendcircle.function.presenter.UploadFilePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe 上传文件Model
 */
public class UploadFileModel implements UploadFileContract.Model{
    @Override
    public void uploadFile(File file, MediaType mediaType, UploadFilePresenter presenter) {
        //储存上传文件
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Quote marks in the key let a quoted part name also carry a filename. For photo.jpg the
        // key is file"; filename="photo.jpg, which, once wrapped in name="...", reads name="file";
        // filename="photo.jpg".
        bodyMap.put("file\"; filename=\"" + file.getName(), RequestBody.create(mediaType, file));
        //上传文件请求
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://files.example/api/") //基URL用于上传文件，为固定值
                .readTimeout(10)
                .writeTimeout(10)
                .connectTimeout(10)
                .createSApi(FriendCircleApi.class)
                .uploadFile(file.getName(),bodyMap)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<UploadFileResultDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.uploadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UploadFileResultDto uploadFileResultDto) {
                        presenter.uploadSuccess(uploadFileResultDto);
                    }
                });

    }
}
