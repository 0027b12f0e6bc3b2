package com.cyrabex.operation.cache.model;

/**
 * A row of the cached_operations table: an operation's key, its params type (0 chats add, 1 chats
 * remove, 2 validate purchase) and its params as JSON.
 */
public class CachedOperation {

	private final String id;
	private final int type;
	private final String paramsJson;

	public CachedOperation(String id, int type, String paramsJson) {
		this.id = id;
		this.type = type;
		this.paramsJson = paramsJson;
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getParamsJson() {
		return paramsJson;
	}
}
