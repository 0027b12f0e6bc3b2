/*
 * Holds the purchases array from the "purchases" key. No constructor or setter here assigns it, so
 * after the error constructor getPurchases returns null.
 */
package com.cyrabex.api.purchase2;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.common.api.response.ApiResponse;

public class PurchasesResponse extends ApiResponse {

    @SerializedName("purchases")
    private Purchase[] purchases;

    public PurchasesResponse() {
    }

    public PurchasesResponse(int errorNumber,String errorMessage) {
        super(errorNumber, errorMessage);
    }

    public Purchase[] getPurchases() {
        return purchases;
    }
}
