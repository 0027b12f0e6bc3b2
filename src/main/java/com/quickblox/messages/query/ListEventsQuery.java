/*
 * Builds the paged GET request that lists events from the "events" endpoint. The constructor
 * stores the paging builder, then configures the inherited parser with the same enum and tags
 * adapters EventParser uses, and parses the response as a QBEventPaged page object.
 */
package com.quickblox.messages.query;

import com.quickblox.core.RestMethod;
import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.core.query.PagedQuery;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.messages.adapter.EnvironmentAdapter;
import com.quickblox.messages.adapter.EventTypeAdapter;
import com.quickblox.messages.adapter.NotificationChannelAdapter;
import com.quickblox.messages.adapter.TagsQueryAdapter;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.messages.model.QBEventPaged;
import com.quickblox.messages.model.QBEventType;
import com.quickblox.messages.model.QBNotificationChannel;
import com.quickblox.messages.model.QBTagsQuery;

import java.util.ArrayList;

public class ListEventsQuery extends PagedQuery<QBEvent> {

    public ListEventsQuery(QBPagedRequestBuilder requestBuilder) {
        super();
        // The paging builder is stored first; the parser is then fetched from the base class and
        // configured in place.
        setRequestBuilder(requestBuilder);
        QBJsonParser<ArrayList<QBEvent>> parser = getParser();
        // Unlike the subscription queries, no platform adapter is registered because event fields
        // do not include QBPlatform.
        parser.putJsonTypeAdapter(QBEventType.class, new EventTypeAdapter());
        parser.putJsonTypeAdapter(QBEnvironment.class, new EnvironmentAdapter());
        parser.putJsonTypeAdapter(QBTagsQuery.class, new TagsQueryAdapter());
        parser.putJsonTypeAdapter(QBNotificationChannel.class, new NotificationChannelAdapter());
        // The body is decoded as a QBEventPaged object rather than a bare array, even though the
        // parser's declared result type is a list of events.
        parser.setDeserializer(QBEventPaged.class);
    }

    @Override
    protected void setMethod(RestRequest restRequest) {
        ((RestRequest) restRequest).setMethod(RestMethod.GET);
    }

    @Override
    public String getUrl() {
        return buildQueryUrl("events");
    }

}
