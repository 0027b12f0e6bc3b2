// Stand-in for play-services-tagmanager's ContainerHolder (com.google.android.gms.tagmanager), not
// served by any registry. Holds a loaded container and the status of its load; see TagManager.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;

public interface ContainerHolder extends Result {

    interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    Container getContainer();

    void refresh();

    void setContainerAvailableListener(ContainerAvailableListener listener);
}
