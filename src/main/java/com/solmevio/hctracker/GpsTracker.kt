/*
 * Tracks the device location by registering itself as a LocationListener and caching the latest
 * fix in its fields. Construction calls getLocation at once, so the passed Context must already be
 * able to give the location service. getLocation reads provider state, subscribes to the network
 * provider if it is enabled or else to GPS, and seeds the fields from the last known location.
 * onLocationChanged later overwrites that cache, the coordinate getters read from it, and
 * stopUsingGps removes the registration.
 */
package com.solmevio.hctracker

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.util.Log

import androidx.core.app.ActivityCompat

class GpsTracker(context: Context) : Service(), LocationListener {
    var context: Context = context
    var isGpsEnable = false
    var isNetworkEnable = false
    /**
     * Follows only the GPS provider's enabled state, so it is true even when permission is missing
     * and getLocation returns null.
     */
    var canGetLocation = false
    private var location: Location? = null
    private var latitude = 0.0
    private var longitude = 0.0

    var locationManager: LocationManager? = null

    init {
        getLocation()
    }

    @Throws(SecurityException::class)
    fun getLocation(): Location? {
        locationManager = this.context.getSystemService(LOCATION_SERVICE) as LocationManager
        this.isGpsEnable = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        this.isNetworkEnable = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // With GPS off nothing is requested, even if the network provider is on, and location
        // keeps any earlier value.
        if (!this.isGpsEnable) {
            this.canGetLocation = false
        } else {
            this.canGetLocation = true
            if (!hasPermission()) return null
            // Network takes priority: with both providers on, only network updates are requested.
            // The else-if branch below runs only when network is off, since isGpsEnable is already
            // true here.
            if (this.isNetworkEnable) {
                locationManager!!.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, TIME_BW_UPDATES.toLong(),
                    MIN_DISTANCE_FOR_UPDATE.toFloat(),
                    this
                )
                if (locationManager != null) {
                    Log.i("log_jjhhnn", "getLocation: 1")
                    // May return null, in which case latitude and longitude keep their previous
                    // values, 0.0 on the first call.
                    location = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    if (location != null) {
                        Log.i("log_jjhhnn", "getLocation: 2")
                        location?.let {
                            latitude = it.latitude
                            longitude = it.longitude
                        }
                    }
                }
            } else if (this.isGpsEnable) {
                locationManager!!.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    TIME_BW_UPDATES.toLong(),
                    MIN_DISTANCE_FOR_UPDATE.toFloat(),
                    this
                )
                if (locationManager != null) {
                    Log.i("log_jjhhnn", "getLocation: 3")
                    location = locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (location != null) {
                        Log.i("log_jjhhnn", "getLocation: 4")
                        location?.let {
                            latitude = it.latitude
                            longitude = it.longitude
                        }
                    }
                }
            }
        }
        return location
    }

    fun isMobileGpsProvided(): Boolean {
        locationManager = this.context.getSystemService(LOCATION_SERVICE) as LocationManager
        return locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Prefers the cached Location over the stored field, so the newest fix from getLocation or
     * onLocationChanged is returned; with no fix ever obtained the result is 0.0.
     */
    fun getLatitude(): Double {
        location?.let {
            latitude =it.latitude
        }
        return latitude
    }

    fun getLongitude(): Double {
        location?.let {
            longitude =it.longitude
        }
        return longitude
    }

    @Throws(SecurityException::class)
    fun stopUsingGps() {
        // Skips removal when no manager was created or fine location permission is not granted.
        if (locationManager != null && hasPermission()) {
            locationManager!!.removeUpdates(this)
        }
    }

    override fun onLocationChanged(location: Location) {
        this.location = location
        latitude = location.latitude
        longitude = location.longitude
    }

    override fun onProviderDisabled(s: String) {}
    override fun onProviderEnabled(s: String) {}
    override fun onStatusChanged(s: String, status: Int, bundle: Bundle) {}
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        /**
         * Minimum distance of 10 m between updates; it is converted to Float at the request calls.
         */
        const val MIN_DISTANCE_FOR_UPDATE: Int = 10
        /**
         * Minimum interval of 10,000 ms (1000 * 10) between updates, converted to Long at the
         * request calls.
         */
        const val TIME_BW_UPDATES: Int = 1000 * 10
    }

    /**
     * Checks only ACCESS_FINE_LOCATION, against the stored context.
     */
    private fun hasPermission(): Boolean {
        return (ActivityCompat.checkSelfPermission(this.context,
            Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
    }
}
