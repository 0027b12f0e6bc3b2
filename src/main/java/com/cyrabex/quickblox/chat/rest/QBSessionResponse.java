/*
 * Gson holder for the session-creation response; createSession reads the session from it.
 */
package com.cyrabex.quickblox.chat.rest;

import com.cyrabex.quickblox.chat.entity.QBSessionEntity;

class QBSessionResponse {
    public QBSessionEntity getSession() {
        return session;
    }

    private QBSessionEntity session;
}
