/*
 * Map fragment that shows one user's location as a marker with a custom info window. newInstance
 * stores the location and user as arguments, onCreate injects dependencies and reads them back,
 * and onResume waits for the map, loads the profile photo if there is one, then installs the
 * info-window adapter. The marker is added only once the map has loaded, and it is recorded in the
 * markers map.
 */
package com.cyrabex.quickblox.chat.ui.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cyrabex.AppCyrabex;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.objects.User;
import com.cyrabex.photos.image.PhotoLoader;
import com.cyrabex.photos.storage.PictureUrlSource;

import java.util.HashMap;
import java.util.Map;

public class UserLocationFragment extends SupportMapFragment {

    /**
     * Keyed by marker id; it stays empty until the first marker is placed in the map-loaded
     * callback.
     */
    private Map<String, MarkerInfo> markers = new HashMap<>();
    private User user;
    private LatLng location;

    protected PhotoLoader photoLoader;

    protected AnalyticsTracker tracker;

    /**
     * These argument keys must match the ones read back in onCreate.
     */
    public static UserLocationFragment newInstance(LatLng location, User user) {
        UserLocationFragment fragment = new UserLocationFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("location", location);
        arguments.putParcelable("user", user);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before tracker is used on the next line.
        AppCyrabex.getInstance().getComponent().inject(this);
        tracker.trackScreen("MapScreen");

        user = getArguments().getParcelable("user");
        location = getArguments().getParcelable("location");
    }

    @Override
    public void onResume() {
        super.onResume();
        getMapAsync(googleMap -> {
            // Markers are added only once
            if (markers.isEmpty()) {
                if(user.getProfilePictureObject() == null){
                    showInfoWindow(googleMap, user.getUserName(), null);
                } else{
                    // The photo loads asynchronously, and both success and error still show the
                    // window, with a null photo on error.
                    photoLoader.createRequest(user, user.getProfilePictureObject()).asBitmap().load(new PictureUrlSource.Callback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap photo) {
                            showInfoWindow(googleMap, user.getUserName(), photo);
                        }

                        @Override
                        public void onError(Exception exception) {
                            showInfoWindow(googleMap, user.getUserName(), null);
                        }
                    });
                }
                googleMap.getUiSettings().setZoomControlsEnabled(true);
            }
        });
    }

    private void showInfoWindow(GoogleMap map, String title, Bitmap photo){
        // Uses the application instance as the context for the inflater.
        LayoutInflater inflater = LayoutInflater.from(AppCyrabex.getInstance());
        // The adapter is replaced each time, and the map applies it to every marker.
        map.setInfoWindowAdapter(new CustomInfoWindowAdapter(inflater, title, photo));
        showMarker(map, new MarkerInfo(location, user.getUserName()));
    }

    private void showMarker(GoogleMap map, MarkerInfo markerInfo) {
        // Only the location is checked; a null location closes the host activity instead of
        // showing an empty map.
        if (markerInfo.position == null) {
            // Without a location there is nothing to show
            getActivity().finish();
            return;
        }
        // Marker placement and camera movement wait until the map has loaded.
        map.setOnMapLoadedCallback(() -> {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(markerInfo.position)
                    .title(markerInfo.title)
                    .anchor(0.5f, 1.0f);
            Marker marker = map.addMarker(markerOptions);
            moveCamera(map, markerInfo.position);
            // Recording the marker here is what makes markers non-empty and stops later resumes
            // from adding it again.
            markers.put(marker.getId(), markerInfo);
            marker.showInfoWindow();
        });
    }

    private void moveCamera(GoogleMap map, LatLng position) {
        // Centres on the position at zoom level 14.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14));
    }

    private static class MarkerInfo {
        LatLng position;
        String title;

        public MarkerInfo(LatLng position, String title) {
            this.position = position;
            this.title = title;
        }
    }
}
