/*
 * Builds the PUT request that updates one event at "events/{id}", sending only a subset of fields.
 */
package com.quickblox.messages.query;

import com.quickblox.core.RestMethod;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.messages.model.QBEvent;

import java.util.Map;

public class UpdateEventQuery extends MessagesQuery {

    public UpdateEventQuery(QBEvent entity) {
        super(entity);
    }

    @Override
    protected void setMethod(RestRequest restRequest) {
        ((RestRequest) restRequest).setMethod(RestMethod.PUT);
    }

    @Override
    protected void setParams(RestRequest restRequest) {
        super.setParams(restRequest);

        Map<String, Object> params = ((RestRequest) restRequest).getParameters();
        putValue(params, "event[active]", event.isActive());
        // The message is added only when one is set, always in its encoded form, with no push-type
        // selection as used on create.
        if (event.getMessage() != null) {
            putValue(params, "event[message]", event.getMessageEncoded());
        }
        // End date, notification type and targeting are not sent on update.
        putValue(params, "event[date]", event.getDate());
        putValue(params, "event[period]", event.getPeriod());
        putValue(params, "event[name]", event.getName());
    }

    @Override
    public String getUrl() {
        return buildQueryUrl("events", event.getId());
    }

}
