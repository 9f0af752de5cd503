/*
 * A started Android service that keeps receiving high-accuracy fused location fixes from Google
 * Play services and stores the newest one in the static lastLocation. onCreate builds the API
 * client, the location request and the settings request in that order. onStartCommand connects the
 * client, and onConnected seeds lastLocation from the last known fix and then checks the location
 * settings, whose callback registers this service for updates. onDestroy removes that
 * registration.
 */
package app.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationService extends Service implements
        GoogleApiClient.ConnectionCallbacks, LocationListener,
        GoogleApiClient.OnConnectionFailedListener {
    protected GoogleApiClient apiClient;
    protected LocationRequest locationRequest;
    protected LocationSettingsRequest settingsRequest;
    /**
     * Static, so other code can read the newest fix without binding to the service; it stays null
     * until onConnected or onLocationChanged stores a value.
     */
    public static Location lastLocation;
    /**
     * Stays at -1000 until onLocationChanged stores a real accuracy, which is a radius in meters.
     */
    public float accuracy = -1000;


    protected synchronized void buildApiClient() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    protected void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Updates are requested every 3000 ms but accepted as often as every 1500 ms when fixes
        // become available sooner.
        locationRequest.setInterval(3000);
        locationRequest.setFastestInterval(1500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    protected void checkLocationSettings() {
        LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsRequest).setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // 0: settings satisfied, 6: resolution required; both request updates
                if (status.getStatusCode() == 0) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, LocationService.this);
                } else if (status.getStatusCode() == 6) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, LocationService.this);
                }
            }
        });
    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                apiClient,
                this
        ).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                // result is not used
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Keeps the newest fix and its accuracy for the readers of lastLocation and accuracy.
        lastLocation = location;
        accuracy = location.getAccuracy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service runs only as a started service.
        return null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (apiClient != null) {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            checkLocationSettings();
        } else {
            // When no client exists, this builds and connects one, and the next onConnected call
            // then takes the branch above.
            buildApiClient();
            apiClient.connect();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        apiClient.reconnect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        buildApiClient();
        createLocationRequest();
        // Must run after createLocationRequest, because it adds locationRequest to the settings
        // request.
        buildSettingsRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the updates registered in checkLocationSettings, so the fused provider stops
        // calling this service.
        stopLocationUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (apiClient != null) {
            // Connecting triggers onConnected asynchronously, which starts the settings check and
            // the update registration; START_STICKY below asks the system to recreate the service
            // after it is killed.
            apiClient.connect();
        }
        return START_STICKY;
    }
}
