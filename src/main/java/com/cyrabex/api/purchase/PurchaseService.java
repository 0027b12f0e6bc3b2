/*
 * Declares the Retrofit endpoints for one user's purchases, listing them with GET and adding one
 * with POST, both on the same path keyed by the user id.
 */
package com.cyrabex.api.purchase;

import com.cyrabex.api.purchase.model.AddAndroidPurchaseRequest;
import com.cyrabex.api.purchase2.PurchaseResponse;
import com.cyrabex.api.purchase2.PurchasesResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PurchaseService {

    @GET("v1/users/{user_id}/purchases")
    Call<PurchasesResponse> fetchPurchases(@Path("user_id") int id);

    /**
     * Retrofit's converter serializes the request object into the POST body.
     */
    @POST("v1/users/{user_id}/purchases")
    Call<PurchaseResponse> addPurchase(@Path("user_id") int id, @Body AddAndroidPurchaseRequest request);
}
