/*
 * WebActivity subclass that adds no behaviour of its own.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.main.WebActivity;

public class ResumeDetailActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
