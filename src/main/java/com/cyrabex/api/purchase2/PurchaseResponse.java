/*
 * Wraps a single Purchase read from the "purchase" JSON key, next to the error number and message
 * that ApiResponse carries. Neither constructor sets the purchase, so it is null after the error
 * constructor.
 */
package com.cyrabex.api.purchase2;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.common.api.response.ApiResponse;

public class PurchaseResponse extends ApiResponse {

    public PurchaseResponse() {
    }

    public PurchaseResponse(int errorNumber,String errorMessage){
        super(errorNumber,errorMessage);
    }

    @SerializedName("purchase")
    private Purchase purchase;

    public Purchase getPurchase() {
        return purchase;
    }
}
