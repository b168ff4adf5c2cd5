package com.dalvotor.xzhiliaoenterprise.constants;

import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;

/**
 * Absolute URLs for calls that take their address through @Url rather than ApiClient's base URL.
 */
public class HttpUrlConstants {
    /**
     * Multipart file upload (AppApi.uploadFile); the reply is the stored file's path as text.
     */
    public static final String UPLOAD_FILE = ApiClient.BASE_URL + "file/upload";
}
