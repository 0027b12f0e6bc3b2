/*
 * Builds the parameter map for a session-creation request by overriding the inherited setParams
 * hook. The application id and auth key come from the QBSettings singleton, and a new random nonce
 * is drawn on each call. The timestamp comes from the injected ServerClock rather than the device
 * clock. When a user was supplied, its email, login and password are added too.
 */
package com.cyrabex.messaging.api.session;

import com.quickblox.auth.session.QBSettings;
import com.quickblox.auth.session.QueryCreateSession;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.users.model.QBUser;
import com.cyrabex.common.storage.ServerClock;

import java.util.Map;
import java.util.Random;

/**
 * QueryCreateSession의 setParams()를 오버라이딩하여
 * 세션 생성 요청의 초단위 timestamp를 ServerClock 기준으로 계산함
 */
public class SessionCreateQuery extends QueryCreateSession {

    /**
     * Kept because setParams runs after construction and still needs the credentials; when it is
     * null, no user parameters are sent.
     */
    private QBUser user;
    private ServerClock clock;

    public SessionCreateQuery(QBUser user, ServerClock clock) {
        super(user);
        this.user = user;
        this.clock = clock;
    }

    @Override
    protected void setParams(RestRequest request) {
        Map<String, Object> params = request.getParameters();

        String applicationId = QBSettings.getInstance().getApplicationId();
        String authKey = QBSettings.getInstance().getAuthorizationKey();
        Integer nonce = new Random().nextInt();
        // Integer division turns milliseconds into whole seconds, dropping the remainder; for
        // example, 12,345,999 ms becomes 12,345. clock must be non-null here.
        Long timestamp = clock.now().toDateTime().getMillis() / 1000L;

        putValue(params, "application_id", applicationId);
        putValue(params, "auth_key", authKey);
        putValue(params, "nonce", nonce);
        putValue(params, "timestamp", timestamp);

        // With a null user, only the four application-level values are written.
        if (user != null) {
            putValue(params, "user[email]", user.getEmail());
            putValue(params, "user[login]", user.getLogin());
            putValue(params, "user[password]", user.getPassword());
        }
    }

}
