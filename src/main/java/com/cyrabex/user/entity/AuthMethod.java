/*
 * Lists the sign-in methods, each with a flag saying whether the server decides between login and
 * signup; only FACEBOOK sets it.
 */
package com.cyrabex.user.entity;

public enum AuthMethod {
    LOGIN_AND_PASSWORD(false),
    FACEBOOK(true);

    private boolean serverDecidesLoginOrSignup;

    AuthMethod(boolean serverDecidesLoginOrSignup) {
        this.serverDecidesLoginOrSignup = serverDecidesLoginOrSignup;
    }

    public boolean serverDecidesLoginOrSignup() {
        return serverDecidesLoginOrSignup;
    }
}
