/*
 * Carries a chat login and password that Gson writes under the keys login and password, and that
 * Java serialisation can store whole. The credentials constructor copies both values, and a null
 * argument leaves both null.
 */
package com.cyrabex.user.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.UserCredentials;

import java.io.Serializable;

/**
 * The user's chat account, as stored with the login.
 */
public class QuickbloxUser implements Serializable {

    @SerializedName("login")
    @Expose
    private String login;

    @SerializedName("password")
    @Expose
    private String password;

    public QuickbloxUser() {
    }

    public QuickbloxUser(UserCredentials credentials) {
        if (credentials != null) {
            login = credentials.getLogin();
            password = credentials.getPassword();
        }
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
