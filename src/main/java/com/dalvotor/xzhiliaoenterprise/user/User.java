/*
 * Signed-in account as Gson parses it and as the local "user" table stores it: contentValues
 * flattens the user and, when present, its company into one row, and the static user(Cursor) turns
 * such a row back into a User with a Company. The two methods must agree on every column name,
 * since each reads or writes by name only.
 */
package com.dalvotor.xzhiliaoenterprise.user;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in company account. The local "user" table keeps one row per account, with the
 * company's name in its "company" column and the company profile in columns of its own.
 */
public class User implements Serializable {
    /**
     * Also the value of the table's id column, written and read under that name.
     */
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
    /**
     * Nested profile; null until set or until user(Cursor) builds one, and contentValues only
     * writes its columns when it is non-null.
     */
    private Company company;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * Builds one row from the fields; for example, with a null company only the nine user columns
     * are put, so an update keeps the stored company columns and an insert leaves them at their
     * defaults.
     */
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
        // The company's license, logo, mobile and auditState are not written here; user(Cursor)
        // refills them from the user's columns.
        if (company != null) {
            values.put("company", company.getName());
            values.put("email", company.getEmail());
            values.put("linkman", company.getLinkman());
            values.put("link_tel", company.getLinkTel());
            values.put("link_email", company.getLinkEmail());
            values.put("address", company.getAddress());
            values.put("intro", company.getIntro());
            values.put("trade", company.getTrade());
        }
        return values;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must move it onto a row first;
     * each getColumnIndex looks its column up by the name contentValues wrote.
     */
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
        // A Company is always attached, even when every company column is null, so getCompany
        // never returns null on a user read back this way.
        Company company = new Company();
        company.setName(cursor.getString(cursor.getColumnIndex("company")));
        company.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        company.setLinkman(cursor.getString(cursor.getColumnIndex("linkman")));
        company.setLinkTel(cursor.getString(cursor.getColumnIndex("link_tel")));
        company.setLinkEmail(cursor.getString(cursor.getColumnIndex("link_email")));
        company.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        company.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
        company.setTrade(cursor.getString(cursor.getColumnIndex("trade")));
        // The profile screen writes these four into the user's own columns.
        company.setLicense(user.getLicense());
        company.setLogo(user.getLogo());
        company.setMobile(user.getMobile());
        company.setAuditState(user.getAuditState());
        user.setCompany(company);
        return user;
    }
}
