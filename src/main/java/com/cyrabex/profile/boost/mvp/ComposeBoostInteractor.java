/*
 * Runs the boost billing flow as the screen's model. Selecting an option starts a store purchase,
 * the purchase listener records it as a pending item and builds a server request, a successful
 * consume of the token sends that request, and a PurchaseResponse event from the bus settles the
 * outcome. Stored unused items join the same path at the request step through activateUnusedBoost.
 * selectedBoost, pendingBoost and currentPurchase are shared across these steps and are cleared on
 * expiry and destroy; billing errors clear only currentPurchase.
 */
package com.cyrabex.profile.boost.mvp;

import com.fonfon.geohash.GeoHash;
import com.cyrabex.api.purchase.model.AddAndroidPurchaseRequest;
import com.cyrabex.api.purchase.model.PurchaseLocation;
import com.cyrabex.api.purchase2.PurchaseResponse;
import com.cyrabex.billing.BillingHelper;
import com.cyrabex.billing.BoostTimer;
import com.cyrabex.billing.InventoryCallback;
import com.cyrabex.billing2.IapItem;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.purchase.ValidatePurchaseOperation;
import com.cyrabex.profile.boost.analytics.ComposeBoostAnalytics;
import com.cyrabex.profile.boost.model.BoostOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;

public class ComposeBoostInteractor extends BusView<ComposeBoostContract.ComposeBoostPresenter>
    implements ComposeBoostContract.ComposeBoostModel {

    private final BillingHelper billingManager;
    private final AccountManager purchaseService;
    private final RequestSender navigator;
    private final UserLocationHelper locationProvider;
    private final BoostTimer boostRepository;
    private final ComposeBoostAnalytics analytics;

    private BoostOption selectedBoost;
    private ValidatePurchaseOperation currentPurchase;
    private IapItem pendingBoost;

    /**
     * Registered only between onStart and onStop; it pushes each countdown string to the
     * presenter, and when the boost ends it clears the purchase state before telling the
     * presenter.
     */
    private final BoostTimer.TimerListener repositoryListener = new BoostTimer.TimerListener() {
        @Override
        public void onTick(String remainingTime) {
            getPresenter().onRemainingTimeChanged(remainingTime);
        }

        @Override
        public void onFinished() {
            resetState();
            getPresenter().onBoostExpired();
        }
    };

    /**
     * Consume result: success moves on to completePurchase; any error disconnects billing and
     * drops the built request.
     */
    private final RequestListener billingListener = new RequestListener<Object>() {
        @Override
        public void onSuccess(Object result) {
            completePurchase();
        }

        @Override
        public void onError(int response, Exception ex) {
            billingManager.disconnect();
            currentPurchase = null;
        }
    };

    /**
     * Store purchase result: success starts recording the purchase; an error disconnects billing
     * and drops any built request.
     */
    private final RequestListener purchaseListener = new RequestListener<Purchase>() {
        @Override
        public void onSuccess(Purchase result) {
            startPurchase(result);
        }

        @Override
        public void onError(int response, Exception ex) {
            billingManager.disconnect();
            currentPurchase = null;
        }
    };

    ComposeBoostInteractor(SafeEventBus bus,
        BillingHelper billingManager,
        AccountManager purchaseService,
        RequestSender navigator,
        UserLocationHelper locationProvider,
        BoostTimer boostRepository,
        ComposeBoostAnalytics analytics) {

        super(bus);
        this.billingManager = billingManager;
        this.purchaseService = purchaseService;
        this.navigator = navigator;
        this.locationProvider = locationProvider;
        this.boostRepository = boostRepository;
        this.analytics = analytics;
    }

    @Override
    public void onStart() {
        super.onStart();
        boostRepository.setListener(repositoryListener);
        billingManager.setPurchaseListener(purchaseListener);
    }

    @Override
    public void onStop() {
        boostRepository.setListener(null);
        billingManager.setPurchaseListener(null);
        super.onStop();
    }

    private void startPurchase(Purchase result) {
        pendingBoost = new IapItem(result.token, result.sku, selectedBoost.getTitle(),
            false, result.time);
        // The new item is stored before any server call, so refresh lists it among the stored
        // boosts until onEvent removes it on success.
        boostRepository.addItem(pendingBoost);

        getPresenter().onPurchaseStarted();
        // Must run before consume, since completePurchase sends currentPurchase, which is set
        // here. It takes result.sku as productId and result.token as token.
        requestPurchase(result.sku, result.token);
        billingManager.consume(result.token, billingListener);
    }

    private void completePurchase() {
        // Runs after the consume succeeded: the stored item is updated, billing is released, and
        // the request built earlier goes out; its answer arrives as the PurchaseResponse event
        // below.
        boostRepository.updateItem(pendingBoost);
        billingManager.disconnect();
        navigator.sendPurchase(currentPurchase);
    }

    private void requestPurchase(String productId, String token) {
        // Precision 12 gives a 12-character geohash cell; the default locale is lowercased, so
        // en_US is sent as en_us.
        GeoHash location = GeoHash.fromLocation(locationProvider.getLastLocation(), 12);
        String locale = Locale.getDefault().toString().toLowerCase();
        PurchaseLocation purchaseLocation = new PurchaseLocation(locale, location.toString());

        AddAndroidPurchaseRequest purchase =
            new AddAndroidPurchaseRequest(purchaseLocation, productId, token, pendingBoost);
        // Only builds the operation; completePurchase sends it, and onEvent later reads the item
        // back from its request.
        currentPurchase = purchaseService.createPurchaseOperation(purchase);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        billingManager.disconnect();
        resetState();
    }

    @Override
    public void clearCache() {
        boostRepository.start();
    }

    @Override
    public String getTimeRemaining() {
        return boostRepository.getFullRemainingTime();
    }

    @Override
    public boolean hasActiveBoost() {
        return boostRepository.hasRemainingBoost();
    }

    @Override
    public void loadBoostOptions() {
        ArrayList<String> productIds = new ArrayList<>();
        productIds.add("profile_boost_24_hours");
        productIds.add("profile_boost_48_hours");
        productIds.add("profile_boost_72_hours");

        // The three SKU ids above are the only products requested; each returned SKU becomes one
        // option built from its code, description and price, in the order the callback gives them.
        billingManager.loadInventory(productIds, new InventoryCallback() {
            @Override
            protected void onActivePurchases(List<Sku> activePurchases) {
                List<BoostOption> options = new ArrayList<>();
                for (Sku activePurchase : activePurchases) {
                    options.add(new BoostOption(
                        String.valueOf(activePurchase.id.code),
                        String.valueOf(activePurchase.description),
                        activePurchase.price
                    ));
                }

                getPresenter().onBoostOptionsLoaded(options);
            }
        });
    }

    @Override
    public void selectBoost(BoostOption option) {
        // Stored before the store flow starts, because startPurchase reads its title once the
        // purchase listener fires.
        selectedBoost = option;
        billingManager.purchaseItem(option.getSku());
    }

    @Override
    public List<IapItem> getPurchasedBoosts() {
        return boostRepository.getIapItems();
    }

    @Override
    public void activateUnusedBoost(IapItem item) {
        // Builds the request before consuming, as startPurchase does, for this stored item.
        pendingBoost = item;
        requestPurchase(item.getSku(), item.getToken());
        billingManager.consume(item.getToken(), billingListener);
    }

    /**
     * Delivered on the main thread. A failure hands the item to the presenter, which shows it as a
     * single unused row, and both outcomes clear currentPurchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseResponse response) {
        IapItem iapItem = currentPurchase.getRequest().getIapItem();
        if (response.isSuccess()) {
            // On success, the pending item is swapped for the purchase record the server returned.
            boostRepository.removeItem(iapItem);
            boostRepository.addPurchase(response.getPurchase());

            analytics.trackBoostPurchase(iapItem.getSku());
            getPresenter().onBoostPurchased();
        } else {
            getPresenter().onUnusedBoostLoaded(iapItem);
        }
        currentPurchase = null;
    }

    private void resetState() {
        currentPurchase = null;
        selectedBoost = null;
        pendingBoost = null;
    }
}
