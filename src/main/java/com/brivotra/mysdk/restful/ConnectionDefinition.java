/*
 * Integer codes for requests. HttpCode holds the success status callers compare against.
 * ProcessErrorCode's values 1001 to 1004 lie outside the three-digit HTTP range, so they can share
 * an int status field with real HTTP codes without clashing.
 */
package com.brivotra.mysdk.restful;

/**
 * HTTP codes and the app's own process error codes.
 */
public class ConnectionDefinition {

    public enum HttpCode {
        C200(200);

        private int value;

        HttpCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum ProcessErrorCode {
        INVALID_URL_REQUEST(1001),
        PARSE_TO_OBJECT_FAIL(1002),
        UNKNOWN_ERROR(1003),
        CAN_NOT_CONNECT_TO_SERVER(1004);

        private int value;

        ProcessErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
