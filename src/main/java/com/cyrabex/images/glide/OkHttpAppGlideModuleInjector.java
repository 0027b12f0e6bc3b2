/*
 * Sets the OkHttpClient field of an OkHttpAppGlideModule from a Provider; create() wraps the
 * constructor, and injectMembers casts its argument and delegates to injectClient.
 */
package com.cyrabex.images.glide;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpAppGlideModuleInjector implements MembersInjector
{
    private final Provider<OkHttpClient> clientProvider;
    
    @Override
    public void injectMembers(final Object o) {
        this.injectClient((OkHttpAppGlideModule)o);
    }
    
    public OkHttpAppGlideModuleInjector(final Provider<OkHttpClient> clientProvider) {
        // The assert runs only when assertions are enabled.
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }
    
    public static MembersInjector<OkHttpAppGlideModule> create(final Provider<OkHttpClient> clientProvider) {
        return new OkHttpAppGlideModuleInjector(clientProvider);
    }
    
    public void injectClient(final OkHttpAppGlideModule okHttpAppGlideModule) {
        if (okHttpAppGlideModule == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so the module gets whatever instance the
        // provider yields at that moment.
        okHttpAppGlideModule.client = this.clientProvider.get();
    }
}
