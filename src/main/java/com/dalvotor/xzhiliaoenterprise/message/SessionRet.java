/*
 * Conversation list reply; unlike the paged replies it has no total, and only deserialization
 * fills list.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import java.util.List;

/**
 * The conversations of the company, one per job seeker.
 */
public class SessionRet {
    private List<Session> list;

    public List<Session> getList() {
        return list;
    }
}
