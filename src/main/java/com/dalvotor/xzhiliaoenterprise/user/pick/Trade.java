/*
 * Industry entry for the trade picker; Serializable lets a list of trades travel between screens
 * in an Intent.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import java.io.Serializable;

/**
 * An industry: its code, its name and whether it is ticked in the picker.
 */
public class Trade implements Serializable {
    private String code;
    private String name;
    /**
     * Starts false in both constructors; only setChecked changes it.
     */
    private boolean checked;

    /**
     * Reflection-based readers such as Gson can build an instance through this no-argument
     * constructor.
     */
    public Trade() {
    }

    public Trade(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
}
