/*
 * A Service that, once constructed, reads the device location straight away if fine and coarse
 * location are both granted; otherwise it asks for them and reads once they are granted.
 * updateLocation registers this object for network and GPS updates and caches each provider's last
 * known fix in lastLocation, latitude and longitude. getLatitude and getLongitude serve from that
 * cache and fall back to 0.0 before any fix. onLocationChanged is empty, so the cache changes only
 * when updateLocation runs. onDestroy unregisters the updates.
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.nabinbhandari.android.permissions.Permissions
import java.util.ArrayList

class LocationService(private val context: Context) : Service(), LocationListener {

    private var gpsEnabled = false
    private var networkEnabled = false
    private var locationManager: LocationManager? = null
    private var locationRequested = false
    private var lastLocation: Location? = null
    /**
     * Stays 0.0 until a non-null fix is read, and keeps the last such value even when lastLocation
     * later becomes null.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    init {
        if (hasPermissions(context)) {
            updateLocation()
        } else {
            // The rationale and options are passed as null. If the user denies, nothing is read
            // and the coordinates stay 0.0.
            Permissions.check(
                context,
                LOCATION_PERMISSIONS,
                null,
                null,
                object : com.nabinbhandari.android.permissions.PermissionHandler() {
                    override fun onGranted() {
                        updateLocation()
                    }
                    override fun onDenied(context: Context?, deniedPermissions: ArrayList<String>?) {}
                }
            )
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // locationManager is still null if updateLocation never ran, for example after a denial,
        // and the ?. call then skips removeUpdates.
        locationManager?.removeUpdates(this)
        super.onDestroy()
    }

    /**
     * Requests location updates from the enabled providers and reads their last known location.
     *
     * @return the last known [Location], or null if unavailable.
     */
    @SuppressLint("MissingPermission")
    private fun updateLocation(): Location? {
        // Any exception, such as a SecurityException when the permission is missing, is printed
        // and swallowed. The method then returns whatever lastLocation already held.
        try {
            locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager

            gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            if (!gpsEnabled && !networkEnabled) {
                // No location provider is enabled
            } else {
                locationRequested = true

                if (networkEnabled) {
                    // At most one update per 60000 ms, and only after 10 m of movement.
                    locationManager!!.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        60000,
                        10f,
                        this
                    )
                    if (locationManager != null) {
                        lastLocation = locationManager!!
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        if (lastLocation != null) {
                            latitude = lastLocation!!.latitude
                            longitude = lastLocation!!.longitude
                        }
                    }
                }

                // GPS is read after the network provider, so when both are enabled its last known
                // fix replaces the network one.
                if (gpsEnabled) {
                    locationManager!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        60000,
                        10f,
                        this
                    )
                    if (locationManager != null) {
                        // Worked case: the network provider gives a fix at (10, 20) and GPS has
                        // none. lastLocation becomes null here, but latitude and longitude keep 10
                        // and 20, which getLatitude and getLongitude then return.
                        lastLocation = locationManager!!
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        if (lastLocation != null) {
                            latitude = lastLocation!!.latitude
                            longitude = lastLocation!!.longitude
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return lastLocation
    }

    /**
     * @return the last known latitude.
     */
    fun getLatitude(): Double {
        if (lastLocation != null) {
            latitude = lastLocation!!.latitude
        }
        return latitude
    }

    /**
     * @return the last known longitude.
     */
    fun getLongitude(): Double {
        if (lastLocation != null) {
            longitude = lastLocation!!.longitude
        }
        return longitude
    }

    override fun onLocationChanged(location: Location) {}

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    companion object {

        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /**
         * Returns true only when every permission from getPermissions is granted; a single missing
         * one returns false.
         */
        fun hasPermissions(context: Context): Boolean {
            for (permission in getPermissions()) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        fun getPermissions(): Array<String> = LocationService.LOCATION_PERMISSIONS
    }
}
