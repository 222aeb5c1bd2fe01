// Stand-in for the native image engine (libTheia22) behind LibARCore (calibration, laser measure, pose remap), for
// local runs and tests; not the real engine. LibARCore.getInstance hands it out when the native library cannot load.
package com.quavera.theia;

/**
 * Every call does nothing: computations return null, checks and starts return false, counters return 0, version()
 * returns "unavailable".
 */
final class LibARCoreStandIn extends LibARCore {
    @Override
    public String version() {
        return "unavailable";
    }

    @Override
    public void setLogFile(String path) {
    }

    @Override
    public void caliStart(int width, int height, int id, char type) {
    }

    @Override
    public void caliStart2(int width, int height, int id, char type, char type2) {
    }

    @Override
    public void caliStart3(int width, int height, int id, int skip, int keep, char type) {
    }

    @Override
    public int caliCapture() {
        return 0;
    }

    @Override
    public void caliStop() {
    }

    @Override
    public void caliLaserUpdate(double timeDiff, char position) {
    }

    @Override
    public void caliLaserUpdateMask(double timeDiff, char position, int tlx, int tly, int brx, int bry) {
    }

    @Override
    public String caliUpdate(int width, int height, int pitch, byte[] data) {
        return null;
    }

    @Override
    public void caliResult(double[] data) {
    }

    @Override
    public void caliResult21(double[] data) {
    }

    @Override
    public void caliDecResult(double[] data) {
    }

    @Override
    public float[] caliLaserPos() {
        return null;
    }

    @Override
    public String laserMeasure(double dpich, String path) {
        return null;
    }

    @Override
    public boolean init2(double[] intrinsic, double[] distortion, double[] laser2phone_euler, double[] laser2phone_transition) {
        return false;
    }

    @Override
    public boolean init21(double[] intrinsic, double[] distortion, double[] laser2phone_euler, double[] laser2phone_transition) {
        return false;
    }

    @Override
    public String posRemap(double[] pose, boolean video, String path) {
        return null;
    }

    @Override
    public float[] posRemapGroup(double[] pose, int record, String path) {
        return null;
    }

    @Override
    public void imuAppend(byte[] data, int timestamp) {
    }
}
