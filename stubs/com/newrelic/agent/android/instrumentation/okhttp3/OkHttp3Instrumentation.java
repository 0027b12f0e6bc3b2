// Stand-in for the New Relic agent's OkHttp3Instrumentation
// (com.newrelic.agent.android.instrumentation.okhttp3), not served by any registry. Each call goes
// straight through to OkHttp.
package com.newrelic.agent.android.instrumentation.okhttp3;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class OkHttp3Instrumentation {

    private OkHttp3Instrumentation() {
    }

    public static Request build(Request.Builder builder) {
        return builder.build();
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
