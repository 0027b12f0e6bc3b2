// Stand-in for the QuickBlox Android SDK (com.quickblox.core.request.QBPagedRequestBuilder): page parameters of a paged list request.
package com.quickblox.core.request;

import java.util.Map;

public class QBPagedRequestBuilder {

    private int page = 1;
    private int perPage = 10;

    public QBPagedRequestBuilder() {
    }

    public QBPagedRequestBuilder(int perPage, int page) {
        this.perPage = perPage;
        this.page = page;
    }

    public void fillParametersTo(Map<String, Object> parameters) {
        parameters.put("page", page);
        parameters.put("per_page", perPage);
    }
}
