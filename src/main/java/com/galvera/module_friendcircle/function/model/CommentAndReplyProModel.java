/*
 * Backs the comment-and-reply screen that works with integer ids: it loads a message detail, posts
 * a comment, deletes a comment and deletes the whole post, each through one FriendCircleApi call
 * whose result goes to the matching CommentAndReplyProPresenter success method. Failures reach
 * loadFail; for the detail load they arrive through doOnError rather than onError. The class keeps
 * no fields, so the methods can be called in any order.
 */
package com.galvera.module_friendcircle.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_friendcircle.function.api.FriendCircleApi;
import com.galvera.module_friendcircle.function.bean.dto.ContentAddDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageDetailDto;
import com.galvera.module_friendcircle.function.contract.CommentAndReplyProContract;
import com.galvera.module_friendcircle.function.presenter.CommentAndReplyProPresenter;

/**
 * 评论 的model实现
 */
public class CommentAndReplyProModel implements CommentAndReplyProContract.Model {

    /**
     * 加载所有评论
     *
     * @param id
     */
    @Override
    public void generateData(int id, CommentAndReplyProPresenter commentAndReplyProPresenter) {
        // The detail load sets a connect timeout of 10 before choosing the base URL; addCommentMsg
        // below sets none.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .getMsgDetail(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<MessageDetailDto>(){

                    // Does nothing here; for this request the presenter learns of failures through
                    // the doOnError override below.
                    @Override
                    protected void onError(String error) {

                    }

                    @Override
                    public void doOnError(String error) {
                        // The error text is passed on to loadFail unchanged.
                        commentAndReplyProPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(MessageDetailDto messageDetailDto) {
                        // The whole MessageDetailDto is forwarded; no part of it is checked here.
                        commentAndReplyProPresenter.generateDataSuccess(messageDetailDto);
                    }
                });
    }


    /**
     * 添加评论 no Photo
     *
     * @param moentId
     * @param commentDto
     */
    @Override
    public void addCommentMsg(int moentId, ContentAddDto commentDto, CommentAndReplyProPresenter commentAndReplyProPresenter) {
        // Posts a ContentAddDto through addContent against the base URL with the extra gateway
        // path segment, not the one the other three methods here use; the Integer reply goes to
        // addCommentMsgSuccess.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/zuul/travel-service/")
                .createSApi(FriendCircleApi.class)
                .addContent(moentId,commentDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<Integer>(){
                    @Override
                    protected void onError(String error) {
                        commentAndReplyProPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(Integer integer) {
                        commentAndReplyProPresenter.addCommentMsgSuccess(integer);
                    }
                });
    }

    /**
     * 删除评论
     *
     * @param id
     */
    @Override
    public void deleteCommentMsg(int id, CommentAndReplyProPresenter commentAndReplyProPresenter) {
        // Deletes the comment with this id; the Boolean from the server is passed through, so a
        // false result still arrives at deleteCommentMsgSuccess rather than loadFail.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .deletecomment(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<Boolean>(){
                    @Override
                    protected void onError(String error) {
                        commentAndReplyProPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(Boolean success) {
                        commentAndReplyProPresenter.deleteCommentMsgSuccess(success);
                    }
                });
    }

    /**
     * 删除发布
     *
     * @param id
     */
    @Override
    public void deletePublish(int id, CommentAndReplyProPresenter commentAndReplyProPresenter) {
        // Same shape as deleteCommentMsg but calls deleteMessage for the id and reports to
        // deletePublishSuccess; a false Boolean is likewise forwarded as a success callback.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .deleteMessage(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<Boolean>(){
                    @Override
                    protected void onError(String error) {
                        commentAndReplyProPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(Boolean success) {
                        commentAndReplyProPresenter.deletePublishSuccess(success);
                    }
        });
    }
}
