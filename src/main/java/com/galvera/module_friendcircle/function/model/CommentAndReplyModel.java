/*
 * Loads a moment with its comments and posts a comment or reply to it, reporting each result to
 * CommentAndReplyPresenter. generateData fetches one SocialCircleMomentBean by id. addCommentMsg
 * builds a string form map from the optional pcId and ruId plus the message, then picks one of two
 * FriendCircleApi endpoints depending on whether attachment parts were supplied. Both success
 * paths call addCommentMsgSuccess with the returned SocialCirlceCommentsBean, and every failure
 * goes to loadFail.
 */
package com.galvera.module_friendcircle.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_friendcircle.function.api.FriendCircleApi;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCircleMomentBean;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCirlceCommentsBean;
import com.galvera.module_friendcircle.function.contract.CommentAndReplyContract;
import com.galvera.module_friendcircle.function.presenter.CommentAndReplyPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 评论 的model实现
 */
public class CommentAndReplyModel implements CommentAndReplyContract.Model {

    /**
     * 加载所有评论
     *
     * @param id
     */
    @Override
    public void generateData(long id, CommentAndReplyPresenter commentAndReplyProPresenter) {
        // Fetches the moment by id; the whole SocialCircleMomentBean is handed to
        // generateDataSuccess without filtering.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .getSocialCircle(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<SocialCircleMomentBean>(){
                    @Override
                    protected void onError(String error) {
                        commentAndReplyProPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(SocialCircleMomentBean socialCircleMomentBean) {
                        commentAndReplyProPresenter.generateDataSuccess(socialCircleMomentBean);
                    }
                });
    }

    /**
     * 添加评论
     * @param momentId
     * @param pcId
     * @param commentId
     * @param ruId
     * @param commentMsg
     * @param files
     * @param commentAndReplyProPresenter
     */
    @Override
    public void addCommentMsg(Long momentId, String pcId, Long commentId, String ruId, String commentMsg, Map<String, RequestBody> files, CommentAndReplyPresenter commentAndReplyProPresenter) {
        // A null map and an empty map are treated alike: both take the text-only endpoint below.
        if (files == null || files.size() == 0){
            HashMap<String, String> commentDto = new HashMap<>();
            commentDto.clear();
            // pcId and ruId are optional keys: when StringUtils.isEmpty reports the value empty,
            // the key is left out of the form entirely instead of being sent blank.
            if (!StringUtils.isEmpty(pcId)){
                commentDto.put("pcId", pcId);
            }
            if (!StringUtils.isEmpty(ruId)){
                commentDto.put("ruId", ruId);
            }
            // Concatenating with an empty string turns a null commentMsg into the text "null", so
            // this key is always present in the map.
            commentDto.put("commentMsg", commentMsg+"");
            // Text-only comment: momentId and commentId go as separate arguments, and the map
            // carries only the fields set above.
            RxHttpsUtilsConfig.getSingRxHttp()
                    .baseUrl("https://gateway.example/api/travel-service/")
                    .createSApi(FriendCircleApi.class)
                    .addCommentMsgNoPic(momentId, commentId, commentDto)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<SocialCirlceCommentsBean>(){
                        @Override
                        protected void onError(String error) {
                            commentAndReplyProPresenter.loadFail(error);
                        }

                        @Override
                        protected void onSuccess(SocialCirlceCommentsBean socialCirlceCommentsBean) {
                            // Both branches report through the same presenter methods, so the
                            // presenter cannot tell which endpoint produced the result.
                            commentAndReplyProPresenter.addCommentMsgSuccess(socialCirlceCommentsBean);
                        }
                    });
        }else {
            // Builds the same map as the text-only branch; only the endpoint and base URL differ.
            HashMap<String, String> commentDto = new HashMap<>();
            commentDto.clear();
            if (!StringUtils.isEmpty(pcId)){
                commentDto.put("pcId", pcId);
            }
            if (!StringUtils.isEmpty(ruId)){
                commentDto.put("ruId", ruId);
            }
            commentDto.put("commentMsg", commentMsg+"");
            // With attachments the request uses addCommentMsg, which also takes the RequestBody
            // parts, and a base URL with an extra gateway path segment that the text-only branch
            // does not have.
            RxHttpsUtilsConfig.getSingRxHttp()
                    .baseUrl("https://gateway.example/api/zuul/travel-service/")
                    .createSApi(FriendCircleApi.class)
                    .addCommentMsg(momentId, commentId, commentDto, files)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<SocialCirlceCommentsBean>(){
                        @Override
                        protected void onError(String error) {
                            commentAndReplyProPresenter.loadFail(error);
                        }

                        @Override
                        protected void onSuccess(SocialCirlceCommentsBean socialCirlceCommentsBean) {
                            commentAndReplyProPresenter.addCommentMsgSuccess(socialCirlceCommentsBean);
                        }
                    });
        }
    }


}
