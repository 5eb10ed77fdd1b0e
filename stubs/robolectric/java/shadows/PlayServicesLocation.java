/*
 * Stand-in for Google Play services' location service on a device (the fused location provider that GoogleApiClient
 * and LocationServices.FusedLocationApi reach), which Robolectric has not got: with the real play-services-location
 * 17.0.0 library a client never connects here. These Robolectric shadows of the library's client classes (registered
 * in robolectric.properties) take only what Utils/GetLocation calls: the client connects a moment later on its looper,
 * when its connection callbacks get onConnected, and requestLocationUpdates hands the app's LocationListener each fix
 * the device reports through Android's LocationManager on the GPS provider (under Robolectric:
 * ShadowLocationManager.simulateLocation).
 */
package shadows;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GmsClientEventManager;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class PlayServicesLocation {

    /**
     * The GoogleApiClient that GoogleApiClient.Builder.build() returns.
     */
    @Implements(className = "com.google.android.gms.common.api.internal.zaaw", isInAndroidSdk = false)
    public static class Client {

        @RealObject
        private GoogleApiClient client;
        private final List<android.location.LocationListener> updates = new ArrayList<>();
        private boolean connecting;
        private boolean connected;

        /**
         * The callbacks the builder was given (the client's GmsClientEventManager, field zags in 17.0.0).
         */
        private GmsClientEventManager callbacks() {
            return ReflectionHelpers.getField(client, "zags");
        }

        @Implementation
        protected void connect() {
            if (connecting || connected) return;
            connecting = true;
            callbacks().enableCallbacks();
            new Handler(client.getLooper()).post(() -> {
                if (!connecting) return;
                connecting = false;
                connected = true;
                callbacks().onConnectionSuccess(null);
            });
        }

        /**
         * No more callbacks, and the updates requested through this client stop.
         */
        @Implementation
        protected void disconnect() {
            connecting = connected = false;
            callbacks().disableCallbacks();
            LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            for (android.location.LocationListener update : updates) manager.removeUpdates(update);
            updates.clear();
        }

        @Implementation
        protected boolean isConnected() {
            return connected;
        }

        @Implementation
        protected boolean isConnecting() {
            return connecting;
        }
    }

    /**
     * LocationServices.FusedLocationApi.
     */
    @Implements(className = "com.google.android.gms.internal.location.zzq", isInAndroidSdk = false)
    public static class FusedLocationApi {

        /**
         * Each GPS fix, no sooner than the request's fastest interval after the last one, on the calling thread's looper.
         */
        @Implementation
        protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            Client shadow = Shadow.extract(client);
            if (!shadow.connected) throw new IllegalStateException("GoogleApiClient is not connected yet.");
            // Of the request, only its fastest interval and smallest displacement are read. Unlike
            // the real fused provider, its interval, priority, number of updates and expiration
            // are ignored, so fixes keep coming until disconnect() removes the listener.
            android.location.LocationListener update = listener::onLocationChanged;
            ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, request.getFastestInterval(), request.getSmallestDisplacement(), update, Looper.myLooper());
            shadow.updates.add(update);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }
}
