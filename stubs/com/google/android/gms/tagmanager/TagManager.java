// Stand-in for play-services-tagmanager's TagManager (com.google.android.gms.tagmanager), not
// served by any registry. Tag Manager's servers can't be had here, so a container is loaded from
// its default container resource alone (success if that resource can be read), is never refreshed
// from the network, and data-layer events are accepted and dropped.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.io.InputStream;

public class TagManager {

    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context);
        }
        return instance;
    }

    /** The result is delivered on the main thread to the callback set on the PendingResult. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        Status status;
        try (InputStream in = context.getResources().openRawResource(defaultContainerResourceId)) {
            status = Status.RESULT_SUCCESS;
        } catch (Resources.NotFoundException | IOException e) {
            status = new Status(CommonStatusCodes.ERROR, "No default container " + containerId);
        }
        return PendingResults.immediatePendingResult(new LoadedContainerHolder(new Container(), status));
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    private static final class LoadedContainerHolder implements ContainerHolder {
        private final Container container;
        private final Status status;

        LoadedContainerHolder(Container container, Status status) {
            this.container = container;
            this.status = status;
        }

        @Override
        public Container getContainer() {
            return container;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public void refresh() {
        }

        @Override
        public void setContainerAvailableListener(ContainerAvailableListener listener) {
        }
    }
}
