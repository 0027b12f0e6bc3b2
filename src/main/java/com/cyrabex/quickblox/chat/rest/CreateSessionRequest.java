/*
 * Builds the fields of a session request signed with the application secret. The constructor sets
 * the Gson-serialised fields, copies them with the user's login and password into an
 * insertion-ordered map, signs that map's unencoded query string with SignHelper's HMAC, and then
 * adds the signature as the last entry. getParams returns that map, which is transient so Gson
 * skips it when it serialises the object itself.
 */
package com.cyrabex.quickblox.chat.rest;

import com.google.gson.annotations.SerializedName;
import com.quickblox.core.helper.SignHelper;
import com.quickblox.users.model.QBUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SignatureException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class CreateSessionRequest {

    private transient Map<String, Object> params;

    @SerializedName("application_id")
    private int appId;
    @SerializedName("nonce")
    private int nonce;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("auth_key")
    private String authKey;
    @SerializedName("signature")
    private String signature;

    public CreateSessionRequest(int appId, String authKey, String authSecret, QBUser user, long time) {
        this.appId = appId;
        this.authKey = authKey;
        // Milliseconds become whole seconds, so 12345678 becomes 12345.
        this.timestamp = time / 1000;
        // A fresh random int for each request, which may be negative.
        this.nonce = new Random().nextInt();

        // Insertion order is the order used for signing, e.g.
        // "application_id=1&auth_key=k&nonce=5&timestamp=12345&user[login]=...&user[password]=...".
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("application_id", appId);
        params.put("auth_key", authKey);
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("user[login]", user.getLogin());
        params.put("user[password]", user.getPassword());

        // If signing throws, signature stays null, and the null is still stored in the map below.
        try {
            signature = SignHelper.calculateHMAC_SHA(getEncodedParamsOnlyString(params, false),
                authSecret);

        } catch (SignatureException e) {
        }

        // Added only after signing, so the signature is not part of the string it signs.
        params.put("signature", signature);
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    // Signature field is computed from field's values
    private String getEncodedParamsOnlyString(Map<String, Object> params,
                                                          boolean isEncode) {
        StringBuilder stringBuilder = new StringBuilder();

        if (params != null && params.size() > 0) {

            for (Object key : params.keySet()) {

                Object value = params.get(key);

                if (value != null) {
                    String valueAsString = value.toString();
                    if (isEncode) {
                        try {
                            valueAsString = URLEncoder.encode(valueAsString,
                                "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    stringBuilder.append(String.format("%s=%s&", key, valueAsString));
                }
            }
            // Removes the trailing & that the last appended pair left.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }


}
