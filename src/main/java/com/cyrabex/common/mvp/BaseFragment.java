package com.cyrabex.common.mvp;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen fragment of the MVP screens. It inflates and binds the layout, builds the model and then
 * the presenter (the fragment itself is the view), hands the presenter to the model, and forwards
 * lifecycle and saved state to the model. Each start asks the presenter to load.
 */
public abstract class BaseFragment<V extends Contract.ViewMarker, M extends Contract.View2, P extends Contract.Presenter>
        extends Fragment {

    private View rootView;
    private Unbinder unbinder;
    private M model;
    private P presenter;
    private Snackbar snackbar;

    protected abstract String getScreenName();

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Called once, from onCreateView, so injected fields are in place when it runs.
     */
    protected abstract M createModel();

    protected abstract P createPresenter(V view, M model);

    /**
     * Runs once the view exists (getView() is set) and the presenter is built.
     */
    protected void initViews() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (model == null) {
            model = createModel();
            presenter = createPresenter((V) this, model);
            model.setPresenter(presenter);
            if (savedInstanceState != null) {
                model.onRestoreState(savedInstanceState);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        model.onStart();
        presenter.onLoadingChanged(true);
    }

    @Override
    public void onStop() {
        model.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (model != null) {
            model.onSaveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        dismissSnackbar();
        unbinder.unbind();
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.onDestroy();
        }
        super.onDestroy();
    }

    protected P getPresenter() {
        return presenter;
    }

    protected View getRootView() {
        return rootView;
    }

    protected View getContentView() {
        return rootView;
    }

    protected void showMessage(String text, int duration) {
        showSnackbar(text, duration);
    }

    protected void showSnackbar(String text, int duration) {
        showSnackbar(text, null, duration, null);
    }

    /**
     * With an action label, a tap on the action calls the listener.
     */
    protected void showSnackbar(String text, String action, int duration, View.OnClickListener listener) {
        show(Snackbar.make(rootView, text, duration).setAction(action, listener));
    }

    protected void showSnackbar(CoordinatorLayout parent, String text, int duration) {
        show(Snackbar.make(parent, text, duration));
    }

    protected void showToast(String text, int duration) {
        Toast.makeText(getActivity(), text, duration).show();
    }

    protected void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    private void show(Snackbar next) {
        dismissSnackbar();
        snackbar = next;
        snackbar.show();
    }
}
