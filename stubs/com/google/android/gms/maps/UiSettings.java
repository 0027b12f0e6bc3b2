// Stand-in for play-services-maps' UiSettings (com.google.android.gms.maps), not served by any
// registry. The stand-in map draws no controls; the setting is kept.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
