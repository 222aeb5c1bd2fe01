package com.quavera.theia;

public class LibARCore {

    private static LibARCore Instance = null;

    /** Whether libTheia22 loaded; the stand-in is LibARCoreStandIn (stubs/java). */
    private static boolean loaded = true;

    static {
        // Loads the native library when the class is first used. Every native method below depends
        // on it; where it is missing, getInstance hands out the stand-in instead.
        try {
            System.loadLibrary("Theia22");
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
    }

    /**
     * Package-private, so the only instances come from getInstance and its stand-in subclass.
     */
    LibARCore()
    {
    }

    /**
     * Creates the single instance lazily. The outer check skips the lock once it exists, and the
     * inner one stops two threads that both saw null from creating two.
     */
    public static LibARCore getInstance()
    {
        if(Instance == null)
        {
            synchronized (LibARCore.class)
            {
                if (Instance == null)
                {
                    Instance = loaded ? new LibARCore() : new LibARCoreStandIn();
                }
            }
        }

        return Instance;
    }

    public native String version();
    public native void setLogFile(String path);
    public native void caliStart(int width, int height, int id, char type);
    public native void caliStart2(int width, int height, int id, char type, char type2);
    public native void caliStart3(int width, int height, int id, int skip, int keep, char type);
    public native int caliCapture();
    public native void caliStop();

    public native void caliLaserUpdate(double timeDiff, char position);
    public native void caliLaserUpdateMask(double timeDiff, char position, int tlx, int tly, int brx, int bry);
    public native String caliUpdate(int width, int height, int pitch, byte[] data);
    public native void caliResult(double[] data);
    public native void caliResult21(double[] data);
    public native void caliDecResult(double[] data);
    public native float[] caliLaserPos();

    public native String laserMeasure(double dpich, String path);

    public native boolean init2(double[] intrinsic, double[] distortion, double[] laser2phone_euler, double[] laser2phone_transition);
    public native boolean init21(double[] intrinsic, double[] distortion, double[] laser2phone_euler, double[] laser2phone_transition);
    public native String posRemap(double[] pose, boolean video, String path);
    public native float[] posRemapGroup(double[] pose, int record, String path);
    public native void imuAppend(byte[] data, int timestamp);
}
