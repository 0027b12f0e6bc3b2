/*
 * Holds the result of a login: the current user, the credentials under "quickblox", settings,
 * validity and a token, each read from its own JSON key. It also has a local timestamp that is set
 * through setTimestamp. The copy constructor makes a response with a different token from an
 * existing one. equals and hashCode cover every field, the timestamp included.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.AppCredentials;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Settings;
import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.meta.NotSerialized;

public class LoginResponse extends ApiResponse {

    /**
     * Marked NotSerialized and given no JSON key. It stays 0 until setTimestamp is called.
     */
    @NotSerialized
    private long timestamp;
    /**
     * Defaults to true, so a response whose JSON leaves out "new_user" reports a new user.
     */
    @SerializedName("new_user")
    private boolean newUser = true;
    @SerializedName("user")
    private CurrentUser user;
    @SerializedName("quickblox")
    private AppCredentials quickblox;
    @SerializedName("settings")
    private Settings settings;
    @SerializedName("validity")
    private int validity;
    @SerializedName("token")
    private String token;

    public LoginResponse(){}
    public LoginResponse(int errorNumber,String errorMessage){
        super(errorNumber, errorMessage);
    }
    /**
     * Copies user, credentials, settings, validity and the new-user flag from response, then puts
     * in additionalToken. It copies neither timestamp nor status. The copy therefore starts with
     * timestamp 0 and does not equal its source until setTimestamp is given the same value.
     */
    public LoginResponse(LoginResponse response,String additionalToken){
        user = response.getUser();
        quickblox = response.getQuickblox();
        settings = response.getSettings();
        validity = response.getValidity();
        newUser = response.isNewUser();
        token = additionalToken;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public CurrentUser getUser() {
        return user;
    }

    public AppCredentials getQuickblox() {
        return quickblox;
    }

    public String getToken() {
        return token;
    }

    public Settings getSettings() {
        return settings;
    }

    public int getValidity() {
        return validity;
    }

    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginResponse that = (LoginResponse) o;

        // Primitive fields are compared first. The object fields then use a null-safe equals in
        // which two nulls count as equal.
        if (validity != that.validity) return false;
        if (newUser != that.newUser) return false;
        if (timestamp != that.timestamp) return false;
        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (quickblox != null ? !quickblox.equals(that.quickblox) : that.quickblox != null)
            return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        return !(settings != null ? !settings.equals(that.settings) : that.settings != null);

    }

    @Override
    public int hashCode() {
        int result = user != null ? user.hashCode() : 0;
        result = 31 * result + (quickblox != null ? quickblox.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        result = 31 * result + validity;
        result = 31 * result + (newUser ? 1 : 0);
        // Folds the 64-bit timestamp into an int by XOR of its two halves. For 2^32 + 5, the high
        // half 1 and the low half 5 give 4.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }
}
