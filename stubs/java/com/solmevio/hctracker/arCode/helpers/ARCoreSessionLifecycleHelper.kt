// Stand-in for the AR samples' helper ARCoreSessionLifecycleHelper that the app copied in (arCode.helpers); a small
// working replacement, not the original.
package com.solmevio.hctracker.arCode.helpers

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Session
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException

/**
 * Manages an ARCore Session through the lifecycle it observes: asks for the camera permission and
 * the ARCore install, creates the session on resume, pauses it on pause and closes it on destroy.
 * Failures go to exceptionCallback. Where ARCore's native library cannot load, session creation
 * reports UnavailableDeviceNotCompatibleException and the session stays null.
 */
class ARCoreSessionLifecycleHelper(
    val activity: Activity,
    val features: Set<Session.Feature> = setOf()
) : DefaultLifecycleObserver {
    var installRequested = false
    var session: Session? = null
        private set

    /** Called when session creation or resume fails. */
    var exceptionCallback: ((Exception) -> Unit)? = null

    /** Called with the session before every resume, e.g. to configure it. */
    var beforeSessionResume: ((Session) -> Unit)? = null

    private fun tryCreateSession(): Session? {
        if (!CameraPermissionHelper.hasCameraPermission(activity)) {
            CameraPermissionHelper.requestCameraPermission(activity)
            return null
        }
        return try {
            when (ArCoreApk.getInstance().requestInstall(activity, !installRequested)!!) {
                ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {
                    installRequested = true
                    return null
                }
                ArCoreApk.InstallStatus.INSTALLED -> {}
            }
            Session(activity, features)
        } catch (e: Exception) {
            exceptionCallback?.invoke(e)
            null
        } catch (e: LinkageError) {
            // No ARCore native library on this device.
            exceptionCallback?.invoke(UnavailableDeviceNotCompatibleException(e.toString()))
            null
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        val session = this.session ?: tryCreateSession() ?: return
        try {
            beforeSessionResume?.invoke(session)
            session.resume()
            this.session = session
        } catch (e: CameraNotAvailableException) {
            exceptionCallback?.invoke(e)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        session?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Explicitly close the ARCore session to release native resources.
        session?.close()
        session = null
    }
}
