/*
 * Bus event that holds either a token or an error; each constructor sets one field, and isSuccess
 * is true only when the token is non-null.
 */
package com.cyrabex.k.facebook;

import com.facebook.AccessToken;
import com.facebook.FacebookException;

public class FacebookResult {

    private AccessToken token;
    private Exception error;

    public FacebookResult(AccessToken token) {
        this.token = token;
    }

    public FacebookResult(FacebookException error) {
        this.error = error;
    }

    public AccessToken getToken() {
        return token;
    }

    public boolean isSuccess() {
        return token != null;
    }

}
