package com.cyrabex.billing;

import android.app.Activity;
import android.content.Intent;

import com.cyrabex.AppCyrabex;

import java.util.ArrayList;

import org.solovyev.android.checkout.a_2;
import org.solovyev.android.checkout.ap;
import org.solovyev.android.checkout.g;
import org.solovyev.android.checkout.m;
import org.solovyev.android.checkout.y;

public class BillingHelper {

    private y inventory;
    private a_2 checkout;
    private ap purchaseListener;

    /**
     * Must be called before any other method. checkout is assigned only here, so earlier calls
     * throw NullPointerException.
     */
    public void connect(Activity activity) {
        checkout = m.a(activity, AppCyrabex.getInstance().getBilling());
        checkout.b();
    }

    public void setPurchaseListener(ap listener) {
        this.purchaseListener = listener;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return checkout.a(requestCode, resultCode, data);
    }

    /**
     * Uses whichever listener was set last. If setPurchaseListener was never called, null is
     * passed.
     */
    public void purchaseItem(final String sku) {
        checkout.a(purchaseListener);
        checkout.b(new m.a_2() {
            @Override
            public void a(g requests) {
                requests.a("inapp", sku, null, checkout.e());
            }
        });
    }

    public void disconnect() {
        purchaseListener = null;
        checkout.d();
    }

    public void consume(final String sku, final ap<Object> listener) {
        checkout.b(new m.a_2() {
            @Override
            public void a(g requests) {
                requests.c(sku, listener);
            }
        });
    }

    /**
     * Each call replaces the previous inventory reference.
     */
    public void loadInventory(final ArrayList<String> skuList, InventoryCallback callback) {
        inventory = checkout.c();
        inventory.a(y.d.b().c().a("inapp", skuList), callback);
    }
}
