// Stand-in for the Play store's in-app billing service (com.android.vending, IInAppBillingService),
// the store Checkout binds to; the store can't be had. It offers the boost products with their
// prices, owns no purchases, and its purchase flow never completes: billing stays unpaid.
// Registered for bindService by the test (install()).
package com.cyrabex.boost;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

final class PlayStoreStandIn extends IInAppBillingService.Stub {

    /** Checkout's request code for its purchase flow (ActivityCheckout.createPurchaseFlow). */
    static final int PURCHASE_REQUEST_CODE = 0xCAFE;


    /** The store's products: id → price shown to the user. */
    private final Map<String, String> prices = new LinkedHashMap<>();
    private final List<String> consumed = new ArrayList<>();
    private String pendingSku;

    private PlayStoreStandIn() {
        prices.put("profile_boost_24_hours", "€2.99");
        prices.put("profile_boost_48_hours", "€4.99");
        prices.put("profile_boost_72_hours", "€6.99");
    }

    /** Makes this store the service every bindService of the test reaches. */
    static PlayStoreStandIn install() {
        PlayStoreStandIn store = new PlayStoreStandIn();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
        return store;
    }

    /** The sku whose buy screen the store shows, or null. */
    String pendingSku() {
        return pendingSku;
    }

    List<String> consumedTokens() {
        return consumed;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            if (prices.containsKey(sku)) {
                try {
                    details.add(new JSONObject()
                            .put("productId", sku)
                            .put("type", type)
                            .put("price", prices.get(sku))
                            .put("title", sku.replaceAll("\\D", "") + " hours boost")
                            .put("description", sku.replaceAll("\\D", "") + " hours boost")
                            .toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    /** Shows the buy screen; nothing comes back from it until answerPurchase. */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
        pendingSku = sku;
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /** The user owns no purchases. */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        consumed.add(purchaseToken);
        return 0;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
            String type, String payload) {
        return getBuyIntent(apiVersion, packageName, newSku, type, payload);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String payload,
            Bundle extraParams) {
        return getBuyIntent(apiVersion, packageName, sku, type, payload);
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
            Bundle extraParams) {
        return getPurchases(apiVersion, packageName, type, continuationToken);
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return 0;
    }
}
