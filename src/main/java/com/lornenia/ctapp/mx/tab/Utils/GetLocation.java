/*
 * Connects a Google Play services client with the location API and streams high-accuracy position
 * fixes to a caller. The caller builds it with a Listener, then calls onStart to begin connecting
 * and onStop to disconnect. Once the client reports it is connected, onConnected registers for
 * updates. Each fix updates the stored latitude and longitude before it is forwarded to the
 * listener. Suspension and connection failure are only logged, so no fixes arrive and nothing
 * retries here.
 */
package com.lornenia.ctapp.mx.tab.Utils;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class GetLocation implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    GoogleApiClient mGoogleApiClient;
    /**
     * Last received coordinates; both stay 0.0 until the first fix arrives.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    Context ctx = null;
    Listener listener = null;

    public GetLocation(Context ctx, Listener listener) {
        this.ctx = ctx;
        this.listener = listener;
        // The client reports only through this object's callbacks, so nothing happens until
        // onStart calls connect.
        mGoogleApiClient = new GoogleApiClient.Builder(ctx)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    public synchronized void onStart() {
        mGoogleApiClient.connect();
        Core.Log("startconnection " + mGoogleApiClient.isConnected());
    }

    public synchronized void onStop() {
        mGoogleApiClient.disconnect();
        Core.Log("desconection " + mGoogleApiClient.isConnecting());
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Core.Log("Connecting");

        // When Core.checkPermissionLocation() returns true, the method leaves before requesting
        // updates, so the listener never fires for this connection.
        if (Core.checkPermissionLocation())
            return;
        Core.Log("On connection Fused");

        // Asks for fixes about every 4000 ms, and accepts them as often as every 1000 ms when they
        // come sooner.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(4000)
                .setFastestInterval(1000), new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Core.Log("Locations " + location.distanceTo(location));
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (listener != null)
                    listener.onLocation(latitude, longitude);
            }
        });
    }


    @Override
    public void onConnectionSuspended(int i) {
        Core.Log("On connection suspend");

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Core.Log("On connection faileed");

    }

    public interface Listener {
        void onLocation(double latitude, double longitude);
    }
}
