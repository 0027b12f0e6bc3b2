/*
 * A base presenter that keeps a marker and a view fixed at construction. Its only behaviour passes
 * each loading change straight to the view's setLoading.
 */
package com.cyrabex.common.mvp;

public abstract class BasePresenter<V extends Contract.ViewMarker, M extends Contract.View2> implements Contract.Presenter{
    private final V marker;
    private final M view;

    public BasePresenter(V marker, M view) {
        this.marker = marker;
        this.view = view;
    }

    protected V getMarker() {
        return marker;
    }

    protected M getView() {
        return view;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        view.setLoading(isLoading);
    }
}
