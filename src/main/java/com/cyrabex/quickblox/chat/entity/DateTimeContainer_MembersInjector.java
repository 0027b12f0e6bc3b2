/*
 * Fills the res field of DateTimeContainer from a Provider of Resources, calling get on each
 * injection. injectMembers rejects a null instance with NullPointerException, while the static
 * injectRes writes the field without that check. The assert in the constructor rejects a null
 * provider only when assertions are enabled.
 */
package com.cyrabex.quickblox.chat.entity;

import dagger.MembersInjector;

import android.content.res.Resources;

import javax.inject.Provider;

public final class DateTimeContainer_MembersInjector implements MembersInjector<DateTimeContainer> {
    private final Provider<Resources> resProvider;

    public DateTimeContainer_MembersInjector(final Provider<Resources> resProvider) {
        assert resProvider != null;
        this.resProvider = resProvider;
    }

    public static MembersInjector<DateTimeContainer> create(final Provider<Resources> resProvider) {
        return new DateTimeContainer_MembersInjector(resProvider);
    }

    @Override
    public void injectMembers(final DateTimeContainer instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.res = this.resProvider.get();
    }

    public static void injectRes(final DateTimeContainer instance, final Provider<Resources> resProvider) {
        instance.res = resProvider.get();
    }

}
