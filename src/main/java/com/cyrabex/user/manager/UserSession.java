/*
 * Exposes the session token and a way to clear it.
 */
package com.cyrabex.user.manager;

public interface UserSession {

    String getToken();

    void clearToken();
}
