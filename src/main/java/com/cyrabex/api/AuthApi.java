/*
 * Runs the sign-in, sign-up, Facebook sign-in and token requests of AuthService synchronously and
 * turns HTTP failures into response objects instead of exceptions. Each public method executes its
 * call on the calling thread. On a 2xx code it returns the deserialized body; otherwise it builds
 * a LoginResponse or TokenResponse from the status that parseError derives. Network failures still
 * reach the caller as IOException.
 */
package com.cyrabex.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cyrabex.api.entity.AccessTokenRequest;
import com.cyrabex.api.entity.ApiCredentials;
import com.cyrabex.api.entity.SignInRequest;
import com.cyrabex.api.entity.SignUpRequest;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.api.response.TokenResponse;
import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.common.api.response.ApiStatus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public class AuthApi {

  private final AuthService service;

  private final Gson gson;

  public AuthApi(Retrofit retrofit, Gson gson) {
    // Retrofit builds the AuthService implementation once here; the Gson instance is kept only for
    // reading error bodies.
    this.service = retrofit.create(AuthService.class);
    this.gson = gson;
  }

  /**
   * Prefers the server status parsed from the error body as ApiResponse. With no error body, or one
   * that holds no parsable status, it falls back to the HTTP code and reason phrase. Reading the
   * body consumes it.
   */
  private ApiStatus parseError(Response response) throws IOException {
    ResponseBody responseBody = response.errorBody();
    ApiStatus fallback = new ApiStatus(response.code(), response.message());
    if (responseBody == null) {
      return fallback;
    }
    try {
      // Only JsonParseException is caught, so an IOException while reading the body propagates. An
      // empty body makes Gson return null, which also selects the fallback: an empty 503 yields
      // code 503 with its reason phrase.
      ApiResponse parsed = gson.fromJson(responseBody.string(), ApiResponse.class);
      return parsed == null || parsed.getStatus() == null ? fallback : parsed.getStatus();
    } catch (JsonParseException e) {
      return fallback;
    }
  }

  public LoginResponse authenticate(SignInRequest request) throws IOException {
    Response<LoginResponse> response = service.authenticate(request).execute();
    if (response.isSuccessful()) {
      // A successful call can still have a null body, for example a 204, and that null is returned
      // unchanged.
      return response.body();
    }
    ApiStatus status = parseError(response);
    return new LoginResponse(status.getCode(), status.getMessage());
  }

  public LoginResponse createUser(SignUpRequest request) throws IOException {
    Response<LoginResponse> response = service.createUser(request).execute();
    if (response.isSuccessful()) {
      return response.body();
    }
    ApiStatus status = parseError(response);
    return new LoginResponse(status.getCode(), status.getMessage());
  }

  public LoginResponse authenticateFacebook(AccessTokenRequest request) throws IOException {
    Response<LoginResponse> response = service.authenticateFacebook(request).execute();
    if (response.isSuccessful()) {
      return response.body();
    }
    ApiStatus status = parseError(response);
    return new LoginResponse(status.getCode(), status.getMessage());
  }

  public TokenResponse requestTokens(ApiCredentials credentials) throws IOException {
    Response<TokenResponse> response = service.requestTokens(credentials).execute();
    if (response.isSuccessful()) {
      return response.body();
    }
    ApiStatus status = parseError(response);
    // Token failures use the same code and message mapping as the three login methods.
    return new TokenResponse(status.getCode(), status.getMessage());
  }
}
