// Stand-in for OpenCV's loader (org.opencv.android.OpenCVLoader), for local runs and tests: the native code of OpenCV's
// Android library cannot load here. Only the members this app calls, in Java.
package org.opencv.android;

/** The native library cannot load, so initDebug() reports false (callers then keep native image conversion off). */
public class OpenCVLoader {
    public static boolean initDebug() {
        return false;
    }
}
