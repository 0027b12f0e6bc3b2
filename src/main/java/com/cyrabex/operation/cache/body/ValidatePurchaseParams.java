/*
 * Stores a purchase-validation request as JSON under validate_purchase_request, with type code 2,
 * so it can be rebuilt from the cached string.
 */
package com.cyrabex.operation.cache.body;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.purchase.model.AddPurchaseRequest;

public class ValidatePurchaseParams extends OperationParams {

	public ValidatePurchaseParams(String operationId, Gson gson, AddPurchaseRequest request) {
		super(operationId, gson);
		this.request = request;
	}

	public ValidatePurchaseParams(String operationId, Gson gson, String json) {
		super(operationId, gson);
		// Parsing fills a separate instance whose request is copied. Null or empty json leaves
		// params null, so reading its request throws NullPointerException.
		ValidatePurchaseParams params = gson.fromJson(json, ValidatePurchaseParams.class);
		request = params.request;
	}

	@SerializedName("validate_purchase_request")
	private AddPurchaseRequest request;

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public String toJson() {
		return getGson().toJson(this);
	}

	public AddPurchaseRequest getRequest() {
		return request;
	}
}
