/*
 * Holds app credentials (app id, key, secret, account key) and a QuickbloxUser for the Quickblox
 * service, each mapped to its JSON key by Gson. The object is Serializable. It can be built empty
 * or converted from an AppCredentials entity.
 */
package com.cyrabex.user.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.AppCredentials;

import java.io.Serializable;

public class Quickblox implements Serializable {
    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("secret")
    @Expose
    private String secret;
    @SerializedName("account_key")
    @Expose
    private String accountKey;
    @SerializedName("user")
    @Expose
    private QuickbloxUser user;

    /**
     * Leaves every field null, so the object can be filled later through its setters.
     */
    public Quickblox() {

    }

    public Quickblox(AppCredentials credentials) {
        appId = credentials.getAppId();
        key = credentials.getKey();
        secret = credentials.getSecret();
        accountKey = credentials.getAccountKey();
        // The credential's user is converted into a new QuickbloxUser instead of being stored as
        // is.
        user = new QuickbloxUser(credentials.getUser());
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public QuickbloxUser getUser() {
        return user;
    }

    public void setUser(QuickbloxUser user) {
        this.user = user;
    }

}
