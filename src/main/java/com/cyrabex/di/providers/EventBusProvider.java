/*
 * Hands out the greenrobot EventBus returned by AppModule.provideEventBusInstance, which takes no
 * inputs, after checking it is not null.
 */
package com.cyrabex.di.providers;

public final class EventBusProvider implements dagger.internal.Factory {
  private final AppModule module;

  public EventBusProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Whether callers share one bus depends on the module; this class calls it on every request.
   */
  public org.greenrobot.eventbus.EventBus provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideEventBusInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<org.greenrobot.eventbus.EventBus> create(AppModule module) {
    return new EventBusProvider(module);
  }
}
