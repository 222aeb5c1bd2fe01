// Stand-in for the native image-survey engine (libTheia22) behind LibISCore, for local runs and tests; not the real
// engine. LibISCore.getInstance hands it out when the native library cannot load.
package com.quavera.theia;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Every call does nothing: computations return null, checks and starts return false, counters return 0, version()
 * returns "unavailable". Only recording is done: from recordStart(path) to recordStop, each image appended (8-bit B,
 * G, R pixels) is saved as path/Images/IMG_&lt;frame id&gt;.jpg and each IMU record appended as one line of
 * path/Data.sen (this stand-in's own layout; it writes no Project.dat or Data.mch).
 */
final class LibISCoreStandIn extends LibISCore {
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
