/*
 * Declares the four POST endpoints that AuthApi calls, resolved against the Retrofit base URL.
 * Each sends its argument as a JSON body, and each returns a Call that AuthApi executes
 * synchronously.
 */
package com.cyrabex.api;

import com.cyrabex.api.entity.AccessTokenRequest;
import com.cyrabex.api.entity.ApiCredentials;
import com.cyrabex.api.entity.SignInRequest;
import com.cyrabex.api.entity.SignUpRequest;
import com.cyrabex.api.response.LoginResponse;
import com.cyrabex.api.response.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthService {

  @POST("v1/auth")
  Call<LoginResponse> authenticate(@Body SignInRequest request);

  @POST("v1/users")
  Call<LoginResponse> createUser(@Body SignUpRequest request);

  @POST("v1/auth/facebook")
  Call<LoginResponse> authenticateFacebook(@Body AccessTokenRequest request);

  /**
   * Uses the same response-wrapping pattern as the login endpoints, but is parsed into
   * TokenResponse.
   */
  @POST("v1/users/tokens")
  Call<TokenResponse> requestTokens(@Body ApiCredentials credentials);
}
