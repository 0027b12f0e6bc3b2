/*
 * Builds an AccengageSwitch around whatever Context the provider returns, making a new switch on
 * each get.
 */
package com.cyrabex.analytics;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccengageSwitch_Factory implements Factory<AccengageSwitch> {
  private final Provider<Context> contextProvider;

  public AccengageSwitch_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccengageSwitch get() {
    return new AccengageSwitch(contextProvider.get());
  }

  /**
   * Static entry point that gives the same factory as calling the constructor.
   */
  public static Factory<AccengageSwitch> create(Provider<Context> contextProvider) {
    return new AccengageSwitch_Factory(contextProvider);
  }
}
