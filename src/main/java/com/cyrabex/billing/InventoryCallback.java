package com.cyrabex.billing;

import java.util.List;

import org.solovyev.android.checkout.ax;
import org.solovyev.android.checkout.y;

/**
 * If every product's list is empty, onActivePurchases is never called.
 */
public abstract class InventoryCallback implements y.a_2 {

    @Override
    public void a(y.c_2 products) {
        // Only the first product with a non-empty list is passed on
        for (y.b_2 product: products) {
            if (product.a().size() > 0) {
                onActivePurchases(product.a());
                break;
            }
        }
    }

    protected abstract void onActivePurchases(List<ax> purchases);
}
