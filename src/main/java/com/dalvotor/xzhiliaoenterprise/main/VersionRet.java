/*
 * Server reply describing the newest app release; with no setters or constructor, only
 * deserialization fills name, force, remark and url, and an unset force reads 0.
 */
package com.dalvotor.xzhiliaoenterprise.main;

/**
 * The latest app version: force is 1 when the update may not be skipped.
 */
public class VersionRet {
    private String name;
    private int force;
    private String remark;
    private String url;

    public String getName() {
        return name;
    }

    public int getForce() {
        return force;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }
}
