/*
 * Carries a list of FeedUser under the "feed" key. The list constructor marks success with error
 * number 0 and an empty message, and the error constructor leaves feed null. There is no
 * no-argument constructor.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.FeedUser;
import com.cyrabex.common.api.response.ApiResponse;

import java.util.List;

public class FeedResponse extends ApiResponse {
    @SerializedName("feed")
    private List<FeedUser> feed;

    public FeedResponse(List<FeedUser> feed){
        super(0, "");
        this.feed = feed;
    }


    public FeedResponse(int errorNumber,String errorMessage){
        super(errorNumber,errorMessage);
    }

    public List<FeedUser> getFeed() {
        return feed;
    }
}
