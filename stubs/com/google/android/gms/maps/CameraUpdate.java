// Stand-in for play-services-maps' CameraUpdate (com.google.android.gms.maps), not served by any
// registry. A camera move: the target position and zoom level; made by CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
