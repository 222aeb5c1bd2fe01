// Stand-in for OpenCV's Imgproc (org.opencv.imgproc.Imgproc), for local runs and tests: the native code of OpenCV's
// Android library cannot load here. Only the members this app calls, in Java.
package org.opencv.imgproc;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/** cvtColor in Java for the three conversions to BGR the app uses, with OpenCV's code values. */
public class Imgproc {
    public static final int COLOR_RGBA2BGR = 3;
    public static final int COLOR_RGB2BGR = 4;
    public static final int COLOR_GRAY2BGR = 8;

    public static void cvtColor(Mat src, Mat dst, int code) {
        int rows = src.rows();
        int cols = src.cols();
        int cn = src.channels();
        byte[] in = new byte[rows * cols * cn];
        src.get(0, 0, in);
        byte[] out = new byte[rows * cols * 3];
        for (int i = 0; i < rows * cols; i++) {
            byte r;
            byte g;
            byte b;
            if (code == COLOR_GRAY2BGR) {
                r = g = b = in[i * cn];
            } else if (code == COLOR_RGBA2BGR || code == COLOR_RGB2BGR) {
                r = in[i * cn];
                g = in[i * cn + 1];
                b = in[i * cn + 2];
            } else {
                throw new IllegalArgumentException("Unsupported color conversion code " + code);
            }
            out[i * 3] = b;
            out[i * 3 + 1] = g;
            out[i * 3 + 2] = r;
        }
        dst.create(rows, cols, CvType.CV_8UC3);
        dst.put(0, 0, out);
    }
}
