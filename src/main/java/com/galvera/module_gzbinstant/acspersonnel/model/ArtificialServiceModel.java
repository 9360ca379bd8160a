/*
 * Sends each staff-status request over HTTP and routes the outcome to the presenter given as
 * callback. Every method sets the same base URL on the shared RxHttp singleton, builds the
 * AcsPersonelInterface service, applies the library's scheduler switch and subscribes a
 * CommonObserver. Error text from the observer goes to presenter.loadFail. The two status reads
 * also require a non-null result with code 200 before calling the matching Success method. For the
 * two update calls and the heartbeat, only the error path reaches the presenter.
 */
package com.galvera.module_gzbinstant.acspersonnel.model;

import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_gzbinstant.acspersonnel.api.AcsPersonelInterface;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBCSPersonrInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBUserLocationInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.contract.ArtificialServiceContract;
import com.galvera.module_gzbinstant.acspersonnel.presenter.ArtificialServicePresenter;

import okhttp3.ResponseBody;

public class ArtificialServiceModel implements ArtificialServiceContract.Model {
    @Override
    public void getCSStatus(ArtificialServicePresenter presenter) {
        // baseUrl is set on the singleton before createSApi so the service is built against it.
        // The same base is repeated in all five methods, so a host change must be made in each
        // one.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service-host.example:5555/travel-service/")
                .createSApi(AcsPersonelInterface.class)
                .getCSStatus()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseResult2<GZBCSPersonrInfoDto>>() {
                    @Override
                    public void doOnError(String errorMsg) {

                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // onError receives the library's error message and passes it on unchanged,
                        // so the view shows whatever text the library produced.
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult2<GZBCSPersonrInfoDto> result) {
                        // Only code 200 counts as success. A null result, or for example a reply
                        // with code 500, sends the fixed message to loadFail, and the server's own
                        // message is not passed on.
                        if(result!=null&&result.getCode()==200){
                            presenter.getCSStatusSuccess(result);
                        }else{
                            presenter.loadFail("获取客服状态失败");
                        }
                    }
                });
    }

    @Override
    public void updateCsUserStatus(String username, ArtificialServicePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service-host.example:5555/travel-service/")
                .createSApi(AcsPersonelInterface.class)
                .updateCsUserStatus(username)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Failures of the update request are reported the same way as failures of
                        // the reads.
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult result) {

                    }
                });
    }

    @Override
    public void updateCsStatus(String username, ArtificialServicePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service-host.example:5555/travel-service/")
                .createSApi(AcsPersonelInterface.class)
                .updateCsStatus(username)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult result) {

                    }
                });
    }

    @Override
    public void getCSUserStatus(ArtificialServicePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service-host.example:5555/travel-service/")
                .createSApi(AcsPersonelInterface.class)
                .getCSuserStatus()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseResult2<GZBUserLocationInfoDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult2<GZBUserLocationInfoDto> result) {
                        // Same rule as getCSStatus: success needs a non-null result with code 200,
                        // and anything else reports a fixed message.
                        if(result!=null&&result.getCode()==200){
                            presenter.getCSUserStatusSuccess(result);
                        }else{
                            presenter.loadFail("获取用户状态失败");
                        }
                    }
                });
    }

    /**
     * 心跳接口
     */
    @Override
    public void heartbeatCsUserStatus(String username, ArtificialServicePresenter presenter) {
        // The heartbeat is mapped to a raw ResponseBody, so there is no code to check. Any reply
        // the library delivers to onSuccess counts as success.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service-host.example:5555/travel-service/")
                .createSApi(AcsPersonelInterface.class)
                .heartbeatCsUserStatus(username)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResponseBody result) {

                    }
                });
    }
}
