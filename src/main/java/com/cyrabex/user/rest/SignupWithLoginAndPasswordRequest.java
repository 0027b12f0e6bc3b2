/*
 * Builds the email sign-up body. The constructor hands the location to SignupRequest, and chained
 * setters fill the name, email and password fields.
 */
package com.cyrabex.user.rest;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.objects.GeoLocation;

/**
 * Email sign-up: user name, email, password and location.
 */
public class SignupWithLoginAndPasswordRequest extends SignupRequest {

    @SerializedName("name")
    private String userName;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public SignupWithLoginAndPasswordRequest(GeoLocation location) {
        super(location);
    }

    /**
     * Each setter returns this so calls can chain. A field that is never set stays null, and Gson
     * leaves it out by default.
     */
    public SignupWithLoginAndPasswordRequest setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public SignupWithLoginAndPasswordRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public SignupWithLoginAndPasswordRequest setPassword(String password) {
        this.password = password;
        return this;
    }
}
