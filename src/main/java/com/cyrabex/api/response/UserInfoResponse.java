/*
 * Carries a User and a count that callers set after construction. Both are marked NotSerialized,
 * and neither constructor assigns them.
 */
package com.cyrabex.api.response;

import com.cyrabex.api.entity.User;
import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.meta.NotSerialized;

public class UserInfoResponse extends ApiResponse {

    @NotSerialized private User user;
    @NotSerialized private int count;

    public UserInfoResponse() {
    }

    public UserInfoResponse(int errorNumber, String errorMessage) {
        super(errorNumber, errorMessage);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Widens success: besides whatever ApiResponse counts as success, status code 9 also counts.
     * Callers that branch on isSuccess therefore treat that code as a normal result.
     */
    @Override
    public boolean isSuccess() {
        return super.isSuccess() || getStatus().getCode() == 9;
    }
}
