package com.cyrabex.api;

/**
 * Retrofit service without endpoints.
 */
public interface EmptyService {
}
