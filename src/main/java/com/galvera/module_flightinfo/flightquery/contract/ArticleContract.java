/*
 * Declares the view and presenter types for the article screen; the view gets one callback
 * carrying the article URL result.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.ArticalUrlDto;

/**
 * 文章类型界面契约类
 */
public interface ArticleContract {
    interface ArticleView extends IBaseView {
        /**
         * Receives the whole BaseResult2 wrapper, not just the DTO, so the view unwraps it.
         */
        void showArticleUrl(BaseResult2<ArticalUrlDto> articalUrlDto);
    }

    interface ArticlePresenter extends IBasePresenter {
    }

}
