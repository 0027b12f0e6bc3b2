// Stand-in for the QuickBlox Android SDK (com.quickblox.core.exception.QBResponseException): a failed REST or chat call.
package com.quickblox.core.exception;

public class QBResponseException extends Exception {

    private final int httpStatusCode;

    public QBResponseException(String message) {
        this(0, message);
    }

    public QBResponseException(int httpStatusCode, String message) {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    public QBResponseException(String message, Throwable cause) {
        super(message, cause);
        this.httpStatusCode = 0;
    }

    /** 0 when no HTTP answer was received. */
    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
