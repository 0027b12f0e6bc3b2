package com.cyrabex.user.rest;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.objects.GeoLocation;

/**
 * Body of a sign-up through UserService: a login request that also tells where the user is.
 */
public class SignupRequest extends LoginRequest {

    @SerializedName("location")
    private GeoLocation location;

    public SignupRequest(GeoLocation location) {
        this.location = location;
    }
}
