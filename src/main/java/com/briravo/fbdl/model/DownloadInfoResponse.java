package com.briravo.fbdl.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The video found on a page: its default format (the fields it shares with a format) and the list
 * of all formats.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DownloadInfoResponse extends DownloadFormatResponse {
    private String webpage_url;
    private ArrayList<DownloadFormatResponse> formats;

    public String getWebpage_url() {
        return webpage_url;
    }

    public void setWebpage_url(String webpage_url) {
        this.webpage_url = webpage_url;
    }

    public ArrayList<DownloadFormatResponse> getFormats() {
        return formats;
    }

    public void setFormats(ArrayList<DownloadFormatResponse> formats) {
        this.formats = formats;
    }
}
