/*
 * Holds one recommended resume as deserialised by Gson, with SerializedName mapping the JSON keys
 * onto the fields. It is Serializable, so it can be placed in Intents or Bundles. Besides plain
 * accessors, it formats two display strings: work experience in years, and the creation date
 * without the time.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import com.google.gson.annotations.SerializedName;
import com.dalvotor.xzhiliaoenterprise.tools.DateUtils;

import java.io.Serializable;

public class Resume implements Serializable {
    @SerializedName("recommend_id")
    private String recommId;
    @SerializedName("resume_id")
    private String id;
    @SerializedName("resume_name")
    private String name;
    @SerializedName("resume_workexpress")
    private String workExp;
    @SerializedName("position_type_name")
    private String positionTypeName;
    /**
     * read and sex stay as the raw ints from the JSON; nothing in this class interprets them.
     */
    @SerializedName("is_read")
    private int read;
    @SerializedName("resume_degree")
    private String degree;
    @SerializedName("position_id")
    private String positionId;
    @SerializedName("company_id")
    private String companyId;
    @SerializedName("position_name")
    private String positionName;
    @SerializedName("position_type")
    private String positionType;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("resume_sex")
    private int sex;

    public String getRecommId() {
        return recommId;
    }

    public void setRecommId(String recommId) {
        this.recommId = recommId;
    }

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

    public String getWorkExp() {
        return workExp;
    }

    public void setWorkExp(String workExp) {
        this.workExp = workExp;
    }

    public String getPositionTypeName() {
        return positionTypeName;
    }

    public void setPositionTypeName(String positionTypeName) {
        this.positionTypeName = positionTypeName;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Turns the numeric workExp string into display text: "3" gives "3年". "0" returns the default
     * "无工作经验" through the zero check. null or a non-numeric value such as "3-5" also gives the
     * default, because the parse throws and ret is still unchanged. Negative numbers are not
     * filtered, so "-1" gives "-1年".
     */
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
     * Cuts createdAt from "yyyy-MM-dd HH:mm:ss" down to "yyyy-MM-dd". If createdAt is null or in
     * another layout, the catch path returns today's date in the same format, so a date string is
     * always returned.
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
