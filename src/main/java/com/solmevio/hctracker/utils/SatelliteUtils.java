package com.solmevio.hctracker.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.GnssStatus;

import com.android.gpstest.model.GnssType;
import com.android.gpstest.model.SatelliteName;
import com.android.gpstest.model.SatelliteStatus;
import com.android.gpstest.model.SbasType;
import com.android.gpstest.util.CarrierFreqUtils;

/*
 * Получение информации о спутниках из объекта класса GPS
 */
public class SatelliteUtils {

    @SuppressWarnings("unused")
    private static final String TAG = "SatelliteUtils";

    /**
     * Определяет тип GNSS по номеру PRN (устаревший способ).
     */
    @Deprecated
    public static GnssType getGnssType(int svid) {
        // Only these legacy PRN ranges and the listed single SBAS numbers are recognized; 0,
        // negatives and gaps such as 97..192 give UNKNOWN.
        if (svid >= 1 && svid <= 32) {
            return GnssType.NAVSTAR;
        } else if (svid == 33) {
            return GnssType.SBAS;
        } else if (svid == 39) {
            return GnssType.SBAS;
        } else if (svid >= 40 && svid <= 41) {
            return GnssType.SBAS;
        } else if (svid == 46) {
            return GnssType.SBAS;
        } else if (svid == 48) {
            return GnssType.SBAS;
        } else if (svid == 49) {
            return GnssType.SBAS;
        } else if (svid == 51) {
            return GnssType.SBAS;
        } else if (svid >= 65 && svid <= 96) {
            return GnssType.GLONASS;
        } else if (svid >= 193 && svid <= 200) {
            return GnssType.QZSS;
        } else if (svid >= 201 && svid <= 235) {
            return GnssType.BEIDOU;
        } else if (svid >= 301 && svid <= 336) {
            return GnssType.GALILEO;
        }
        else {
            return GnssType.UNKNOWN;
        }
    }

    /**
     * Возвращает тип GNSS на основе константы постоянной константоли GPS GnssStatus.
     */
    public static GnssType getGnssConstellationType(int gnssConstellationType) {
        // Only codes 1 to 7 map to a named type; 0 and any other value give UNKNOWN.
        switch (gnssConstellationType) {
            case GnssStatus.CONSTELLATION_UNKNOWN:
                return GnssType.UNKNOWN;
            case GnssStatus.CONSTELLATION_GPS:
                return GnssType.NAVSTAR;
            case GnssStatus.CONSTELLATION_SBAS:
                return GnssType.SBAS;
            case GnssStatus.CONSTELLATION_GLONASS:
                return GnssType.GLONASS;
            case GnssStatus.CONSTELLATION_QZSS:
                return GnssType.QZSS;
            case GnssStatus.CONSTELLATION_BEIDOU:
                return GnssType.BEIDOU;
            case GnssStatus.CONSTELLATION_GALILEO:
                return GnssType.GALILEO;
            case GnssStatus.CONSTELLATION_IRNSS:
                return GnssType.IRNSS;
            default:
                return GnssType.UNKNOWN;
        }
    }

    /**
     * Returns {@link SbasType} from SVID, but restricted to SBAS satellite systems defined in the
     * {@link GnssType#SBAS} category.
     */
    public static SbasType getSbasConstellationType(int svid) {
        // This checks the number only, not that the satellite is SBAS; each listed SVID belongs to
        // exactly one system, and every other value gives UNKNOWN.
        if ((svid == 120) || (svid == 123) || (svid == 126) || (svid == 136)) {
            return SbasType.EGNOS;
        } else if ((svid == 125) || (svid == 140) || (svid == 141)) {
            return SbasType.SDCM;
        } else if ((svid == 130) || (svid == 143) || (svid == 144)) {
            return SbasType.SNAS;
        } else if ((svid == 131) || (svid == 133) || (svid == 135) || (svid == 138)) {
            return SbasType.WAAS;
        } else if ((svid == 127) || (svid == 128) || (svid == 139)) {
            return SbasType.GAGAN;
        } else if ((svid == 129) || (svid == 137)) {
            return SbasType.MSAS;
        } else {
            return SbasType.UNKNOWN;
        }

    }

    /**
     * Returns {@link SbasType} from legacy SVID, but restricted to SBAS satellite systems defined in
     * the {@link GnssType#SBAS} category (e.g. EGNOS, WAAS, etc.).
     *
     * <p>The legacy SVID is shifted by 87 and then resolved with
     * {@link #getSbasConstellationType(int)}.
     */
    @Deprecated
    public static SbasType getSbasConstellationTypeLegacy(int legacySvid) {
        // Worked values: legacy 33 → 120 → EGNOS, 40 → 127 → GAGAN, 46 → 133 → WAAS, 49 → 136 →
        // EGNOS.
        int svId = legacySvid + 87;
        return getSbasConstellationType(svId);
    }

    /**
     * Gets the {@link SatelliteName} from {@link GnssType} and SVID (SV Id).
     */
    public static SatelliteName getSatelliteName(GnssType gnssType, int svId) {
        // Switching on a null gnssType throws NullPointerException. Only SBAS satellites with the
        // listed SVIDs get a name; every other constellation returns UNKNOWN.
        switch (gnssType) {
            case BEIDOU:
                return SatelliteName.UNKNOWN;
            case GALILEO:
                return SatelliteName.UNKNOWN;
            case GLONASS:
                return SatelliteName.UNKNOWN;
            case IRNSS:
                return SatelliteName.UNKNOWN;
            case NAVSTAR:
                return SatelliteName.UNKNOWN;
            case QZSS:
                return SatelliteName.UNKNOWN;
            case SBAS:
                if (svId == 120) {
                    return SatelliteName.INMARSAT_3F2;
                } else if (svId == 123) {
                    return SatelliteName.ASTRA_5B;
                } else if (svId == 126) {
                    return SatelliteName.INMARSAT_3F5;
                } else if (svId == 131) {
                    return SatelliteName.UNKNOWN; // WAAS PRN 131
                } else if (svId == 133) {
                    return SatelliteName.INMARSAT_4F3;
                } else if (svId == 135) {
                    return SatelliteName.GALAXY_15;
                } else if (svId == 136) {
                    return SatelliteName.SES_5;
                } else if (svId == 138) {
                    return SatelliteName.ANIK;
                } else {
                    return SatelliteName.UNKNOWN;
                }
            case UNKNOWN:
                return SatelliteName.UNKNOWN;
            default:
                return SatelliteName.UNKNOWN;
        }
    }

    public static boolean isRotationVectorSensorSupported(Context context) {
        // Returns false when the device has no rotation vector sensor.
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null;
    }

    public static boolean isGnssStatusListenerSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
    }

    public static boolean isGnssCarrierFrequenciesSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    public static boolean isVerticalAccuracySupported(Location location) {
        // The && short-circuits, so hasVerticalAccuracy is only called on API 26 and above. Below
        // that, location may even be null.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && location.hasVerticalAccuracy();
    }

    /**
     * Boolean if Bearing Accuracy is supported and will be present
     */
    public static boolean isSpeedAndBearingAccuracySupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    /**
     * Create a unique identifier key for the Map of {@link SatelliteStatus}
     * The unique key is composed of the {@link GnssType} and SVID (SV ID). Carrier Frequency is not
     * part of the key.
     */

    public static String createGnssSatelliteKey(SatelliteStatus satelliteStatus) {
        // If it is SBAS constellation, we further add the type of SBAS constellation to the
        // unique key because SBAS SVID does not guarantee uniqueness for those.
        if (satelliteStatus.getGnssType() == GnssType.SBAS) {
            // The SBAS type is part of the key, so two SBAS satellites with the same SVID but
            // different systems map to separate entries.
            return satelliteStatus.getSvid()
                    + " "
                    + satelliteStatus.getGnssType()
                    + " "
                    + satelliteStatus.getSbasType();
        } else {
            return satelliteStatus.getSvid()
                    + " "
                    + satelliteStatus.getGnssType();
        }
    }

    /**
     * Create a unique identifier key for the Map of {@link SatelliteStatus}
     * The unique key is composed of the {@link GnssType} and SVID (SV ID) and GNSS carrier ID
     * (frequency band).
     */
    public static String createGnssStatusKey(SatelliteStatus satelliteStatus) {
        // Unlike createGnssSatelliteKey, this key includes the band, so one satellite tracked on
        // two frequencies gives two entries.
        String carrierFreqLabel = CarrierFreqUtils.getCarrierFrequencyLabel(satelliteStatus);
        // If it is SBAS constellation, we further add the type of SBAS constellation to the
        // unique key because SBAS SVID does not guarantee uniqueness for those.
        if (satelliteStatus.getGnssType() == GnssType.SBAS) {
            return satelliteStatus.getSvid()
                    + " "
                    + satelliteStatus.getGnssType()
                    + " "
                    + satelliteStatus.getSbasType()
                    + " "
                    + carrierFreqLabel;
        } else {
            return satelliteStatus.getSvid()
                    + " "
                    + satelliteStatus.getGnssType()
                    + " "
                    + carrierFreqLabel;
        }
    }

}
