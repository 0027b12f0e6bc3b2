// Stand-in for the QuickBlox Android SDK (com.quickblox.core.query.PagedQuery): a list query sent with page parameters.
package com.quickblox.core.query;

import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.rest.RestRequest;

import java.util.ArrayList;

public abstract class PagedQuery<T> extends JsonQuery<ArrayList<T>> {

    private QBPagedRequestBuilder requestBuilder;

    public PagedQuery() {
    }

    public void setRequestBuilder(QBPagedRequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    @Override
    protected void setParams(RestRequest restRequest) {
        if (requestBuilder != null) {
            requestBuilder.fillParametersTo(restRequest.getParameters());
        }
    }
}
