/*
 * Retrofit interface whose implementation ApiClient.create builds. The Observable methods send
 * nothing until subscribed, so callers choose threads with subscribeOn and observeOn, while
 * searchCompany returns a Call the caller runs itself. @FormUrlEncoded turns each @Field or
 * @FieldMap entry into a form parameter of the POST body, and the type argument of each return
 * type decides how the reply body is parsed.
 */
package com.dalvotor.xzhiliaoenterprise.user;

import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Account and company profile endpoints: form POSTs, each reply wrapped in ReqRet unless the
 * return type is String.
 */
public interface UserApi {
    /**
     * hash is hash(hash(account + password) + salt), see LoginViewModel.
     */
    @FormUrlEncoded
    @POST("company/login")
    Observable<ReqRet<UserRet>> login(@Field("account") String account, @Field("password") String password,
                                      @Field("hash") String hash);

    /**
     * cityCode is the city's code from the local city table. The reply holds the new account's
     * token and user; RegisterViewModel does not use them and goes back to the login screen.
     */
    @FormUrlEncoded
    @POST("company/register")
    Observable<ReqRet<UserRet>> register(@Field("email") String email, @Field("password") String password,
                                         @Field("city") String cityCode, @Field("company_name") String companyName);

    /**
     * The reply's isRegisted tells whether an account already holds the company; the token goes to
     * the server as check_token.
     */
    @FormUrlEncoded
    @POST("company/check")
    Observable<ReqRet<CompanyCheckRet>> checkCompany(@Field("city") String cityCode, @Field("company_name") String name,
                                                     @Field("check_token") String token);

    /**
     * Runs synchronously on the autocomplete filter's worker thread.
     */
    @FormUrlEncoded
    @POST("company/search")
    Call<ReqRet<List<Company>>> searchCompany(@Field("company_name") String name, @Field("city") String cityCode,
                                              @Field("hash") String hash);

    @POST("company/info")
    Observable<ReqRet<User>> getUserInfo();

    /**
     * Keys: company_linkman, mobile, company_linktel, company_linkemail, company_address,
     * company_intro, company_trade, portrait, license.
     */
    @FormUrlEncoded
    @POST("company/info/update")
    Observable<ReqRet<Company>> updateCompanyInfo(@FieldMap Map<String, String> fields);

    /**
     * Raw ReqRet: the reply's data is left untyped.
     */
    @FormUrlEncoded
    @POST("company/password/alter")
    Observable<ReqRet> alterPassword(@Field("old_password") String oldPassword, @Field("new_password") String newPassword);

    /**
     * deviceType is an int form field, sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("push/bind")
    Observable<ReqRet> bindPush(@Field("channel_id") String channelId, @Field("push_user_id") String userId,
                                @Field("device_type") int deviceType);

    /**
     * Sends the same channel_id and device_type fields as bindPush.
     */
    @FormUrlEncoded
    @POST("company/logout")
    Observable<ReqRet> logout(@Field("channel_id") String channelId, @Field("device_type") int deviceType);

    /**
     * code is the whole scanned text, "xzl-" prefix included.
     */
    @FormUrlEncoded
    @POST("web/login")
    Observable<String> loginWeb(@Field("type") int type, @Field("code") String code);
}
