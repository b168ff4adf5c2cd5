/*
 * Position as Gson reads it from the server: SerializedName maps the snake_case keys onto these
 * fields, and Serializable lets a Position travel in an Intent or Bundle between screens.
 */
package com.dalvotor.xzhiliaoenterprise.position;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A job position of the company. checked is local: it marks the row chosen in a picker.
 */
public class Position implements Serializable {
    @SerializedName("position_id")
    private String id;
    @SerializedName("position_name")
    private String name;
    /**
     * Defaults to false; pickers toggle it through setChecked, the only writable field besides id
     * and name.
     */
    private boolean checked;
    /**
     * type, city, num and endDate have no setters, so only the parsed reply fills them.
     */
    @SerializedName("position_type")
    private int type;
    @SerializedName("city_name")
    private String city;
    @SerializedName("position_num")
    private int num;
    @SerializedName("end_date")
    private String endDate;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public int getNum() {
        return num;
    }

    public String getEndDate() {
        return endDate;
    }
}
