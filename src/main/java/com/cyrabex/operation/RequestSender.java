package com.cyrabex.operation;

import com.crashlytics.android.Crashlytics;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.operation.purchase.ValidatePurchaseOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs operations off the main thread and posts each response on the event bus, where screens
 * pick it up with @Subscribe onEvent(ResponseType).
 */
public class RequestSender {

    private ExecutorService executor;
    private final OperationCache operationCache;
    private final AccountManager accountManager;
    private final SafeEventBus bus;
    private final List<Future<?>> pending = new ArrayList<>();

    public RequestSender(ExecutorService executor, OperationCache operationCache,
            AccountManager accountManager, SafeEventBus bus) {
        this.executor = executor;
        this.operationCache = operationCache;
        this.accountManager = accountManager;
        this.bus = bus;
    }

    public synchronized void send(final ApiRequest request) {
        // After a logout's shutdown, the next session's operations run on a new pool.
        if (executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                Object response;
                try {
                    response = request.perform();
                } catch (RuntimeException e) {
                    Crashlytics.logException(e);
                    throw e;
                }
                if (response != null) {
                    bus.post(response);
                }
            }
        });
        synchronized (pending) {
            for (Iterator<Future<?>> it = pending.iterator(); it.hasNext(); ) {
                if (it.next().isDone()) {
                    it.remove();
                }
            }
            pending.add(future);
        }
    }

    /**
     * Like send: the validation's params stay in the operation cache until the server accepts it.
     */
    public void sendPurchase(ValidatePurchaseOperation operation) {
        send(operation);
    }

    /**
     * Cancels every operation that has not finished; running ones are interrupted.
     */
    public void cancelAll() {
        synchronized (pending) {
            for (Future<?> future : pending) {
                future.cancel(true);
            }
            pending.clear();
        }
    }

    /**
     * Stops the pool once the operations already started have finished.
     */
    public synchronized void shutdown() {
        executor.shutdown();
    }
}
