/*
 * Creates a Retrofit client for EmptyService, which has no endpoints, and only holds it.
 */
package com.cyrabex.api;

import retrofit2.Retrofit;

public class EmptyServiceApi {

  private static final String TAG = EmptyServiceApi.class.getSimpleName();

  private final EmptyService service;

  public EmptyServiceApi(Retrofit retrofit) {
    this.service = retrofit.create(EmptyService.class);
  }

}
