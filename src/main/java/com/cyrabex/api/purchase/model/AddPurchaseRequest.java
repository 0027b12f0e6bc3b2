/*
 * Base for purchase request bodies, holding the store type string and purchase location under the
 * type and location keys; the constructor is package-private, so only classes in this package can
 * extend it.
 */
package com.cyrabex.api.purchase.model;

import com.google.gson.annotations.SerializedName;

public abstract class AddPurchaseRequest {

    @SerializedName("type")
    private String typeId;

    @SerializedName("location")
    private PurchaseLocation location;

    AddPurchaseRequest(String typeId, PurchaseLocation location) {
        this.typeId = typeId;
        this.location = location;
    }

    @Override
    public String toString() {
        return "AddPurchaseRequest{" +
                "typeId='" + typeId + '\'' +
                ", location=" + location +
                '}';
    }
}
