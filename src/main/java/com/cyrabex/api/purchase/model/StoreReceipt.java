/*
 * Receipt fields received with a purchase, mapped from type, product_id and purchase_token; with
 * no constructor or setters, values come from deserialization. toString includes the token.
 */
package com.cyrabex.api.purchase.model;

import com.google.gson.annotations.SerializedName;

public class StoreReceipt {

    @SerializedName("type") private String type;
    @SerializedName("product_id") private String productId;
    @SerializedName("purchase_token") private String purchaseToken;

    @Override
    public String toString() {
        return "StoreReceipt{" +
                "type='" + type + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }
}
