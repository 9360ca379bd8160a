/*
 * Fetches the newest version info for a package and platform. It hands the body to the presenter,
 * then compares the server's version name with the installed one and reports "Yes" when the
 * server's is higher and "No" in every other case. Failures go only to loadFail.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.ApkUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.bean.dto.AppInfoDto;
import com.galvera.main.contract.UpdateAppContract;
import com.galvera.main.presenter.UpdateAppPresenter;

public class UpdateAppModel implements UpdateAppContract.Model {
    @Override
    public void getAppVersionInfo(String packageName, String platform, UpdateAppPresenter updateAppPresenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/application-service/")
                .createSApi(MainApi.class)
                .getAppVersionInfo(packageName, platform)
                .compose(Transformer.<AppInfoDto>switchSchedulers())
                .subscribe(new RxCommonObserver<AppInfoDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        updateAppPresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AppInfoDto body) {
                        // Runs before the comparison, even when body is null.
                        updateAppPresenter.getAppVersionInfoSuccess(body);
                        // The installed version is read when the response arrives, not when the
                        // request is made.
                        String localVersion = ApkUtils.getLocalVersionName(Utils.getContext());
                        //服务端版本高于本地版本为 "Yes"
                        updateAppPresenter.getIsUpdateInfoSuccess(
                                body != null && compareVersion(body.getVersion(), localVersion) > 0 ? "Yes" : "No");
                    }
                });
    }

    /**
     * 逐段比较版本名(如 1.2.10 与 1.2.9),非数字的段按 0 计
     */
    private int compareVersion(String version1, String version2) {
        // A null version becomes "" and split gives one empty part, which parses to 0. A null
        // against "1.0" therefore gives negative.
        String[] v1 = (version1 == null ? "" : version1).split("\\.");
        String[] v2 = (version2 == null ? "" : version2).split("\\.");
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int diff = Integer.compare(versionPart(v1, i), versionPart(v2, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * Missing parts and parts that do not parse both count as 0. "2-beta" is 0, so "1.2-beta"
     * against "1.1" gives negative. Surrounding spaces are trimmed before parsing.
     */
    private int versionPart(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
