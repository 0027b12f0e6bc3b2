/*
 * Creates an account, or signs in with a Facebook token, by supplying the request step to the
 * AuthenticateUser flow it extends. The constructor passes its collaborators to the parent along
 * with the fixed arguments true and "email", and keeps only the request itself. performRequest
 * then picks the AuthApi call from that request's runtime type.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.AuthApi;
import com.cyrabex.api.entity.AccessTokenRequest;
import com.cyrabex.api.entity.BaseRequest;
import com.cyrabex.api.entity.SignUpRequest;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.session.AppSessionManager;

public class SignUpUserOperation extends AuthenticateUser {

	private final BaseRequest user;

	SignUpUserOperation(OperationCache cache, Gson gson, SafeEventBus bus,
			ConnectivityChecker connectivity, AuthApi auth, BaseRequest user, AuthPolicy authPolicy,
			AppSessionManager sessionManager, UserRepositoryFacade usersDb, AnalyticsTracker tracker, long responseDelay) {
		super(cache, gson, bus, connectivity, auth, authPolicy, sessionManager, usersDb, tracker, true, "email", responseDelay);
		this.user = user;
	}

	@Override protected String getKey() {
		// Unlike the hash-based keys of other operations, this key is fixed, so every sign-up
		// operation reports the same key whatever its request.
		return "signup-user";
	}

	@Override
	protected LoginResponse performRequest() throws Exception {
		AuthApi auth = getAuthApi();
		// An AccessTokenRequest signs in with Facebook. Any other BaseRequest is cast to
		// SignUpRequest, so any other subtype throws ClassCastException here.
		return user instanceof AccessTokenRequest
				? auth.authenticateFacebook((AccessTokenRequest) user)
				: auth.createUser((SignUpRequest) user);
	}
}
