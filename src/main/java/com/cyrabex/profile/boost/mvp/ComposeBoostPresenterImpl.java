/*
 * Decides which screen state to show and routes clicks to the model. When loading changes, it
 * either shows the active boost's countdown or falls back to refresh, which lists stored unused
 * boosts, or fetches purchasable options when none are stored. Model callbacks map one to one onto
 * view calls, and a completed purchase is passed on to the host.
 */
package com.cyrabex.profile.boost.mvp;

import com.cyrabex.billing2.IapItem;
import com.cyrabex.common.mvp.BasePresenter;
import com.cyrabex.profile.boost.model.BoostOption;

import java.util.List;

public class ComposeBoostPresenterImpl
    extends BasePresenter<ComposeBoostContract.ComposeBoostView, ComposeBoostContract.ComposeBoostModel>
    implements ComposeBoostContract.ComposeBoostPresenter {

    private final ComposeBoostContract.ComposeBoostHost host;

    ComposeBoostPresenterImpl(
        ComposeBoostContract.ComposeBoostView marker,
        ComposeBoostContract.ComposeBoostModel model,
        ComposeBoostContract.ComposeBoostHost host
    ) {
        super(marker, model);
        this.host = host;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        super.onLoadingChanged(loading);
        // getView() returns the model and getMarker() returns the view, as the base presenter is
        // typed, so the two names are easy to swap by mistake.
        ComposeBoostContract.ComposeBoostModel model = getView();
        ComposeBoostContract.ComposeBoostView view = getMarker();
        if (model.hasActiveBoost()) {
            // The time is read before clearCache, which calls start() on the interactor's boost
            // repository.
            String time = model.getTimeRemaining();
            model.clearCache();
            view.hideLoading();
            view.showActiveBoost();
            view.showRemainingTime(time);
        } else {
            view.showBoostCard();
            refresh();
        }
    }

    @Override
    public void onRemainingTimeChanged(String remainingTime) {
        getMarker().showRemainingTime(remainingTime);
    }

    @Override
    public void onBoostExpired() {
        getMarker().showBoostCard();
        refresh();
    }

    public void refresh() {
        List<IapItem> unusedBoost = getView().getPurchasedBoosts();
        ComposeBoostContract.ComposeBoostView view = getMarker();
        // An empty stored list means nothing to activate, so the spinner shows while options load;
        // otherwise the stored boosts are offered and no options are fetched.
        if (unusedBoost.size() == 0) {
            view.showPurchaseProgress();
            getView().loadBoostOptions();
        } else {
            view.showUnusedBoosts(unusedBoost);
        }
    }

    @Override
    public void onBoostOptionSelected(BoostOption option) {
        getView().selectBoost(option);
    }

    @Override
    public void onBoostOptionsLoaded(List<BoostOption> options) {
        getMarker().showBoostOptions(options);
    }

    @Override
    public void onPurchaseStarted() {
        getMarker().showLoading();
    }

    @Override
    public void onBoostPurchased() {
        getMarker().hideLoading();
        host.finishAfterPurchase();
    }

    @Override
    public void onUnusedBoostLoaded(IapItem iapItem) {
        ComposeBoostContract.ComposeBoostView view = getMarker();
        view.hideLoading();
        view.showUnusedBoost(iapItem);
    }

    @Override
    public void onUnusedBoostSelected(IapItem iapItem) {
        // Loading shows first because the interactor consumes the item right away; the result
        // returns through onBoostPurchased or onUnusedBoostLoaded.
        getMarker().showLoading();
        getView().activateUnusedBoost(iapItem);
    }

    @Override
    public void onBoostHistorySelected(IapItem iapItem) {
        // Only opens history, the help page the host shows. The model sends no purchase here.
        host.onFiltersCancelled();
    }
}
