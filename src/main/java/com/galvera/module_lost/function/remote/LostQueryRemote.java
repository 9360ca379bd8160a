/*
 * Issues the network calls behind the lost-item list: a filtered search, the current user's own
 * items, settling an item, and the claim contact phone from configuration. Every onError, and a
 * body that cannot be read, goes to presenter.loadFail. The list loaders turn null or empty
 * results into a null callback argument, so the presenter has one empty case. The search is the
 * only call that receives a raw response body and decodes the JSON itself; the others cast a
 * result that is already decoded.
 */
package com.galvera.module_lost.function.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.constant.ConfigCodeConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.bean.qo.LostItemQo;
import com.galvera.module_lost.function.api.LostApi;
import com.galvera.module_lost.function.presenter.LostItemListPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 丢失物品查询 - 服务端请求
 */
public class LostQueryRemote {

    /**
     * 搜索丢失物品
     *
     * @param userId
     * @param qo
     * @param page
     * @param start
     * @param presenter
     */
    public void searchLostItems(long userId, LostItemQo qo, int page, int start, LostItemListPresenter presenter) {
        // Only the description from qo becomes a filter, under the key searchContent; when it is
        // empty the params map is sent empty. qo must not be null, since its getter is called
        // unguarded.
        HashMap<String, Object> params = new HashMap<>();
        if (!StringUtils.isEmpty(qo.getItemDescribe())) {
            params.put("searchContent", qo.getItemDescribe());
        }
        // page and start are passed straight to getLostItems with no range check here.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/travel-service/")
                .createSApi(LostApi.class)
                .getLostItems(page, start, params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        parseSearchResult((ResponseBody) result);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void parseSearchResult(ResponseBody body) {
                        try {
                            // Reads the whole body into memory at once and decodes it with the
                            // platform default charset, since none is given.
                            String result = new String(body.bytes());
                            // Exact text match only: an empty array written with whitespace falls
                            // through to the parser, and if that yields an empty list the callback
                            // still gets null.
                            if (result.equals("[]")) {
                                presenter.onItemsLoaded(null);
                            } else {
                                // Only IOException is caught below, so an exception thrown while
                                // parsing that is of another type is not handled here.
                                List<LostItemDto> items = JsonUtils.parseJsonArrayWithGson(result, LostItemDto.class);
                                if (items != null && items.size() > 0) {
                                    presenter.onItemsLoaded(items);
                                } else {
                                    presenter.onItemsLoaded(null);
                                }
                            }
                        } catch (IOException e) {
                            // If reading fails, the stack trace is printed and the presenter
                            // receives a failure callback.
                            e.printStackTrace();
                            presenter.loadFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载我的丢失物品
     *
     * @param userId
     * @param presenter
     */
    public void loadUserLostItems(long userId, LostItemListPresenter presenter) {
        // Loads the items for userId and reports them through onItemListLoaded, a separate
        // callback from the search's onItemsLoaded.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/travel-service/")
                .createSApi(LostApi.class)
                .getMyLost(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // Unchecked generic cast: only ArrayList is verified at runtime.
                        handleItemList((ArrayList<LostItemDto>) result);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleItemList(ArrayList<LostItemDto> items) {
                        if (items != null && items.size() > 0) {
                            presenter.onItemListLoaded(items);
                        } else {
                            presenter.onItemListLoaded(null);
                        }
                    }
                });
    }

    /**
     * 结案
     *
     * @param itemId
     * @param presenter
     */
    public void settleLostItem(long itemId, LostItemListPresenter presenter) {
        // Settling calls the deleteLostItem endpoint with the item id; the BaseResult goes to
        // onResult unchanged, so the presenter judges success or failure from it.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/travel-service/")
                .createSApi(LostApi.class)
                .deleteLostItem(itemId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseResult) result);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleResult(BaseResult result) {
                        presenter.onResult(result);
                    }
                });
    }

    /**
     * 招领联系电话
     *
     * @param presenter
     */
    public void loadClaimPhone(LostItemListPresenter presenter) {
        // Looks up configuration entries under the APSES_TRAVEL_PHONE code, turned into a string,
        // from the configuration service.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/configure-service/")
                .createSApi(LostApi.class)
                .getConfigItems(ConfigCodeConstant.APSES_TRAVEL_PHONE + "")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleClaimPhones((ArrayList<ConfigCodeResultDto>) result);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleClaimPhones(ArrayList<ConfigCodeResultDto> configCodes) {
                        // A null or empty list, or one with no matching title, calls onClaimPhoneLoaded(null).
                        if (configCodes != null && configCodes.size() > 0) {
                            // found records whether any entry matched, so the fallback null is
                            // sent only when none did.
                            boolean found = false;
                            for (int i = 0; i < configCodes.size(); i++) {
                                ConfigCodeResultDto configCode = configCodes.get(i);
                                // Null entries and entries with a null title are skipped, so they
                                // do not stop the scan.
                                if (configCode != null) {
                                    String title = configCode.getTitle();
                                    if (title != null) {
                                        // Every entry whose title contains 失物招领 calls onClaimPhoneLoaded with
                                        // its value, so several matches give several calls.
                                        if (title.contains("失物招领")) {
                                            presenter.onClaimPhoneLoaded(configCode.getValue());
                                            found = true;
                                        }
                                    }
                                }
                            }
                            if (!found) {
                                presenter.onClaimPhoneLoaded(null);
                            }
                        } else {
                            presenter.onClaimPhoneLoaded(null);
                        }
                    }
                });
    }
}
