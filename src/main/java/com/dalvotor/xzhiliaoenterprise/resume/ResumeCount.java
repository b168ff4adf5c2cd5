/*
 * Two counters from the server; both read 0 when the reply omits them.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

/**
 * Numbers of resumes recommended today and in all.
 */
public class ResumeCount {
    private int today;
    private int total;

    public int getToday() {
        return today;
    }

    public int getTotal() {
        return total;
    }
}
