package com.dalvotor.xzhiliaoenterprise.resume;

import com.google.gson.annotations.SerializedName;
import com.dalvotor.xzhiliaoenterprise.tools.DateUtils;

import java.io.Serializable;

/**
 * A resume the company keeps among its favourites.
 */
public class CollectedResume implements Serializable {
    @SerializedName("resume_id")
    private String id;
    @SerializedName("resume_name")
    private String name;
    @SerializedName("resume_sex")
    private int sex;
    @SerializedName("resume_age")
    private int age;
    @SerializedName("resume_degree")
    private String degree;
    @SerializedName("resume_major")
    private String major;
    @SerializedName("resume_workexpress")
    private String workExp;
    @SerializedName("created_at")
    private String createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getWorkExp() {
        return workExp;
    }

    public void setWorkExp(String workExp) {
        this.workExp = workExp;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getWorkExpDescp() {
        String ret = "无工作经验";
        try {
            int exp = Integer.parseInt(workExp);
            if (exp == 0)
                return ret;
            ret = exp + "年";
        } catch (Exception ignore) {
        }
        return ret;
    }

    /**
     * The day the resume was collected, as yyyy-MM-dd.
     */
    public String reformatTime() {
        String date;
        try {
            date = DateUtils.format("yyyy-MM-dd", DateUtils.parse("yyyy-MM-dd HH:mm:ss", createdAt));
        } catch (Exception e) {
            date = DateUtils.format("yyyy-MM-dd", System.currentTimeMillis());
        }
        return date;
    }
}
