// Stand-in for OpenCV's CvType (org.opencv.core.CvType), for local runs and tests: the native code of OpenCV's
// Android library cannot load here. Only the members this app calls, in Java.
package org.opencv.core;

/** The 8-bit type codes the app uses, with OpenCV's values. */
public class CvType {
    public static final int CV_8U = 0;
    public static final int CV_8UC1 = CV_8U;
    public static final int CV_8UC3 = CV_8U + (2 << 3);
    public static final int CV_8UC4 = CV_8U + (3 << 3);

    /** Channels of an 8-bit type code, e.g. 3 for CV_8UC3. */
    public static int channels(int type) {
        return (type >> 3) + 1;
    }
}
