// Stand-in for play-services-maps' OnMapReadyCallback (com.google.android.gms.maps), not served by
// any registry.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
