package com.galvera.module_skydrive.function.api;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean2;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.RequestUploadFileDto;
import com.galvera.module_skydrive.function.bean.dto.ShareDto;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;

import io.reactivex.Observable;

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

public interface SkyDriveApi {

    /**
     * 删除目录
     * @param directoryId
     * @param userId
     * @return
     */
    @DELETE("file/manage/")
    Observable<BaseResult> deleteDirectory(@Query("directoryId")long directoryId, @Query("userId")long userId);


    /**
     * 恢复目录
     * @param directoryId
     * @param userId
     * @return
     */
    @PUT("file/manage/")
    Observable<BaseResult> restoreDirectory(@Query("directoryId")long directoryId, @Query("userId")long userId);

    /**
     * 文件重命名
     * @param fileId
     * @param userId
     * @param newName
     * @return
     */
    @PATCH("file/manage/document/{userId}/{fileId}")
    Observable<UserFileDto> renameFile(@Path("fileId")long fileId, @Path("userId")long userId,@Query("newName")String newName);

    /**
     * 目录重命名
     * @param userId
     * @param dirId
     * @param newDirectoryName
     * @return
     */
    @PATCH("file/manage/directory/{userId}/{dirId}")
    Observable<FileDirectoryDto> renameDirectory(@Path("dirId")long dirId, @Path("userId")long userId,@Query("newDirectoryName")String newDirectoryName);

    /**
     * 创建目录
     * @param directoryName
     * @param parentId
     * @param userId
     * @return
     */
    @POST("file/manage/directory")
    @FormUrlEncoded
    Observable<FileDirectoryDto> addDirectory(@Field("directoryName")String directoryName, @Field("parentId")long parentId, @Field("userId")long userId);

    /**
     * 回收站清空
     * @param userId
     * @return
     */
    @DELETE("file/operate/trash/{userId}")
    Observable<BaseResult> clearTrash(@Path("userId")long userId);

    /**
     * 获取回收站
     * @param userId
     * @return
     */
    @GET("file/operate/trash/{userId}")
    Observable<DirectorysAndFilesBean2> findTrash(@Path("userId")long userId);


    /**
     * 收藏文件
     * @param fileId
     * @return
     */
    @PATCH("file/operate/collect/{fileId}")
    Observable<BaseResult> collectFile(@Path("fileId")long fileId);

    /**
     * 获取子目录和子文件
     * @param directoryId
     * @param userId
     * @param field
     * @param direction
     * @return
     */
    @GET("file/manage/contents")
    Observable<DirectorysAndFilesBean> getSubDirectoryAndFiles(@Query("directoryId")long directoryId, @Query("userId")long userId, @Query("field")String field, @Query("direction")String direction);


    /**
     * 取消收藏
     * @param fileId
     * @return
     */
    @PATCH("file/operate/collect/inverse/{fileId}")
    Observable<BaseResult> cancelCollectFile(@Path("fileId")long fileId);

    /**
     * 加入回收站
     * @param fileId
     * @return
     */
    @PATCH("file/operate/join/{fileId}")
    Observable<BaseResult> joinTrash(@Path("fileId")long fileId);


    /**
     * 移出回收站
     * @param fileId
     * @return
     */
    @PATCH("file/operate/recycle/{fileId}")
    Observable<BaseResult> removeTrash(@Path("fileId")long fileId);

    /**
     * 批量文件加入回收站
     * @param fileAndDirectoryDto
     * @return
     */
    @PATCH("file/operate/join/fileAndDirectory")
    Observable<BaseResult> joinTrash(@Body FileAndDirectoryDto fileAndDirectoryDto);

    /**
     * 获取文件分享链接
     * @param fileId
     * @return
     */
    @GET("file/operate/linkInfo/{fileId}")
    Observable<ShareDto> shareFile(@Path("fileId")long fileId);

    /**
     * 批量移动文件/文件夹
     * @param fileAndDirectoryDto
     * @return
     */
    @PUT("file/operate/location/fileAndDirectory")
    Observable<BaseResult> moveFilesAndDirectoriesBatches(@Body FileAndDirectoryDto fileAndDirectoryDto);


    /**
     * FSO简单上传接口
     * @param requestUploadFileDto
     * @return
     */
    @POST("file/operate/new")
    Observable<UserFileDto> uploadSimpleFile(@Body RequestUploadFileDto requestUploadFileDto);

    /**
     * 通过用户Id获取不同类型文件列表
     * @param type
     * @param userId
     * @return
     */
    @GET("file/manage/{type}")
    Observable<PageUserFileBean> findUserFilesByType(@Path("type")long type, @Query("userId")long userId,
                                                     @Query("page")int page,@Query("pageSize")int pageSize);


    /**
     * 通过文件名、创建时间、修改时间模糊查询文件和文件夹
     * @param direction
     * @param field
     * @param fileName
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("file/manage/")
    Observable<PageUserFileBean> findUserFilesByName(@Query("direction")String direction, @Query("field")String field, @Query("fileName")String fileName, @Query("userId")long userId,
                                                     @Query("page")int page, @Query("pageSize")int pageSize);


    /**
     * 批量删除文件和目录（DELETE 请求带请求体）
     * @param fileAndDirectoryDto
     * @return
     */
    @HTTP(path ="file/operate/",method = "DELETE",hasBody = true)
    Observable<BaseResult> deleteFileAndDirectory(@Body FileAndDirectoryDto fileAndDirectoryDto);


}
