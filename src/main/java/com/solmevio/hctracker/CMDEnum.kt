/*
 * Defines command entries, each holding a display label made of a leading number and a
 * parenthesized description of the information.
 */
package com.solmevio.hctracker

enum class CMDEnum(val item:String) {
    NMEAInfo( "131 (NMEA info)" ),
    DeviceInfo("131 (device info)"),
    BatteryInfo("131 (battery status)"),
    S20StationInfo("131 (s20 station info)"),
    S10StationInfo("131 (s10 station info)"),
    ImuInfo("139 (IMU)"),
    PPKStateInfo("213 (PPk State)"),
    RadioInfo("35 (radio setting)"),
    RTKTimeoutInfo("29 (RTK Timeout)"),


}
