package com.cyrabex.di.providers;

public final class EventBusProvider implements a.a.b_2 {
  private final AppModule module;

  public EventBusProvider(AppModule module) {
    // Enforced only with assertions enabled; a null module otherwise throws in provide().
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Calls module on every request; nothing is held here.
   */
  public org.greenrobot.eventbus.c_2 provide() {
    return a.a.d.a(
        module.provideEventBusInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<org.greenrobot.eventbus.c_2> create(AppModule module) {
    return new EventBusProvider(module);
  }
}
