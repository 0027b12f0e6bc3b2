// Stand-in for the QuickBlox Android SDK (com.quickblox.auth.session.QBSession): a REST session and its token.
package com.quickblox.auth.session;

import com.google.gson.annotations.SerializedName;

public class QBSession {

    @SerializedName("id")
    private int id;

    @SerializedName("token")
    private String token;

    @SerializedName("user_id")
    private Integer userId;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }
}
