package com.cyrabex.operation.cache.body;

import com.google.gson.Gson;
import com.cyrabex.meta.NotSerialized;

public abstract class OperationParams {

	/**
	 * The type codes in use are 0 for chats add, 1 for chats remove and 2 for validate purchase.
	 */
	public abstract int getType();

	public OperationParams(String operationId, Gson gson) {
		this.gson = gson;
		this.operationId = operationId;
	}

	private final String operationId;

	// transient too: Gson also builds a reader for every field it does not skip both ways, and
	// a reader for Gson itself fails on a Java 9+ host (its ThreadLocal field is not open).
	@NotSerialized
	private final transient Gson gson;

	public abstract String toJson();

	protected Gson getGson() {
		return gson;
	}
}
