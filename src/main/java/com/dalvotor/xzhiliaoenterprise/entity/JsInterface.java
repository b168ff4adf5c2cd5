/*
 * A mutable holder read by WebBinding, which passes getObject and getName straight to
 * addJavascriptInterface, so both must be set before the holder reaches the binding.
 */
package com.dalvotor.xzhiliaoenterprise.entity;

/**
 * An object for WebView.addJavascriptInterface and the name the page's scripts reach it by.
 */
public class JsInterface {
    private String name;
    private Object object;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
