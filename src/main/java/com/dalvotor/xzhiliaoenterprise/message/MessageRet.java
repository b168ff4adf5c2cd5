/*
 * Paged chat reply; comparing the records held with total, e.g. 20 held of 45, shows that 25 more
 * remain to be fetched.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import java.util.List;

/**
 * One page of chat records in ascending time and the number of records in the conversation.
 */
public class MessageRet {
    private List<Message> list;
    private int total;

    public List<Message> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
