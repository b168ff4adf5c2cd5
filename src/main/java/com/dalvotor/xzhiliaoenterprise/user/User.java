package com.dalvotor.xzhiliaoenterprise.user;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in company account. The local "user" table keeps one row per account, with the
 * company profile as JSON in its "company" column.
 */
public class User implements Serializable {
    private int id;
    private String account;
    private String name;
    private int score;
    private String logo;
    private String license;
    @SerializedName("audit_state")
    private int auditState;
    private int city;
    private String mobile;
    private Company company;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The mobile for display and editing: "" when none is stored.
     */
    public String checkMobile() {
        return mobile == null ? "" : mobile;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public ContentValues contentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("account", account);
        values.put("name", name);
        values.put("score", score);
        values.put("logo", logo);
        values.put("license", license);
        values.put("audit_state", auditState);
        values.put("city", city);
        values.put("mobile", mobile);
        values.put("company", new Gson().toJson(company));
        return values;
    }

    public static User user(Cursor cursor) {
        User user = new User();
        user.setId(cursor.getInt(cursor.getColumnIndex("id")));
        user.setAccount(cursor.getString(cursor.getColumnIndex("account")));
        user.setName(cursor.getString(cursor.getColumnIndex("name")));
        user.setScore(cursor.getInt(cursor.getColumnIndex("score")));
        user.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
        user.setLicense(cursor.getString(cursor.getColumnIndex("license")));
        user.setAuditState(cursor.getInt(cursor.getColumnIndex("audit_state")));
        user.setCity(cursor.getInt(cursor.getColumnIndex("city")));
        user.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
        user.setCompany(new Gson().fromJson(cursor.getString(cursor.getColumnIndex("company")), Company.class));
        return user;
    }
}
