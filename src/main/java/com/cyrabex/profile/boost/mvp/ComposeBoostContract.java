/*
 * Declares the four roles of the boost screen: the host activity gets loading and finish
 * callbacks, the model wraps billing and stored boosts, the view draws each state, and the
 * presenter sits between them, reacting to view clicks and model results. A purchase or activation
 * started through the model ends in either onBoostPurchased or onUnusedBoostLoaded on the
 * presenter.
 */
package com.cyrabex.profile.boost.mvp;

import com.cyrabex.billing2.IapItem;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.profile.boost.model.BoostOption;

import java.util.List;

public interface ComposeBoostContract {

    interface ComposeBoostHost {
        void onFiltersCancelled();

        void finishAfterPurchase();

        void onLoadingStart();

        void onLoadingEnd();
    }

    /**
     * Despite extending View2, this is the model side: the presenter reaches it through getView(),
     * while ComposeBoostView below is reached through getMarker().
     */
    interface ComposeBoostModel extends Contract.View2<ComposeBoostPresenter> {

        String getTimeRemaining();

        void clearCache();

        boolean hasActiveBoost();

        void loadBoostOptions();

        void selectBoost(BoostOption option);

        void activateUnusedBoost(IapItem item);

        List<IapItem> getPurchasedBoosts();
    }

    interface ComposeBoostView extends Contract.ViewMarker {
        void showRemainingTime(String time);

        void showActiveBoost();

        void showPurchaseProgress();

        void showUnusedBoost(IapItem item);

        void showUnusedBoosts(List<IapItem> purchasedBoosts);

        void showBoostOptions(List<BoostOption> options);

        void showBoostCard();

        void showLoading();

        void hideLoading();
    }

    interface ComposeBoostPresenter extends Contract.Presenter {
        void onRemainingTimeChanged(String time);

        void onBoostExpired();

        void onBoostOptionsLoaded(List<BoostOption> options);

        void onBoostOptionSelected(BoostOption option);

        void onBoostPurchased();

        void onPurchaseStarted();

        void onUnusedBoostLoaded(IapItem item);

        void onBoostHistorySelected(IapItem iapItem);

        void onUnusedBoostSelected(IapItem iapItem);
    }
}
