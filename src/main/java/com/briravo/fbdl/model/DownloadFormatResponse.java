package com.briravo.fbdl.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One downloadable format of a video; filesize 0 means unknown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DownloadFormatResponse {
    private String url;
    private String ext;
    private String format;
    private int width;
    private int height;
    private long filesize;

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

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    /**
     * E.g. "1280x720"; "" when either side is unknown.
     */
    public String getResolution() {
        return (width > 0 && height > 0) ? width + "x" + height : "";
    }
}
