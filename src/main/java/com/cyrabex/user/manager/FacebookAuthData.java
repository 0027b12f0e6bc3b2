/*
 * Carries the data of a Facebook login, filled through create and the chained with methods, and
 * turns it into login and signup requests. Both requests are a FacebookLoginRequest built from
 * userId and a location: login uses the stored location and signup the one passed in.
 * requiresLocationForLogin stays true until setLocation receives a non-null value, and no user
 * name is ever required.
 */
package com.cyrabex.user.manager;

import com.cyrabex.objects.GeoLocation;
import com.cyrabex.user.entity.AuthData;
import com.cyrabex.user.entity.AuthMethod;
import com.cyrabex.user.rest.FacebookLoginRequest;
import com.cyrabex.user.rest.LoginRequest;
import com.cyrabex.user.rest.SignupRequest;

public class FacebookAuthData implements AuthData {
    private String accessToken;
    private String userId;
    private long expiresAt;
    private GeoLocation location;

    @Override
    public LoginRequest createLoginRequest() {
        return buildLoginRequest();
    }

    @Override
    public SignupRequest createSignupRequest(GeoLocation location) {
        return buildSignupRequest(location);
    }

    @Override
    public AuthMethod getAuthMethod() {
        return AuthMethod.FACEBOOK;
    }

    /**
     * Does nothing; the user id from the token identifies the account in both requests.
     */
    @Override
    public void setUserName(String userName) {

    }

    @Override
    public boolean requiresUserName() {
        return false;
    }

    public FacebookLoginRequest buildLoginRequest() {
        return new FacebookLoginRequest(userId, location);
    }

    public FacebookLoginRequest buildSignupRequest(GeoLocation location) {
        return new FacebookLoginRequest(userId, location);
    }

    public static FacebookAuthData create() {
        return new FacebookAuthData();
    }

    public FacebookAuthData withAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public FacebookAuthData withUserId(String id) {
        this.userId = id;
        return this;
    }

    public FacebookAuthData withExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
        return this;
    }

    @Override
    public void setLocation(GeoLocation location) {
        this.location = location;
    }

    @Override
    public boolean requiresLocationForLogin() {
        return location == null;
    }
}
