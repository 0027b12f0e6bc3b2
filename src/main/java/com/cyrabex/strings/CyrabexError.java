/*
 * Lists error kinds, each holding a fixed string key returned by getKey.
 */
package com.cyrabex.strings;

public enum CyrabexError {

    WEB_SERVER_UNAVAILABLE("ERR_WEB_IO"),
    INVALID_SERVER_RESPONSE("ERR_INVALID_WEB_RESPONSE");
    ;

    String key;

    CyrabexError(String key) {this.key = key; }

    public String getKey() {
        return key;
    }
}
