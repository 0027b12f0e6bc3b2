/*
 * Gson response holding a user and its relationship records, with a custom deserializer that
 * attaches those records to the user relative to the signed-in user. On every call, the
 * Deserializer injects a UserSession2 through the app component, parses the JSON with
 * BaseResponse.defaultGson, then runs RelationshipsParser with inversion on. isSuccess only checks
 * that a user was present.
 */
package com.cyrabex.users.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.AppCyrabex;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.objects.BaseResponse;
import com.cyrabex.objects.Status;
import com.cyrabex.objects.User;
import com.cyrabex.user.manager.UserSession2;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class UserSummaryInfoUpdateResponse extends BaseResponse {

    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("relationships")
    @Expose
    private List<Relationship> relationships;

    public User getUser() {
        return user;
    }

    public boolean isSuccess() {
        return user != null;
    }

    public static class Deserializer implements JsonDeserializer<UserSummaryInfoUpdateResponse> {

        @Inject
        UserSession2 userManager;

        @Override
        public UserSummaryInfoUpdateResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            AppCyrabex.getInstance().getComponent().inject(this);
            UserSummaryInfoUpdateResponse response = BaseResponse.defaultGson.fromJson(json, UserSummaryInfoUpdateResponse.class);
            RelationshipsParser parser = new RelationshipsParser(true);
            // Needs both the user and the relationships list present, since parse loops over the
            // list and reads the user's ID; the current session user supplies myId.
            response.user = parser.parse(userManager.getCurrentUser().getUserId(), response.getUser(), response.relationships);
            return response;
        }
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
