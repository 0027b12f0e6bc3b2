/*
 * Email and password credentials that also hold an optional user name and a location. The login
 * request is built from email and password only. The signup request takes those plus the user
 * name, and its location comes from the method argument, not from the stored geoLocation.
 */
package com.cyrabex.user.entity;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.objects.GeoLocation;
import com.cyrabex.user.rest.LoginAndPasswordLoginRequest;
import com.cyrabex.user.rest.SignupWithLoginAndPasswordRequest;

public class LoginAndPasswordAuthData  implements AuthData<LoginAndPasswordLoginRequest,SignupWithLoginAndPasswordRequest> {

    /**
     * A fixed serialVersionUID is part of the serialized form; changing it makes earlier
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 0l;

    /**
     * Gson reads and writes this field under the JSON key "location".
     */
    @SerializedName("location")
    private GeoLocation geoLocation;
    private String email;
    private String password;
    private String userName;

    public LoginAndPasswordAuthData() {}

    /**
     * The login argument is stored as the email.
     */
    public LoginAndPasswordAuthData(String login, String password) {
        this.email = login;
        this.password = password;
    }

    @Override
    public AuthMethod getAuthMethod() {
        return AuthMethod.LOGIN_AND_PASSWORD;
    }

    @Override
    public LoginAndPasswordLoginRequest createLoginRequest () {
        return new LoginAndPasswordLoginRequest(email, password);
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public boolean requiresLocationForLogin() {
        return false;
    }

    @Override
    public void setLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    @Override
    public boolean requiresUserName() {
        // Always true, so callers are asked for a user name before signup with this method.
        return true;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public SignupWithLoginAndPasswordRequest createSignupRequest(GeoLocation location) {
        SignupWithLoginAndPasswordRequest params = new SignupWithLoginAndPasswordRequest(location);
        // The setters return the request, so the three values can be set in a single chain.
        params.setUserName(userName).setEmail(email).setPassword(password);
        return params;
    }
}
