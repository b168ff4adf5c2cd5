/*
 * Declares the three form-encoded POST calls the position screens make: a paged list filtered by
 * status, and resubmit or delete of one position by its id.
 */
package com.dalvotor.xzhiliaoenterprise.position;

import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit form-POST endpoints created through ApiClient.create; each reply is wrapped in ReqRet.
 */
public interface PositionApi
{
  /**
   * page is 1-based in PositionListViewModel, and count is the page size, which is 20 there.
   */
  @FormUrlEncoded
  @POST("position/list")
  Observable<ReqRet<PositionRet>> listPositions(@Field("positionStatus") String positionStatus,
      @Field("page") int page, @Field("count") int count);

  @FormUrlEncoded
  @POST("position/resubmit")
  Observable<ReqRet> resubmit(@Field("position_id") String id);

  @FormUrlEncoded
  @POST("position/delete")
  Observable<ReqRet> delete(@Field("position_id") String id);
}
