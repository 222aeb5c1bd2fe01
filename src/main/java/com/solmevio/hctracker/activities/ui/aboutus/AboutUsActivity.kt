package com.solmevio.hctracker.activities.ui.aboutus

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ImuActivity
import com.solmevio.hctracker.databinding.ActivityAboutUsBinding
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.userProfileData
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.viewmodel.ViewModelNtripChecker
import com.solmevio.hctracker.utils.NetworkChecker

import dagger.hilt.android.AndroidEntryPoint

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.net.URI
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.concurrent.thread

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.maplibre.android.annotations.IconFactory
import org.maplibre.android.annotations.MarkerOptions
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView

/**
 * Hilt entry point: extending Hilt_AboutUsActivity is what lets Hilt take part in this activity's
 * setup.
 */
@AndroidEntryPoint
class AboutUsActivity : Hilt_AboutUsActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; every use goes through binding with a safe call,
     * except the token observer, so late clicks or callbacks do nothing once it is null.
     */
    private var _binding: ActivityAboutUsBinding? = null
    private val binding get() = _binding
    private lateinit var viewModel: ViewModelNtripChecker
    /**
     * One fixed position is shared by the map marker, the camera target and the geo intent in
     * openNavigation.
     */
    private val companyPos = LatLng(35.732525, 51.389680)
    /**
     * Written only by the connectivity observer; it stays false until that observer delivers a
     * value.
     */
    private var isNetworkAvailable: Boolean = false
    /**
     * Set when the delayed check in onCreate found no network. The observer clears it while
     * sending the token request, so a network that comes back later triggers exactly one request.
     */
    private var mapTokenPending = false
    /**
     * Counts taps on the version label; it resets on the fifth tap, so every fifth tap opens
     * ImuActivity.
     */
    private var onBuildElementClickCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapLibre must be set up before a MapView is inflated.
        org.maplibre.android.MapLibre.getInstance(this)
        _binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Scoped to this activity, so the same view model and its mapToken LiveData outlive
        // configuration changes.
        viewModel = ViewModelProvider(this)[ViewModelNtripChecker::class.java]
        // Registered before the delayed coroutine below, so the observer can set
        // isNetworkAvailable during the 400 ms wait.
        initCheckingNetwork()


        binding?.let { inflatedBinding ->
            lifecycleScope.launch {
                // Waits so the network observer registered in initCheckingNetwork has a chance to
                // set isNetworkAvailable before it is read here; if no value has arrived yet, the
                // error snackbar is shown and the map token is requested once a network is reported.
                delay(400)
                if (isNetworkAvailable) {
                    viewModel.callMapToken()
                } else {
                    mapTokenPending = true
                    showErrorSnackbar(
                        view = inflatedBinding.root,
                        message = getString(R.string.connection_error)
                    )
                }
                // A fixed millisecond value, formatted below as eight yyyyMMdd digits in the
                // device's default time zone and appended to the version text.
                val timestamp = 1791035429122L
                val date = Date(timestamp)
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                val formattedDate = sdf.format(date)
                inflatedBinding.versionName.text = "5.0.0-60-$formattedDate"

                inflatedBinding.versionName.setOnClickListener {
                    onBuildElementClickCount++
                    if (onBuildElementClickCount == 5) {
                        onBuildElementClickCount = 0
                        val intent = Intent(this@AboutUsActivity, ImuActivity::class.java)
                        startActivity(intent)
                    }
                }
                inflatedBinding.copyRightTv.text =
                    String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR))

                inflatedBinding.tvWhatsAppTitle.setOnClickListener {
                    openWhatsApp()
                }
                inflatedBinding.tvSiteTitle.setOnClickListener {
                    openWebSite()
                }
                inflatedBinding.tvTelegramTitle.setOnClickListener {
                    openTelegramByUsername(this@AboutUsActivity)
                }
                inflatedBinding.tvEitaaTitle.setOnClickListener {
                    openEitaaByUsername(this@AboutUsActivity)
                }
                inflatedBinding.tvBaleTitle.setOnClickListener {
                    openBaleChat()
                }
                inflatedBinding.tvEmailTitle.setOnClickListener {
                    openEmail()
                }
                inflatedBinding.directionBtn.setOnClickListener {
                    openNavigation()
                }
            }
            // Runs right away, not after the coroutine's delay, so the token observer is in place
            // before callMapToken can be called from either path.
            loadMapTokenData()
        }
    }

    private fun initCheckingNetwork() {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only networks that have internet capability, Wi-Fi transport and validation, and from P
        // on are foreground, match this request.
        val networkRequest = NetworkRequest.Builder().apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            }
        }.build()

        val networkChecker = NetworkChecker(connectivityManager, networkRequest)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            networkChecker.checkingNetwork().observe(this) {
                // A null value counts as no network.
                isNetworkAvailable = it == true
                if (isNetworkAvailable && mapTokenPending) {
                    mapTokenPending = false
                    viewModel.callMapToken()
                }
            }
        }
    }

    private fun openEmail() {
        binding?.let { inflatedBinding ->
            val subject = "${userProfileData?.name} - ${userProfileData?.phoneNumber}"
            val uri = "mailto:support@company.example?subject=" + Uri.encode(subject)
            // ACTION_SENDTO with a mailto URI is offered only to email handlers; any failure to
            // start one is caught and shown as a snackbar.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(uri))
            try {
                startActivity(emailIntent)
            } catch (e: Exception) {
                showErrorSnackbar(
                    view = inflatedBinding.root,
                    message = "برنامه ایمیل نصب نیست"
                )
            }
        }
    }

    private fun openEitaaByUsername(context: Context) {
        val url = "https://eitaa.com/ExampleCompany"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets the intent start from any Context passed in, and CLEAR_TOP is added with
        // it. Only ActivityNotFoundException is caught here, and it is reported with a Toast
        // instead of a snackbar.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "برنامه\u200cای برای باز کردن لینک پیدا نشد.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun openTelegramByUsername(context: Context) {
        val username = "ExampleSupport"
        val telegramIntent = Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=$username"))
        try {
            context.startActivity(telegramIntent)
        } catch (e: Exception) {
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/$username"))
            // A non-Activity context needs NEW_TASK to start an activity; an Activity context does
            // not.
            if (context !is Activity) {
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(webIntent)
        }
    }

    private fun openWhatsApp() {
        binding?.let { inflatedBinding ->

            val number = "+10000000000"
            // The wa.me link takes digits only, so the leading plus is removed, leaving the eleven
            // digits of the constant.
            val formattedNumber = number.replace("+", "")

            val url = "https://wa.me/$formattedNumber"
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = url.toUri()
                startActivity(intent)
            } catch (e: Exception) {
                showErrorSnackbar(
                    view = inflatedBinding.root,
                    message = "واتساپ نصب نیست"
                )
            }
        }
    }

    private fun openBaleChat() {
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://ble.ir/ExampleSupport"))
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // The snackbar is skipped if the binding is already gone.
            binding?.root?.let {
                showErrorSnackbar(
                    view = it,
                    message = "برنامه بله نصب نیست"
                )
            }
        }
    }

    private fun openWebSite() {
        binding?.let { inflatedBinding ->
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example"))
                startActivity(intent)
            } catch (e: Exception) {
                // Shows the exception's own message; a null message becomes the text "null"
                // through toString.
                showErrorSnackbar(
                    view = inflatedBinding.root,
                    message = e.message.toString()
                )
            }
        }
    }

    private fun openNavigation() {

        binding?.let { inflatedBinding ->
            val uri = "geo:${companyPos.latitude},${companyPos.longitude}?q=${companyPos.latitude},${companyPos.longitude}"
            val mapIntent = Intent(Intent.ACTION_VIEW, uri.toUri())

            // Checks for a handler before starting, so this path shows a snackbar instead of
            // catching an exception.
            if (mapIntent.resolveActivity(packageManager) != null) {
                startActivity(mapIntent)
            } else {
                showErrorSnackbar(
                    view = inflatedBinding.root,
                    message = "برنامه مسیریابی نصب نیست"
                )
            }
        }
    }

    private fun loadMapTokenData() {
        // Tied to this activity's lifecycle. Error and Loading states are ignored, so the map
        // stays empty until a Success arrives, and each Success calls initMaplibre again.
        viewModel.mapToken.observe(this) { state ->
            when (state) {
                is RequestNetwork.Error -> {

                }

                is RequestNetwork.Loading -> {

                }

                is RequestNetwork.Success -> {
                    // Relies on the binding still being set and on Success carrying non-null data
                    // and mapUrl.
                    binding!!.let { inflatedBinding ->
                        initMaplibre(
                            inflatedBinding.maplibreView,
                            mapToken = state.data!!.token,
                            mapUrl = state.data?.mapUrl!!
                        )
                    }
                }
            }
        }
    }
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable already holds a bitmap, so it is returned as is.
        if (drawable is BitmapDrawable) return drawable.bitmap

        // Drawables with no intrinsic size report -1 and fall back to 64 px. For example, a 24 dp
        // vector at density 3 reports 72 and gives a 72x72 bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.takeIf { it > 0 } ?: 64,
            drawable.intrinsicHeight.takeIf { it > 0 } ?: 64,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds span the whole canvas, so the drawable is scaled to fill the bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


    private fun initMaplibre(mapView: MapView, mapToken: String?, mapUrl: String) {
        Log.d("TAGWW", "initMaplibre() called")

        // The token goes into query strings, so characters like +, / and = are percent-encoded;
        // "a+b/c=" becomes "a%2Bb%2Fc%3D".
        val encodedToken = URLEncoder.encode(mapToken, "UTF-8")
        val cleanMapUrl = normalizeMapServerUrl(mapUrl)
        // The ts parameter makes each style URL distinct, so a cached style is not reused. Only
        // the glyph and tile URLs carry the token.
        val styleUrl =
            "$cleanMapUrl/android-style-v3.json?ts=${System.currentTimeMillis()}"

        // {fontstack} and {range} are left in place for MapLibre to fill when it requests glyphs.
        val glyphsTemplate =
            "$cleanMapUrl/fonts/{fontstack}/{range}.pbf?token=$encodedToken"

        val mapTileUrlTemplate =
            "$cleanMapUrl/tiles/iran-z16.pmtiles?token=$encodedToken"

        try {
            mapView.getMapAsync { map ->

                Log.d("TAGWW", "getMapAsync() success")

                // تنظیم دوربین به شرکت
                try {
                    // Marker, camera and UI setup share one try, so a failure here is logged and
                    // style loading below still runs.
                    val factory = IconFactory.getInstance(this)
                    val bitmap =
                        drawableToBitmap(ContextCompat.getDrawable(this, R.drawable.location_pin)!!)
                    map.addMarker(
                        MarkerOptions()
                            .position(companyPos)
                            .icon(factory.fromBitmap(bitmap))
                    )

                    // Zoom 16 centers closely on the marker.
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            companyPos,
                            16.0
                        )
                    )

                    map.uiSettings.apply {
                        isLogoEnabled = false
                        isAttributionEnabled = false
                    }

                } catch (e: Exception) {
                    Log.e("TAGWW", "Error while setting camera", e)
                }

                // Style is prepared off the callback and applied on the map view's thread
                thread {
                    // Gets every URL and both map objects; it runs on a new plain thread, not a
                    // coroutine, so it is not cancelled when the activity is destroyed.
                    MaplibreStyleLoader(styleUrl, glyphsTemplate, mapTileUrlTemplate, mapView, map)()
                }

            }

        } catch (e: Exception) {
            Log.e("TAGWW", "Fatal error in initMaplibre()", e)
        }
    }

    private fun normalizeMapServerUrl(mapUrl: String): String {
        val uri = URI(mapUrl)
        val scheme = uri.scheme ?: "http"
        // Input with no host, such as a bare "maps.host/x", parses as a path and comes back
        // unchanged except for trailing slashes.
        val host = uri.host ?: return mapUrl.trimEnd('/')
        val port = if (uri.port != -1) ":${uri.port}" else ""
        return "$scheme://$host$port"
    }

    override fun onStart() {
        super.onStart()
        // The map view must see onStart to begin rendering; it is forwarded after the activity's
        // own start.
        binding?.maplibreView?.onStart()
    }

    override fun onStop() {
        // Forwarded before super so the map stops while the activity is still in its started
        // state.
        binding?.maplibreView?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view releases its map and renderer before the binding is let go.
        binding?.maplibreView?.onDestroy()
        _binding = null
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by ViewPump, so views inflated through this activity pass
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
