/*
 * Retrofit declarations for the resume endpoints, each a form-encoded POST returning an RxJava
 * Observable of the ReqRet wrapper: favourite resumes by page, resume counts for a position, and a
 * page of recommended resumes for a position.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ResumeApi {
    @FormUrlEncoded
    @POST("resume/fav/list")
    Observable<ReqRet<CollectedResumeRet>> fetchFavorites(@Field("page") int page);

    @FormUrlEncoded
    @POST("recommend/resume/statistics")
    Observable<ReqRet<ResumeCount>> fetchResumeCount(@Field("position_id") String positionId);

    @FormUrlEncoded
    @POST("recommend/resumes")
    Observable<ReqRet<List<Resume>>> fetchRecommendedResumes(@Field("perpage") int perpage, @Field("page") int page, @Field("position_id") String positionId);
}
