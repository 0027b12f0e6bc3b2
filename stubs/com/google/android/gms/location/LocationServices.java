// Stand-in for play-services-location's LocationServices (com.google.android.gms.location): the
// entry points of the location client, rebuilt over android.location.LocationManager because the
// served one needs the Play services app. API plugs into play-services-base's real GoogleApiClient
// as an API that needs no Play services: its client connects on the GoogleApiClient's looper and
// holds a stand-in FusedLocationProviderClient, which FusedLocationApi uses. SettingsApi checks the device's
// providers against the requests' priorities: high accuracy needs GPS on, the others GPS or
// network; if unmet, the resolution opens the system location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LocationServices {

    private static final Api.ClientKey<LocationClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<LocationClient, Api.ApiOptions.NoOptions>() {
                @Override
                public LocationClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                                  GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new LocationClient(context, looper, callbacks);
                }
            }, CLIENT_KEY);

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        private final Map<LocationListener, LocationCallback> callbacks = new ConcurrentHashMap<>();

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            return client.getClient(CLIENT_KEY).fused.lastKnownLocation();
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener, Looper looper) {
            LocationCallback callback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    listener.onLocationChanged(result.getLastLocation());
                }
            };
            callbacks.put(listener, callback);
            client.getClient(CLIENT_KEY).fused.requestLocationUpdates(request, callback, looper);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            LocationCallback callback = callbacks.remove(listener);
            if (callback != null) {
                client.getClient(CLIENT_KEY).fused.removeLocationUpdates(callback);
            }
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    };

    public static final SettingsApi SettingsApi = new SettingsApi() {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            Context context = client.getClient(CLIENT_KEY).context;
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean needsGps = false;
            for (LocationRequest locationRequest : request.requests) {
                needsGps |= locationRequest.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
            }
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Status status;
            if (gps || (!needsGps && network)) {
                status = new Status(LocationSettingsStatusCodes.SUCCESS);
            } else if (needsGps && !locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
            } else {
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings);
            }
            return PendingResults.immediatePendingResult(new LocationSettingsResult(status));
        }
    };

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    /** The client GoogleApiClient holds for API: local, so it needs no Play services to connect. */
    static final class LocationClient implements Api.Client {

        final Context context;
        final FusedLocationProviderClient fused;
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks callbacks;
        private volatile boolean connected;

        LocationClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
            this.context = context;
            this.fused = new FusedLocationProviderClient(context);
            this.handler = new Handler(looper);
            this.callbacks = callbacks;
        }

        /**
         * Reports the binding, then (from getRemoteService) the connection, on the GoogleApiClient's
         * looper, as a bound service would.
         */
        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks reportCallbacks) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    connected = true;
                    reportCallbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                }
            });
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        /**
         * Always false here, even in the gap between connect and the posted binding report,
         * whereas the library's clients report true while a connection is under way.
         */
        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onConnected(null);
                }
            });
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        /**
         * No broker binder is returned because this client never binds to a service, whereas the
         * library's clients hand back the Play services broker binder.
         */
        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return context.getPackageName();
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
