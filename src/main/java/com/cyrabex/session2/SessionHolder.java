/*
 * Holds one mutable session entity. getToken and getUserId read through it and return null before
 * setSession is called and after clear.
 */
package com.cyrabex.session2;

import com.cyrabex.quickblox.chat.entity.QBSessionEntity;

public class SessionHolder {

    private QBSessionEntity session;

    public String getToken() {
        return session != null ? session.getToken() : null;
    }

    public Integer getUserId() {
        return session != null ? session.getUserId() : null;
    }

    public void clear() {
        session = null;
    }

    public QBSessionEntity getSession() {
        return session;
    }

    public void setSession(QBSessionEntity session) {
        this.session = session;
    }
}
