package com.cyrabex.analytics;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Listens for a newer Tag Manager container and registers the app's callbacks on it, as
 * initTagManager does for the first one.
 */
class ContainerLoadedCallback implements ContainerHolder.ContainerAvailableListener {

    @Override
    public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
        registerCallbacksForContainer(containerHolder.getContainer());
    }

    /**
     * The app implements no function-call macro or tag callbacks, so a container gets none.
     */
    static void registerCallbacksForContainer(Container container) {
    }
}
