/*
 * Runs the purchase endpoints synchronously on the calling thread and turns unsuccessful HTTP
 * responses into response objects that carry the status code and message instead of throwing.
 * Network and I/O failures still surface as IOException from execute().
 */
package com.cyrabex.api.purchase;

import java.io.IOException;

import com.cyrabex.api.purchase.model.AddAndroidPurchaseRequest;
import com.cyrabex.api.purchase2.PurchaseResponse;
import com.cyrabex.api.purchase2.PurchasesResponse;

import retrofit2.Response;
import retrofit2.Retrofit;

public class PurchaseClient {
    private final PurchaseService srvPurchase;

    public PurchaseClient(Retrofit retrofit) {
        // Retrofit builds the PurchaseService implementation once, from its annotated methods.
        srvPurchase = retrofit.create(PurchaseService.class);
    }

    public PurchasesResponse getUserPurchases(int id ) throws IOException {
        final Response<PurchasesResponse> response = srvPurchase.fetchPurchases(id).execute();
        // On success the parsed body is returned as is, which Retrofit leaves null when the body
        // is empty.
        return response.isSuccessful()
                ? response.body()
                : new PurchasesResponse(response.code(), response.message());
    }

    public PurchaseResponse addPurchase(int id, AddAndroidPurchaseRequest purchaseRequest) throws IOException {
        final Response<PurchaseResponse> response = srvPurchase.addPurchase(id, purchaseRequest).execute();
        return response.isSuccessful()
            ? response.body()
            : new PurchaseResponse(response.code(), response.message());
    }
}
