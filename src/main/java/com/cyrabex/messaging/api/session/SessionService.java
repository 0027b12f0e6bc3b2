/*
 * Factory that calls the inherited getBaseService and then returns a session-creation query bound
 * to the given user and server clock.
 */
package com.cyrabex.messaging.api.session;

import com.quickblox.auth.session.BaseService;
import com.quickblox.auth.session.QBSession;
import com.quickblox.core.server.Performer;
import com.quickblox.users.model.QBUser;
import com.cyrabex.common.storage.ServerClock;

public class SessionService extends BaseService {

    public static Performer<QBSession> createSession(QBUser user, ServerClock clock) {
        getBaseService();
        return new SessionCreateQuery(user, clock);
    }

}
