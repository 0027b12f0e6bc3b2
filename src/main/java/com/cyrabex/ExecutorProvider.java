/*
 * Holds one cached thread pool for its users; threads are made on demand and reused when idle.
 */
package com.cyrabex;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background executor.
 */
public class ExecutorProvider {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public ExecutorService getExecutor() {
        return executor;
    }
}
