// Stand-in for the QuickBlox Android SDK (com.quickblox.core.parser.QBJsonParser): turns a REST answer into the query's result with Gson.
package com.quickblox.core.parser;

import com.google.gson.GsonBuilder;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.model.QBEntityWrap;
import com.quickblox.core.query.JsonQuery;
import com.quickblox.core.rest.RestResponse;
import com.quickblox.core.result.Result;

import java.lang.reflect.Type;

public class QBJsonParser<T> {

    protected final JsonQuery query;
    /** The type the body is read as; a wrapper type is unwrapped after reading. */
    protected Type deserializer;
    private final GsonBuilder gsonBuilder = new GsonBuilder();

    public QBJsonParser(JsonQuery query) {
        this.query = query;
    }

    public void putJsonTypeAdapter(Type type, Object typeAdapter) {
        gsonBuilder.registerTypeAdapter(type, typeAdapter);
    }

    public void setDeserializer(Type deserializer) {
        this.deserializer = deserializer;
    }

    @SuppressWarnings("unchecked")
    public T parse(RestResponse response) throws QBResponseException {
        Object parsed = parseResponse(response, new Result(response));
        return (T) (parsed instanceof QBEntityWrap ? ((QBEntityWrap<?>) parsed).getEntity() : parsed);
    }

    /** A non-2xx answer becomes a QBResponseException carrying the body's error text. */
    protected Object parseResponse(RestResponse rawResponse, Result result) throws QBResponseException {
        if (!rawResponse.isSuccess()) {
            throw new QBResponseException(rawResponse.getStatusCode(), rawResponse.getRawBody());
        }
        if (deserializer == null || rawResponse.getRawBody().trim().isEmpty()) {
            return null;
        }
        return gsonBuilder.create().fromJson(rawResponse.getRawBody(), deserializer);
    }
}
