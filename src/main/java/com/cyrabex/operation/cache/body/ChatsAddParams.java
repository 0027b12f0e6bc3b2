/*
 * Holds the chats of an add-chats operation and round-trips them through JSON under the chats key,
 * with type code 0.
 */
package com.cyrabex.operation.cache.body;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.messaging.entity.Chat;

import java.util.List;

/**
 * Represents an operation that add chats to the server.
 */

public class ChatsAddParams extends OperationParams {

	@SerializedName("chats")
	private List<Chat> chats;

	public ChatsAddParams(String operationId, Gson gson, List<Chat> chats) {
		super(operationId, gson);
		this.chats = chats;
	}

	public ChatsAddParams(String operationId, Gson gson, String json) {
		super(operationId, gson);
		// Gson builds a throwaway instance and only its chats are copied. A null or empty json
		// makes fromJson return null, so the next line throws NullPointerException.
		ChatsAddParams params = gson.fromJson(json, ChatsAddParams.class);
		chats = params.chats;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public String toJson() {
		return getGson().toJson(this);
	}

	public List<Chat> getChats() {
		return chats;
	}
}
