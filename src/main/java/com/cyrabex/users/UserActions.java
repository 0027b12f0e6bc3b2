/*
 * Declares callback contracts for user-related screens: a broad UserListener, a do-nothing
 * EmptyUserListener that implements it, and ReportCallback, which ReportUserDialog receives. The
 * interfaces fix only method signatures, and the calls and their order are decided by the code
 * holding each listener. Of the ReportCallback methods, ReportUserDialog calls only
 * onReasonChosen.
 */
package com.cyrabex.users;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.location.UnableToGetLocationException;
import com.cyrabex.objects.User;
import com.cyrabex.permissions.PermissionNotGrantedException;
import com.cyrabex.user.entity.UnitSystem;
import com.cyrabex.users.model.UnzipRequestStatus;

import java.util.Collection;

public interface UserActions {

    /**
     * A direct implementer must supply every method here, and extending EmptyUserListener instead
     * lets a class override only the events it reacts to.
     */
    interface UserListener {

        void onCancelled();

        void onPositionChanged(int position);

        void openProfile(Context context, User user, boolean isStartChatVisible, boolean forceShowPremiumDialog);

        void onLocationError(UnableToGetLocationException exception);

        void onUserLoaded(User user);

        void onPermissionDenied(PermissionNotGrantedException exception);

        void onUnitSystemChanged(UnitSystem unitSystem);

        void onRequestStatusChanged(UnzipRequestStatus status);

        void onTextChanged(String text);

        void onShareIntent(String subject, String text, Intent intent);

        void onItemsLoaded(Collection<String> items);

        void onVisibilityChanged(boolean isShown);

        void onStateChanged(boolean isLoading, boolean isEmpty);

        void onRetry();

        void onRequestFailed(UnzipRequestStatus failedStatus);

        void onMessage(String string);

        void onSelectionChanged(Collection<String> selectedIds);

        void onEnabledChanged(boolean isEnabled);

        void onDismiss();

        void onSelected(String customValue);

        void onCheckedChanged(boolean isChecked);

        void onRefresh();

        void onSubtitleChanged(String subtitle);

        void onFlagChanged(boolean isSaved);

        void onFinished();

        void onError(String exception);

        void onSettingChanged(boolean enabled);

        void onReset();

        void onTitleChanged(String title);

        void onSubmit();

        void onDescriptionChanged(String description);

        void onCancel();

        void onAddressChanged(String address);

        void onDone();

        void onLabelChanged(String value);

        void onOpen();

        void onHintChanged(String hintText);

        void onClose();

        void onUrlChanged(String imageUrl);

        void onHide();

        void onIconChanged(String icon);

        void onEmpty();

        void onWarning(String message);

        void onInfo(String message);
    }

    /**
     * Every method has an empty body, so any event a subclass does not override is dropped without
     * effect or error.
     */
    class EmptyUserListener implements UserListener {

        @Override public void onCancelled() {
        }

        /**
         * Several parameter names here differ from those in the interface, and because Java binds
         * arguments by position, the interface's order decides what each parameter holds.
         */
        @Override public void onPositionChanged(int newPosition) {
        }

        @Override public void openProfile(Context context, User user, boolean isStartChatVisible,
                boolean forceShowPremiumDialog) {
        }

        @Override public void onLocationError(UnableToGetLocationException exception) {
        }

        @Override public void onUserLoaded(User user) {
        }

        @Override public void onPermissionDenied(PermissionNotGrantedException exception) {
        }

        @Override public void onUnitSystemChanged(UnitSystem newUnitSystem) {
        }

        @Override public void onRequestStatusChanged(UnzipRequestStatus onlyOneWay) {
        }

        @Override public void onTextChanged(String text) {
        }

        /**
         * The arguments arrive in the interface's order, so the parameter named title receives
         * what callers pass as subject, and the parameter named subject receives the text.
         */
        @Override public void onShareIntent(String title, String subject, Intent shareIntent) {
        }

        @Override public void onItemsLoaded(Collection<String> newItems) {
        }

        @Override public void onVisibilityChanged(boolean isShown) {
        }

        @Override public void onStateChanged(boolean isLoading, boolean isEmpty) {
        }

        @Override public void onRetry() {
        }

        @Override public void onRequestFailed(UnzipRequestStatus failedStatus) {
        }

        @Override public void onMessage(String message) {
        }

        @Override public void onSelectionChanged(Collection<String> selectedIds) {
        }

        @Override public void onEnabledChanged(boolean isEnabled) {
        }

        @Override public void onDismiss() {
        }

        @Override public void onSelected(String customValue) {
        }

        @Override public void onCheckedChanged(boolean isChecked) {
        }

        @Override public void onRefresh() {
        }

        @Override public void onSubtitleChanged(String subtitle) {
        }

        @Override public void onFlagChanged(boolean isSaved) {
        }

        @Override public void onFinished() {
        }

        @Override public void onError(String exception) {
        }

        @Override public void onSettingChanged(boolean enabled) {
        }

        @Override public void onReset() {
        }

        @Override public void onTitleChanged(String title) {
        }

        @Override public void onSubmit() {
        }

        @Override public void onDescriptionChanged(String description) {
        }

        @Override public void onCancel() {
        }

        @Override public void onAddressChanged(String address) {
        }

        @Override public void onDone() {
        }

        @Override public void onLabelChanged(String value) {
        }

        @Override public void onOpen() {
        }

        @Override public void onHintChanged(String hintText) {
        }

        @Override public void onClose() {
        }

        @Override public void onUrlChanged(String imageUrl) {
        }

        @Override public void onHide() {
        }

        @Override public void onIconChanged(String textRef) {
        }

        @Override public void onEmpty() {
        }

        @Override public void onWarning(String message) {
        }

        @Override public void onInfo(String message) {
        }
    }

    /**
     * An implementer must handle all twelve methods, because UserActions declares no no-op
     * implementation for this interface.
     */
    interface ReportCallback {

        void onReportSubmitted();

        void onUserReported(User user);

        /**
         * ReportUserDialog passes the checked button's displayed text or a custom value and calls
         * dismiss after this returns, so an exception thrown here skips the dismiss.
         */
        void onReasonChosen(String reasonRef);

        void onReportCancelled();

        void onDialogShown();

        void onDialogHidden();

        void onLoadStarted();

        void onLoadFinished();

        void onSaved();

        void onDeleted();

        void onRefreshed();

        void onClosed();
    }
}
