package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.operation.cache.body.OperationParams;
import com.cyrabex.operation.cache.model.CachedOperation;

/**
 * Base of the app's server operations. execute() does the work on the calling thread and returns
 * the response that screens receive on the event bus. An operation with params is kept in the
 * operation cache while it runs; it stays there if it fails without rolling back.
 */
public abstract class ApiRequest implements Runnable {

    private final OperationCache cache;
    private final Gson gson;
    private final SafeEventBus bus;
    private CachedOperation cached;

    public ApiRequest(OperationCache cache, Gson gson, SafeEventBus bus) {
        this.cache = cache;
        this.gson = gson;
        this.bus = bus;
    }

    public abstract Object execute();

    /**
     * Identifies the operation; equal keys mean the same request.
     */
    protected abstract String getKey();

    /**
     * What is cached while the operation runs; null when nothing is.
     */
    protected OperationParams getParams() {
        return null;
    }

    protected SafeEventBus getBus() {
        return bus;
    }

    protected Gson getGson() {
        return gson;
    }

    /**
     * Runs the operation on the calling thread and posts its response on the bus.
     */
    @Override
    public void run() {
        Object response = perform();
        if (response != null) {
            bus.post(response);
        }
    }

    /**
     * Runs execute(), keeping the operation in the cache until a successful response.
     */
    Object perform() {
        OperationParams params = getParams();
        cached = params != null
                ? new CachedOperation(getKey(), params.getType(), params.toJson()) : null;
        if (cached != null) {
            cache.add(cached);
        }

        Object response = execute();

        if (response instanceof ApiResponse && ((ApiResponse) response).isSuccess()) {
            uncache();
        }
        return response;
    }

    /**
     * Gives the operation up after a failure: it leaves the operation cache.
     */
    protected void rollback() {
        uncache();
    }

    private void uncache() {
        if (cached != null) {
            cache.remove(cached);
            cached = null;
        }
    }
}
