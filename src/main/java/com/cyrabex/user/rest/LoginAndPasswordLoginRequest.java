/*
 * Sends the email and password under the JSON keys email and password, and goes to the auth
 * endpoint.
 */
package com.cyrabex.user.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Email and password login.
 */
public class LoginAndPasswordLoginRequest extends LoginRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public LoginAndPasswordLoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
