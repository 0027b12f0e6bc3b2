/*
 * Request body for registering an Android purchase: it fixes the type string to "android", wraps
 * the product id and purchase token in an AndroidProduct under the product key, and carries an
 * IapItem alongside.
 */
package com.cyrabex.api.purchase.model;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.billing2.IapItem;
import com.cyrabex.meta.NotSerialized;

public class AddAndroidPurchaseRequest extends AddPurchaseRequest {

    @SerializedName("product")
    private AndroidProduct product;

    /**
     * The only field here without a SerializedName key; it is read back through getIapItem.
     */
    @NotSerialized
    private IapItem iapItem;

    public AddAndroidPurchaseRequest(PurchaseLocation location, String productId,
                                     String purchaseToken, IapItem iapItem) {
        super("android", location);
        this.product = new AndroidProduct(productId, purchaseToken);
        this.iapItem = iapItem;
    }

    public IapItem getIapItem() {
        return iapItem;
    }

    @Override
    public String toString() {
        // The text includes the purchase token through AndroidProduct.toString.
        return "AddAndroidPurchaseRequest{" +
                "product=" + product +
                ", iapItem=" + iapItem +
                "} " + super.toString();
    }
}
