package com.cyrabex.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.cyrabex.R;
import com.cyrabex.host.AppHost;
import com.cyrabex.host.PlayServicesDevice;
import com.cyrabex.onboarding.permission.PermissionActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** Facebook sign-up / log-in: Facebook's part is played on the host; the token goes to the app server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesDevice.class, FacebookTest.FacebookGraph.class})
public class FacebookTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    /** Log in → Facebook → Facebook's token → the server's account for it → PermissionActivity. */
    @Test
    public void facebookLogIn() throws Exception {
        Activity home = Screens.home();
        Screens.tap(home, R.id.home_login_button);
        Activity login = AppHost.follow(home);

        Screens.tap(login, R.id.login_facebook_button);
        String token = "fb-token-" + System.nanoTime();
        facebookAnswers(login, token);
        assertTrue(Screens.next(login) instanceof PermissionActivity);

        // The app's request made the account of this token: the server now knows it.
        assertFalse(serverAnswerFor(token).get("new_user").getAsBoolean());
    }

    /** A Facebook login that fails (sign-up screen) shows the app's message and stays there. */
    @Test
    public void failedFacebookLoginShowsTheMessage() throws Exception {
        Activity home = Screens.home();
        Screens.tap(home, R.id.home_create_account_button);
        Activity signup = AppHost.follow(home);

        Screens.tap(signup, R.id.signup_facebook_button);
        facebookAnswers(signup, null);
        Screens.waitForText(signup, "Facebook login failed");
        assertNull(shadowOf(signup).peekNextStartedActivity());
    }

    /**
     * Facebook's login screen, as the host plays it: it answers the request the app started with a
     * token for the requested permissions, or (token null) with an error.
     */
    private static void facebookAnswers(Activity screen, String token) throws Exception {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Class<?> requestType = Class.forName("com.facebook.login.LoginClient$Request");
        Class<?> resultType = Class.forName("com.facebook.login.LoginClient$Result");
        Object result;
        if (token != null) {
            Collection<String> permissions = ReflectionHelpers.callInstanceMethod(request, "getPermissions");
            AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-user-" + token,
                    permissions, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
            result = ReflectionHelpers.callStaticMethod(resultType, "createTokenResult",
                    from(requestType, request), from(AccessToken.class, accessToken));
        } else {
            result = ReflectionHelpers.callStaticMethod(resultType, "createErrorResult",
                    from(requestType, request), from(String.class, "Login failed"), from(String.class, null));
        }
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result));
    }

    /** The app server's answer to a Facebook sign-in with {@code token}, as another device would send it. */
    private static JsonObject serverAnswerFor(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                RuntimeEnvironment.getApplication().getString(R.string.server_url) + "v1/auth/facebook").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * The host's part: Facebook's Graph API. Every Graph call of the SDK is answered here, so none
     * reaches graph.facebook.com: a token's permissions come back granted and the token is extended
     * as it is (the SDK's token refresh); any other call gets Graph's error.
     */
    @Implements(GraphRequest.class)
    public static class FacebookGraph {

        @Implementation
        protected static List<GraphResponse> executeBatchAndWait(GraphRequestBatch batch) throws JSONException {
            List<GraphResponse> responses = new ArrayList<>();
            for (GraphRequest request : batch) {
                AccessToken token = request.getAccessToken();
                JSONObject answer = new JSONObject();
                if (token != null && "me/permissions".equals(request.getGraphPath())) {
                    JSONArray data = new JSONArray();
                    for (String permission : token.getPermissions()) {
                        data.put(new JSONObject().put("permission", permission).put("status", "granted"));
                    }
                    answer.put("data", data);
                } else if (token != null && "oauth/access_token".equals(request.getGraphPath())) {
                    answer.put("access_token", token.getToken());
                } else {
                    responses.add(ReflectionHelpers.callConstructor(GraphResponse.class, from(GraphRequest.class, request),
                            from(HttpURLConnection.class, null),
                            from(FacebookRequestError.class, new FacebookRequestError(803, "OAuthException", "Unknown path"))));
                    continue;
                }
                responses.add(ReflectionHelpers.callConstructor(GraphResponse.class, from(GraphRequest.class, request),
                        from(HttpURLConnection.class, null), from(String.class, answer.toString()),
                        from(JSONObject.class, answer)));
            }
            ReflectionHelpers.callStaticMethod(GraphRequest.class, "runCallbacks",
                    from(GraphRequestBatch.class, batch), from(List.class, responses));
            return responses;
        }
    }
}
