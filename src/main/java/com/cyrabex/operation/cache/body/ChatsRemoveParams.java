/*
 * Carries the chats of a remove-chats operation as JSON under the chats key; type code 1 tells it
 * apart from the add operation.
 */
package com.cyrabex.operation.cache.body;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.messaging.entity.Chat;

import java.util.List;

/**
 * Represents an operation that removes chats from the server.
 */

public class ChatsRemoveParams extends OperationParams {

	@SerializedName("chats")
	private List<Chat> chats;

	public ChatsRemoveParams(String operationId, Gson gson, List<Chat> chats) {
		super(operationId, gson);
		this.chats = chats;
	}

	public ChatsRemoveParams(String operationId, Gson gson, String json) {
		super(operationId, gson);
		// Only chats is taken from the parsed copy. Null or empty json leaves params null, and
		// reading it throws NullPointerException.
		ChatsRemoveParams params = gson.fromJson(json, ChatsRemoveParams.class);
		chats = params.chats;
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public String toJson() {
		return getGson().toJson(this);
	}

	public List<Chat> getChats() {
		return chats;
	}

}
