/*
 * MVP contract for fetching an article link: the presenter adds nothing to IBasePresenter, and the
 * view receives the BaseResult2 that wraps an ArticalUrlDto.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.ArticalUrlDto;

public interface ArticleContract {

    interface Presenter extends IBasePresenter {

    }

    interface View2 extends IBaseView {
        void onArticleResult(BaseResult2<ArticalUrlDto> baseResult2);
    }
}
