/*
 * Carries the result of signing in, read from JSON through its exposed fields or adapted from the
 * API's LoginResponse. The adapting constructor wraps user, quickblox and settings in this
 * package's types and copies token, validity and the new-user flag. isSuccess then decides whether
 * the result is usable.
 */
package com.cyrabex.user.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.objects.BaseResponse;
import com.cyrabex.objects.Status;

public class UserAuthResponse extends BaseResponse {

    @Expose
    @SerializedName("user")
    private MeUser user;

    @Expose
    @SerializedName("quickblox")
    private Quickblox quickblox;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("settings")
    private Settings settings;

    @Expose
    @SerializedName("validity")
    private int validity;

    @Expose
    @SerializedName("new_user")
    private boolean newUserSignup;

    public UserAuthResponse() {
    }

    /**
     * Expects a non-null response; because user and quickblox are always freshly constructed here,
     * success then hinges on the token alone.
     */
    public UserAuthResponse(LoginResponse resp) {
        user = new MeUser(resp.getUser());
        quickblox = new Quickblox(resp.getQuickblox());
        token = resp.getToken();
        settings = new Settings(resp.getSettings());
        validity = resp.getValidity();
        newUserSignup = resp.isNewUser();
    }

    /**
     * Writes the status field inherited from BaseResponse.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    public MeUser getUser() {
        return user;
    }

    public void setUser(MeUser user) {
        this.user = user;
    }

    public Quickblox getQuickblox() {
        return quickblox;
    }

    public void setQuickblox(Quickblox quickblox) {
        this.quickblox = quickblox;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    /**
     * Settings and validity are not checked, so a response with a token, user and quickblox but no
     * settings still counts as a success.
     */
    public boolean isSuccess() {
        return (token != null) && (user != null) && (quickblox != null);
    }

    public boolean isNewUserSignup() {
        return newUserSignup;
    }
}
