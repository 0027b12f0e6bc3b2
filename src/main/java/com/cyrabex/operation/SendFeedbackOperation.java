/*
 * Sends one feedback request to the server and turns every outcome into an AckResponse instead of
 * an exception. execute delegates to sendFeedback, which checks connectivity first, so no call is
 * made while offline.
 */
package com.cyrabex.operation;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.FeedbackApi;
import com.cyrabex.api.entity.FeedbackRequest;
import com.cyrabex.api.response.AckResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;

public class SendFeedbackOperation extends ApiRequest {

	private final ConnectivityChecker connectivity;

	private final FeedbackApi feedbackApi;

	private final FeedbackRequest feedback;

	@Override
	public Object execute() {
		return sendFeedback();
	}

	SendFeedbackOperation(OperationCache cache, Gson gson,
						  SafeEventBus bus, ConnectivityChecker connectivity,
						  FeedbackApi feedbackApi, FeedbackRequest feedback) {
		super(cache, gson, bus);
		this.connectivity = connectivity;
		this.feedbackApi = feedbackApi;
		this.feedback = feedback;
	}

	@Override
	protected String getKey() {
		// The key comes from the request's hash, so a feedback whose hashCode is 42 gets the key
		// send-feedback-42.
		return "send-feedback-" + feedback.hashCode();
	}

	public AckResponse sendFeedback() {
		if (connectivity.isConnected()) {
			try {
				return feedbackApi.sendFeedback(feedback);
			} catch (IOException ioException) {
				// I/O failures share code -1 with the offline return at the end of the method, and
				// any other exception maps to -2.
				return new AckResponse(-1, "Connection error");
			} catch (Exception any) {
				return new AckResponse(-2, "Unknown error");
			}
		}
		return new AckResponse(-1, "Connection error");
	}
}
