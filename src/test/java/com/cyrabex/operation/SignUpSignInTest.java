/*
 * Drives sign-up and sign-in without any screen: AccountManager builds each operation,
 * RequestSender runs it on its own single-thread executor, and the results come back as events on
 * the shared bus. Responses collects those events in a queue that the test reads in order, waiting
 * for each reply before sending the next request. setUp injects AccountManager, builds the sender
 * from its cache and bus, and registers the collector; tearDown unregisters it and stops the
 * sender.
 */
package com.cyrabex.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyrabex.AppCyrabex;
import com.cyrabex.api.entity.SignInRequest;
import com.cyrabex.api.entity.SignUpRequest;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.api.response.UserRelationshipResponse;
import com.cyrabex.R;
import com.cyrabex.host.AppHost;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Sign-up, a refused sign-in and a sign-in through AccountManager and RequestSender against the
 * stand-in server; the next call carries the stored token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCyrabex.class)
public class SignUpSignInTest {

    /**
     * Bus subscriber: its handlers are public and the class is public static so the event bus can
     * call them, and replies from the sender's thread go into a thread-safe queue.
     */
    public static class Responses {
        final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(LoginResponse response) {
            received.add(response);
        }

        @Subscribe
        public void onEvent(UserRelationshipResponse response) {
            received.add(response);
        }

        <T> T next(Class<T> type) throws InterruptedException {
            // Waits up to 20 seconds, so a request that never answers fails the test with a
            // message instead of hanging.
            Object response = received.poll(20, TimeUnit.SECONDS);
            assertNotNull("no response on the bus", response);
            // The cast fails if the next event is of the other response type, so the test relies
            // on requests being answered one at a time, in order.
            return type.cast(response);
        }
    }

    private AccountManager accounts;
    private RequestSender sender;
    private final Responses responses = new Responses();

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();

        accounts = new AccountManager();
        // The sender is built only after injection, because it takes accounts.operationCache and
        // accounts.bus.
        AppCyrabex.getComponent().inject(accounts);
        sender = new RequestSender(Executors.newSingleThreadExecutor(), accounts.operationCache,
                accounts, accounts.bus);
        // Registered before the first send, so no reply can reach the bus before the collector is
        // listening.
        accounts.bus.registerIfNeeded(responses);
    }

    @After
    public void tearDown() {
        accounts.bus.unregisterIfNeeded(responses);
        // Stops the single-thread executor created in setUp, so one thread is not left over for
        // every test.
        sender.shutdown();
    }

    @Test
    public void signUpThenSignInReachTheServerAndTheTokenGoesWithTheNextCall() throws Exception {
        AppCyrabex app = AppCyrabex.getInstance();
        String appTypeId = app.getString(R.string.cyrabex_app_type_id);
        String apiKey = app.getString(R.string.cyrabex_api_key);

        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(52.5);
        here.setLongitude(13.4);
        sender.send(accounts.createSignUpOperation(new SignUpRequest(appTypeId, apiKey, here,
                "Robin", "robin@example.org", "secret42", "en"), 1L));
        LoginResponse signUp = responses.next(LoginResponse.class);
        assertTrue(signUp.isSuccess());
        assertTrue(signUp.isNewUser());
        assertEquals("robin@example.org", signUp.getUser().getEmail());
        // A successful sign-up stores its token in authPolicy at once.
        assertEquals(signUp.getToken(), accounts.authPolicy.getToken());
        assertTrue(accounts.authPolicy.isLoggedIn());
        int userId = signUp.getUser().getUserId();

        sender.send(accounts.createSignInOperation(
                new SignInRequest(appTypeId, apiKey, "robin@example.org", "not-my-password"), true, "email", 2L));
        LoginResponse refused = responses.next(LoginResponse.class);
        assertFalse(refused.isSuccess());
        assertEquals(2, refused.getStatus().getCode());
        assertEquals("Wrong email or password", refused.getStatus().getMessage());
        // A refused sign-in leaves the token from sign-up in place.
        assertEquals(signUp.getToken(), accounts.authPolicy.getToken());

        sender.send(accounts.createSignInOperation(
                new SignInRequest(appTypeId, apiKey, "robin@example.org", "secret42"), true, "email", 3L));
        LoginResponse signIn = responses.next(LoginResponse.class);
        assertTrue(signIn.isSuccess());
        assertFalse(signIn.isNewUser());
        assertEquals(userId, signIn.getUser().getUserId());
        // Each sign-in gets a new token from the server, and that token replaces the stored one.
        assertNotEquals(signUp.getToken(), signIn.getToken());
        assertEquals(signIn.getToken(), accounts.authPolicy.getToken());
        // UserSession2, which the settings and profile screens ask, has the same user.
        assertEquals(userId, AppCyrabex.getComponent().getUserSession().getCurrentUser().getUserId());

        // The server answers this call only for a valid X-AUTH-TOKEN.
        sender.send(accounts.createGetUserOperation(userId));
        UserRelationshipResponse user = responses.next(UserRelationshipResponse.class);
        assertTrue(user.isSuccess());
        assertEquals(userId, user.getUser().getUserId());
        assertEquals("Robin", user.getUser().getProfileMetaData().getName());
    }
}
