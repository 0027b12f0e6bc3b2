/*
 * Groups the MVP interfaces: a Presenter that reports loading changes, a View2 with lifecycle,
 * state and loading hooks typed to its Presenter, a Model that is just a View2, and an empty
 * ViewMarker tag.
 */
package com.cyrabex.common.mvp;

import android.os.Bundle;

public interface Contract {
    interface View2<P extends Presenter> {
        void onStart();

        void onStop();

        void onDestroy();

        void setPresenter(P presenter);

        void setLoading(boolean isLoading);

        void onSaveState(Bundle instance);

        void onRestoreState(Bundle instance);
    }

    interface Presenter {
        void onLoadingChanged(boolean isLoading);
    }

    /**
     * A View2 that plays the model role of a screen.
     */
    interface Model<P extends Presenter> extends View2<P> {
    }

    interface ViewMarker {
    }
}
