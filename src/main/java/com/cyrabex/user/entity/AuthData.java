/*
 * Contract for the credentials of one sign-in method: it names its AuthMethod, builds typed login
 * and signup requests, and reports whether callers must supply a location for login or a user
 * name.
 */
package com.cyrabex.user.entity;

import com.cyrabex.objects.GeoLocation;
import com.cyrabex.user.rest.LoginRequest;
import com.cyrabex.user.rest.SignupRequest;

import java.io.Serializable;

public interface AuthData<T extends LoginRequest, S extends SignupRequest> extends Serializable {
    AuthMethod getAuthMethod();
    T createLoginRequest();
    S createSignupRequest(GeoLocation location);
    boolean requiresLocationForLogin();
    void setLocation(GeoLocation location);
    boolean requiresUserName();
    void setUserName(String userName);
}
