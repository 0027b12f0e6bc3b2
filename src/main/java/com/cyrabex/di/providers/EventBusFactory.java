/*
 * Wraps an org.greenrobot EventBus in the app's SafeEventBus. get() resolves the EventBus provider
 * and hands the result to the module's provideBus, throwing NullPointerException if provideBus
 * returns null.
 */
package com.cyrabex.di.providers;

import com.cyrabex.bus.SafeEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EventBusFactory implements Factory<SafeEventBus> {
  private final AppModule module;

  private final Provider<EventBus> greenRobotBus;

  public EventBusFactory(AppModule module, Provider<EventBus> greenRobotBus) {
    assert module != null;
    this.module = module;
    assert greenRobotBus != null;
    this.greenRobotBus = greenRobotBus;
  }

  /**
   * This class does not cache, so whether repeated calls share one bus is decided by provideBus
   * and the EventBus provider.
   */
  @Override public SafeEventBus get() {
    return Preconditions.checkNotNull(module.provideBus(greenRobotBus.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafeEventBus> create(AppModule module, Provider<EventBus> greenRobotBus) {
    return new EventBusFactory(module, greenRobotBus);
  }
}
