/*
 * Hosts the boost purchase screen and plays the view role: it injects its collaborators in
 * onCreate, builds the interactor and presenter through the base fragment's factory hooks, and
 * redraws one item list for three states: purchasable options, several stored unused boosts, or a
 * single rejected one. Row clicks are logged to analytics and handed to the presenter, which
 * drives the model. Loading overlays are reported to the host activity whenever one is attached,
 * and billing results come back through onActivityResult.
 */
package com.cyrabex.profile.boost.mvp;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.billing.BillingHelper;
import com.cyrabex.billing.BoostTimer;
import com.cyrabex.billing2.IapItem;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.DateFormatting;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.boost.analytics.ComposeBoostAnalytics;
import com.cyrabex.profile.boost.model.BoostOption;
import com.cyrabex.view.ViewUtils;
import com.cyrabex.widgets.text.CyrabexTextView;

import java.util.List;

public class ComposeBoostFragment extends BaseFragment implements ComposeBoostContract.ComposeBoostView {

    /**
     * Set only when the attaching context implements the host interface, and cleared in onDestroy;
     * the view methods check it for null, while the presenter keeps whatever value it held when
     * createPresenter ran.
     */
    private ComposeBoostContract.ComposeBoostHost host;
    private Context appContext;
    private ProgressBar purchaseProgress;
    private LinearLayout itemsLayout;
    private CyrabexTextView remainingTimeText;
    private CardView boostCard;
    private View loadingBackground;
    private LinearLayout remainingTimeLayout;
    private ProgressBar loadingProgress;

    /**
     * Package-private so the members injector can assign them directly; they stay null until
     * inject(this) runs in onCreate, and createModel reads them, so it must run after onCreate.
     */
    BillingHelper billingManager;
    AccountManager purchaseService;
    RequestSender navigator;
    UserLocationHelper locationProvider;
    BoostTimer boostRepository;
    ConfigStrings strings;
    ComposeBoostAnalytics analytics;
    ServerClock dateFormatter;
    SafeEventBus bus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because billingManager, used two lines below, is one of the
        // injected fields.
        AppCyrabex.getInstance().getComponent().inject(this);
        appContext = AppCyrabex.getInstance();

        // Billing is connected here, before any view exists; the interactor disconnects it after a
        // consume finishes or fails, and again when it is destroyed.
        billingManager.connect(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class; only the loading overlay, boost card and
        // remaining-time views are looked up here, while the list and the purchase spinner are
        // looked up in initViews.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadingBackground = view.findViewById(R.id.compose_boost_loading_bg);
        loadingProgress = (ProgressBar) view.findViewById(R.id.compose_boost_loading_progress);
        boostCard = (CardView) view.findViewById(R.id.compose_boost_card);
        remainingTimeLayout = (LinearLayout) view.findViewById(R.id.compose_boost_current_time_remaining_layout);
        remainingTimeText = (CyrabexTextView) view.findViewById(R.id.compose_boost_current_time_remaining);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ComposeBoostContract.ComposeBoostHost) {
            host = (ComposeBoostContract.ComposeBoostHost) context;
        }
    }

    @Override
    public void onDestroy() {
        host = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper sees the result first; the base fragment gets it only when billing
        // reports that it did not handle this request.
        if (!billingManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Contract.Presenter createPresenter(
        Contract.ViewMarker view,
        Contract.View2 model
    ) {
        // Narrows the generic view and model to the boost contract types; the casts expect this
        // fragment as the view and a ComposeBoostModel such as the one createModel builds.
        return createPresenter((ComposeBoostContract.ComposeBoostView) view,
            (ComposeBoostContract.ComposeBoostModel) model);
    }

    protected Contract.View2 provideModel() {
        return createModel();
    }

    @Override
    protected String getScreenName() {
        return "ComposeBoostFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_compose_boost;
    }

    protected ComposeBoostContract.ComposeBoostModel createModel() {
        return new ComposeBoostInteractor(bus, billingManager, purchaseService, navigator, locationProvider, boostRepository,
            analytics);
    }

    protected ComposeBoostContract.ComposeBoostPresenter createPresenter(
        ComposeBoostContract.ComposeBoostView view,
        ComposeBoostContract.ComposeBoostModel model
    ) {
        // The presenter stores its own reference to host, so nulling the field in onDestroy does
        // not reach it.
        return new ComposeBoostPresenterImpl(view, model, host);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupLegalText();
        itemsLayout = (LinearLayout) getRootView().findViewById(R.id.compose_boost_items);
        purchaseProgress = (ProgressBar) getRootView().findViewById(R.id.compose_boost_boost_progress);
    }

    @Override
    public void showActiveBoost() {
        // Active-boost state: the purchase card is hidden and the countdown row is shown;
        // showBoostCard below is the exact inverse.
        boostCard.setVisibility(View.GONE);
        remainingTimeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBoostCard() {
        boostCard.setVisibility(View.VISIBLE);
        remainingTimeLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRemainingTime(String time) {
        remainingTimeText.setText(time);
    }

    @Override
    public void showPurchaseProgress() {
        // Spinner visible, list hidden, and the card forced into view in case an active boost had
        // hidden it.
        purchaseProgress.setVisibility(View.VISIBLE);
        itemsLayout.setVisibility(View.GONE);
        showBoostCard();
    }

    @Override
    public void showBoostOptions(List<BoostOption> options) {
        // Every spinner is hidden before rows are rebuilt, so this call also ends the wait started
        // by showPurchaseProgress.
        loadingBackground.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        purchaseProgress.setVisibility(View.GONE);
        itemsLayout.setVisibility(View.VISIBLE);
        clearItems();

        LayoutInflater inflater = LayoutInflater.from(appContext);
        for (int i = 0; i < options.size(); i++) {
            View view = inflater.inflate(R.layout.view_boost_item, itemsLayout, false);
            final TextView title = view.findViewById(R.id.boost_item_title);
            final TextView description = view.findViewById(R.id.boost_item_price);
            final BoostOption option = options.get(i);
            // Each listener captures its own final option, so a click logs and selects the SKU of
            // the tapped row, not the last one in the loop.
            view.setOnClickListener(v -> {
                analytics.trackBoostSelect(option.getSku());
                onBoostOptionClicked(option);
            });
            title.setText(option.getTitle());
            description.setText(option.getPrice());
            Drawable pillBackground;
            // Only the first option is highlighted: with three options, row 0 gets a yellow pill
            // and white price text, and rows 1 and 2 get gray pills and black text.
            if (i == 0) {
                pillBackground = createPillBackground(R.color.yellow);
                description.setTextColor(ContextCompat.getColor(appContext, android.R.color.white));
            } else {
                pillBackground = createPillBackground(R.color.gray);
                description.setTextColor(ContextCompat.getColor(appContext, android.R.color.black));
            }
            description.setBackground(pillBackground);

            itemsLayout.addView(view);
        }
    }

    @Override
    public void showLoading() {
        // The host is told before the overlay changes; the overlay still shows when no host is
        // attached.
        if (host != null) {
            host.onLoadingStart();
        }
        loadingBackground.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (host != null) {
            host.onLoadingEnd();
        }
        loadingBackground.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void showUnusedBoosts(final List<IapItem> purchasedBoosts) {
        // Stored boosts that are not yet activated replace the option rows; tapping one goes to
        // onUnusedBoostSelected, which shows loading and has the model consume that item.
        hideLoading();
        showBoostCard();
        purchaseProgress.setVisibility(View.GONE);
        itemsLayout.setVisibility(View.VISIBLE);
        clearItems();

        for (int i = 0; i < purchasedBoosts.size(); i++) {
            final int index = i;
            View unusedBoostView = createUnusedBoostView(purchasedBoosts.get(i), v -> {
                analytics.trackBoostSelect(purchasedBoosts.get(index).getSku());
                ((ComposeBoostContract.ComposeBoostPresenter) getPresenter())
                    .onUnusedBoostSelected(purchasedBoosts.get(index));
            });
            itemsLayout.addView(unusedBoostView);
        }
    }

    @Override
    public void showUnusedBoost(final IapItem purchase) {
        // Shown after the server rejects an activation; unlike showUnusedBoosts, its row routes to
        // onBoostHistorySelected instead of activating again, and the card's visibility is left as
        // it is.
        hideLoading();
        purchaseProgress.setVisibility(View.GONE);
        itemsLayout.setVisibility(View.VISIBLE);
        clearItems();

        View unusedBoostView = createUnusedBoostView(purchase, v -> {
            analytics.trackBoostSelect(purchase.getSku());
            ((ComposeBoostContract.ComposeBoostPresenter) getPresenter()).onBoostHistorySelected(purchase);
        });
        itemsLayout.addView(unusedBoostView);
    }

    private void clearItems() {
        // Keep the first two children and remove the rest.
        int viewCount = itemsLayout.getChildCount();
        // Removes viewCount - 2 rows starting at index 2; with five children, the rows at indexes
        // 2, 3 and 4 are removed.
        itemsLayout.removeViews(2, viewCount - 2);
    }

    private View createUnusedBoostView(IapItem purchase, View.OnClickListener listener) {
        View boostView = LayoutInflater.from(appContext)
            .inflate(R.layout.view_unused_profile_boost, itemsLayout, false);

        boostView.setOnClickListener(listener);
        TextView description = boostView.findViewById(R.id.unused_profile_boost_description);
        description.setText(purchase.getDescription());

        // The label is the configured ComposeBoostPurchasedOn string, one space, then the purchase
        // time formatted with the server clock and the string table.
        String purchaseTime = DateFormatting.formatTime(dateFormatter, purchase.getTimePurchased(), strings);
        String purchaseDate = strings.getString("ComposeBoostPurchasedOn") + " " + purchaseTime;
        TextView date = boostView.findViewById(R.id.unused_profile_boost_purchase_date);
        date.setText(purchaseDate);

        return boostView;
    }

    private void onBoostOptionClicked(BoostOption option) {
        ((ComposeBoostContract.ComposeBoostPresenter) getPresenter()).onBoostOptionSelected(option);
    }

    private Drawable createPillBackground(int colorRes) {
        // Each call wraps a fresh drawable from the rounded-rect resource; mutate() gives it its
        // own state, so tinting one pill does not recolour the others loaded from the same
        // resource.
        Drawable yellowBg = android.support.v4.graphics.drawable.DrawableCompat.wrap(ContextCompat.getDrawable(appContext,
            R.drawable.yellow_new_rounded_rect));
        int color = ContextCompat.getColor(appContext, colorRes);
        android.support.v4.graphics.drawable.DrawableCompat.setTint(yellowBg.mutate(), color);

        return yellowBg;
    }

    private void setupLegalText() {
        CyrabexTextView legalText = getRootView().findViewById(R.id.compose_boost_legal);
        View.OnClickListener tosClickListener = v -> {
            if (host != null) {
                host.onFiltersCancelled();
            }
        };

        String legal = strings.getString("ComposeBoostLegal");

        // The whole legal string is both the text and its link span, drawn in gray;
        // LinkMovementMethod is what lets that span respond to taps, which call
        // host.onFiltersCancelled when a host is attached.
        Spannable text = ViewUtils.linkText(legal, legal, ContextCompat.getColor(appContext, R.color.gray),
            tosClickListener);
        legalText.setMovementMethod(LinkMovementMethod.getInstance());
        legalText.setText(text);
    }
}
