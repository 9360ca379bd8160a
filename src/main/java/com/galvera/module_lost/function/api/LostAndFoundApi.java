/*
 * Declares the Retrofit endpoints for the lost-item screens, each returning an RxJava Observable
 * that the model classes compose and subscribe to. A new item is posted to one path in two forms:
 * with a multipart map of photo parts, or with the same query fields and no parts. Editing sends
 * picture paths as a comma-joined query value, while image files go up separately through
 * imgUpload. getServicePhone reads config dictionary entries by code and serves both the location
 * list and the service phone lookup.
 */
package com.galvera.module_lost.function.api;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LostAndFoundApi {

    @Multipart
    @POST("travel/lost/add/{userId}")
    Observable<BaseResult> addLostItem(
            @Path("userId")long userId,
            @Query("userName")String userName,
            @Query("itemName")String itemName,
            @Query("itemDescribe")String itemDescribe,
            @Query("lostTimeStart")String lostTimeStart,
            @Query("lostTimeEnd")String lostTimeEnd,
            @Query("lostLocation")String lostLocation,
            @Query("telephone")String telephone,
            @Query("lostType")String lostType,
            @Query("lostLocationSelect")String lostLocationSelect,
            @PartMap Map<String, RequestBody> photos);

    /**
     * Same path and query fields as addLostItem but with no multipart body; it is chosen when no
     * pictures are given.
     */
    @POST("travel/lost/add/{userId}")
    Observable<BaseResult> addLostItemNoImg(
            @Path("userId")long userId,
            @Query("userName")String userName,
            @Query("itemName")String itemName,
            @Query("itemDescribe")String itemDescribe,
            @Query("lostTimeStart")String lostTimeStart,
            @Query("lostTimeEnd")String lostTimeEnd,
            @Query("lostLocation")String lostLocation,
            @Query("telephone")String telephone,
            @Query("lostType")String lostType,
            @Query("lostLocationSelect")String lostLocationSelect);

    /**
     * "{page},{pageSize}" puts both values into one path segment separated by a comma; the
     * converter returns the list already parsed.
     */
    @GET("travel/lost/findLostItems/{page},{pageSize}")
    Observable<ArrayList<LostItemDto>> findLostItems(
            @Path("page")int page,
            @Path("pageSize")int pageSize);

    @GET("travel/lost/getMyLost/{uid}")
    Observable<ArrayList<LostItemDto>> getMyLostItem(@Path("uid")long userId);

    @GET("travel/lost/getLostType")
    Observable<ArrayList<LostTypeDto>> getLostTypes();

    /**
     * Returns the raw body so LostAndFoundModel can test for an empty "[]" array and parse the
     * JSON itself; params carries optional query filters such as searchContent.
     */
    @GET("travel/lost/getLostItems/{page},{pageSize}")
    Observable<ResponseBody> getLostItems(
            @Path("page")int page,
            @Path("pageSize")int pageSize,
            @QueryMap Map<String, Object> params);

    @GET("travel/lost/delete/{id}")
    Observable<BaseResult> deleteLostItem(@Path("id")long id);

    /**
     * Overload of findLostItems that adds assistanceUserId as a query value.
     */
    @GET("travel/lost/findLostItems/{page},{pageSize}")
    Observable<ArrayList<LostItemDto>> findLostItems(
            @Path("page")int page,
            @Path("pageSize")int pageSize,
            @Query("assistanceUserId")long assistanceUserId);

    /**
     * The models pass a ConfigCodeConstant value as code, to get either the lost-item locations or
     * the service phone entries.
     */
    @GET("config_dict/item/{code}")
    Observable<ArrayList<ConfigCodeResultDto>> getServicePhone(@Path("code")String code);

    /**
     * Both values go into one path segment, item id first and assistant user id second; unSettled
     * below uses the same layout.
     */
    @PUT("travel/lost/settled/{iId},{auId}")
    Observable<BaseResult> settled(
            @Path("iId")long itemId,
            @Path("auId")long assistantUserId);

    @PUT("travel/lost/unsettled/{iId},{auId}")
    Observable<BaseResult> unSettled(
            @Path("iId")long itemId,
            @Path("auId")long assistantUserId);

    /**
     * Sends a single image part; the edit model passes the String result on unchanged.
     */
    @Multipart
    @POST("travel/lost/imgUpload")
    Observable<BaseResult<String>> imgUpload(
            @PartMap Map<String, RequestBody> photos);
    /**
     * Sends no files: newImgPath is a comma-joined string of relative image paths that
     * LostAndFoundEditModel builds.
     */
    @PUT("travel/lost/editLostItem/{itemId},{userId}")
    Observable<BaseResult> editLostItemNoImg(
            @Path("itemId")long itemId,
            @Path("userId")long userId,
            @Query("userName")String userName,
            @Query("itemName")String itemName,
            @Query("itemDescribe")String itemDescribe,
            @Query("lostTimeStart")String lostTimeStart,
            @Query("lostTimeEnd")String lostTimeEnd,
            @Query("lostLocation")String lostLocation,
            @Query("telephone")String telephone,
            @Query("lostType")String lostType,
            @Query("lostLocationSelect")String lostLocationSelect,
            @Query("newImgPath")String newImgPath);
}
