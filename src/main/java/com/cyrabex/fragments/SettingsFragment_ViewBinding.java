/*
 * Connects a SettingsFragment to its inflated layout. The constructor looks up each row by id in
 * source, casts and stores the rows the fragment keeps as fields, and attaches debouncing click
 * listeners that call the fragment's handlers. The views carrying listeners are kept in this
 * binder's own fields so unbind can detach them. unbind also clears the fragment's view fields and
 * may be called only once.
 */
package com.cyrabex.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.common.ui.listitems.CheckboxRowItem;
import com.cyrabex.common.ui.listitems.ItemWithValue;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private SettingsFragment target;

  private View unitSystemView;

  private View emailSubscriptionView;

  private View changePasswordView;

  private View changeEmailView;

  private View notificationsView;

  private View logoutView;

  private View deleteAccountView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from source. The same view
    // then gets both a field cast and a click listener.
    view = Utils.findRequiredView(source, R.id.unit_system, "field 'unitSystem' and method 'onChangeUnitSystemClicked'");
    target.unitSystem = Utils.castView(view, R.id.unit_system, "field 'unitSystem'", ItemWithValue.class);
    unitSystemView = view;
    // The debouncing listener ignores further clicks until the re-enable posted by the previous
    // click has run, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeUnitSystemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_subscription, "field 'emailSubscriptionView' and method 'onEmailSubscriptionClicked'");
    target.emailSubscriptionView = Utils.castView(view, R.id.email_subscription, "field 'emailSubscriptionView'", CheckboxRowItem.class);
    emailSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on; the handler uses it as the row to search for its checkbox.
        target.onEmailSubscriptionClicked(p0);
      }
    });
    // Rows bound only for clicks get no fragment field, just a local reference used by unbind.
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onChangePasswordClicked'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_email, "method 'onChangeEmailClicked'");
    changeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifications, "method 'onNotificationSettingsClicked'");
    notificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account, "method 'onDeleteAccountClicked'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccountClicked();
      }
    });
    // Looked up again for the list, in the same email-then-password order as the BindViews
    // annotation. These are the same views as changeEmailView and changePasswordView.
    target.manualLoginViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.change_email, "field 'manualLoginViews'"), 
        Utils.findRequiredView(source, R.id.change_password, "field 'manualLoginViews'"));
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Clearing target before the rest makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitSystem = null;
    target.emailSubscriptionView = null;
    target.manualLoginViews = null;

    // Detaching the listeners stops them calling into the fragment after unbind. The manual login
    // rows lose theirs through changePasswordView and changeEmailView.
    unitSystemView.setOnClickListener(null);
    unitSystemView = null;
    emailSubscriptionView.setOnClickListener(null);
    emailSubscriptionView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    changeEmailView.setOnClickListener(null);
    changeEmailView = null;
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
