/*
 * Retrofit definitions of the chat endpoints, each returning an RxJava Observable that
 * MessageViewModel subscribes to on the io scheduler.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageApi {

    @FormUrlEncoded
    @POST("send/chat/record")
    Observable<ReqRet> sendMessage(@Field("toUserId") String uid, @Field("content") String content);

    @FormUrlEncoded
    @POST("edit/chat/record/status")
    Observable<ReqRet> markAsRead(@Field("uid") String uid);

    @POST("get/conversation/member/list")
    Observable<ReqRet<SessionRet>> getConversationMembers();

    /**
     * time is the seconds boundary to page from and paginate is the page size (20 in
     * fetchMessages). getUnread is 1 for newer messages and 0 for older history.
     */
    @FormUrlEncoded
    @POST("get/chat/record/list")
    Observable<ReqRet<MessageRet>> getChatRecords(@Field("time") long time, @Field("paginate") int paginate, @Field("uid") String uid, @Field("getUnread") int getUnread);
}
