/*
 * Supports filling in a supervision form. It loads the child dictionary entries for a parent code,
 * uploads a local file as multipart data, and submits the finished form, each as a separate
 * asynchronous request with the stored service cookie attached. The upload goes to a different
 * base URL from the other two calls and uses the library's plain CommonObserver rather than the
 * service observer. Results flow to the view passed to the constructor, and nothing is kept
 * between calls.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.bean.dto.FilePostDto;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.contract.SuperviseContract;
import com.galvera.module_service_quality.presenter2.SuperviseDictPresenter;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SupervisePutPresenter implements SuperviseContract.Presenter {
    /**
     * The only callback target; it is set once in the constructor.
     */
    private SuperviseDictPresenter view;

    public SupervisePutPresenter(SuperviseDictPresenter view) {
        this.view = view;
    }

    @Override
    public void loadSupervise(String dictCode) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .getDictsByParentCode(dictCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // This cast is unchecked, so elements are verified only when the view
                        // reads them.
                        onDictLoaded((List<DictDto>) result);
                    }

                    // The error callback is empty, so a failed dictionary load produces no view
                    // call.
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    protected void onDictLoaded(List<DictDto> dtoList) {
                        // The requested code is passed back with the entries, so a view that
                        // issues several loads can tell which parent code each result belongs to.
                        view.showDicts(dtoList, dictCode);
                    }
                });
    }

    @Override
    public void deleteSupervise(String filePath) {
        //上传至服务器
        File file = new File(filePath);
        // The whole file is sent as generic binary data. OkHttp reads the file only when the
        // request body is written, not at this line.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form field is named "file" and carries the file's own name, so a path ending in
        // photo.jpg uploads as photo.jpg.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // This is the only request here with a different base URL from the others.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/sfss/").createSApi(ServiceQualityApi.class)
                .uploadFile(filePart)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver() {
                    // This callback uses the HTTP library's CommonObserver rather than the
                    // RxServiceCommonObserver used by the other two methods.
                    @Override
                    protected void onSuccess(Object result) {
                        // The body is cast to FilePostDto and passed to the view as is.
                        onFileUploaded((FilePostDto) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showEmpty();
                    }

                    protected void onFileUploaded(FilePostDto dto) {
                        view.uploadFile(dto);
                    }
                });
    }

    @Override
    public void submitSupervise(SupervisePutDto dto) {
        // The form DTO is sent unchanged; nothing is stamped or filled in here.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .updateSuperviseForm(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // The body is cast but never read, so reaching onSuccess alone signals the
                        // view.
                        onSubmitted((ResponseBody) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.hideLoading();
                    }

                    protected void onSubmitted(ResponseBody responseBody) {
                        view.showLoading();
                    }
                });
    }
}
