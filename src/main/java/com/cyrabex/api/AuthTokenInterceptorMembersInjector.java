/*
 * Fills the session-policy and Gson fields of an AuthTokenInterceptor from two providers, wrapping
 * each provider so that it resolves lazily. injectMembers simply delegates to injectFields, and
 * create is a static shortcut for the constructor.
 */
package com.cyrabex.api;

import com.google.gson.Gson;
import com.cyrabex.session2.AuthPolicy;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class AuthTokenInterceptorMembersInjector
    implements MembersInjector<AuthTokenInterceptor> {
  private final Provider<AuthPolicy> sessionProvider;
  private final Provider<Gson> gsonProvider;

  public AuthTokenInterceptorMembersInjector(
      Provider<AuthPolicy> sessionProvider,
      Provider<Gson> gsonProvider) {
    // Java runs these asserts only when assertions are enabled, so null providers are otherwise
    // accepted here.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AuthTokenInterceptor> create(
      Provider<AuthPolicy> sessionProvider,
      Provider<Gson> gsonProvider) {
    return new AuthTokenInterceptorMembersInjector(sessionProvider, gsonProvider);
  }

  @Override
  public void injectMembers(AuthTokenInterceptor instance) {
    injectFields(instance);
  }

  public void injectFields(AuthTokenInterceptor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy calls the provider on the first get() and caches that instance for later
    // calls.
    instance.sessionProvider = DoubleCheck.lazy(sessionProvider);
    instance.gsonProvider = DoubleCheck.lazy(gsonProvider);
  }
}
