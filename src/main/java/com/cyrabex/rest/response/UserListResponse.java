/*
 * Response model for a list of users, its paging data and the relationships that link them, with a
 * Gson deserializer that fills it and then applies those relationships. deserialize first injects
 * userManager, then parses the JSON into this type with defaultGson. It then passes each user,
 * together with the current user's id and the shared relationships list, to a RelationshipsParser
 * built with true.
 */
package com.cyrabex.rest.response;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cyrabex.AppCyrabex;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.objects.BaseResponse;
import com.cyrabex.objects.Paging;
import com.cyrabex.objects.User;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.RelationshipsParser;

import java.lang.reflect.Type;
import java.util.List;

public class UserListResponse extends BaseResponse{

    /**
     * Must be present in the JSON, because updateRelationshipsInternal iterates it with no null
     * check.
     */
    public List<User> users;
    public Paging paging;
    /**
     * Passed whole to the parser for each user rather than split up per user.
     */
    public List<Relationship> relationships;

    public Paging getPaging() {
        return paging;
    }

    public List<User> getUsers() {
        return users;
    }

    public static class Deserializer implements JsonDeserializer<UserListResponse> {

        @SuppressWarnings("unused")
        UserSession2 userManager;

        @Override
        public UserListResponse deserialize(JsonElement json, Type type,
                                            JsonDeserializationContext context) throws JsonParseException {

            // Injection runs on every call, so userManager is set before
            // updateRelationshipsInternal reads it.
            AppCyrabex.getInstance().getAppComponent().inject(this);

            Gson gson = defaultGson;
            UserListResponse response = (UserListResponse) (!(gson instanceof Gson)
                    ? gson.fromJson(json, UserListResponse.class)
                    : GsonInstrumentation.fromJson((Gson) gson, json, UserListResponse.class));
            updateRelationshipsInternal(response);
            return response;
        }

        private void updateRelationshipsInternal(UserListResponse response) {
            int mainUserId = userManager.getCurrentUser().getUserId();
            // This true is the only difference from UserByRelationResponse.Deserializer, which
            // passes false.
            RelationshipsParser relationshipsParser = new RelationshipsParser(true);

            for (User responseUser : response.users) {
                relationshipsParser.parse(mainUserId, responseUser, response.relationships);
            }
        }
    }
}
