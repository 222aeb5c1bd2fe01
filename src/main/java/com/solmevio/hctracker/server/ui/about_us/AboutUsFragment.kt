package com.solmevio.hctracker.server.ui.about_us

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.FragmentAboutUsBinding
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelNtripChecker
import dagger.hilt.android.AndroidEntryPoint
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread
import org.json.JSONObject
import org.maplibre.android.annotations.IconFactory
import org.maplibre.android.annotations.MarkerOptions
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style

/**
 * Hilt entry point, so viewModels() below gets its ViewModelNtripChecker from Hilt's factory.
 */
@AndroidEntryPoint
class AboutUsFragment : Hilt_AboutUsFragment() {

    /**
     * Backing view binding, set in onCreateView and reset to null in onDestroyView so the fragment
     * keeps no views while it outlives them.
     */
    private var _binding: FragmentAboutUsBinding? = null

    /**
     * Null outside the window between onCreateView and onDestroyView, so reads go through ?. or
     * let.
     */
    private val binding get() = _binding

    private val viewModel: ViewModelNtripChecker by viewModels()

    /**
     * Navigation arguments, whose name and phoneNumber go into the email subject in openEmail.
     */
    private val args: AboutUsFragmentArgs by navArgs()

    /**
     * One fixed coordinate shared by the map marker, the initial camera and the geo intent in
     * openNavigation.
     */
    private val companyPos = LatLng(
        35.732525, 51.389680
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and does not attach to container, since
        // onCreateView returns the root for the framework to attach.
        _binding = FragmentAboutUsBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // MapView.onCreate must run here, before the onStart and onResume forwarded below, and it
        // receives the saved state so the map can restore itself.
        binding?.let { bindingForExclamation ->

            bindingForExclamation.maplibreView.onCreate(savedInstanceState)

            // The token request is only made when isNetworkAvailable is true; otherwise this
            // method starts no request and loads no style.
            if (isNetworkAvailable) {
                viewModel.callMapToken()
            }

            // The millisecond value is formatted as yyyyMMdd in the device's default locale and
            // appended to the fixed version prefix, giving 5.0.0-60- followed by eight date
            // digits.
            val apkBuildTimeMillis = 1791035429122L
            val date = Date(apkBuildTimeMillis)
            val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val dateString = format.format(date)
            val versionText = "5.0.0-60-$dateString"
            binding?.versionName?.text = versionText

            // Set copyright text
            val year = Calendar.getInstance()[Calendar.YEAR]
            val copyrightTemplate = getString(R.string.copy_right)
            // The copy_right string resource is used as a format template that takes the current
            // calendar year, so the text follows the device clock.
            val copyrightText = String.format(copyrightTemplate, year)
            binding?.copyRightTv?.text = copyrightText

            // WhatsApp click
            bindingForExclamation.tvWhatsAppTitle.setOnClickListener {
                openWhatsApp()
            }

            // Website click
            bindingForExclamation.tvSiteTitle.setOnClickListener {
                openWebSite()
            }

            // Telegram click
            bindingForExclamation.tvTelegramTitle.setOnClickListener {
                openTelegramByUsername(requireContext())
            }

            // Eitaa click
            bindingForExclamation.tvEitaaTitle.setOnClickListener {
                openEitaaByUsername(requireContext())
            }

            // Bale click
            bindingForExclamation.tvBaleTitle.setOnClickListener {
                openBaleChat()
            }

            // Email click
            bindingForExclamation.tvEmailTitle.setOnClickListener {
                openEmail()
            }

            // Location icon click
            bindingForExclamation.directionBtn.setOnClickListener {
                openNavigation()
            }
        }

        // Runs after the binding block, when viewLifecycleOwner is available to register the
        // observer on.
        loadMapTokenData()
    }

    /**
     * Builds a mailto URI whose subject is the name and phone number joined by " - " and encoded
     * with Uri.encode so spaces and non-ASCII text survive. ACTION_SENDTO limits handlers to mail
     * apps, and startActivity throws when there are none, which the catch turns into a snackbar.
     */
    private fun openEmail() {
        binding?.let { bindingForExclamation ->
            val uriText =
                "mailto:support@acme.example" + "?subject=" + Uri.encode("${args.name} - ${args.phoneNumber}")

            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(uriText))
            //محاولة فتح عميل بريد
            try {
                startActivity(emailIntent)

            } catch (_: Exception) {
                //اذا في جهاز لا يوجد تطبيق بريد
                bindingForExclamation.root.showErrorSnackbar("برنامه ایمیل نصب نیست")
            }
        }
    }

    /**
     * Starts from the passed context, so FLAG_ACTIVITY_NEW_TASK covers a context that is not an
     * Activity. Only ActivityNotFoundException is caught, and it is shown as a toast.
     */
    private fun openEitaaByUsername(context: Context) {
        val eitaaLink = "https://eitaa.com/AcmeCo"
        val intent = Intent(Intent.ACTION_VIEW, eitaaLink.toUri()).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, "برنامه‌ای برای باز کردن لینک پیدا نشد.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun openTelegramByUsername(context: Context) {
        // جرّب بروتوكول tg://
        val tgIntent = Intent(Intent.ACTION_VIEW, "tg://resolve?domain=AcmeSupport".toUri())
        try {
            context.startActivity(tgIntent)
        } catch (_: Exception) {
            // fallback إلى رابط ويب إذا التطبيق غير مثبت
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                "https://t.me/AcmeSupport".toUri()
            )
            if (context !is Activity) webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(webIntent)
        }
    }

    private fun openWhatsApp() {
        binding?.let { bindingForExclamation ->
            val phoneNumber = "+15550100000"
            // Drops the plus sign so the link path holds digits only, e.g. +12345 becomes 12345.
            val url = "https://wa.me/${phoneNumber.replace("+", "")}"

            //محاولة فتح واتساب
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = url.toUri()
                startActivity(intent)
            } catch (_: Exception) {
                //اذا في جهاز لا يوجد واتساب
                bindingForExclamation.root.showErrorSnackbar("واتساپ نصب نیست")
            }
        }
    }


    /**
     * Unlike openWhatsApp and openWebSite it is not wrapped in binding?.let, so the intent is
     * always started and only the failure snackbar depends on the view still existing.
     */
    private fun openBaleChat() {
        val baleUrl = "https://ble.ir/AcmeHelp"

        val intent = Intent(Intent.ACTION_VIEW, baleUrl.toUri())

        try {
            startActivity(intent)
        } catch (_: Exception) {
            //اذا في جهاز لا يوجد بله
            binding?.root?.showErrorSnackbar("برنامه بله نصب نیست")

        }
    }


    private fun openWebSite() {
        binding?.let { bindingForExclamation ->
            try {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    "https://www.acme.example".toUri()
                )
                startActivity(browserIntent)
            } catch (ex: Exception) {
                // The snackbar shows the exception's own message, so a missing browser surfaces as
                // the ActivityNotFoundException text.
                bindingForExclamation.root.showErrorSnackbar("${ex.message}")
            }
        }
    }

    private fun openNavigation() {
        binding?.let { bindingForExclamation ->
            val intent = Intent(
                Intent.ACTION_VIEW,
                "geo:${companyPos.latitude},${companyPos.longitude}?q=${companyPos.latitude},${companyPos.longitude}".toUri()
            )
            // Checks for a handler before starting instead of catching. The geo URI puts the
            // coordinates both in the path and in q, so an app reading either one lands on the
            // same point.
            if (intent.resolveActivity(requireContext().packageManager) != null)
                startActivity(intent)
            else
                bindingForExclamation.root.showErrorSnackbar("برنامه مسیریابی نصب نیست")
        }
    }


    private fun loadMapTokenData() {
        // Observing with viewLifecycleOwner removes the observer in onDestroyView and registers it
        // again with a new view. Loading and Error do nothing, leaving the map without a style.
        viewModel.mapToken.observe(viewLifecycleOwner) { state ->
            when (state) {

                is RequestNetwork.Loading -> {
                }

                is RequestNetwork.Success -> {
                    // Each Success delivered runs initMaplibre again with the token and map URL it
                    // carries.
                    initMaplibre(binding!!.maplibreView, state.data!!.token, state.data.mapUrl!!)
                }

                is RequestNetwork.Error -> {
                }
            }
        }
    }

    //helper converter
    private fun drawableToBitmap(drawable: android.graphics.drawable.Drawable): Bitmap {
        // A BitmapDrawable already holds a bitmap and is returned as is.
        if (drawable is android.graphics.drawable.BitmapDrawable) {
            return drawable.bitmap
        }
        // Other drawables, such as shapes that report -1 for an unset intrinsic size, fall back to
        // 64 by 64 pixels.
        val bitmap = createBitmap(
            if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 64,
            if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 64
        )
        val canvas = android.graphics.Canvas(bitmap)
        // Bounds must cover the canvas, or draw() paints at the drawable's old bounds.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun initMaplibre(maplibreView: MapView, mapToken: String, mapUrl: String) {
        Log.d("TAGWW", "initMaplibre() called")

        // URL-encodes the token because it is appended as a query value to both the tile and glyph
        // URLs.
        val encodedToken = URLEncoder.encode(mapToken, "UTF-8")

        val baseUrl = normalizeMapServerUrl(mapUrl)
        // The timestamp query parameter makes every request URL different, so a cached copy of the
        // style is not reused.
        val styleUrl = "$baseUrl/android-style-v3.json?ts=${System.currentTimeMillis()}"


        val pmtilesUrl = "$baseUrl/tiles/iran-z16.pmtiles?token=$encodedToken"
        // MapLibre's {fontstack} and {range} placeholders stay literal for the map to fill in per
        // request.
        val glyphsUrl = "$baseUrl/fonts/{fontstack}/{range}.pbf?token=$encodedToken"


        try {
            // The callback runs on the main thread once the map is ready, so the marker and camera
            // are set before any style exists.
            maplibreView.getMapAsync { map ->
                Log.d("TAGWW", "getMapAsync() success")

                // A failure while adding the marker, the zoom-16 camera or the hidden logo and
                // attribution is logged, and the style download still goes ahead.
                try {
                    // Add marker for company position
                    val markerOptions = IconFactory.getInstance(requireContext())
                        .run {
                            MarkerOptions()
                                .position(companyPos)
                                .icon(
                                    fromBitmap(
                                        drawableToBitmap(
                                            ContextCompat.getDrawable(
                                                requireContext(),
                                                R.drawable.location_pin
                                            )!!
                                        )
                                    )
                                )
                        }

                    map.addMarker(markerOptions)

                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(companyPos, 16.0)
                    )

                    // Disable logo & attribution
                    map.uiSettings.apply {
                        isLogoEnabled = false
                        isAttributionEnabled = false
                    }
                } catch (e: Exception) {
                    Log.e("TAGWW", "Error while setting camera", e)
                }

                // Downloading style JSON
                thread {
                    // The style is fetched off the main thread because URL.readText blocks on
                    // network I/O.
                    try {
                        Log.d("TAGWW", "Downloading style: $styleUrl")
                        val json = URL(styleUrl).readText()
                        // The glyphs entry is replaced by the template that carries the token, and
                        // sources.iran.url becomes the pmtiles URL. A style without that source
                        // throws JSONException, which is logged below, and no style is set.
                        val jsonObj = JSONObject(json)

                        // Patch glyphs
                        jsonObj.put("glyphs", glyphsUrl)

                        // Patch PMTiles source dynamically
                        jsonObj.getJSONObject("sources")
                            .getJSONObject("iran")
                            .put("url", "pmtiles://$pmtilesUrl")

                        // setStyle touches the map, so the patched JSON is handed back to the UI
                        // thread through maplibreView.post.
                        val patchedJson = jsonObj.toString()

                        // إعداد الـ style في ال UI Thread بعدها
                        maplibreView.post {
                            Log.d("TAGWW", "Calling map.setStyle() from JSON")

                            try {
                                val builder = Style.Builder().fromJson(patchedJson)
                                map.setStyle(builder) {
                                    Log.d("TAGWW", "Style loaded successfully")
                                }
                            } catch (e: Exception) {
                                Log.e("TAGWW", "Error setting style JSON", e)
                            }
                        }

                    } catch (e: Exception) {
                        Log.e("TAGWW", "Error downloading/modifying style JSON", e)
                    }
                }
            }
        } catch (e: Exception) {
            // Catches only what getMapAsync throws at once; the work inside the callbacks is
            // covered by their own catch blocks.
            Log.e("TAGWW", "Fatal error in initMaplibre()", e)
        }
    }

    // Normalize mapUrl to scheme://host[:port] (http when no scheme is given)
    private fun normalizeMapServerUrl(url: String): String {
        val u = URI(url)
        val scheme = u.scheme ?: "http"
        val host = u.host ?: return url.trimEnd('/')
        // URI reports -1 when no port is given, so none is appended.
        val port = if (u.port == -1) "" else ":${u.port}"
        return "$scheme://$host$port"
    }

    override fun onStart() {
        super.onStart()
        binding?.maplibreView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding?.maplibreView?.onResume()
    }

    override fun onPause() {
        // Pause and stop reach the MapView before super, the reverse of start and resume, which
        // call super first.
        binding?.maplibreView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding?.maplibreView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The MapView is destroyed while the binding still exists, and clearing _binding
        // afterwards lets the view hierarchy be freed.
        binding?.maplibreView?.onDestroy()
        super.onDestroyView()
        _binding = null
    }
}
