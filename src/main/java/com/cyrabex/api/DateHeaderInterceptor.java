/*
 * Copies the server's Date response header into a ServerClock after each request passes through
 * the interceptor chain. The request itself is forwarded unchanged.
 */
package com.cyrabex.api;

import android.text.TextUtils;

import com.cyrabex.common.storage.ServerClock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DateHeaderInterceptor implements Interceptor {

  private final ServerClock serverClock;

  public DateHeaderInterceptor(ServerClock serverClock) {
    this.serverClock = serverClock;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();
    // The request must be sent first, because the header comes from the response.
    Response response = chain.proceed(originalRequest);
    // Save date header if present.
    final String serverDateHeader = response.header("Date");
    // A missing or empty header leaves the clock untouched.
    if (!TextUtils.isEmpty(serverDateHeader)) {
      serverClock.sync(serverDateHeader);
    }
    return response;
  }
}
