/*
 * Gson-mapped session record whose token, id and user id are readable through getters, while
 * application id, ts, nonce and device id are only stored. getUserId boxes the int field, so it
 * never returns null.
 */
package com.cyrabex.quickblox.chat.entity;

import com.google.gson.annotations.SerializedName;

public class QBSessionEntity {

    public static final int EXPIRATION_HOURS = 2;

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }

    @SerializedName("token")
    private String token;

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("application_id")
    private int appId;

    @SerializedName("ts")
    private int timestamp;

    @SerializedName("nonce")
    private int nonce;

    @SerializedName("device_id")
    private int deviceId;

    public int getId() {
        return id;
    }
}
