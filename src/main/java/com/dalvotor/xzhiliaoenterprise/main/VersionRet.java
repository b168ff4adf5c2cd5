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

    public void setName(String name) {
        this.name = name;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
