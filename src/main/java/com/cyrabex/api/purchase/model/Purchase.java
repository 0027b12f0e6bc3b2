/*
 * A purchase record with a server id, creation time, products and store receipt, plus a productIds
 * array derived from the products. withProducts builds a copy holding the given products and at
 * once recomputes productIds, which also writes each Product's computed id into that Product.
 * getProductIds returns whatever was last stored: the empty default, the array passed to the
 * constructor, or the result of computeProductIds.
 */
package com.cyrabex.api.purchase.model;

import android.support.annotation.NonNull;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.meta.NotSerialized;

public class Purchase {
    @SerializedName("id")
    private int purchaseId;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("products")
    private Product[] products;

    @SerializedName("store_receipt")
    private StoreReceipt storeReceipt;

    @NotSerialized
    private int[] productIds = new int[0]; // Default value - empty.

    @SuppressWarnings("UnusedDeclaration") //Serialization
    public Purchase() {
    }

    @NonNull public Purchase withProducts(Product[] products) {
        // The copy starts with the old productIds reference; computeProductIds replaces it only
        // when products is non-null.
        final Purchase purchase = new Purchase(purchaseId, createdAt, productIds, storeReceipt);
        purchase.products = products;
        purchase.computeProductIds();
        return purchase;
    }

    public Purchase(int purchaseId, String createdAt, int[] productIds, StoreReceipt storeReceipt) {
        this.purchaseId = purchaseId;
        this.createdAt = createdAt;
        this.productIds = productIds;
        this.storeReceipt = storeReceipt;
    }

    public int getId() {
        return purchaseId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Product[] getProducts() {
        return products;
    }

    public int[] getProductIds() {
        return productIds;
    }

    public StoreReceipt getStoreReceipt() {
        return storeReceipt;
    }

    /**
     * With null products it returns a new empty array and leaves the stored field unchanged.
     * Otherwise it rebuilds the field with one id per product in order, e.g. two products give a
     * two-element array, and a null element throws NullPointerException.
     */
    @NonNull public int[] computeProductIds() {
        if (products == null) {
            return new int[0];
        } else {
            int size = products.length;
            productIds = new int[size];
            for (int i = 0; i < size; i++) {
                final Product product = products[i];
                productIds[i] = product.computeId();
            }
        }
        return productIds;
    }

    @Override
    public String toString() {
        return "Purchase{" +
                "purchaseId=" + purchaseId +
                ", createdAt='" + createdAt + '\'' +
                ", products=" + Arrays.toString(products) +
                ", storeReceipt=" + storeReceipt +
                ", productIds=" + Arrays.toString(productIds) +
                '}';
    }
}
