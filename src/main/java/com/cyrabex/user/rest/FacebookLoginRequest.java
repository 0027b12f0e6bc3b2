package com.cyrabex.user.rest;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.objects.GeoLocation;

/**
 * Facebook login or sign-up (the server decides which): the Facebook user id and the location.
 */
public class FacebookLoginRequest extends SignupRequest {

    @SerializedName("facebook_id")
    private String facebookUserId;

    public FacebookLoginRequest(String facebookUserId, GeoLocation location) {
        super(location);
        this.facebookUserId = facebookUserId;
    }
}
