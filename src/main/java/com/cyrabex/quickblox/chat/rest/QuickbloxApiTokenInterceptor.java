/*
 * OkHttp interceptor that puts the current QuickBlox token on each outgoing request in the
 * QB-Token header. A request can opt out by carrying the AUTHORIZATION_NOT_REQUIRED marker in that
 * header.
 */
package com.cyrabex.quickblox.chat.rest;

import android.text.TextUtils;

import com.cyrabex.session2.SessionHolder;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class QuickbloxApiTokenInterceptor implements Interceptor {

    public static final String QB_HEADER_AUTHORIZATION = "QB-Token";
    public static final String AUTHORIZATION_NOT_REQUIRED = "AUTHORIZATION_NOT_REQUIRED";
    private final SessionHolder sessionModel;

    public QuickbloxApiTokenInterceptor(SessionHolder sessionModel) {
        this.sessionModel = sessionModel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        // A null chain yields a null response rather than an exception.
        if (chain != null) {
            Request original = chain.request();
            HttpUrl originalHttpUrl = original.url();
            Request.Builder requestBuilder = original.newBuilder().url(originalHttpUrl);
            String token = sessionModel.getToken();
            // Removing the header also strips the opt-out marker, so the marker value is never
            // sent to the server.
            if (TextUtils.isEmpty(token) || TextUtils.equals(original.header(QB_HEADER_AUTHORIZATION), AUTHORIZATION_NOT_REQUIRED)) {
                requestBuilder.removeHeader(QB_HEADER_AUTHORIZATION);
            } else {
                // addHeader appends rather than replaces, so a QB-Token value already set on the
                // request would be sent alongside this one.
                requestBuilder.addHeader(QB_HEADER_AUTHORIZATION, token);
            }
            response = chain.proceed(requestBuilder.build());
        }
        return response;
    }

}
