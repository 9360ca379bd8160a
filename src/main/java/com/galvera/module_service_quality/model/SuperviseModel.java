package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.bean.dto.FilePostDto;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.contract.SuperviseContract;
import com.galvera.module_service_quality.presenter.SupervisePresenter;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SuperviseModel implements SuperviseContract.Model {

    private SupervisePresenter presenter;
    public SuperviseModel(SupervisePresenter supervisePresenter){
        this.presenter=supervisePresenter;
    }
    @Override
    public void getDict(String parentDictCode) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .getDict(parentDictCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<DictDto>>() {
                    @Override
                    protected void onError(String message) {

                    }

                    @Override
                    protected void onSuccess(List<DictDto> data) {
                        presenter.getDictSuccess(data,parentDictCode);
                    }
                });
    }

    @Override
    public void putImage(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/sfss/")
                .createSApi(QualityApi.class)
                .putFile(body)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<FilePostDto>() {
                    @Override
                    protected void onError(String message) {
                        presenter.putImageError();
                    }

                    @Override
                    protected void onSuccess(FilePostDto data) {
                        presenter.putImageSuccess(data);
                    }
                });

    }

    @Override
    public void putSupervise(SupervisePutDto supervisePutDto) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .putSupervise(supervisePutDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String message) {
                        presenter.putSuperviseError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody data) {
                        presenter.putSuperviseSuccess();
                    }
                });
    }
}
