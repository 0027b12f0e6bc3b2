/*
 * Builds the POST request that creates an event at the "events" endpoint, flattening the event's
 * targeting, scheduling and message fields into bracketed form parameters. The base class supplies
 * the event and common parameters, and the push type decides which message form is sent.
 */
package com.quickblox.messages.query;

import com.quickblox.core.RestMethod;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.messages.model.QBPushType;

import java.util.Map;

public class CreateEventQuery extends MessagesQuery {

    public CreateEventQuery(QBEvent entity) {
        super(entity);
    }

    @Override
    protected void setMethod(RestRequest restRequest) {
        ((RestRequest) restRequest).setMethod(RestMethod.POST);
    }

    @Override
    protected void setParams(RestRequest restRequest) {
        // Runs first so the inherited parameters are in the map before the event-specific keys are
        // added.
        super.setParams(restRequest);

        Map<String, Object> params = ((RestRequest) restRequest).getParameters();
        putValue(params, "event[notification_type]", event.getNotificationType());
        putValue(params, "event[environment]", event.getEnvironment());

        // User ids and the three tag filters (all, any, exclude) each use their own bracketed key
        // under event[user].
        putValue(params, "event[user][ids]", event.getUserIds().getItemsAsStringOrNull());

        putValue(params, "event[user][tags][all]", event.getUserTagsAll().getItemsAsStringOrNull());
        putValue(params, "event[user][tags][any]", event.getUserTagsAny().getItemsAsStringOrNull());
        putValue(params, "event[user][tags][exclude]", event.getUserTagsExclude().getItemsAsStringOrNull());

        putValue(params, "event[push_type]", event.getPushType());
        // GCM.equals takes the push type as its argument, so a null push type matches neither
        // branch and falls through to the encoded generic message.
        if (QBPushType.GCM.equals(event.getPushType())) {
            // The same event[message] key gets a differently built message per push type: GCM uses
            // getGSMMessage, APNS uses getAPNSMessage.
            putValue(params, "event[message]", event.getGSMMessage());

        } else if (QBPushType.APNS.equals(event.getPushType())) {
            putValue(params, "event[message]", event.getAPNSMessage());

        } else {
            putValue(params, "event[message]", event.getMessageEncoded());
        }

        // Scheduling fields: active flag, start date, end date and period, followed by the name
        // and event type.
        putValue(params, "event[active]", event.isActive());
        putValue(params, "event[date]", event.getDate());
        putValue(params, "event[end_date]", event.getEndDate());
        putValue(params, "event[period]", event.getPeriod());
        putValue(params, "event[name]", event.getName());
        putValue(params, "event[event_type]", event.getType());
    }

    @Override
    public String getUrl() {
        return buildQueryUrl("events");
    }

}
