/*
 * Shows a web dashboard inside a WebView, signs it in with a stored token placed in a cookie, and
 * connects the page's file uploads and blob downloads to Android. onViewCreated reads the token
 * first, then setupWebView configures the WebView and openDashboard loads the page. After every
 * page load, two scripts run: one hides parts of the page and one sends downloaded blobs to
 * DownloadBridge. DownloadBridge writes each file to the public Downloads folder and opens a share
 * dialog once the screen is resumed. The upload path shares filePathCallback between the chrome
 * client and fileChooserLauncher.
 */
package com.solmevio.hctracker.server.ui.post_process_web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import com.solmevio.hctracker.Constants
import com.solmevio.hctracker.activities.ui.export.FragShareDraft
import com.solmevio.hctracker.databinding.FragmentPostProcessWebBinding
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PostProcessWebFragment : Hilt_PostProcessWebFragment() {

    /**
     * Injected by Hilt; its token flow is read once, in onViewCreated.
     */
    @Inject
    lateinit var storedManager: StoredManager

    /**
     * Stays empty until the coroutine in onViewCreated reads the store; a null stored token also
     * becomes an empty string here.
     */
    private var token: String = ""

    /**
     * Set only between onCreateView and onDestroyView; every helper reads it with ?. and returns
     * early when it is null.
     */
    private var _binding: FragmentPostProcessWebBinding? = null
    /**
     * The single pending WebView upload request; it is answered once and then cleared by the
     * launcher, the chooser failure path or onDestroyView.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null


    /**
     * Registered at construction, as the Activity Result API requires; it turns the picker's
     * result into the Uri array the page asked for.
     */
    private val fileChooserLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            val callback = filePathCallback ?: return@registerForActivityResult

            try {
                // A cancelled picker answers null, which tells the WebView that no file was
                // chosen.
                if (result.resultCode != Activity.RESULT_OK) {
                    callback.onReceiveValue(null)
                    return@registerForActivityResult
                }

                val clipData = result.data?.clipData

                // A multi-select returns its files in clipData and a single pick returns it in
                // data, so clipData wins; picking three files gives itemCount 3 and an array of
                // three Uris.
                val selectedUris: Array<Uri>? = when {
                    clipData != null -> Array(clipData.itemCount) { index ->
                        clipData.getItemAt(index).uri
                    }

                    result.data?.data != null -> arrayOf(result.data!!.data!!)

                    else -> null
                }

                // Null is passed when the intent carried neither form.
                callback.onReceiveValue(selectedUris)

            } finally {
                // Cleared in finally, so the next chooser starts fresh even if onReceiveValue
                // throws.
                filePathCallback = null
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentPostProcessWebBinding.inflate(layoutInflater)

        return _binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so it is removed with the view; Back walks the WebView
        // history first and leaves the screen only when no history is left.
        _binding?.let { currentBinding ->

            requireActivity()
                .onBackPressedDispatcher
                .addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            if (currentBinding.webView.canGoBack()) {
                                currentBinding.webView.goBack()
                            } else {
                                findNavController().popBackStack()

                            }
                        }
                    }
                )
        }

        // The token must be read before the cookie is set, so setup and loading wait for first(),
        // which takes the current value and completes.
        lifecycleScope.launch {

            token = storedManager.getToken().first().orEmpty()

            // Logs only whether the token is blank, not its value.
            Log.e(
                "HIROMAP_TOKEN",
                "token blank = ${token.isBlank()}"
            )

            setupWebView()

            openDashboard()
        }
    }

    private fun setupWebView() {

        val webView = _binding?.webView ?: return

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        // The page reaches this object as window.AndroidDownloader, and the injected download
        // script calls it; the bridge keeps the binding that exists at setup.
        webView.addJavascriptInterface(
            DownloadBridge(
                requireActivity(),
                _binding!!
            ),
            "AndroidDownloader"
        )

        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(
                _binding!!.webView,
                true
            )
        }

        webView.webChromeClient = WebChromeClient()

        // This client is the one left in effect; it answers the page's file inputs.
        webView.webChromeClient = object : WebChromeClient() {

            override fun onShowFileChooser(
                webView: WebView?,
                newFilePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                // Any older request is answered with null before it is replaced, so it is not left
                // waiting.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = newFilePathCallback

                return try {

                    // Lets the user pick any openable file; multiple selection is enabled only
                    // when the page's input asks for MODE_OPEN_MULTIPLE.
                    val intent =
                        Intent(
                            Intent.ACTION_OPEN_DOCUMENT
                        ).apply {

                            addCategory(
                                Intent.CATEGORY_OPENABLE
                            )

                            type = "*/*"

                            addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )

                            putExtra(
                                Intent.EXTRA_ALLOW_MULTIPLE,
                                fileChooserParams?.mode ==
                                        FileChooserParams.MODE_OPEN_MULTIPLE
                            )
                        }

                    // Returning true tells the WebView that the answer comes later, from
                    // fileChooserLauncher.
                    fileChooserLauncher.launch(intent)

                    true

                } catch (e: Exception) {

                    Log.e(
                        "FILE_CHOOSER",
                        "Cannot open file chooser",
                        e
                    )

                    // If the picker cannot start, the request is answered with null and false is
                    // returned.
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback = null

                    false
                }
            }
        }

        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {

                super.onPageStarted(
                    view,
                    url,
                    favicon
                )

                _binding
                    ?.progressBar
                    ?.isVisible = true
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {

                super.onPageFinished(
                    view,
                    url
                )

                _binding
                    ?.progressBar
                    ?.isVisible = false

                // Navigation discards earlier scripts, so both run again after each load; the
                // download script uses a window flag so its click listener is added only once per
                // page.
                hideWebViewElements()
                injectBlobDownloader()
            }


        }
    }


    // Intercepts clicks on blob: links and hands the file content to DownloadBridge as base64
    private fun injectBlobDownloader() {

        val webView = _binding?.webView ?: return

        // The listener runs in the capture phase, so it sees clicks before the page's own
        // handlers; it climbs to the nearest anchor, blocks a second blob click until the fetch
        // settles, sends only the part of the data URL after the comma, and uses 'download_file'
        // when the anchor has no download name.
        val js = """
    (function(){

        if(window.hiroDownloadInjected){
            return;
        }

        window.hiroDownloadInjected = true;


        document.addEventListener('click', function(e){

            let target = e.target;


            while(target && target.tagName !== 'A'){
                target = target.parentElement;
            }


            if(
                target &&
                target.href &&
                target.href.startsWith('blob:')
            ){

                e.preventDefault();
                e.stopImmediatePropagation();


                if(window.hiroDownloading){
                    return;
                }


                window.hiroDownloading = true;


                AndroidDownloader.startDownload();


                fetch(target.href)
                .then(r => r.blob())
                .then(blob => {


                    const reader = new FileReader();


                    reader.onloadend = function(){


                        const base64 =
                            reader.result.split(',')[1];


                        AndroidDownloader.saveFile(
                            base64,
                            target.download || 'download_file'
                        );


                    };


                    reader.readAsDataURL(blob);


                })
                .catch(function(error){


                    console.error(error);


                })
                .finally(function(){


                    window.hiroDownloading = false;


                });


            }


        }, true);


    })();
    """.trimIndent()

        webView.evaluateJavascript(
            js,
            null
        )
    }


    private fun openDashboard() {

        val webView = _binding?.webView ?: return

        val cookieManager =
            CookieManager.getInstance()

        cookieManager.setAcceptCookie(true)

        // removeAllCookies is asynchronous, so the new cookie is set and the page is loaded only
        // in its callback; otherwise the clear could erase the new cookie or the request could go
        // out without it.
        cookieManager.removeAllCookies {

            cookieManager.setCookie(
                "https://www.dashboard-portal.example",

                "hiro_access_token=$token; " +
                        "Path=/; " +
                        "Secure; " +
                        "HttpOnly; " +
                        "SameSite=Lax"
            )

            // Flush persists the cookie before the request is made.
            cookieManager.flush()

            webView.loadUrl(
                "https://www.dashboard-portal.example/dashboard/post-process"
            )
        }
    }

    private fun hideWebViewElements() {

        val webView = _binding?.webView ?: return

        // Hides the footer and any aside whose text contains both given phrases; the important
        // priority lets it override the page's own styles.
        val js = """
(function(){

    // Footer
    const footer =
        document.querySelector('footer');

    if (footer) {
        footer.style.display = 'none';
    }


    // Find sidebar only
    const candidates =
        document.querySelectorAll(
            'aside'
        );


    candidates.forEach(function(el){

        const text =
            el.innerText || '';


        if (
            text.includes('پنل HiroMap') &&
            text.includes('خروج از حساب')
        ){

            el.style.setProperty(
                'display',
                'none',
                'important'
            );

        }

    });


})();
""".trimIndent()

        webView.evaluateJavascript(js, null)
    }

    override fun onDestroy() {
        // Runs only if _binding is still set; after onDestroyView it is null and this step is
        // skipped.
        _binding?.webView?.apply {
            stopLoading()
            destroy()
        }

        super.onDestroy()
    }
    override fun onDestroyView() {

        // Any open upload request is answered before the view goes away.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null

        _binding?.webView?.apply {
            stopLoading()
            destroy()
        }

        // Later WebView callbacks and coroutine steps see null and do nothing.
        _binding = null

        super.onDestroyView()
    }



    /**
     * Its methods are called from the page's JavaScript on a WebView background thread, so UI work
     * is posted with runOnUiThread; as an inner class, it can reach lifecycleScope and
     * prepareShareDialog.
     */
    inner class DownloadBridge(
        private val activity: Activity,
        val binding: FragmentPostProcessWebBinding
    ) {

        /**
         * Written on the bridge thread and on the UI thread, so it is Volatile; it stays true from
         * the start of a save until the UI thread resets it.
         */
        @Volatile
        private var saved = false


        @JavascriptInterface
        fun startDownload() {

            activity.runOnUiThread {
            }
        }


        @JavascriptInterface
        fun saveFile(
            base64: String,
            fileName: String
        ) {

            if (saved) {
                Log.e(
                    "WEB_DOWNLOAD",
                    "duplicate ignored"
                )
                return
            }

            saved = true

            try {


                activity.runOnUiThread {

                }

                // Malformed base64 throws IllegalArgumentException, which the catch below handles.
                val bytes =
                    Base64.decode(
                        base64,
                        Base64.DEFAULT
                    )

                val dir =
                    Environment
                        .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        )

                if (!dir.exists()) {
                    dir.mkdirs()
                }

                val file =
                    File(dir, fileName)

                val baseDir =
                    dir.canonicalFile

                // Rejects names that resolve outside Downloads; for example, "../x" canonicalizes
                // to the parent folder, which lacks the Downloads prefix plus a separator, so the
                // save throws.
                if (!file.canonicalPath.startsWith(
                        baseDir.path + File.separator
                    )
                ) {
                    throw IllegalArgumentException(
                        "Invalid file name: $fileName"
                    )
                }


                // An existing file with the same name is overwritten.
                FileOutputStream(file).use {

                    it.write(bytes)
                }


                // The flag is reset on the UI thread, where the share dialog is queued until the
                // screen is resumed. Any call that races in before then is still treated as a
                // duplicate.
                activity.runOnUiThread {

                    saved = false

                    // withResumed holds the dialog until the fragment is resumed, so the fragment
                    // transaction is not run after its state is saved.
                    lifecycleScope.launch {
                        withResumed {
                            prepareShareDialog(
                                file.absolutePath
                            )
                        }
                    }
                }




                Log.e(
                    "WEB_DOWNLOAD",
                    "saved: ${file.absolutePath}"
                )


            } catch (e: Exception) {


                Log.e(
                    "WEB_DOWNLOAD",
                    "save failed",
                    e
                )


                // On failure, the user sees a snackbar and the flag is reset on the UI thread so
                // the next download can proceed.
                activity.runOnUiThread {

                    showErrorSnackbar(
                        binding.root,
                        "دانلود با خطا مواجه شد"
                    )


                    saved = false
                }
            }
        }
    }
    /**
     * Opens FragShareDraft in childFragmentManager, so the dialog belongs to this fragment; it
     * passes a fixed destination name from Constants, the type "RAW", null and the saved file's
     * path.
     */
    private fun prepareShareDialog(path: String) {

        val destinationFile =
            Constants.DOWNLOAD_RAW_FILE.fileName

        val encodeType =
            "RAW"


        val dialog =
            FragShareDraft.newInstance(
                destinationFile,
                encodeType,
                null,
                path
            )


        dialog.show(
            childFragmentManager,
            "FRAG_SHARE_DRAFT"
        )
    }

}
