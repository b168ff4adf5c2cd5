/*
 * Reply of the company check; isRegisted reads 0 when the key is absent, the same as an unclaimed
 * company.
 */
package com.dalvotor.xzhiliaoenterprise.user;

/**
 * Reply of the company check: isRegisted is 0 when no account holds the company yet.
 */
public class CompanyCheckRet {
    private int isRegisted;

    public int getIsRegisted() {
        return isRegisted;
    }
}
