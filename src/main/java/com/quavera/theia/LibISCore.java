package com.quavera.theia;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LibISCore {

    private static LibISCore Instance = null;

    /** Whether libTheia22 loaded. */
    public static final boolean LOADED;

    static {
        // Same library as LibARCore. Loading an already loaded library again in the same class
        // loader does nothing, so either class may initialise first.
        boolean loaded;
        try {
            System.loadLibrary("Theia22");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            // Native library absent: getInstance hands out the Absent stand-in.
            loaded = false;
        }
        LOADED = loaded;
    }

    /**
     * Private, so the only instance comes from getInstance.
     */
    private LibISCore()
    {
    }

    /**
     * Same lazy pattern as LibARCore. The outer check avoids locking on later calls, and the inner
     * one prevents a second instance when two threads race.
     */
    public static LibISCore getInstance()
    {
        if(Instance == null)
        {
            synchronized (LibISCore.class)
            {
                if (Instance == null)
                {
                    Instance = LOADED ? new LibISCore() : new Absent();
                }
            }
        }

        return Instance;
    }

    public native String version();
    public native void setLogFile(String path);
    public native void caliStart(int width, int height, int length);
    public native int caliCapture();
    public native void caliStop();
    public native boolean caliRunning();
    public native void exit();


    public native boolean epipolarCompute(float[] ptsA, float[] ptsB, String path);
    public native String positionCompute(float[] ptsA, String path);
    public native boolean setBaseImage(String path);
    public native void setCameraInfo(String model, String serial, float scale);
    public native boolean init3(double[] intrinsic, double[] distortion, double[] laser2phone_euler, double[] laser2phone_transition);
    public native void caliResult3(double[] data);

    public native boolean loadProjectData(String path);
    public native String imageAppendByTime(int width, int height, int pitch, byte[] data, float timestamp, String pose);
    public native String imageAppendByID(int width, int height, int pitch, byte[] data, float timestamp, String pose, int id);
    public native void imuAppend(byte[] data, int timestamp);

    public native void playBack(String path);

    public native boolean recordStart(String path);
    public native boolean recordStart2(String path, boolean timestamped);
    public native boolean recordCapture(byte[] image, byte[] stamp);
    public native boolean recordStop(boolean auto_close);
    public native boolean recordRunning();

    /**
     * Stand-in used when the native image engine (libTheia22) cannot load, for local runs and
     * tests; not the real engine. Every call does nothing: computations return null, checks and
     * starts return false, counters return 0, version() returns "unavailable". Only recording is
     * done: from recordStart(path) to recordStop, each image appended (8-bit B, G, R pixels) is
     * saved as path/Images/IMG_&lt;frame id&gt;.jpg and each IMU record appended as one line of
     * path/Data.sen (this stand-in's own layout; it writes no Project.dat or Data.mch).
     */
    private static final class Absent extends LibISCore {
        private volatile File recording;

        @Override
        public String version() {
            return "unavailable";
        }

        @Override
        public void setLogFile(String path) {
        }

        @Override
        public void caliStart(int width, int height, int length) {
        }

        @Override
        public int caliCapture() {
            return 0;
        }

        @Override
        public void caliStop() {
        }

        @Override
        public boolean caliRunning() {
            return false;
        }

        @Override
        public void exit() {
        }

        @Override
        public boolean epipolarCompute(float[] ptsA, float[] ptsB, String path) {
            return false;
        }

        @Override
        public String positionCompute(float[] ptsA, String path) {
            return null;
        }

        @Override
        public boolean setBaseImage(String path) {
            return false;
        }

        @Override
        public void setCameraInfo(String model, String serial, float scale) {
        }

        @Override
        public boolean init3(double[] intrinsic, double[] distortion, double[] laser2phone_euler, double[] laser2phone_transition) {
            return false;
        }

        @Override
        public void caliResult3(double[] data) {
        }

        @Override
        public boolean loadProjectData(String path) {
            return false;
        }

        @Override
        public String imageAppendByTime(int width, int height, int pitch, byte[] data, float timestamp, String pose) {
            return null;
        }

        @Override
        public String imageAppendByID(int width, int height, int pitch, byte[] data, float timestamp, String pose, int id) {
            File dir = recording;
            if (dir == null || data.length != width * height * 3) return null;
            int[] px = new int[width * height];
            for (int i = 0; i < px.length; i++) {
                px[i] = 0xFF000000 | (data[3 * i + 2] & 0xFF) << 16 | (data[3 * i + 1] & 0xFF) << 8 | (data[3 * i] & 0xFF);
            }
            new File(dir, "Images").mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "Images/IMG_" + id + ".jpg"))) {
                Bitmap.createBitmap(px, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException ignored) {
            }
            return null;
        }

        @Override
        public synchronized void imuAppend(byte[] data, int timestamp) {
            File dir = recording;
            if (dir == null) return;
            try (FileOutputStream out = new FileOutputStream(new File(dir, "Data.sen"), true)) {
                out.write(data);
                out.write('\n');
            } catch (IOException ignored) {
            }
        }

        @Override
        public void playBack(String path) {
        }

        @Override
        public boolean recordStart(String path) {
            recording = new File(path);
            return recording.isDirectory() || recording.mkdirs();
        }

        @Override
        public boolean recordStart2(String path, boolean timestamped) {
            return false;
        }

        @Override
        public boolean recordCapture(byte[] image, byte[] stamp) {
            return false;
        }

        @Override
        public boolean recordStop(boolean auto_close) {
            boolean was = recording != null;
            recording = null;
            return was;
        }

        @Override
        public boolean recordRunning() {
            return false;
        }
    }
}
