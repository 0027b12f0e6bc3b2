// Stand-in for the QuickBlox Android SDK (com.quickblox.auth.session.QBSettings): the application's QuickBlox credentials and server domains.
package com.quickblox.auth.session;

import android.content.Context;

import org.jivesoftware.smack.util.stringencoder.Base64;

public class QBSettings {

    private static QBSettings instance;

    private String applicationId;
    private String authorizationKey;
    private String authorizationSecret;
    private String serverApiDomain;
    private String chatServerDomain;
    private String contentBucketName;

    public static synchronized QBSettings getInstance() {
        if (instance == null) {
            instance = new QBSettings();
        }
        return instance;
    }

    /**
     * Also gives smack its Base64 encoder, as the SDK's smack-android set-up does on Android
     * (smack-core alone has none).
     */
    public QBSettings init(Context context, String applicationId, String authorizationKey, String authorizationSecret) {
        this.applicationId = applicationId;
        this.authorizationKey = authorizationKey;
        this.authorizationSecret = authorizationSecret;
        Base64.setEncoder(new AndroidBase64Encoder());
        return this;
    }

    public QBSettings setServerApiDomain(String serverApiDomain) {
        this.serverApiDomain = serverApiDomain;
        return this;
    }

    public QBSettings setChatServerDomain(String chatServerDomain) {
        this.chatServerDomain = chatServerDomain;
        return this;
    }

    public QBSettings setContentBucketName(String contentBucketName) {
        this.contentBucketName = contentBucketName;
        return this;
    }

    public void checkInit() {
        if (applicationId == null || authorizationKey == null || authorizationSecret == null) {
            throw new IllegalStateException("QBSettings.init was not called");
        }
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getAuthorizationKey() {
        return authorizationKey;
    }

    public String getAuthorizationSecret() {
        return authorizationSecret;
    }

    public String getContentBucketName() {
        return contentBucketName;
    }

    /** REST root, e.g. "http://127.0.0.1:18089" for the domain "127.0.0.1:18089". */
    public String getApiEndpoint() {
        return endpoint(serverApiDomain);
    }

    /** Root of the chat server's (HTTP) connection endpoints. */
    public String getChatEndpoint() {
        return endpoint(chatServerDomain != null ? chatServerDomain : serverApiDomain);
    }

    private static String endpoint(String domain) {
        String url = domain.contains("://") ? domain : "http://" + domain;
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static class AndroidBase64Encoder implements Base64.Encoder {
        @Override
        public byte[] decode(String string) {
            return android.util.Base64.decode(string, android.util.Base64.NO_WRAP);
        }

        @Override
        public byte[] decode(byte[] input, int offset, int len) {
            return android.util.Base64.decode(input, offset, len, android.util.Base64.NO_WRAP);
        }

        @Override
        public String encodeToString(byte[] input, int offset, int len) {
            return android.util.Base64.encodeToString(input, offset, len, android.util.Base64.NO_WRAP);
        }

        @Override
        public byte[] encode(byte[] input, int offset, int len) {
            return android.util.Base64.encode(input, offset, len, android.util.Base64.NO_WRAP);
        }
    }
}
