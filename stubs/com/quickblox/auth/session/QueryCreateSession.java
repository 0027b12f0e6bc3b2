// Stand-in for the QuickBlox Android SDK (com.quickblox.auth.session.QueryCreateSession): signed POST /session.json that opens a REST session.
package com.quickblox.auth.session;

import com.google.gson.annotations.SerializedName;
import com.quickblox.core.RestMethod;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.SignHelper;
import com.quickblox.core.model.QBEntityWrap;
import com.quickblox.core.query.JsonQuery;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.users.model.QBUser;

import java.security.SignatureException;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class QueryCreateSession extends JsonQuery<QBSession> {

    private static final long SESSION_LIFETIME_MS = 2 * 60 * 60 * 1000L;

    private final QBUser user;

    public QueryCreateSession(QBUser user) {
        this.user = user;
        getParser().setDeserializer(SessionWrap.class);
    }

    @Override
    public String getUrl() {
        return buildQueryUrl("session");
    }

    @Override
    protected void setMethod(RestRequest restRequest) {
        restRequest.setMethod(RestMethod.POST);
    }

    @Override
    protected void setParams(RestRequest restRequest) {
        Map<String, Object> params = restRequest.getParameters();
        QBSettings settings = QBSettings.getInstance();
        putValue(params, "application_id", settings.getApplicationId());
        putValue(params, "auth_key", settings.getAuthorizationKey());
        putValue(params, "nonce", new Random().nextInt());
        putValue(params, "timestamp", System.currentTimeMillis() / 1000L);
        if (user != null) {
            putValue(params, "user[login]", user.getLogin());
            putValue(params, "user[password]", user.getPassword());
        }
    }

    /**
     * Signs whatever setParams put in (a subclass may change them): HMAC-SHA1, keyed with the
     * auth secret, over "key=value" pairs sorted by key and joined with '&'. No token is sent.
     */
    @Override
    protected RestRequest buildRequest() {
        RestRequest request = super.buildRequest();
        request.getHeaders().remove("QB-Token");
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(request.getParameters()).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (data.length() > 0) {
                data.append('&');
            }
            data.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            request.getParameters().put("signature",
                    SignHelper.calculateHMAC_SHA(data.toString(), QBSettings.getInstance().getAuthorizationSecret()));
        } catch (SignatureException e) {
            // sent unsigned; the server answers with an error
        }
        return request;
    }

    /** The new session becomes the one later SDK calls use. */
    @Override
    public QBSession perform() throws QBResponseException {
        QBSession session = super.perform();
        BaseService.getBaseService().setToken(session.getToken(),
                new Date(System.currentTimeMillis() + SESSION_LIFETIME_MS), session.getUserId());
        return session;
    }

    private static class SessionWrap implements QBEntityWrap<QBSession> {
        @SerializedName("session")
        private QBSession session;

        @Override
        public QBSession getEntity() {
            return session;
        }
    }
}
