package com.cyrabex.user.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST {api_version}/users/{me}/reports: the reported user and the reason.
 */
public class ReportUserRequest {

    @SerializedName("user_id")
    private int reportedUserId;

    @SerializedName("reason")
    private String reason;

    public ReportUserRequest(int reportedUserId, String reason) {
        this.reportedUserId = reportedUserId;
        this.reason = reason;
    }
}
