/*
 * Checked exception that carries a string error code beside its message; the code can be replaced
 * after construction.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

public class ApiException extends Throwable {

    private String code;

    public ApiException(String msg,String code) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
