/*
 * Gson deserializer that parses a user list response and then runs RelationshipsParser over every
 * user, using the current user's id and the response's relationships list. It differs from
 * UserListResponse.Deserializer only in building the parser with false instead of true.
 * deserialize returns a plain UserListResponse, since this class adds nothing to it.
 */
package com.cyrabex.rest.response;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cyrabex.AppCyrabex;
import com.cyrabex.objects.User;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.model.RelationshipsParser;

import java.lang.reflect.Type;

public class UserByRelationResponse extends UserListResponse {

    public static class Deserializer implements JsonDeserializer<UserListResponse> {

        @SuppressWarnings("unused")
        UserSession2 userManager;

        @Override
        public UserListResponse deserialize(JsonElement json, Type type,
                                            JsonDeserializationContext context) throws JsonParseException {

            // Injection runs on every call and must come before updateRelationshipsInternal, which
            // reads userManager.
            AppCyrabex.getInstance().getAppComponent().inject(this);

            Gson gson = defaultGson;
            UserListResponse response = (UserListResponse) (!(gson instanceof Gson)
                    ? gson.fromJson(json, UserListResponse.class)
                    : GsonInstrumentation.fromJson((Gson) gson, json, UserListResponse.class));
            updateRelationshipsInternal(response);
            return response;
        }

        private void updateRelationshipsInternal(UserListResponse response) {
            // Needs a current user and a non-null users list; every user is parsed against the
            // same relationships list.
            int mainUserId = userManager.getCurrentUser().getUserId();
            RelationshipsParser relationshipsParser = new RelationshipsParser(false);

            for (User responseUser : response.users) {
                relationshipsParser.parse(mainUserId, responseUser, response.relationships);
            }
        }
    }
}
