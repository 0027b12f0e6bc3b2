/*
 * Base row holder for user lists that forwards row actions to its presenter and receives the
 * presenter's results through the UserListener interface. Construction injects app dependencies
 * and binds views; the mood text and flame icon are optional per layout, so they are null-checked.
 * bindUser hands a user to the presenter, which answers through methods such as onMessage for the
 * name, onError and onDismiss for the age text, and onUserLoaded for the flame's visibility. Most
 * listener callbacks are left empty for subclasses to override.
 */
package com.cyrabex.users.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.location.UnableToGetLocationException;
import com.cyrabex.objects.User;
import com.cyrabex.permissions.PermissionNotGrantedException;
import com.cyrabex.user.entity.UnitSystem;
import com.cyrabex.users.UserActions;
import com.cyrabex.users.model.UnzipRequestStatus;

import java.util.Collection;

public abstract class BaseUserViewHolder extends RecyclerView.ViewHolder implements UserActions.UserListener{

    @BindView(R.id.tvNameSummary1)
    protected TextView tvName;
    @BindView(R.id.ivOnline)
    protected ImageView ivOnline;
    @BindView(R.id.tvAgeSummary1)
    protected TextView tvAge;
    @BindView(R.id.tvMoodSummary1)
    protected TextView tvMood;
    @BindView(R.id.ivFlameSummary1)
    protected ImageView ivActionFlame;
    /**
     * The ReportCallback the adapter creates per row; every user-driven action of the holder goes
     * through it.
     */
    protected UserActions.ReportCallback presenter;
    protected Context context;
    protected AnalyticsTracker analytics;
    protected ConfigStrings config;
    protected ImageLoader imageLoader;

    public BaseUserViewHolder(View itemView, UserActions.ReportCallback presenter) {
        super(itemView);
        // Injection runs before view binding and before any presenter call, so injected members
        // are set before callbacks first arrive.
        AppCyrabex.getInstance().getComponent().inject(this);
        // Binding uses the runtime class, so subclass views such as the favourite mark are bound
        // here too, before subclass constructors run their own code.
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
        // The flame view is an optional binding and is absent from some layouts.
        if (ivActionFlame != null) {
            ivActionFlame.setOnClickListener((view) -> {
                // Tapping the flame only reports onReportCancelled to the presenter; any visible
                // change comes back through the listener methods.
                presenter.onReportCancelled();
            });
        }
    }

    public void bindUser(User user) {
        // The holder fills no views itself; the presenter is given the user and updates the row
        // through the listener methods below.
        presenter.onUserReported(user);
    }

    public final void detach() {
        // Called by the adapter when the row leaves the window, after saveState.
        presenter.onClosed();
    }

    /**
     * A hook for subclasses: on detach the adapter passes a cleared Bundle here, and on the next
     * bind at the same position it passes that Bundle to restoreState.
     */
    public void saveState(Bundle bundle) {
    }

    public void restoreState(Bundle bundle) {
    }

    @Override
    public void onMessage(String message) {
        // The message goes into the name view, which is a required binding and so never null here.
        tvName.setText(message);
    }

    @Override
    public void onSelected(String message) {
        if (tvMood != null) {
            tvMood.setVisibility(View.VISIBLE);
            tvMood.setText(message);
        }
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // GONE rather than INVISIBLE, so the hidden online icon takes no space.
        ivOnline.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String message) {
        tvAge.setVisibility(View.VISIBLE);
        // The age view shows this text until onDismiss clears and hides it again.
        tvAge.setText(message);
    }

    @Override
    public void onDismiss() {
        tvAge.setText(null);
        tvAge.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled() {
        if (tvMood != null) {
            tvMood.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (ivActionFlame != null) {
            ivActionFlame.setEnabled(!checked);
        }
    }

    void tint(ImageView photo, int colorRes) {
        // MULTIPLY mode scales the image's pixels by the colour, so white parts take the colour
        // exactly and dark parts stay dark.
        photo.setColorFilter(context.getResources().getColor(colorRes), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onUserLoaded(User user) {
        if (ivActionFlame != null) {
            // Hides the flame on the signed-in user's own row and shows it on every other row; the
            // favourite and blocked holders override this to do nothing.
            ivActionFlame.setVisibility(AppCyrabex.getInstance().getComponent().getUserSession().isCurrentUser(user) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The callbacks from here on are empty, so list rows ignore these presenter events unless a
     * subclass overrides them.
     */
    @Override
    public void onLabelChanged(String text) {

    }

    @Override
    public void onHintChanged(String text) {

    }

    @Override
    public void onIconChanged(String icon) {

    }

    @Override
    public void onUrlChanged(String url) {

    }

    @Override
    public void onSettingChanged(boolean checked) {

    }

    @Override
    public void onDescriptionChanged(String text) {

    }

    @Override
    public void onStateChanged(boolean checked, boolean enabled) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSubmit() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDone() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onUnitSystemChanged(UnitSystem unitSystem) {

    }

    @Override
    public void onWarning(String s) {

    }

    @Override
    public void onInfo(String s) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onPermissionDenied(PermissionNotGrantedException e) {

    }

    @Override
    public void onLocationError(UnableToGetLocationException ex) {

    }

    @Override
    public void onTextChanged(String text) {
    }

    @Override
    public void onTitleChanged(String text) {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void openProfile(Context context, User user, boolean isCurrentUser, boolean isFriend) {
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onRequestStatusChanged(UnzipRequestStatus status) {
    }

    @Override
    public void onRequestFailed(UnzipRequestStatus status) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPositionChanged(int position) {
    }


    @Override
    public void onShareIntent(String address, String message, Intent intent) {

    }

    @Override
    public void onItemsLoaded(Collection<String> items) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onAddressChanged(String message) {
    }


    @Override
    public void onSelectionChanged(Collection<String> items) {
    }

    @Override
    public void onSubtitleChanged(String text) {

    }

    @Override
    public void onFlagChanged(boolean isChecked) {

    }

}
