/*
 * Declares the network calls of the file storage module as a Retrofit interface, each method
 * mapping to one HTTP request whose response is delivered as an RxJava Observable. Listing calls
 * return grouped or paged containers (PageUserFileBean, DirectorysAndFilesBean,
 * DirectorysAndFilesBean2). Directory calls return FileDirectoryDto and single-file calls return
 * UserFileDto. Batch move and batch delete both take a FileAndDirectoryDto body holding directory
 * ids and file ids together, so one request covers a mixed selection. Calls that only report
 * success return BaseResult. Apart from the collect, uncollect, recycle and upload calls, each
 * call carries the user id explicitly, as a query, path, form or body value.
 */
package com.galvera.module_skydrive.function.api;

import io.reactivex.Observable;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean2;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.RequestUploadFileDto;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FileManageApi {

    /**
     * 按文件名分页搜索文件
     */
    @GET("file/manage/")
    Observable<PageUserFileBean> searchFiles(@Query("direction") String direction,
                                    @Query("field") String field,
                                    @Query("fileName") String fileName,
                                    @Query("userId") long userId,
                                    @Query("page")int page,
                                    @Query("pageSize")int pageSize);

    /**
     * 获取目录下文件列表
     */
    @GET("file/manage/contents")
    Observable<DirectorysAndFilesBean> getDirectoryContents(@Query("directoryId") long directoryId,
                                                @Query("userId") long userId,
                                                @Query("field") String field,
                                                @Query("direction") String direction);

    /**
     * 获取各文档类型列表
     */
    @GET("file/manage/{type}")
    Observable<PageUserFileBean> getFilesByType(@Path("type") long type,
                                       @Query("userId") long userId,
                                       @Query("page") int page,
                                       @Query("pageSize") int pageSize);

    /**
     * 在指定目录下创建文件夹
     */
    @FormUrlEncoded
    @POST("file/manage/directory")
    Observable<FileDirectoryDto> createDirectory(@Field("directoryName") String name,
                                        @Field("parentId") long directoryId,
                                        @Field("userId") long userId);

    /**
     * 重命名 文件夹
     */
    @PATCH("file/manage/directory/{userId}/{dirId}")
    Observable<FileDirectoryDto> renameDirectory(@Path("dirId") long id,
                                        @Path("userId") long userId,
                                        @Query("newDirectoryName") String newName);

    /**
     * 重命名 文件
     * @param userId 用户id
     * @param fileId 文件id
     * @param newName 文件新名称
     */
    @PATCH("file/manage/document/{userId}/{fileId}")
    Observable<UserFileDto> renameFile(@Path("fileId") long fileId,
                                        @Path("userId") long userId,
                                        @Query("newName") String newName);

    /**
     * 文件目录同时移动
     */
    @PUT("file/operate/location/fileAndDirectory")
    Observable<BaseResult> moveFilesAndDirectories(@Body FileAndDirectoryDto lists);

    /**
     * 文件目录同时删除
     */
    @HTTP(method = "DELETE", path = "file/operate/", hasBody = true)
    Observable<BaseResult> deleteFilesAndDirectories(@Body FileAndDirectoryDto target);

    /**
     * 设置
     */
    @PUT("file/manage/")
    Observable<BaseResult> setDirectory(@Query("directoryId") long directoryId, @Query("userId") long userId);

    /**
     * 收藏文件
     */
    @PATCH("file/operate/collect/{fileId}")
    Observable<BaseResult> collectFile(@Path("fileId") long directoryId);

    /**
     * 取消收藏文件
     */
    @PATCH("file/operate/collect/inverse/{fileId}")
    Observable<BaseResult> uncollectFile(@Path("fileId") long directoryId);


    /**
     * 上传文件
     */
    @POST("file/operate/new")
    Observable<UserFileDto> uploadFile(@Body RequestUploadFileDto file);


    /**
     * 回收站文件列表
     */
    @GET("file/operate/trash/{userId}")
    Observable<DirectorysAndFilesBean2> getTrash(@Path("userId") long userId);

    /**
     * 清空回收站
     */
    @DELETE("file/operate/trash/{userId}")
    Observable<BaseResult> emptyTrash(@Path("userId") long userId);

    /**
     * 回收文件
     */
    @PATCH("file/operate/recycle/{fileId}")
    Observable<BaseResult> recycleFile(@Path("fileId") long fileId);

}
