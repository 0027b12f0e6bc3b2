/*
 * Pairs a store product id with its purchase token under the product_id and purchase_token keys.
 * The public no-argument constructor serves deserialization, while the package-private
 * two-argument one is used by AddAndroidPurchaseRequest.
 */
package com.cyrabex.api.purchase.model;

import com.google.gson.annotations.SerializedName;

public class AndroidProduct {

    @SerializedName("product_id")
    private String productId;

    @SerializedName("purchase_token")
    private String purchaseToken;

    @SuppressWarnings("UnusedDeclaration") // Serialization
    public AndroidProduct() {
    }

    AndroidProduct(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String toString() {
        return "AndroidProduct{" +
                "productId='" + productId + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }
}
