/*
 * Declares the Retrofit endpoints of the lost-and-found service; each returns an RxJava Observable
 * that performs its request when subscribed. Paged queries put page and page size in one path
 * segment joined by a comma, so page 2 with size 10 requests findLostItems/2,10. Writes come in
 * two shapes: plain requests whose fields travel as query parameters, and multipart posts whose
 * parts come from a map of part names to request bodies. Results come back as typed lists,
 * BaseResult wrappers or a raw body.
 */
package com.galvera.module_lost.function.api;

import io.reactivex.Observable;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;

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

/**
 * Paths have no leading slash, so Retrofit resolves them against the configured base URL.
 * getLostItems returns a raw ResponseBody that callers must parse themselves, and its QueryMap
 * entries become query parameters. settleLostItem and editLostItem are PUTs whose two ids share
 * one comma-joined segment. deleteLostItem is a GET keyed by id. editLostItem sends the image path
 * as the newImgPath parameter. uploadImages returns a BaseResult carrying a String payload.
 */
public interface LostApi {

	// 获取失物类别
	@GET("travel/lost/getLostType")
	Observable<ArrayList<LostTypeDto>> getLostTypes();



    //获取配置字典项
    @GET("config_dict/item/{code}")
    Observable<ArrayList<ConfigCodeResultDto>> getConfigItems(@Path("code") String code);

	/**
	 * 获取失物招领信息
	 */
	@GET("travel/lost/findLostItems/{page},{pageSize}")
	Observable<ArrayList<LostItemDto>> findLostItems(@Path("page") int page,
												  @Path("pageSize") int pageSize);

	/**
	 * Uses the same path as findLostItems and adds assistanceUserId as a query parameter, for
	 * example findLostItems/1,10?assistanceUserId=5.
	 */
	@GET("travel/lost/findLostItems/{page},{pageSize}")
	Observable<ArrayList<LostItemDto>> findAssistanceLostItems(@Path("page") int page,
												  @Path("pageSize") int pageSize,
											 @Query("assistanceUserId") long userId);

	/**
	 * 查询招领信息
	 */
	@GET("travel/lost/getLostItems/{page},{pageSize}")
	Observable<ResponseBody> getLostItems(@Path("page") int page,
									   @Path("pageSize") int pageSize,
											 @QueryMap Map<String, Object> params);

	/**
	 *查询我发送的失物招领
	 */
	@GET("travel/lost/getMyLost/{uid}")
	Observable<ArrayList<LostItemDto>> getMyLost(@Path("uid") long userId);


	//结算
	@PUT("travel/lost/settled/{iId},{auId}")
	Observable<BaseResult> settleLostItem(@Path("iId") long itemId,
									   @Path("auId") long userId);

	/**
	 * 修改失物招领
	 */
	@PUT("travel/lost/editLostItem/{itemId},{userId}")
	Observable<BaseResult> editLostItem(@Path("itemId") long itemId,
									 @Path("userId") long userId,
									 @Query("userName") String userName,
									 @Query("itemName") String itemName,
									 @Query("itemDescribe") String itemDescribe,
									 @Query("lostTimeStart") String lostTimeStart,
									 @Query("lostTimeEnd") String lostTimeEnd,
									 @Query("lostLocation") String lostLocation,
									 @Query("telephone") String telephone,
									 @Query("lostType") String lostType,
									 @Query("lostLocationSelect") String lostLocationSelect,
									 @Query("newImgPath") String imgPath);
	/**
	 * 添加失物招领
	 */
	@POST("travel/lost/add/{userId}")
	Observable<BaseResult> addLostItem(@Path("userId") long userId,
									@Query("userName") String userName,
									@Query("itemName") String itemName,
									@Query("itemDescribe") String itemDescribe,
									@Query("lostTimeStart") String lostTimeStart,
									@Query("lostTimeEnd") String lostTimeEnd,
									@Query("lostLocation") String lostLocation,
									@Query("telephone") String telephone,
									@Query("lostType") String lostType,
									@Query("lostLocationSelect") String lostLocationSelect);

   /**
     * 添加失物招领（带图片）
     * @param imageMap      图片数组
     * */

	@Multipart
	@POST("travel/lost/add/{userId}")
	Observable<BaseResult> addLostItemWithImages(@Path("userId") long userId,
											  @Query("userName") String userName,
											  @Query("itemName") String itemName,
											  @Query("itemDescribe") String itemDescribe,
											  @Query("lostTimeStart") String lostTimeStart,
											  @Query("lostTimeEnd") String lostTimeEnd,
											  @Query("lostLocation") String lostLocation,
											  @Query("telephone") String telephone,
											  @Query("lostType") String lostType,
											  @Query("lostLocationSelect") String lostLocationSelect,
											  @PartMap Map<String, RequestBody> imageMap
											 );

	/**
	 * 上传失物招领图片
	 */
	@Multipart
	@POST("travel/lost/imgUpload")
	Observable<BaseResult<String>> uploadImages(@PartMap Map<String, RequestBody> imageMap);

	/**
	 * 删除失物招领
	 */
	@GET("travel/lost/delete/{id}")
	Observable<BaseResult> deleteLostItem(@Path("id") long id);

}
