/*
 * RxJava subscriber that sorts each emitted item into onSuccess or onError. A ReqRet item succeeds
 * only with status 200 and error 0. Otherwise onError receives an ApiException holding the message
 * and the error number as its code. Items of any other type go straight to onSuccess. Subclasses
 * supply onSuccess and onError.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;

import rx.Subscriber;

public abstract class ResultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * @param t 收到的数据及业务信息集合
     */
    @Override
    public void onNext(T t) {
        if (t instanceof ReqRet) {
            ReqRet result = (ReqRet) t;
            // Even for a transport failure, the business error number is used as the code, not the
            // status.
            if (result.getStatus() != 200) {
                onError(new ApiException(result.getMessage(), String.valueOf(result.getError())));
            } else {
                switch (result.getError()) {
                    case 0: //可接受的业务返回（其他值视为业务失败）
                        onSuccess(t);
                        break;
                    default:
                        onError(new ApiException(result.getMessage(), String.valueOf(result.getError())));
                        break;
                }
            }
        } else {
            // 非ReqRet类型的数据直接视为成功
            onSuccess(t);
        }
    }

    /**
     * 请求成功，解析拿到数据对象
     *
     * @param model （可能包含业务信息）
     */
    public abstract void onSuccess(T model);

    /**
     * @return 转换后的ApiException，不是ApiException时返回通用的失败信息
     */
    public ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else {
            // Any other throwable is replaced by a generic message with code "-1", and its own
            // details are dropped.
            return new ApiException("操作失败", "-1");
        }
    }
}
