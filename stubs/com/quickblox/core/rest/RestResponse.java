// Stand-in for the QuickBlox Android SDK (com.quickblox.core.rest.RestResponse): status and body of a REST answer.
package com.quickblox.core.rest;

public class RestResponse {

    private final int statusCode;
    private final String rawBody;

    public RestResponse(int statusCode, String rawBody) {
        this.statusCode = statusCode;
        this.rawBody = rawBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRawBody() {
        return rawBody;
    }

    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }
}
