/*
 * Dagger members injector that sets UserTable's gson field to a Lazy over the Gson provider, so
 * Gson is built on first get and that same instance is returned afterwards.
 */
package com.cyrabex.api.store;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserTableMembersInjector implements MembersInjector<UserTable> {
    private final Provider<Gson> gsonProvider;

    public UserTableMembersInjector(Provider<Gson> gsonProvider) {
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<UserTable> create(Provider<Gson> gsonProvider) {
        return new UserTableMembersInjector(gsonProvider);
    }

    @Override
    public void injectMembers(UserTable instance) {
        injectGson(instance);
    }

    public void injectGson(UserTable instance) {
        if (instance == null) {
            // A null target fails at once instead of on the field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injected table gets its own Lazy wrapper around the shared provider.
        instance.gson = dagger.internal.DoubleCheck.lazy(gsonProvider);
    }
}
