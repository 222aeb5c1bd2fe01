package com.prirara.lib.bytetocv8uc3;

import android.content.Context;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;

public class  NativeLib {

    /** Whether libbytetocv8uc3 loaded; where it did not, NativeLibStandIn (stubs/java) converts. */
    public static final boolean LOADED;

    // Used to load the 'bytetocv8uc3' library on application startup.
    static {
        boolean loaded = true;
        try {
            System.loadLibrary("bytetocv8uc3");
        } catch (UnsatisfiedLinkError e) {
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
        
        if (!LOADED) return NativeLibStandIn.toMat(imageData);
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
}
