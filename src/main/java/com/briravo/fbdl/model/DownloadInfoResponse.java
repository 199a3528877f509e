package com.briravo.fbdl.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The video found on a page: its default format and the list of all formats.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DownloadInfoResponse {
    private String url;
    private String ext;
    private String format;
    private int width;
    private int height;
    private String webpage_url;
    private ArrayList<DownloadFormatResponse> formats;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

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
