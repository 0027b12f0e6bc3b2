package com.cyrabex.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.NewRelic;
import com.cyrabex.AppCyrabex;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.common.api.response.ApiStatus;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.user.manager.UserSession2;

import java.io.IOException;
import java.nio.charset.Charset;

import dagger.Lazy;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Intercepts an http request and adds the authentication header. If the server reports a login
 * token error, the session is refreshed and the request is sent again.
 */
public class AuthTokenInterceptor implements Interceptor {

  /**
   * sessionProvider and gsonProvider are filled by the app component in the constructor. The other
   * three come from setters.
   */
  Lazy<AuthPolicy> sessionProvider;

  Lazy<Gson> gsonProvider;

  Lazy<UserRepositoryFacade> userCache;

  Lazy<EmptyServiceApi> sessionApi;

  Lazy<UserSession2> userRefresher;

  /**
   * The application instance and its component must exist before this interceptor is constructed.
   */
  public AuthTokenInterceptor() {
    AppCyrabex.getInstance().getAppComponent().inject(this);
  }

  public void setUserCache(Lazy<UserRepositoryFacade> userCache) {
    this.userCache = userCache;
  }

  public void setSessionApi(Lazy<EmptyServiceApi> sessionApi) {
    this.sessionApi = sessionApi;
  }

  public void setUserRefresher(Lazy<UserSession2> userRefresher) {
    this.userRefresher = userRefresher;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // Fails fast before any network work when a required setter was not called. userRefresher is
    // optional.
    if (userCache == null) {
      throw new IllegalArgumentException("UserCache has not been set");
    }
    if (sessionApi == null) {
      throw new IllegalArgumentException("SessionApi has not been set");
    }
    Response response = null;
    // A null chain sends nothing, and null is returned.
    if (chain != null) {
      Request originalRequest = chain.request();
      HttpUrl url = originalRequest.url();
      Request.Builder builder = originalRequest
          .newBuilder()
          .url(url);
      String token = sessionProvider.get().getToken();
      if (TextUtils.isEmpty(token)) {
        if (userCache.get().getCurrentUser() != null) {
          NewRelic.setAttribute("SessionTokenIssue", "no token, no user for " + url);
        } else {
          NewRelic.setAttribute("SessionTokenIssue", "no token, with user for " + url);
        }
      }
      // The AUTHORIZATION_NOT_REQUIRED marker is always stripped and never reaches the server.
      // Without a stored token the header is removed as well.
      if (!TextUtils.isEmpty(token)
          && !TextUtils.equals(originalRequest.header("X-AUTH-TOKEN"),
          "AUTHORIZATION_NOT_REQUIRED")) {
        builder.addHeader("X-AUTH-TOKEN", token);
      } else {
        builder.removeHeader("X-AUTH-TOKEN");
      }

      response = chain.proceed(builder.build());
      // At most one retry per call, since the retried response is returned without being checked
      // again.
      boolean reauthenticate = shouldReauthenticate(response, url);
      if (reauthenticate) {
        refreshSession();
        // Send the request once more, with the token the refresh stored.
        String freshToken = sessionProvider.get().getToken();
        if (!TextUtils.isEmpty(freshToken)
            && !TextUtils.equals(originalRequest.header("X-AUTH-TOKEN"), "AUTHORIZATION_NOT_REQUIRED")) {
          builder.header("X-AUTH-TOKEN", freshToken);
        }
        response.close();
        response = chain.proceed(builder.build());
      }
    }
    return response;
  }

  /**
   * Checks whether the session should be refreshed and the request repeated.
   *
   * @param url request url
   * @return flag of need authorization
   */
  private boolean shouldReauthenticate(Response response, HttpUrl url) {
    // Substring checks match anywhere in the path. For example, v1/auth/facebook is never retried,
    // but v1/users/tokens can be.
    return !url.encodedPath().contains("keep-alive") // avoid recurring updates.
        && !url.encodedPath().contains("auth") // avoid recurring auth.
        && isTokenExpired(response);
  }

  /**
   * Checks whether a text response reports the login token error.
   *
   * @return {@literal true} if the response status code is 4, {@literal false} otherwise.
   */
  private boolean isTokenExpired(Response response) {
    try {
      ResponseBody body = response.body();
      MediaType contentType = body.contentType();
      // Only "text" media types are inspected. For example, an application/json body is never read
      // and yields false.
      if (contentType != null && contentType.type().equals("text")) {
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // Reading a clone leaves the buffered body intact for whoever consumes the response next.
        Buffer clone = buffer.clone();
        String s = clone.readString(Charset.forName("UTF-8"));
        ApiResponse apiResponse = gsonProvider.get().fromJson(s, ApiResponse.class);
        if (apiResponse == null) {
          return false;
        }
        final ApiStatus status = apiResponse.getStatus();
        final int code = status.getCode();
        return code == 4; // 4 is the login token error
      }
    } catch (IOException | JsonSyntaxException e) {
      // Unreadable body: not treated as a token error.
    }
    return false;
  }

  /**
   * Regenerates the token for the current user.
   */
  private void refreshSession() throws IOException {
    // Without a refresher the request is still sent once more.
    if (userRefresher != null) {
      userRefresher.get().autoLogin();
    }
  }
}
