/*
 * Reply body of login and register; both fields stay null when the reply omits them.
 */
package com.dalvotor.xzhiliaoenterprise.user;

/**
 * Reply of login and register: the session token and the signed-in user.
 */
public class UserRet {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
