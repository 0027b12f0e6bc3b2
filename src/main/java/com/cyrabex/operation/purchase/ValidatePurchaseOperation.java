/*
 * Sends a receipt to the server for validation in the given mode, computes the id of every product
 * in a successful reply, and returns that response or an error response. execute runs
 * validatePurchase, which returns -1 when offline or on I/O errors and -2 on any other exception.
 * getParams packs the request into ValidatePurchaseParams under this operation's key.
 */
package com.cyrabex.operation.purchase;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.purchase.PurchaseClient;
import com.cyrabex.api.purchase.model.AddAndroidPurchaseRequest;
import com.cyrabex.api.purchase.model.Product;
import com.cyrabex.api.purchase2.PurchaseResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.ApiRequest;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.operation.cache.body.OperationParams;
import com.cyrabex.operation.cache.body.ValidatePurchaseParams;

import java.io.IOException;

/**
 * Calls the api to validate a receipt.
 */
public class ValidatePurchaseOperation extends ApiRequest {

	private static final String TAG = ValidatePurchaseOperation.class.getSimpleName();
	private final PurchaseClient purchaseApi;
	private final ConnectivityChecker connectivity;
	private final AddAndroidPurchaseRequest request;
	private final int mode;

	@Override
	public Object execute() {
		return validatePurchase();
	}


	/**
	 * Constructs a new operation.
	 */
	public ValidatePurchaseOperation(SafeEventBus bus, Gson gson,
									 OperationCache opCache, PurchaseClient purchaseApi,
									 ConnectivityChecker connectivity, AddAndroidPurchaseRequest request, int mode) {
		// Arguments arrive as bus, gson, cache, but the base class takes them as cache, gson, bus.
		super(opCache, gson, bus);
		this.purchaseApi = purchaseApi;
		this.connectivity = connectivity;
		this.request = request;
		this.mode = mode;
	}

	public AddAndroidPurchaseRequest getRequest() {
		return request;
	}

	@Override
	protected String getKey() {
		// The key depends on request.hashCode(), and getParams reuses it as the cached
		// params' id.
		return "validate-purchase-" + request.hashCode();
	}

	/**
	 * Calls the api to validate a receipt.
	 */
	public PurchaseResponse validatePurchase() {
		if (!connectivity.isConnected()) {
			return new PurchaseResponse(-1, "Connection error");
		}
		try {
			PurchaseResponse response = purchaseApi.addPurchase(mode,request);
			if(response.isSuccess()){
				Product[] products = response.getPurchase().getProducts();
				// With two products, computeId runs twice. A null product array throws here, and
				// the catch below turns that into -2 even though the server reported success.
				for(Product product: products){
					product.computeId();
				}
			}
			return response;
		} catch (IOException ioException) {
			return new PurchaseResponse(-1, "Connection error");
		} catch (Exception any) {
			return new PurchaseResponse(-2, "Unknown error");
		}
	}

	@Override
	protected OperationParams getParams() {
		// Reading these params back from JSON yields an AddPurchaseRequest, the declared field
		// type, not the AddAndroidPurchaseRequest held here.
		return new ValidatePurchaseParams(getKey(), getGson(), request);
	}
}
