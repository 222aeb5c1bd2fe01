// Stand-in for OpenCV's Mat (org.opencv.core.Mat), for local runs and tests: the native code of OpenCV's
// Android library cannot load here. Only the members this app calls, in Java.
package org.opencv.core;

/**
 * An 8-bit matrix held in a Java byte array, row by row, channels interleaved. A Mat made from a native address is
 * empty, since there is no native memory here.
 */
public class Mat {
    private int rows;
    private int cols;
    private int type = CvType.CV_8UC1;
    private byte[] data;

    public Mat() {
    }

    /** Wraps a native Mat; without native OpenCV the result is empty. */
    public Mat(long addr) {
    }

    public Mat(int rows, int cols, int type) {
        create(rows, cols, type);
    }

    public void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.data = new byte[rows * cols * CvType.channels(type)];
    }

    public boolean empty() {
        return data == null || data.length == 0;
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int type() {
        return type;
    }

    public int channels() {
        return CvType.channels(type);
    }

    /** Copies elements from (row, col) on into buf; returns the number of bytes copied. */
    public int get(int row, int col, byte[] buf) {
        if (empty()) {
            return 0;
        }
        int from = (row * cols + col) * channels();
        int n = Math.max(0, Math.min(buf.length, data.length - from));
        System.arraycopy(data, from, buf, 0, n);
        return n;
    }

    /** Writes buf into the elements from (row, col) on; returns the number of bytes written. */
    public int put(int row, int col, byte[] buf) {
        if (empty()) {
            return 0;
        }
        int from = (row * cols + col) * channels();
        int n = Math.max(0, Math.min(buf.length, data.length - from));
        System.arraycopy(buf, 0, data, from, n);
        return n;
    }

    public void copyTo(Mat m) {
        m.create(rows, cols, type);
        if (data != null) {
            System.arraycopy(data, 0, m.data, 0, data.length);
        }
    }

    public void release() {
        data = null;
        rows = 0;
        cols = 0;
    }
}
