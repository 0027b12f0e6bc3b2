// Stand-in for the Play store's in-app billing service (com.android.vending, IInAppBillingService),
// the store Checkout binds to; the store can't be had. It offers the boost products with their
// prices, its purchase flow never completes (billing stays unpaid), and it owns only the purchases
// a test's own call gives it (own()). Registered for bindService by the test (install()).
package com.cyrabex.boost;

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

    /** The store's products: id → price shown to the user. */
    private final Map<String, String> prices = new LinkedHashMap<>();
    /** Purchases the user owns and has not consumed: token → product id. */
    private final Map<String, String> owned = new LinkedHashMap<>();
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

    /** The test's own call: the user bought this product earlier, under this purchase token. */
    void own(String token, String sku) {
        owned.put(token, sku);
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

    /** The purchases owned; the store's signature can't be made here, so each one's is empty. */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (Map.Entry<String, String> purchase : owned.entrySet()) {
            skus.add(purchase.getValue());
            try {
                data.add(new JSONObject().put("packageName", packageName).put("productId", purchase.getValue())
                        .put("purchaseState", 0).put("purchaseToken", purchase.getKey()).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            signatures.add("");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    /** Consumes an owned purchase; any other token is not owned (ITEM_NOT_OWNED, 8). */
    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        if (owned.remove(purchaseToken) == null) {
            return 8;
        }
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
