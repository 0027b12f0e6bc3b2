/*
 * Response parser for event requests that registers enum and tags adapters on the shared JSON
 * parser and, on each response, picks between a single-wrapper and a wrapper-list target type. For
 * an array result it returns only the first element, so callers get one QBEventWrap either way.
 */
package com.quickblox.messages.parser;

import com.google.gson.reflect.TypeToken;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.core.query.JsonQuery;
import com.quickblox.core.rest.RestResponse;
import com.quickblox.core.result.Result;
import com.quickblox.messages.adapter.EnvironmentAdapter;
import com.quickblox.messages.adapter.EventTypeAdapter;
import com.quickblox.messages.adapter.NotificationChannelAdapter;
import com.quickblox.messages.adapter.TagsQueryAdapter;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.messages.model.QBEventType;
import com.quickblox.messages.model.QBEventWrap;
import com.quickblox.messages.model.QBNotificationChannel;
import com.quickblox.messages.model.QBTagsQuery;

import java.util.ArrayList;

public class EventParser extends QBJsonParser<QBEvent> {

    public EventParser(JsonQuery rawQuery) {
        super(rawQuery);
        // These adapters give each of these field types its own mapping in place of Gson's default
        // rules; the constructor runs them once per parser.
        putJsonTypeAdapter(QBEventType.class, new EventTypeAdapter());
        putJsonTypeAdapter(QBEnvironment.class, new EnvironmentAdapter());
        putJsonTypeAdapter(QBTagsQuery.class, new TagsQueryAdapter());
        putJsonTypeAdapter(QBNotificationChannel.class, new NotificationChannelAdapter());
    }

    @Override
    protected Object parseResponse(RestResponse rawResponse, Result result) throws QBResponseException {
        // The deserializer field is reset on every call, so a previous array response does not
        // leave the list type in place for a later single-object response.
        this.deserializer = QBEventWrap.class;
        if (result.isArray()) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, which a
            // plain class literal cannot.
            this.deserializer = new TypeToken<ArrayList<QBEventWrap>>() {}.getType();
        }
        Object obj = super.parseResponse(rawResponse, result);
        // A two-element array result returns just the first wrapper; a non-list object passes
        // through unchanged, and an empty list makes get(0) throw IndexOutOfBoundsException.
        return result.isArray() && obj instanceof ArrayList ? ((ArrayList<QBEventWrap>) obj).get(0) : obj;
    }

}
