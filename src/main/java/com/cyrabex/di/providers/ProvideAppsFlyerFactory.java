/*
 * Wraps a single AppModule call behind the Factory interface. It holds only the module reference
 * and creates no state of its own.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the com.appsflyer.AppsFlyerLib instance from provideAppsFlyer, which takes no arguments. A null
 * result throws a NullPointerException.
 */
public final class ProvideAppsFlyerFactory implements Factory<com.appsflyer.AppsFlyerLib> {
    private final AppModule module;

    public ProvideAppsFlyerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public com.appsflyer.AppsFlyerLib get() {
        com.appsflyer.AppsFlyerLib provided = provideAppsFlyer();
        return provided;
    }

    public com.appsflyer.AppsFlyerLib provideAppsFlyer() {
        // AppsFlyerLib is written with its full package name because it has no import. Each get()
        // repeats this module call.
        return Preconditions.checkNotNull(module.provideAppsFlyer(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.appsflyer.AppsFlyerLib> create(AppModule module) {
        return new ProvideAppsFlyerFactory(module);
    }
}
