/*
 * Paged favourites reply; total counts all favourites, so with, say, 10 per page and total 23, a
 * third page holds 3.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import java.util.List;

/**
 * One page of favourite resumes and the number of favourites.
 */
public class CollectedResumeRet {
    private List<CollectedResume> list;
    private int total;

    public List<CollectedResume> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
