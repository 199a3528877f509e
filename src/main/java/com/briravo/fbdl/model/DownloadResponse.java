package com.briravo.fbdl.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The download-info service's answer for one address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DownloadResponse {
    private String url;
    private DownloadInfoResponse info;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DownloadInfoResponse getInfo() {
        return info;
    }

    public void setInfo(DownloadInfoResponse info) {
        this.info = info;
    }
}
