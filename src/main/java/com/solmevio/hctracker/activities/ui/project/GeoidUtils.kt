package com.solmevio.hctracker.activities.ui.project

class GeoidUtils {
    companion object {
        /** Whether the native library loaded; where it did not, GeoidUtilsStandIn (stubs/java) reads the grid. */
        private var loaded = true

        /**
         * Loads the native library once, when the class initializes, before any external method
         * can run.
         */
        init {
            try {
                System.loadLibrary("geoidmodel")
            } catch (e: UnsatisfiedLinkError) {
                loaded = false
            }
        }
    }

    private val standIn = if (loaded) null else GeoidUtilsStandIn()

    // The native library's entry points keep their JVM names; the members below hand each call to them or to the
    // stand-in (Java callers reach those by their JVM names loadGrid, unloadGrid, geoidHeight).
    @JvmName("loadGridFile") private external fun nativeLoadGridFile(gridPath: String): Boolean
    @JvmName("unloadGridFile") private external fun nativeUnloadGridFile(): Boolean
    @JvmName("geoidh") private external fun nativeGeoidh(lat: Float, lon: Float): Float

    @JvmName("loadGrid")
    fun loadGridFile(gridPath: String): Boolean = standIn?.loadGridFile(gridPath) ?: nativeLoadGridFile(gridPath)

    @JvmName("unloadGrid")
    fun unloadGridFile(): Boolean = standIn?.unloadGridFile() ?: nativeUnloadGridFile()

    @JvmName("geoidHeight")
    fun geoidh(lat: Float, lon: Float): Float = standIn?.geoidh(lat, lon) ?: nativeGeoidh(lat, lon)
}
