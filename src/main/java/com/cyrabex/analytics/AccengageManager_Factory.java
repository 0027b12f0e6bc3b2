/*
 * Builds an AccengageManager for Dagger from two providers, asking each for a value on every get,
 * so the manager is only as shared as those providers make it.
 */
package com.cyrabex.analytics;

import com.ad4screen.sdk.A4S;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccengageManager_Factory implements Factory<AccengageManager> {
  private final Provider<AccengageSwitch> switchProvider;

  private final Provider<A4S> a4sProvider;

  public AccengageManager_Factory(
      Provider<AccengageSwitch> switchProvider, Provider<A4S> a4sProvider) {
    assert switchProvider != null;
    this.switchProvider = switchProvider;
    assert a4sProvider != null;
    this.a4sProvider = a4sProvider;
  }

  @Override
  public AccengageManager get() {
    // The switch goes first and the A4S instance second, matching the constructor's parameter
    // order.
    return new AccengageManager(switchProvider.get(), a4sProvider.get());
  }

  public static Factory<AccengageManager> create(
      Provider<AccengageSwitch> switchProvider, Provider<A4S> a4sProvider) {
    return new AccengageManager_Factory(switchProvider, a4sProvider);
  }
}
