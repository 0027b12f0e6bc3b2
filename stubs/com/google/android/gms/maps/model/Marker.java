// Stand-in for play-services-maps' Marker (com.google.android.gms.maps.model), not served by any
// registry. A marker on the stand-in GoogleMap; showing its info window hands it to the map, which
// places the view its InfoWindowAdapter makes over the map.
package com.google.android.gms.maps.model;

public final class Marker {

    /** What a map does when a marker's info window is to be shown. */
    public interface InfoWindowHost {
        void showInfoWindow(Marker marker);
    }

    private final String id;
    private final MarkerOptions options;
    private final InfoWindowHost host;

    public Marker(String id, MarkerOptions options, InfoWindowHost host) {
        this.id = id;
        this.options = options;
        this.host = host;
    }

    public String getId() {
        return id;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
