// Stand-in for the QuickBlox Android SDK (com.quickblox.core.result.Result): what a parser knows about a REST answer's shape.
package com.quickblox.core.result;

import com.quickblox.core.rest.RestResponse;

public class Result {

    private final RestResponse response;

    public Result(RestResponse response) {
        this.response = response;
    }

    /** True when the body is a JSON array. */
    public boolean isArray() {
        return response.getRawBody().trim().startsWith("[");
    }
}
