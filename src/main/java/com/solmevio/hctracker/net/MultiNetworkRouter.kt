/*
 * Asks ConnectivityManager for a Wi-Fi network and an internet-capable cellular network, records
 * each one as it becomes available, and binds the whole process's default traffic to the cellular
 * network once it appears. The system calls the callbacks on its own thread, while other code
 * reads wifiNetwork and cellNetwork, so those fields are volatile and writable only here. Call
 * start() to register both requests, and stop() to undo the process binding, unregister both
 * callbacks and clear every field.
 */
package com.solmevio.hctracker.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log

class MultiNetworkRouter(private val context: Context) {

    private val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Null until a Wi-Fi network is reported, and again after that network is lost or stop() runs.
     */
    @Volatile var wifiNetwork: Network? = null
        private set
    @Volatile var cellNetwork: Network? = null
        private set

    /**
     * The callback instances are kept so stop() can unregister the exact objects that were
     * registered.
     */
    private var wifiCb: ConnectivityManager.NetworkCallback? = null
    private var cellCb: ConnectivityManager.NetworkCallback? = null

    fun start() {
        requestWifi()
        requestCellularAndBindProcess()
    }

    fun stop() {
        try {
            // bindProcessToNetwork exists only from API 23; older releases use the static
            // setProcessDefaultNetwork. Passing null removes the binding, so traffic goes back to
            // the system default network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cm.bindProcessToNetwork(null)
            } else {
                ConnectivityManager.setProcessDefaultNetwork(null)
            }
        } catch (e: Exception) { Log.e("MultiNetworkRouter", "unbind error", e) }
        // The null-safe lets mean a stop() with no earlier start() unregisters nothing.
        wifiCb?.let { cm.unregisterNetworkCallback(it) }
        cellCb?.let { cm.unregisterNetworkCallback(it) }
        wifiCb = null; cellCb = null
        wifiNetwork = null; cellNetwork = null
    }

    private fun requestWifi() {
        val req = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        wifiCb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(net: Network) {
                wifiNetwork = net
                Log.d("MultiNetworkRouter", "WIFI available: $net")
            }
            override fun onLost(net: Network) {
                // Clears the field only when the lost network is the one recorded, so losing an
                // older network cannot wipe a newer one.
                if (wifiNetwork == net) wifiNetwork = null
            }
        }
        // requestNetwork keeps the request active and calls onAvailable each time a matching
        // network is ready.
        cm.requestNetwork(req, wifiCb!!)
    }

    private fun requestCellularAndBindProcess() {
        val req = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cellCb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(net: Network) {
                cellNetwork = net
                Log.d("MultiNetworkRouter", "CELL available: $net")
                // The process is rebound as soon as the cellular network appears; if binding
                // throws, the error is only logged and cellNetwork stays set.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        cm.bindProcessToNetwork(net)
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(net)
                    }
                } catch (e: Exception) { Log.e("MultiNetworkRouter", "bind to cell error", e) }
            }
            override fun onLost(net: Network) {
                // Same identity check as for Wi-Fi; the process binding is left as it is here.
                if (cellNetwork == net) cellNetwork = null
            }
        }
        cm.requestNetwork(req, cellCb!!)
    }
}
