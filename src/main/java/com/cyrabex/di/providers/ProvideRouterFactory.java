/*
 * Supplies the BillingHelper returned by AppModule.provideAttachmentStore, a module method that
 * takes no arguments. provideRouter does the work for get().
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.billing.BillingHelper;

/**
 * Inject billing helper
 */
public final class ProvideRouterFactory implements Factory<BillingHelper> {
    private final AppModule module;

    public ProvideRouterFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BillingHelper get() {
        BillingHelper provided = provideRouter();
        return provided;
    }

    public BillingHelper provideRouter() {
        // A null helper throws NullPointerException, and nothing is stored between calls.
        return Preconditions.checkNotNull(module.provideAttachmentStore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BillingHelper> create(AppModule module) {
        return new ProvideRouterFactory(module);
    }
}
