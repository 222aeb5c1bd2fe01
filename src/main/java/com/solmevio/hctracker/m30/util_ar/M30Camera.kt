package com.solmevio.hctracker.m30.util_ar

/**
 * Host of the M30 receiver's camera streams (MJPEG on 8080/8081, image and IMU sockets on
 * 8082/8083), read from the System property "hctracker.m30.camera.host" so runs and tests can
 * point it at a local server.
 */
object M30Camera {
    val host: String
        get() = System.getProperty("hctracker.m30.camera.host", "192.168.10.1")!!

    /** Ports of the image and IMU sockets, settings "hctracker.m30.camera.port" and "hctracker.m30.imu.port". */
    val imagePort: Int
        get() = Integer.getInteger("hctracker.m30.camera.port", 8082)
    val imuPort: Int
        get() = Integer.getInteger("hctracker.m30.imu.port", 8083)
}
