/*
 * Fixed integer ids for the binding variables and properties; 0 (_all) stands for a change to a
 * whole observable, which the binding classes' onChange methods test for.
 */
package com.dalvotor.xzhiliaoenterprise;

/**
 * Binding ids: each is the position of its name in DataBinderMapper's InnerBrLookup.sKeys.
 */
public class BR {
    public static final int _all = 0;
    public static final int model = 1;
    public static final int msg = 2;
    public static final int position = 3;
    public static final int post = 4;
    public static final int region = 5;
    public static final int resume = 6;
    public static final int session = 7;
    public static final int trade = 8;
    public static final int viewModel = 9;
}
