/*
 * Gson fills the inherited Resume fields as well as these two, so one reply object carries the
 * whole favourite entry; age reads 0 when its key is missing.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import com.google.gson.annotations.SerializedName;

/**
 * A resume the company keeps among its favourites: a Resume with the job seeker's age and major.
 */
public class CollectedResume extends Resume {
    @SerializedName("resume_age")
    private int age;
    @SerializedName("resume_major")
    private String major;

    public int getAge() {
        return age;
    }

    public String getMajor() {
        return major;
    }
}
