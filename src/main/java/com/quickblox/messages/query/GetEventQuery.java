/*
 * Builds the GET request that fetches one event by appending the event's id to the "events" path.
 */
package com.quickblox.messages.query;

import com.quickblox.core.RestMethod;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.messages.model.QBEvent;

public class GetEventQuery extends MessagesQuery {

    public GetEventQuery(QBEvent entity) {
        super(entity);
    }

    @Override
    protected void setMethod(RestRequest restRequest) {
        ((RestRequest) restRequest).setMethod(RestMethod.GET);
    }

    @Override
    public String getUrl() {
        // The id comes from the event passed to the constructor, so it must be set before the URL
        // is built.
        return buildQueryUrl("events", event.getId());
    }

}
