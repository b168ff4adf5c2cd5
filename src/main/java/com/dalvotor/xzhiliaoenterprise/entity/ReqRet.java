/*
 * A generic reply wrapper whose type argument fixes what data holds for each call; HomeViewModel,
 * for example, receives ReqRet<User> from getUserInfo.
 */
package com.dalvotor.xzhiliaoenterprise.entity;

/**
 * The server's reply envelope. A call succeeded when status is 200 and error is 0 (see
 * ResultSubscriber); otherwise message says why. Fields are private and not final, since ApiClient's
 * Gson skips protected and final fields.
 */
public class ReqRet<T> {
    /**
     * status and error are checked separately; a reply counts as success only when both match.
     */
    private int status;
    private int error;
    private String message;
    /**
     * Its type comes from the call's declared type argument; ReqRet<User>.getData() gives a User.
     */
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
