/*
 * Converts stored GisPoint records into map Point objects. GisPointToPoint copies the survey
 * fields and derives gps_alt and a device label from the rover model reported by App's device
 * status. GisPointToPointForIntersection builds a bare point with placeholder fields and the
 * current time.
 */
package com.solmevio.hctracker.utils;

import com.google.android.gms.maps.model.LatLng;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.DeviceStatus;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.Point;
import com.solmevio.hctracker.s22.Constants;
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic;

public class GisPointAdapter {
    public static Point GisPointToPoint(GisPoint gisPoint){
        Point point = new Point();
        point.setName(gisPoint.getName());
        point.setCode(gisPoint.getCode());
        // Y goes in as latitude and X as longitude, matching LatLng's argument order.
        point.setLatLng(new LatLng(Double.valueOf(gisPoint.getY()),Double.valueOf(gisPoint.getX())));
        point.setAltitude(gisPoint.getAltitude());
        point.setHrms(gisPoint.getHrms());
        // The vertical RMS value is stored in the prms field.
        point.setPrms(gisPoint.getVrms());
        point.setHdop(gisPoint.getHdop());
        point.setAntennaHeight(gisPoint.getAntenna_heigth());
        point.setDate(gisPoint.getDate());
        point.setPdop(gisPoint.getPdop());
        point.setSatelliteNumber(gisPoint.getSatellites());
        String deviceModel="";
        // Stays 0.0, with an empty model label, when the rover model matches no branch and the S22
        // flag is off.
        Double gpsAlt=0.0;
        if(App.getDeviceStatus().roverInfo.getDeviceModel()== DeviceStatus.DeviceModel.DEVICE_MODEL_S10){
            // gps_alt is altitude plus antenna height plus a fixed per-model offset. For example,
            // altitude 100.5 and antenna height 1.8 on an S10 give about 102.398. Non-numeric
            // altitude or antenna height makes parseDouble throw NumberFormatException.
            gpsAlt = Double.parseDouble(point.getAltitude()) + Double.parseDouble(point.getAntennaHeight())+0.098;
            deviceModel="XIMA S10";
        }
        else if(App.getDeviceStatus().roverInfo.getDeviceModel()==DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE){
            gpsAlt = Double.parseDouble(point.getAltitude()) + Double.parseDouble(point.getAntennaHeight())+0.098;
            deviceModel="XIMA S10L";
        }
        else if(App.getDeviceStatus().roverInfo.getDeviceModel()==DeviceStatus.DeviceModel.DEVICE_MODEL_S20){
            gpsAlt = Double.parseDouble(point.getAltitude()) + Double.parseDouble(point.getAntennaHeight())+0.093;
            deviceModel="XIMA S20";
        }
        else if(App.getDeviceStatus().roverInfo.getDeviceModel()==DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra){
            gpsAlt = Double.parseDouble(point.getAltitude()) + Double.parseDouble(point.getAntennaHeight())+0.093;
            deviceModel="XIMA S20u";
        }
        else if(App.getDeviceStatus().roverInfo.getDeviceModel()==DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra){
            gpsAlt = Double.parseDouble(point.getAltitude()) + Double.parseDouble(point.getAntennaHeight())+0.093;
            deviceModel="XIMA S20u";
        }else{
            // S22 is recognised by the Bluetooth service's static flag rather than the rover
            // model, and uses the shared ANTENNA_PHASE offset.
            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22){
                gpsAlt= Double.parseDouble(point.getAltitude()) + Double.parseDouble(point.getAntennaHeight())+ Constants.ANTENNA_PHASE;
                deviceModel="S22";
            }

        }
        point.setDevice_model(deviceModel);
        point.setGps_alt(String.valueOf(gpsAlt));
        return point;
    }

    /**
     * Used for computed points: code and device model are the string null, the quality fields are
     * empty, the date is the current time in milliseconds as text, and gps_alt is left unset.
     */
    public static Point GisPointToPointForIntersection(GisPoint gisPoint){
        Point point = new Point();
        point.setCode("null");
        point.setLatLng(new LatLng(Double.valueOf(gisPoint.getY()),Double.valueOf(gisPoint.getX())));
        point.setAltitude(gisPoint.getAltitude());
        point.setHrms("");
        point.setPrms("");
        point.setHdop("");
        point.setAntennaHeight("");
        point.setDate(String.valueOf(System.currentTimeMillis()));
        point.setPdop("");
        point.setDevice_model("null");
        return point;
    }
}
