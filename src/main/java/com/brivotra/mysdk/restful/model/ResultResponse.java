/*
 * Bundles the raw ConnectionResponse, the object parsed from its body, and a separate process
 * code. Left unset, contentObject is null. A parse failure puts PARSE_TO_OBJECT_FAIL in
 * processStatusCode, while connection failures stay in the connection response's status code.
 */
package com.brivotra.mysdk.restful.model;

/**
 * A request's connection answer, its mapped content and a process status code (0 = none).
 */
public class ResultResponse<T> {
    private ConnectionResponse connectionResponse;
    private T contentObject;
    private int processStatusCode;

    public ConnectionResponse getConnectionResponse() {
        return connectionResponse;
    }

    public void setConnectionResponse(ConnectionResponse connectionResponse) {
        this.connectionResponse = connectionResponse;
    }

    public T getContentObject() {
        return contentObject;
    }

    public void setContentObject(T contentObject) {
        this.contentObject = contentObject;
    }

    public int getProcessStatusCode() {
        return processStatusCode;
    }

    public void setProcessStatusCode(int processStatusCode) {
        this.processStatusCode = processStatusCode;
    }
}
