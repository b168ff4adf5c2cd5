/*
 * An immutable pair of image address and display options: both fields are final and there are no
 * setters.
 */
package com.dalvotor.xzhiliaoenterprise.entity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * An image to show: its address and the display options (placeholder, fading, caching). Without
 * an address the options' empty-address image is shown.
 */
public class ImageBean {
    private final String url;
    private final DisplayImageOptions options;

    public ImageBean(DisplayImageOptions options) {
        // The null address makes the loader fall back to the options' empty-address image.
        this(null, options);
    }

    public ImageBean(String url, DisplayImageOptions options) {
        this.url = url;
        this.options = options;
    }

    public String getUrl() {
        return url;
    }

    public DisplayImageOptions getOptions() {
        return options;
    }
}
