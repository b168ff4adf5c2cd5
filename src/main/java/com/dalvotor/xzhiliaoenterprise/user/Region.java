/*
 * Code and name pair; Serializable lets a Region be passed between screens inside an Intent.
 */
package com.dalvotor.xzhiliaoenterprise.user;

import java.io.Serializable;

/**
 * A province or a city of the local city table.
 */
public class Region implements Serializable {
    /**
     * The code, not the name, is what the server's city fields take.
     */
    private String code;
    private String name;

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
}
