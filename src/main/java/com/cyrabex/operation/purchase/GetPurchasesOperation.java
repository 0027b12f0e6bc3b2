/*
 * Downloads the purchases for one id, computes each purchase's product ids and adds it to the
 * local purchase store, then returns the server response unchanged. Failures become response
 * codes: -1 for I/O errors and -2 for anything else. Unlike the other operations, it makes the
 * call without a connectivity check.
 */
package com.cyrabex.operation.purchase;

import com.google.gson.Gson;
import com.cyrabex.api.purchase.PurchaseClient;
import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.api.purchase2.PurchasesResponse;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.ApiRequest;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;

public class GetPurchasesOperation extends ApiRequest {

	private final PurchaseClient purchaseApi;

	private final CompositePurchaseStore purchaseHandler;

	private final int purchaseId;

	@Override
	public Object execute() {
		return fetchPurchases();
	}

	public GetPurchasesOperation(OperationCache cache, Gson gson,
								 SafeEventBus bus, PurchaseClient purchaseApi, CompositePurchaseStore purchaseHandler,int purchaseId) {
		super(cache, gson, bus);
		this.purchaseApi = purchaseApi;
		this.purchaseHandler = purchaseHandler;
		this.purchaseId = purchaseId;
	}

	@Override protected String getKey() {
		return "get-purchases";
	}

	public PurchasesResponse fetchPurchases() {
		try {
			PurchasesResponse response = purchaseApi.getUserPurchases(purchaseId);
			if(response.isSuccess()){
				// Only a successful response is stored. If addPurchase throws partway, the
				// purchases already added stay stored and the caller gets -2.
				for(Purchase purchase: response.getPurchases()) {
					purchase.computeProductIds();
					purchaseHandler.addPurchase(purchase);
				}
			}
			return response;
		} catch (IOException ioException) {
			return new PurchasesResponse(-1, "Connection error");
		} catch (Exception any) {
			return new PurchasesResponse(-2, "Unknown error");
		}
	}
}
