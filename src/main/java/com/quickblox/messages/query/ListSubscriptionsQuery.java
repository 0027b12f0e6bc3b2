/*
 * Lists subscriptions from the "subscriptions" endpoint using a direct list parser that decodes
 * the body as a list of QBSubscriptionWrap. It registers platform and channel adapters, and
 * CreateSubscriptionQuery inherits this parser setup.
 */
package com.quickblox.messages.query;

import com.google.gson.reflect.TypeToken;
import com.quickblox.core.parser.QBDirectListParser;
import com.quickblox.core.query.ListEntityQuery;
import com.quickblox.messages.adapter.NotificationChannelAdapter;
import com.quickblox.messages.adapter.PlatformAdapter;
import com.quickblox.messages.model.QBNotificationChannel;
import com.quickblox.messages.model.QBPlatform;
import com.quickblox.messages.model.QBSubscription;
import com.quickblox.messages.model.QBSubscriptionWrap;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ListSubscriptionsQuery extends ListEntityQuery<QBSubscription> {

    public ListSubscriptionsQuery() {
        super();
        // The parser is bound to this query instance and replaces the base class parser through
        // setParser at the end.
        QBDirectListParser<QBSubscription, ArrayList<QBSubscription>> parser = new QBDirectListParser<QBSubscription, ArrayList<QBSubscription>>(this);
        parser.putJsonTypeAdapter(QBPlatform.class, new PlatformAdapter());
        parser.putJsonTypeAdapter(QBNotificationChannel.class, new NotificationChannelAdapter());
        // The TypeToken subclass keeps the generic ArrayList<QBSubscriptionWrap> type, which
        // erasure would otherwise lose.
        Type type = new TypeToken<ArrayList<QBSubscriptionWrap>>() {}.getType();
        parser.setDeserializer(type);
        // Installed only after the adapters and target type are set, so the query never holds a
        // half-configured parser.
        setParser(parser);
    }

    @Override
    public String getUrl() {
        return buildQueryUrl("subscriptions");
    }

}
