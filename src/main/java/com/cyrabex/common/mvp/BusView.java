/*
 * A base view that registers itself on a SafeEventBus in the constructor and again in onStart, and
 * unregisters in onStop and onDestroy. The presenter arrives after construction through
 * setPresenter, so getPresenter returns null until that call. The loading and state hooks do
 * nothing unless a subclass overrides them.
 */
package com.cyrabex.common.mvp;

import android.os.Bundle;

import org.greenrobot.eventbus.Subscribe;

import com.cyrabex.bus.SafeEventBus;

public abstract class BusView<P extends Contract.Presenter> implements Contract.View2<P> {
    private SafeEventBus bus;
    private P presenter;

    public BusView(SafeEventBus bus) {
        this.bus = bus;
        this.bus.registerIfNeeded(this);
    }

    // No-op subscriber so the bus accepts registering this class.
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(String event) {
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void onSaveState(Bundle instance) {
    }

    @Override
    public void onRestoreState(Bundle instance) {
    }

    protected P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    protected SafeEventBus getBus() {
        return bus;
    }

    @Override
    public void onStart() {
        bus.registerIfNeeded(this);
    }

    @Override
    public void onStop() {
        bus.unregisterIfNeeded(this);
    }

    @Override
    public void onDestroy() {
        bus.unregisterIfNeeded(this);
    }
}
