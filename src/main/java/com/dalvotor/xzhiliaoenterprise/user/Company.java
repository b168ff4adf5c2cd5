/*
 * Company profile as parsed by Gson and shown or edited on profile screens; User.user rebuilds one
 * from the local user table, copying license, logo, mobile and auditState from the user's own
 * columns, while User.contentValues stores every other field here.
 */
package com.dalvotor.xzhiliaoenterprise.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A company's profile. trade holds comma-separated industry codes.
 */
public class Company implements Serializable {
    private String name;
    private String email;
    /**
     * Comma-separated codes, so splitting on commas yields one industry code per part.
     */
    private String trade;
    private String linkman;
    /**
     * SerializedName maps the reply's link_tel key; the local user table uses the same name for
     * its column.
     */
    @SerializedName("link_tel")
    private String linkTel;
    @SerializedName("link_email")
    private String linkEmail;
    private String address;
    private String intro;
    private String license;
    private String logo;
    private String mobile;
    /**
     * Read from the reply's audit_state key; User.contentValues does not store it, so after a
     * reload it comes from the user's audit_state column.
     */
    @SerializedName("audit_state")
    private int auditState;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getLinkEmail() {
        return linkEmail;
    }

    public void setLinkEmail(String linkEmail) {
        this.linkEmail = linkEmail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    /**
     * The autocomplete list shows this text.
     */
    @Override
    public String toString() {
        // Returns null if name was never set, since nothing here substitutes a default.
        return name;
    }
}
