/*
 * Wraps an ActivityCheckout, bound to one Activity and the app-wide Billing object, to start
 * purchases, consume items and load inventory. connect must run first because every other method
 * uses the checkout it creates. The purchase listener should be set before purchaseItem. The
 * Activity must pass its onActivityResult calls to handleActivityResult so the purchase flow can
 * complete. disconnect stops the checkout and drops the listener.
 */
package com.cyrabex.billing;

import android.app.Activity;
import android.content.Intent;

import com.cyrabex.AppCyrabex;

import java.util.ArrayList;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.RequestListener;

public class BillingHelper {

    private Inventory inventory;
    private ActivityCheckout checkout;
    private RequestListener purchaseListener;

    public void connect(Activity activity) {
        checkout = Checkout.forActivity(activity, AppCyrabex.getInstance().getBilling());
        checkout.start();
    }

    public void setPurchaseListener(RequestListener listener) {
        this.purchaseListener = listener;
    }

    /**
     * Returns true when the checkout recognised the request code and handled the result, and false
     * when the result belongs to something else.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return checkout.onActivityResult(requestCode, resultCode, data);
    }

    public void purchaseItem(final String sku) {
        // The flow is created with whatever listener is set at this moment, so a null listener
        // means nobody hears the outcome.
        checkout.createPurchaseFlow(purchaseListener);
        // The request waits until billing is ready, so the purchase starts asynchronously after
        // this method returns.
        checkout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(BillingRequests requests) {
                requests.purchase("inapp", sku, null, checkout.getPurchaseFlow());
            }
        });
    }

    public void disconnect() {
        purchaseListener = null;
        checkout.stop();
    }

    public void consume(final String sku, final RequestListener<Object> listener) {
        checkout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(BillingRequests requests) {
                requests.consume(sku, listener);
            }
        });
    }

    public void loadInventory(final ArrayList<String> skuList, InventoryCallback callback) {
        inventory = checkout.makeInventory();
        inventory.load(Inventory.Request.create().loadAllPurchases().loadSkus("inapp", skuList), callback);
    }
}
