/*
 * Retrofit service declaring three POST endpoints, each returned as an RxJava 1 Observable that
 * sends nothing until subscribed. Feedback and the version check are form-encoded and resolved
 * against the client's base URL, while the multipart upload takes a full URL on each call.
 */
package com.dalvotor.xzhiliaoenterprise.main;

import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

public interface AppApi {
    @FormUrlEncoded
    @POST("feedback/company")
    Observable<String> submitFeedback(@Field("contact") String contact,
                                      @Field("messages") String message,
                                      @Field("phone_brand") String phoneBrand,
                                      @Field("phone_os") String phoneOs,
                                      @Field("phone_os_version") String phoneOsVersion,
                                      @Field("access_token") String token,
                                      @Field("email") String email
    );

    /**
     * The platform code is sent as an int form field; UpdateChecker passes 0, and the reply wraps
     * a VersionRet inside ReqRet.
     */
    @FormUrlEncoded
    @POST("version/company/latest")
    Observable<ReqRet<VersionRet>> getLatestVersion(@Field("fromPlatform") int fromPlatform);

    @Multipart
    @POST
    Observable<String> uploadFile(@Url String url, @PartMap Map<String, RequestBody> params);
}
