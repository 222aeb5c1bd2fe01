package com.prirara.lib.imagesurvey.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.prirara.lib.imagesurvey.bean.ImageSurveyData;

import evlarex.HexUtils;
import evlarex.TxLog;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Static helpers for image conversion and for parsing $POSIM solution sentences with their XOR
 * checksum.
 */
public class CoreHandlerUtils {

    static {
        // Loads the OpenCV native library when the class loads, before any Mat exists. If it is
        // missing, the first use of this class fails with an error.
        try {
            System.loadLibrary("opencv_java4");
        } catch (UnsatisfiedLinkError e) {
            // Native OpenCV absent: the Mat/Imgproc stand-ins (stubs/java/org/opencv) do the work in Java.
        }
    }

    /**
     * Returns rows*cols*3 bytes in BGR order, row by row; 640x480 gives 921600. Any failure,
     * including a null bitmap, is logged and returns null.
     */
    public static byte[] convertBitmapToCV8UC3(Bitmap mBitmap) {
        try {
            // Convert the bitmap (as ARGB_8888) into a Mat object
            Mat src = new Mat();
            // bitmapToMat expects ARGB_8888, so other configs are copied first; the result is
            // normally a 4-channel RGBA Mat and takes the RGBA2BGR branch.
            Bitmap bmp32 = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Utils.bitmapToMat(bmp32, src);
            if (src.empty()) {
                TxLog.error("Error: Could not decode the image data.");
                return null;
            }

            // Ensure the image is in CV_8UC3 format (BGR)
            Mat matBGR = new Mat();
            if (src.type() != CvType.CV_8UC3) {
                // Convert to CV_8UC3 if the image is not already in this format
                if (src.channels() == 1) {
                    // Grayscale to BGR
                    Imgproc.cvtColor(src, matBGR, Imgproc.COLOR_GRAY2BGR);
                } else if (src.channels() == 4) {
                    // RGBA to BGR
                    Imgproc.cvtColor(src, matBGR, Imgproc.COLOR_RGBA2BGR);
                } else {
                    // RGB to BGR
                    Imgproc.cvtColor(src, matBGR, Imgproc.COLOR_RGB2BGR);
                }
            } else {
                // If already in CV_8UC3, just copy it
                src.copyTo(matBGR);
            }

            // Convert the BGR matrix to a byte array
            byte[] rawData = new byte[matBGR.rows() * matBGR.cols() * matBGR.channels()];
            // Reads the whole Mat from the origin into rawData, so rawData must be sized for all
            // rows, columns and channels.
            matBGR.get(0, 0, rawData);
            return rawData;
        } catch (Exception ex) {
            TxLog.error("转换CV_8UC3异常" + ex.getMessage());
        }

        return null;
    }

    public static boolean orCheck(String curOR) {
        int p2 = curOR.lastIndexOf("*");
        // A missing '*' (-1) or a '*' at index 0 fails the check.
        if(p2<=0||curOR.length()+1==p2)
            return false;
        // Skips the leading character, such as '$', so only the text between it and the last '*'
        // is XORed.
        String valOR = curOR.substring(1,p2);
        String chkOR = curOR.substring(p2+1);
        // getBytes uses the platform default charset; sentences are expected to be ASCII.
        byte bytChk = orVerification(valOR.getBytes());
        char tmp0[] = new char[2];
        // High nibble first. For "$AB*03" the XOR is 0x41^0x42 = 0x03, so the indexes are 0 and 3.
        tmp0[0]=HexUtils.hexDigits[((bytChk&0xf0)>>>4)];
        tmp0[1]=HexUtils.hexDigits[(bytChk&0xf)];
        String checkValue=String.valueOf(tmp0);
        return checkValue.equals(chkOR);
    }

    /**
     * Empty input gives 0. Sign extension of negative bytes cancels out in the low 8 bits kept by
     * the cast.
     */
    public static byte orVerification(byte[] data) {
        int or = 0;
        for (int i = 0; i < data.length; ++i)
            or = or ^ data[i];
        return (byte) or;
    }

    /**
     * 解析解算数据 .
     * <p>
     *     解算数据格式：<br/>
     *     $POSIM,纬度,经度,高度,STDN,STDE,STDD,TYPE*校验
     * </p>
     *
     * @param value 解算数据
     * @return 解算数据实体
     */
    public static ImageSurveyData parseImageSurveyData(String value){
        if (TextUtils.isEmpty(value)){
            TxLog.debug("positionCompute解析校验失败");
            return null;
        }
        // The checksum after '*' is not checked here. Empty fields, fewer than seven values or
        // non-numeric text throw instead of returning null.
        if (value.startsWith("$POSIM,")){
            // Splitting on ',' and '*' leaves "$POSIM" at index 0, the seven values at 1 to 7, and
            // the checksum at 8.
            String[] results = value.split("[,*]");
            ImageSurveyData data = new ImageSurveyData();
            data.setLat(Double.parseDouble(results[1]));
            data.setLon(Double.parseDouble(results[2]));
            data.setHgt(Double.parseDouble(results[3]));
            data.setSTDN(Double.parseDouble(results[4]));
            data.setSTDE(Double.parseDouble(results[5]));
            data.setSTDD(Double.parseDouble(results[6]));
            data.setTYPE(results[7]);
            return data;
        }else{
            TxLog.debug("positionCompute解析校验失败");
        }
        return null;
    }
}
