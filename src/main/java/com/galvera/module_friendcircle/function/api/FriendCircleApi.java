/*
 * Declares the HTTP endpoints that a Retrofit instance turns into calls for the social circle
 * feed, comments, likes, messages, the file space upload and download routes, and per-user file
 * listings. Each method maps its arguments onto path segments, query strings, a JSON body or
 * multipart parts. Each returns an RxJava Observable of the decoded response type, such as
 * SocialCircleMomentBean lists, SocialCirlceCommentsBean, SocialCirclePublishDto or MessageDto.
 * Nothing is stored here, so ids, paging values and bodies come from the caller on every call.
 * Routes are relative, so the base URL of the Retrofit instance decides the host and prefix.
 */
package com.galvera.module_friendcircle.function.api;

import io.reactivex.Observable;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCircleMomentBean;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCirlceCommentsBean;
import com.galvera.module_friendcircle.function.bean.dto.ContentAddDto;
import com.galvera.module_friendcircle.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_friendcircle.function.bean.dto.MessageDetailDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageDto;
import com.galvera.module_friendcircle.function.bean.dto.MomentAddDto;
import com.galvera.module_friendcircle.function.bean.dto.PageUserFileBean;
import com.galvera.module_friendcircle.function.bean.dto.SocialCircleDto;
import com.galvera.module_friendcircle.function.bean.dto.SocialCirclePublishDto;
import com.galvera.module_friendcircle.function.bean.dto.UploadFileResultDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Several method names are overloaded and reach different routes. addMsg either posts a multipart
 * publish to travel/socialCircle/add/{puId} or posts a MomentAddDto JSON body to social/message.
 * setLike either sends a GET with like, likeUserId and publishId, or sends a PUT to
 * social/message/like/{messageId}. getMsg has three forms: paged publishes, a raw JSON request
 * body, and the paged message list. The argument count and types alone decide which request goes
 * out. The Observable return types need an RxJava call adapter registered on the Retrofit instance
 * that creates this interface.
 */
public interface FriendCircleApi {
    /**
     * 新增发布
     * @param puId 用户id
     */
    @Multipart
    @POST("travel/socialCircle/add/{puId}")
    Observable<SocialCirclePublishDto> addMsg(@Path("puId") long puId , @Query("deptIds") String deptIds , @Query("publishMsg")
            String publishMsg , @Query("publishLocation") String publishLocation , @Query("deptNotity") int deptNotity , @Query("type") String type , @PartMap Map<String, RequestBody> map);

    @POST("travel/socialCircle/add/{puId}")
    Observable<SocialCirclePublishDto> addMsgNoImg(@Path("puId") long puId , @Query("deptIds") String deptIds , @Query("publishMsg")
            String publishMsg , @Query("publishLocation") String publishLocation , @Query("deptNotity") int deptNotity , @Query("type") String type);

    /**
     * 添加评论和回复
     * @param puId 被评论时的用户id
     * @param cuId 评论用户的id
     * @param params params
     */
    @POST("travel/socialCircle/addComment/{pId},{cuId}")
    Observable<SocialCirlceCommentsBean> addCommentMsgNoPic(@Path("pId") long puId , @Path("cuId") long cuId , @QueryMap HashMap<String,String> params);

    /**
     * 添加评论和回复
     * @param puId 被评论时的用户id
     * @param cuId 评论用户的id
     * @param params params
     */
    @Multipart
    @POST("travel/socialCircle/addComment/{pId},{cuId}")
    Observable<SocialCirlceCommentsBean> addCommentMsg(@Path("pId") long puId , @Path("cuId") long cuId , @QueryMap HashMap<String,String> params ,@PartMap Map<String, RequestBody>map);

    /**
     * 查看所有的朋友圈
     */
    @GET("travel/socialCircle/getAll")
    Observable<ArrayList<SocialCircleMomentBean>> getAll(@Query("userId") long userId, @Query("page") int page, @Query("size") int size);

    /**
     * 点赞
     * @param like 是否点赞
     * @param likeUserId 点赞用户id
     * @param publishId 发布id
     */
    @GET("travel/socialCircle/like")
    Observable<BaseResult> setLike(@Query("like") boolean like, @Query("likeUserId") long likeUserId, @Query("publishId") long publishId);

    /**
     * 查看点赞
     * @param likeUserId 点赞用户id
     */
    @GET("travel/socialCircle/like/{likeUserId}")
    Observable<ArrayList<SocialCircleMomentBean>> takeLike(@Path("likeUserId") long likeUserId);

    /**
     * 删除发布
     */
    @GET("travel/socialCircle/deletePublish/{pId}")
    Observable<BaseResult> deletePublish(@Path("pId") long puId);

    /**
     * 赛选出对应条数的发布记录
     */
    @POST("travel/socialCircle/Publishes/{puId},{page},{pageSize}")
    Observable<ArrayList<SocialCircleMomentBean>> getMsg(@Path("puId") long puId , @Path("page") int page , @Path("pageSize") int pageSize);

    /**
     * 获得指定的发布
     * @param publishId 指定发布Id
     */
    @GET("travel/socialCircle/getSocialCircle")
    Observable<SocialCircleMomentBean>  getSocialCircle(@Query("publishId") long publishId);

    /**
     * 获得指定的朋友圈
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
    @POST("travel/socialCircle")
    Observable<ArrayList<SocialCircleDto>> getMsg(@Body RequestBody requestBody);

    /**
     * 获得我的消息列表
     */
    @GET("social/message_list/{pageNum}/{pageSize}")
    Observable<MessageDto> getMsg(@Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 获得我发出的消息列表
     */
    @GET("social/message_list_mine/{pageNum}/{pageSize}")
    Observable<MessageDto> getMyMsg(@Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * 获得单个消息详情
     */
    @GET("social/message/{messageId}")
    Observable<MessageDetailDto> getMsgDetail(@Path("messageId") int messageId);

    /**
     * 删除自己的消息和消息详情
     */
    @DELETE("social/message/{messageId}")
    Observable<Boolean> deleteMessage(@Path("messageId") int messageId);

    /**
     * 删除自己发送的消息详情
     */
    @DELETE("social/message/comment/{commentId}")
    Observable<Boolean> deletecomment(@Path("commentId") int commentId);

    /**
     * 点赞或取消点赞消息
     */
    @PUT("social/message/like/{messageId}")
    Observable<Integer> setLike(@Path("messageId") int messageId, @Query("liked") boolean liked);

    /**
     * 回复消息
     * @param content 消息内容
     */
    @POST("social/message/comment/{messageId}")
    Observable<Integer> addContent(@Path("messageId") int messageId, @Body ContentAddDto content);

    /**
     * 上传文件
     */
    @Multipart
    @POST("space")
    Observable<UploadFileResultDto> uploadFile(@Query("name") String name, @PartMap Map<String, RequestBody> map);

    /**
     * 下载文件
     */
    @GET("space/{id}")
    Observable<ResponseBody> downloadFile(@Path("id") String id);

    /**
     * 新增消息
     */
    @POST("social/message")
    Observable<Boolean> addMsg(@Body MomentAddDto momentAddDto);

    /**
     * 获取我的文件
     */
    @GET("file/manage/")
    Observable<PageUserFileBean> findUserFilesByName(@Query("direction") String direction, @Query("field") String field, @Query("fileName") String fileName, @Query("userId") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Lists a user's files filtered by a numeric type placed in the path, paged by page and
     * pageSize. Unlike findUserFilesByName, it sends no sort field, direction or name filter. The
     * name search uses the same file/manage/ prefix with a trailing slash and no extra segment, so
     * the two routes differ only by this {type} segment. Both listings decode into
     * PageUserFileBean.
     */
    @GET("file/manage/{type}")
    Observable<PageUserFileBean> findUserFilesByType(@Path("type") long type, @Query("userId") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Description: 查询子目录及文件
     * @param directoryId 目录id
     * @param userId 用户ID
     */
    @GET("file/manage/contents")
    Observable<DirectorysAndFilesBean> getSubDirectoryAndFiles(@Query("directoryId") long directoryId, @Query("userId") long userId, @Query("field") String field, @Query("direction") String direction);
}
