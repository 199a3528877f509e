package com.brivotra.mysdk.restful.model;

/**
 * HTTP code (or a ProcessErrorCode) and the body of a successful answer.
 */
public class ConnectionResponse {
    private int statusCode;
    private String contentSuccess;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getContentSuccess() {
        return contentSuccess;
    }

    public void setContentSuccess(String contentSuccess) {
        this.contentSuccess = contentSuccess;
    }
}
