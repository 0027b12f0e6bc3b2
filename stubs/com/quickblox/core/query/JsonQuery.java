// Stand-in for the QuickBlox Android SDK (com.quickblox.core.query.JsonQuery): a REST query against the QuickBlox API whose answer is JSON.
package com.quickblox.core.query;

import com.quickblox.auth.session.BaseService;
import com.quickblox.auth.session.QBSettings;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.core.rest.RestResponse;
import com.quickblox.core.server.Performer;

import java.io.IOException;
import java.util.Map;

public abstract class JsonQuery<T> implements Performer<T> {

    private QBJsonParser<T> parser = new QBJsonParser<>(this);
    private Object originalObject;

    public abstract String getUrl();

    protected void setMethod(RestRequest restRequest) {
    }

    protected void setParams(RestRequest restRequest) {
    }

    /** Sends the current session token, if there is one. */
    protected void setHeaders(RestRequest restRequest) {
        String token = BaseService.getBaseService().getToken();
        if (token != null) {
            restRequest.getHeaders().put("QB-Token", token);
        }
    }

    protected RestRequest buildRequest() {
        RestRequest request = new RestRequest();
        setMethod(request);
        setParams(request);
        setHeaders(request);
        request.setUrl(getUrl());
        return request;
    }

    @Override
    public T perform() throws QBResponseException {
        RestResponse response;
        try {
            response = buildRequest().send();
        } catch (IOException e) {
            throw new QBResponseException(e.getMessage(), e);
        }
        return parser.parse(response);
    }

    public QBJsonParser<T> getParser() {
        return parser;
    }

    public void setParser(QBJsonParser<T> parser) {
        this.parser = parser;
    }

    public Object getOriginalObject() {
        return originalObject;
    }

    public void setOriginalObject(Object originalObject) {
        this.originalObject = originalObject;
    }

    /** API endpoint + the parts joined with '/' + ".json", e.g. http://host/events/5.json. */
    protected String buildQueryUrl(Object... parts) {
        StringBuilder sb = new StringBuilder(QBSettings.getInstance().getApiEndpoint());
        for (Object part : parts) {
            sb.append('/').append(part);
        }
        return sb.append(".json").toString();
    }

    /** Null values are left out of the request. */
    protected void putValue(Map<String, Object> parameters, String name, Object value) {
        if (value != null) {
            parameters.put(name, value);
        }
    }
}
