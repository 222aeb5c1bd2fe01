// Stand-in for the native JPEG-to-Mat converter (libbytetocv8uc3) behind NativeLib, for local runs and tests; not the
// real converter. NativeLib.byteArrayToCV8UC3 hands each image to it when the native library cannot load.
package com.prirara.lib.bytetocv8uc3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * The JPEG is decoded with Android's BitmapFactory into an 8-bit 3-channel Mat (B, G, R per pixel), the form the
 * native byteArrayToMat gives; undecodable data gives an empty Mat.
 */
final class NativeLibStandIn {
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
