/*
 * Adapts a Checkout inventory callback so that subclasses receive a single list of SKUs, taken
 * from the first product type that has any.
 */
package com.cyrabex.billing;

import java.util.List;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

public abstract class InventoryCallback implements Inventory.Callback {

    @Override
    public void onLoaded(Inventory.Products products) {
        // Only the first product with a non-empty list is passed on
        for (Inventory.Product product: products) {
            // If no product has SKUs, onActivePurchases is never called.
            if (product.getSkus().size() > 0) {
                onActivePurchases(product.getSkus());
                break;
            }
        }
    }

    protected abstract void onActivePurchases(List<Sku> purchases);
}
