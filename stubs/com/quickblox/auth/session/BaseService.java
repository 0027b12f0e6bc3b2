// Stand-in for the QuickBlox Android SDK (com.quickblox.auth.session.BaseService): holds the process's current REST session token.
package com.quickblox.auth.session;

import java.util.Date;

public class BaseService {

    private static BaseService instance;

    private String token;
    private Date tokenExpirationDate;
    private Integer userId;

    protected BaseService() {
    }

    public static synchronized BaseService getBaseService() {
        if (instance == null) {
            instance = new BaseService();
        }
        return instance;
    }

    /** Uses a token created elsewhere (e.g. by the app's own REST client) for the SDK's calls. */
    public static BaseService createFromExistentToken(String token, Date tokenExpirationDate) {
        BaseService service = getBaseService();
        service.setToken(token, tokenExpirationDate, null);
        return service;
    }

    synchronized void setToken(String token, Date tokenExpirationDate, Integer userId) {
        this.token = token;
        this.tokenExpirationDate = tokenExpirationDate;
        this.userId = userId;
    }

    /** Null when there is no token or it has expired. */
    public synchronized String getToken() {
        if (token != null && tokenExpirationDate != null && tokenExpirationDate.before(new Date())) {
            return null;
        }
        return token;
    }

    /** The session's user id when the session was created by this SDK, else null. */
    public synchronized Integer getUserId() {
        return userId;
    }
}
