package com.prirara.lib.bytetocv8uc3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class  NativeLib {

    /** Whether libbytetocv8uc3 loaded. */
    public static final boolean LOADED;

    // Used to load the 'bytetocv8uc3' library on application startup.
    static {
        boolean loaded;
        try {
            System.loadLibrary("bytetocv8uc3");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            // Native library absent: the class still loads; its native calls throw
            // UnsatisfiedLinkError, and initOpenCV reports false.
            loaded = false;
        }
        LOADED = loaded;
    }

    /**
     * A native method that is implemented by the 'bytetocv8uc3' native library,
     * which is packaged with this application.
     */
    public static native boolean init();
    public static native long byteArrayToMat(byte[] byteArray, int width, int height, boolean isBGR);
    public static native void setDebugEnabled(boolean enabled);
    public static native void release();
    public static native void releaseMat(long matPtr);
    public static Mat byteArrayToCV8UC3(byte[] imageData, int width, int height, boolean isBGR) {
        
        if (!LOADED) return Absent.toMat(imageData);
        long matAddr = byteArrayToMat(imageData, width, height, isBGR);
        return new Mat(matAddr);
        
    }
    public static native String stringFromJNI();

    public static boolean initOpenCV(Context context){
        boolean startsuc =false;
        try {
            startsuc = LOADED && OpenCVLoader.initDebug();
            if(startsuc){
                nativeInitOpenCV();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startsuc;
    }
    public static native void releaseOpenCV();
    private static native void nativeInitOpenCV();

    /**
     * Stand-in used when libbytetocv8uc3 cannot load, for local runs and tests; not the real converter: the JPEG is
     * decoded with Android's BitmapFactory into an 8-bit 3-channel Mat (B, G, R per pixel), the form the native
     * byteArrayToMat gives; undecodable data gives an empty Mat.
     */
    static final class Absent {
        static Mat toMat(byte[] jpeg) {
            Mat mat = new Mat();
            Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (b == null) return mat;
            int w = b.getWidth(), h = b.getHeight();
            int[] px = new int[w * h];
            b.getPixels(px, 0, w, 0, 0, w, h);
            byte[] bgr = new byte[px.length * 3];
            for (int i = 0; i < px.length; i++) {
                bgr[3 * i] = (byte) px[i];
                bgr[3 * i + 1] = (byte) (px[i] >> 8);
                bgr[3 * i + 2] = (byte) (px[i] >> 16);
            }
            mat.create(h, w, CvType.CV_8UC3);
            mat.put(0, 0, bgr);
            return mat;
        }
    }
}
