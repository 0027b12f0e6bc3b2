/*
 * Wraps a list of users that has no SerializedName annotation. The list constructor marks success
 * with error number 0 and an empty message. The error constructor still stores whatever list it is
 * given, null included.
 */
package com.cyrabex.api.response;

import com.cyrabex.api.entity.User;
import com.cyrabex.common.api.response.ApiResponse;

import java.util.List;

public class UsersResponse extends ApiResponse {

    private List<User> users;

    public UsersResponse(List<User> users) {
        super(0, "");
        this.users = users;
    }

    public UsersResponse(int errorNumber, String errorMessage, List<User> users) {
        super(errorNumber, errorMessage);
        this.users = users;
    }


    public List<User> getUsers() {
        return users;
    }
}
