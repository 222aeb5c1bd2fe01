/*
 * Converts plane coordinates between a UTM grid and a local grid with a two-point similarity
 * transform. Control points 1 and 2 are known in both frames, and their two baselines give a
 * rotation and a scale. Each compute method turns both baselines, and the input's offset from
 * point 1, into azimuths measured clockwise from north. It then rotates and scales that offset and
 * adds it to point 1 in the target frame. The list converters copy the points and call the
 * single-point methods, while computeLocalToUTM_3D stores the derived shift, rotation and scale so
 * getCalculatedParams can report them afterwards.
 */
package com.solmevio.hctracker.gnssutils;

import android.util.Log;

import com.solmevio.hctracker.Point;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Localization {
    public double xOffset, yOffset, scaleFactor, rotation;
    /**
     * Control point coordinates: names ending in U are the UTM-side values and names ending in L
     * are the local-side values, for points 1 and 2. deltaE, deltaN and deltaZ receive the shift
     * found by computeLocalToUTM_3D.
     */
    public double EU1, NU1, ZU1, EL1, NL1, ZL1, EU2, NU2, ZU2, EL2, NL2, ZL2, deltaE, deltaN, deltaZ;
    /**
     * Set to COORDINATE by the eight-value constructor and to PARAMETRIC by the four-value one;
     * the other constructors leave it null.
     */
    public Localization_type type;
    public boolean enabled;

    public double getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public double getRotation() {
        return rotation;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public double getDeltaE() {
        return deltaE;
    }

    public void setDeltaE(double deltaE) {
        this.deltaE = deltaE;
    }

    public double getDeltaN() {
        return deltaN;
    }

    public void setDeltaN(double deltaN) {
        this.deltaN = deltaN;
    }

    public double getDeltaZ() {
        return deltaZ;
    }

    public void setDeltaZ(double deltaZ) {
        this.deltaZ = deltaZ;
    }

    public String point1_type, point2_type;
    /**
     * Holds only derived parameters, so all control point fields stay 0. Both baselines are then
     * zero length, which makes the compute methods meaningless on such an object.
     */
    public Localization(double scaleFactor, double rotation, double deltaE, double deltaN, double deltaZ) {
        this.scaleFactor = scaleFactor;
        this.rotation = rotation;
        this.deltaE = deltaE;
        this.deltaN = deltaN;
        this.deltaZ = deltaZ;
    }
    /**
     * Plane-only control points; the heights ZU1, ZL1, ZU2 and ZL2 stay 0.
     */
    public Localization(double EL1, double NL1, double EL2, double NL2, double EU1, double NU1, double EU2, double NU2) {
        this.EL1 = EL1;
        this.NL1 = NL1;
        this.EL2 = EL2;
        this.NL2 = NL2;
        this.EU1 = EU1;
        this.NU1 = NU1;
        this.EU2 = EU2;
        this.NU2 = NU2;
        this.type = Localization_type.COORDINATE;
    }
    /**
     * Full control points with heights, as the 3D methods need; type is not set here.
     */
    public Localization(double EL1, double NL1, double ZL1, double EL2, double NL2, double ZL2, double EU1, double NU1, double ZU1, double EU2, double NU2, double ZU2, String point1_type, String point2_type) {
        this.EL1 = EL1;
        this.NL1 = NL1;
        this.ZL1 = ZL1;
        this.EL2 = EL2;
        this.NL2 = NL2;
        this.ZL2 = ZL2;
        this.EU1 = EU1;
        this.NU1 = NU1;
        this.ZU1 = ZU1;
        this.EU2 = EU2;
        this.NU2 = NU2;
        this.ZU2 = ZU2;
        this.point1_type = point1_type;
        this.point2_type = point2_type;
    }

    public Localization(double scaleFactor, double rotation, double xOffset, double yOffset) {
        this.scaleFactor = scaleFactor;
        this.rotation = rotation;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.type = Localization_type.PARAMETRIC;
    }

    public enum Localization_type {
        PARAMETRIC, COORDINATE
    }

    /**
     * Maps a UTM point to local by rotating its offset from UTM point 1 by the angle between the
     * baselines and scaling it by their length ratio. Example: UTM points (0,0),(0,10) and local
     * points (100,200),(110,200) give baseline azimuths 0 and π/2, so TETA is -π/2. Input (0,5)
     * then has TU 0, TETAU π/2, DU 5 and LANDA 1, which yields local (105,200). The two UTM
     * control points must differ, or the baseline length divides by zero.
     */
    public LOCALAIZED_UTM computeUtmToLocal(double EU, double NU) {

        double EUD, NUD, ELD, NLD, EUT, NUT, DU, TETAU, TETAU1, TETAU2, TU, TETA, LANDA;

        EUD = EU2 - EU1;
        NUD = NU2 - NU1;
        ELD = EL2 - EL1;
        NLD = NL2 - NL1;
        EUT = EU - EU1;
        NUT = NU - NU1;
        // The input equals UTM point 1; answering directly avoids atan(0/0), which is NaN.
        if (EUT == 0 && NUT == 0) {
            return new LOCALAIZED_UTM(EL1, NL1);
        }
        // atan of E/N is an angle from north, and abs reduces it to 0..π/2 so the branches below
        // can place it in its quadrant. When the N component is 0, E/0 is ±Infinity and atan gives
        // π/2.
        TETAU1 = Math.abs(Math.atan(EUD / NUD));
        TETAU2 = Math.abs(Math.atan(ELD / NLD));
        TU = Math.abs(Math.atan(EUT / NUT));

        // bring each bearing into its quadrant
        if (EUD >= 0 && NUD >= 0) {
            TETAU = TETAU1;
        } else if (EUD >= 0 && NUD < 0) {
            TETAU = Math.PI - TETAU1;
        } else if (EUD < 0 && NUD < 0) {
            TETAU = Math.PI + TETAU1;
        } else if (EUD < 0 && NUD > 0) {
            TETAU = 2 * Math.PI - TETAU1;
        } else {
            TETAU = TETAU1;
        }

        if (ELD >= 0 && NLD >= 0) {
            TETAU2 = TETAU2;
        } else if (ELD >= 0 && NLD < 0) {
            TETAU2 = Math.PI - TETAU2;
        } else if (ELD < 0 && NLD < 0) {
            TETAU2 = Math.PI + TETAU2;
        } else if (ELD < 0 && NLD > 0) {
            TETAU2 = 2 * Math.PI - TETAU2;
        }

        // Rotation carrying the local baseline azimuth onto the UTM baseline azimuth.
        TETA = TETAU - TETAU2;

        if (EUT >= 0 && NUT >= 0) {
            TU = TU;
        } else if (EUT >= 0 && NUT < 0) {
            TU = Math.PI - TU;
        } else if (EUT < 0 && NUT < 0) {
            TU = Math.PI + TU;
        } else if (EUT < 0 && NUT >= 0) {
            TU = 2 * Math.PI - TU;

        }

        // Subtracting the rotation turns the point's UTM azimuth into its azimuth in the local
        // frame.
        TETAU = TU - TETA;
        DU = Math.sqrt((Math.pow(EU - EU1, 2) + Math.pow(NU - NU1, 2)));

        // Local baseline length over UTM baseline length. For example, 20 m locally against 10 m
        // in UTM gives 2, so every UTM offset is doubled.
        LANDA = Math.sqrt(Math.pow(ELD, 2) + Math.pow(NLD, 2)) / Math.sqrt(Math.pow(EUD, 2) + Math.pow(NUD, 2));

        // Because azimuths are measured from north, sin gives the east component and cos the north
        // component.
        double local_EU = EL1 + DU * LANDA * Math.sin(TETAU);
        double local_NU = NL1 + DU * LANDA * Math.cos(TETAU);

        return new LOCALAIZED_UTM(local_EU, local_NU);
    }

    /**
     * Same plane transform as computeUtmToLocal, plus a height shift. A zuI of exactly 0 is
     * treated as no height and returns Z 0.
     */
    public LOCALAIZED_UTM2 computeUtmToLocal_3D(double eu, double nu, double zuI, boolean point1_is3d, boolean point2_is3d) {

        double EUD, NUD, ELD, NLD, EUT, NUT, DU, TETAU, TETAU1, TETAU2, TU, TETA, LANDA, zul;

        EUD = EU2 - EU1;
        NUD = NU2 - NU1;
        ELD = EL2 - EL1;
        NLD = NL2 - NL1;
        EUT = eu - EU1;
        NUT = nu - NU1;

        // height shift taken from whichever control points carry a height
        if (zuI != 0) {

            // The offset is the local-minus-UTM height at whichever control points are flagged 3D.
            if (point1_is3d && !point2_is3d) {
                zul = zuI + (ZL1 - ZU1);
            } else if (!point1_is3d && point2_is3d) {
                zul = zuI + (ZL2 - ZU2);
                Log.d("ZUL", "computeUtmToLocal_3D: ZUL" + zul);
            } else if (point1_is3d && point2_is3d) {
                // With both points 3D, the two offsets are averaged. For example, offsets 5 and 7
                // with zuI 100 give 106.
                zul = ((ZL1 - ZU1) + (ZL2 - ZU2)) / 2 + zuI;

            } else if (!point1_is3d && !point2_is3d) {
                // With neither point 3D, the height passes through unshifted.
                zul = 0 + zuI;
            } else {
                zul = 0;
            }
        } else {
            zul = 0;
        }

        // The height is already known, so this shortcut still returns it alongside local point 1.
        if (EUT == 0 && NUT == 0) {
            return new LOCALAIZED_UTM2(EL1, NL1, zul);
        }

        TETAU1 = Math.abs(Math.atan(EUD / NUD));
        TETAU2 = Math.abs(Math.atan(ELD / NLD));
        TU = Math.abs(Math.atan(EUT / NUT));


        if (EUD >= 0 && NUD >= 0) {
            TETAU = TETAU1;
        } else if (EUD >= 0 && NUD < 0) {
            TETAU = Math.PI - TETAU1;
        } else if (EUD < 0 && NUD < 0) {
            TETAU = Math.PI + TETAU1;
        } else if (EUD < 0 && NUD > 0) {
            TETAU = 2 * Math.PI - TETAU1;
        } else {
            TETAU = TETAU1;
        }

        if (ELD >= 0 && NLD >= 0) {
            TETAU2 = TETAU2;
        } else if (ELD >= 0 && NLD < 0) {
            TETAU2 = Math.PI - TETAU2;
        } else if (ELD < 0 && NLD < 0) {
            TETAU2 = Math.PI + TETAU2;
        } else if (ELD < 0 && NLD > 0) {
            TETAU2 = 2 * Math.PI - TETAU2;

        }

        TETA = TETAU - TETAU2;

        if (EUT >= 0 && NUT >= 0) {
            TU = TU;
        } else if (EUT >= 0 && NUT < 0) {
            TU = Math.PI - TU;
        } else if (EUT < 0 && NUT < 0) {
            TU = Math.PI + TU;
        } else if (EUT < 0 && NUT >= 0) {
            TU = 2 * Math.PI - TU;

        }

        TETAU = TU - TETA;
        DU = Math.sqrt((Math.pow(eu - EU1, 2) + Math.pow(nu - NU1, 2)));

        LANDA = Math.sqrt(Math.pow(ELD, 2) + Math.pow(NLD, 2)) / Math.sqrt(Math.pow(EUD, 2) + Math.pow(NUD, 2));

        double local_EU = EL1 + DU * LANDA * Math.sin(TETAU);
        double local_NU = NL1 + DU * LANDA * Math.cos(TETAU);

        Timber.v("Computed EUL = " + local_EU + "  NUL=" + local_NU + "  ZUL=" + zul);

        return new LOCALAIZED_UTM2(local_EU, local_NU, zul);
    }


    /**
     * Inverse of computeUtmToLocal: takes the local point's offset from local point 1, rotates it
     * onto the UTM baseline and scales it by the UTM/local length ratio. With the control points
     * from the computeUtmToLocal example, local (105,200) gives TL -π/2, TETA -π/2, TETAL 0 and DL
     * 5. The result is UTM (0,5), reversing that example.
     */
    public LOCALAIZED_UTM computeLocalToUTM(double EL, double NL) {
        double EUD, NUD, ELD, NLD, EUT, NUT, DL, TETAL, TETAL1, TETAL2, TL, TETA, LANDA;
        double d;

        EUD = EU2 - EU1;
        NUD = NU2 - NU1;

        ELD = EL2 - EL1;
        NLD = NL2 - NL1;
        // Despite their names, EUT and NUT hold the local offsets from local point 1.
        EUT = EL - EL1;
        NUT = NL - NL1;
        Timber.v("EL = " + EL);
        Timber.v("NL = " + NL);

        Timber.v("EL1 = " + EL1);
        Timber.v("NL1 = " + NL1);
        if (EUT == 0 && NUT == 0) {
            return new LOCALAIZED_UTM(EU1, NU1);
        }

        TETAL1 = Math.abs(Math.atan(EUD / NUD));
        TETAL2 = Math.abs(Math.atan(ELD / NLD));
        TL = Math.abs(Math.atan(EUT / NUT));

        if (EUD >= 0 && NUD >= 0) {
            TETAL = TETAL1;
        } else if (EUD >= 0 && NUD < 0) {
            TETAL = Math.PI - TETAL1;
        } else if (EUD < 0 && NUD < 0) {
            TETAL = Math.PI + TETAL1;
        } else if (EUD < 0 && NUD > 0) {
            TETAL = 2 * Math.PI - TETAL1;
        } else {
            TETAL = TETAL1;
        }

        if (ELD >= 0 && NLD >= 0) {
            TETAL2 = TETAL2;
        } else if (ELD >= 0 && NLD < 0) {
            TETAL2 = Math.PI - TETAL2;
        } else if (ELD < 0 && NLD < 0) {
            TETAL2 = Math.PI + TETAL2;
        } else if (ELD < 0 && NLD > 0) {
            TETAL2 = 2 * Math.PI - TETAL2;
        }

        // This is the same rotation as in computeUtmToLocal, still UTM azimuth minus local
        // azimuth.
        TETA = TETAL - TETAL2;
        Timber.v("TETA = " + TETA);

        if (EUT >= 0 && NUT >= 0) {
            TL = TL;
        } else if (EUT >= 0 && NUT < 0) {
            TL = Math.PI - TL;
        } else if (EUT < 0 && NUT < 0) {
            TL = Math.PI + TL;
        } else if (EUT < 0 && NUT >= 0) {
            d = 2 * Math.PI;
            TL = d - TL;
        }
        // After negation, TETAL is -(azimuth + TETA). Because the east formula below subtracts sin
        // and cos is even, the result lies at local azimuth plus TETA.
        TL = (-1) * TL;

        TETAL = TL - TETA;

        DL = Math.sqrt((Math.pow(EL - EL1, 2) + Math.pow(NL - NL1, 2)));

        // This is the reciprocal of the ratio used in computeUtmToLocal, because the direction
        // here is local to UTM.
        LANDA = Math.sqrt(Math.pow(EUD, 2) + Math.pow(NUD, 2)) / Math.sqrt(Math.pow(ELD, 2) + Math.pow(NLD, 2));

        double local_EU = EU1 - DL * LANDA * Math.sin(TETAL);
        double local_NU = NU1 + DL * LANDA * Math.cos(TETAL);
        // These copies exist only for the log lines below.
        double local_ELD = ELD ;
        double local_NLD =NLD ;
        double local_EUD =EUD ;
        double local_NUD =NUD ;
        Timber.v("EL2NEW = " + local_ELD);
        Timber.v("NL2NEW = " + local_NLD);
        Timber.v("EU2NEW = " + local_EUD);
        Timber.v("NU2NEW = " + local_NUD);
        Timber.v("DU = " + DL);
        Timber.v("LANDA = " + LANDA);
        Timber.v("TETA = " + TETA);
        Timber.v("TETAU = " + TETAL);
        Timber.v("TU = " + TL);
        Timber.v("Computed EU = " + local_EU + "  NU=" + local_NU);
        return new LOCALAIZED_UTM(local_EU, local_NU);


    }

    /**
     * Same plane inverse as computeLocalToUTM, with height. It also writes deltaE, deltaN, deltaZ,
     * rotation and scaleFactor into this object, which getCalculatedParams later reads.
     */
    public LOCALAIZED_UTM2 computeLocalToUTM_3D(double el, double nl, double zl, boolean point1_is3d, boolean point2_is3d) {
        double EUD, NUD, ELD, NLD, DL, TETAL, TETAL1, TETAL2, TL, TETA, LANDA, ZLL, ELL, NLL;
        double d;
        double z_u;
        double z_offset;

        EUD = EU2 - EU1;
        NUD = NU2 - NU1;

        ELD = EL2 - EL1;
        NLD = NL2 - NL1;
        ELL = el - EL1;
        NLL = nl - NL1;


        // ZLL is used only in the log line below.
        ZLL = zl - ZL1;

        // The shift is stored on every call, even when the early return below is taken.
        this.setDeltaE(EU1 - EL1);
        this.setDeltaN(NU1 - NL1);


        Timber.v("EL = " + el);
        Timber.v("NL = " + nl);
        Timber.v("EL1 = " + EL1);
        Timber.v("NL1 = " + NL1);
        Log.d("zlnew", "computeLocalToUTM_3D: " + ZLL);
        Log.d("point1type", "computeLocalToUTM_3D: type1" + point1_is3d);
        Log.d("point2type", "computeLocalToUTM_3D: type2" + point2_is3d);


        // Unlike computeUtmToLocal_3D, this method has no zero-height check, so a zl of 0 is still
        // shifted by the offset.
        if (point1_is3d && !point2_is3d) {
            z_offset = ZL1 - ZU1;
            z_u = zl - z_offset;
            Log.d("ZU", "computeLocalToUTM_3D: ZU1 " + z_u);
        } else if (!point1_is3d && point2_is3d) {
            z_offset = ZL2 - ZU2;
            z_u = zl - z_offset;
            Log.d("ZULOCALTOUTM", "computeLocalToUTM_3D: 2  " + z_u);
        } else if (point1_is3d && point2_is3d) {
            z_offset = (ZL1 - ZU1 + (ZL2 - ZU2)) / 2;
            z_u = zl - z_offset;
            Log.d("ZU", "computeLocalToUTM_3D: 3" + z_u);
        } else if (!point1_is3d && !point2_is3d) {
            z_u = zl - 0;
            z_offset = 0;
        } else {
            z_offset = 0;
            z_u = 0;
        }


        Log.d("ELNEW", "computeLocalToUTM_3D: " + ELL);
        Log.d("NLNEW", "computeLocalToUTM_3D: " + NLL);

        // This return comes before setDeltaZ, setRotation and setScaleFactor, so those fields keep
        // the values from the previous call.
        if (ELL == 0 && NLL == 0) {
            return new LOCALAIZED_UTM2(EU1, NU1, z_u);
        }


        setDeltaZ(z_offset);
        TETAL1 = Math.abs(Math.atan(EUD / NUD));
        TETAL2 = Math.abs(Math.atan(ELD / NLD));
        TL = Math.abs(Math.atan(ELL / NLL));


        if (EUD >= 0 && NUD >= 0) {
            TETAL = TETAL1;
        } else if (EUD >= 0 && NUD < 0) {
            TETAL = Math.PI - TETAL1;
        } else if (EUD < 0 && NUD < 0) {
            TETAL = Math.PI + TETAL1;
        } else if (EUD < 0 && NUD > 0) {
            TETAL = 2 * Math.PI - TETAL1;
        } else {
            TETAL = TETAL1;
        }


        if (ELD >= 0 && NLD >= 0) {
            TETAL2 = TETAL2;
        } else if (ELD >= 0 && NLD < 0) {
            TETAL2 = Math.PI - TETAL2;
        } else if (ELD < 0 && NLD < 0) {
            TETAL2 = Math.PI + TETAL2;
        } else if (ELD < 0 && NLD > 0) {
            TETAL2 = 2 * Math.PI - TETAL2;
        }

        TETA = TETAL - TETAL2;
        // Stored in radians, because TETA comes from atan.
        this.setRotation(TETA);
        Timber.v("TETA = " + TETA);

        if (ELL >= 0 && NLL >= 0) {
            TL = TL;
        } else if (ELL >= 0 && NLL < 0) {
            TL = Math.PI - TL;
        } else if (ELL < 0 && NLL < 0) {
            TL = Math.PI + TL;
        } else if (ELL < 0 && NLL >= 0) {
            d = 2 * Math.PI;
            TL = d - TL;
        }
        TL = (-1) * TL;

        TETAL = TL - TETA;

        DL = Math.sqrt((Math.pow(el - EL1, 2) + Math.pow(nl - NL1, 2)));

        LANDA = Math.sqrt(Math.pow(EUD, 2) + Math.pow(NUD, 2)) / Math.sqrt(Math.pow(ELD, 2) + Math.pow(NLD, 2));
        // Stores the UTM/local length ratio; for example, 10 m in UTM against 20 m locally stores
        // 0.5.
        this.setScaleFactor(LANDA);
        double utm_E = EU1 - DL * LANDA * Math.sin(TETAL);
        double utm_N = NU1 + DL * LANDA * Math.cos(TETAL);

        double local_ELD = ELD;
        double local_NLD = NLD;
        double local_EUD = EUD;
        double local_NUD = NUD;
        Timber.v("EL2NEW = " + local_ELD);
        Timber.v("NL2NEW = " + local_NLD);
        Timber.v("EU2NEW = " + local_EUD);
        Timber.v("NU2NEW = " + local_NUD);
        Timber.v("DU = " + DL);
        Timber.v("LANDA = " + LANDA);
        Timber.v("TETA = " + TETA);
        Timber.v("TETAU = " + TETAL);
        Timber.v("TU = " + TL);
        Timber.v("Computed EU = " + utm_E + "  NU=" + utm_N + "  ZU=" + z_u);
        Log.d("ZUUUU", "computeLocalToUTM_3D: ZUfinal" + z_u);
        return new LOCALAIZED_UTM2(utm_E, utm_N, z_u);


    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Builds new Point objects with new Point(rp) and converts those, so rawPoints is not changed.
     * E and N are parsed from the points and written back as decimal strings.
     */
    public List<Point> convertLocalToUTM(List<Point> rawPoints) {
        List<Point> resultPoints = new ArrayList<>(rawPoints.size());
        for (Point rp : rawPoints) {
            resultPoints.add(new Point(rp));
        }

        for (Point rp : resultPoints) {
            LOCALAIZED_UTM localiz = this.computeLocalToUTM(Double.valueOf(rp.getE()), Double.valueOf(rp.getN()));
            rp.setE(localiz.getE() + "");
            rp.setN(localiz.getN() + "");
        }

        return resultPoints;
    }

    /**
     * Like convertLocalToUTM, but points with an altitude take the 3D path. Each 3D call
     * overwrites the stored parameters, so after the loop they reflect the last such point.
     */
    public List<Point> convertLocalToUTM_3D(List<Point> rawPoints, boolean point1_is3d, boolean point2_is3d) {

        Log.d("point1", "convertLocalToUTM_3D: point1" + point1_is3d);
        Log.d("point2", "convertLocalToUTM_3D: point2" + point2_is3d);
        for (Point item : rawPoints) {

            Log.d("itemalt", "convertLocalToUTM_3D: itemalt" + item.getAltitude());
        }

        List<Point> resultPoints = new ArrayList<>(rawPoints.size());
        for (Point rp : rawPoints) {
            resultPoints.add(new Point(rp));
        }

        for (Point rp : resultPoints) {
            Log.d("cordalt", "convertLocalToUTM_3D: alt" + rp.getAltitude());
            // Points without an altitude go through the plane transform only, and their altitude
            // is left as it is.
            if (rp.getAltitude() != null) {
                LOCALAIZED_UTM2 local = computeLocalToUTM_3D(Double.valueOf(rp.getE()), Double.valueOf(rp.getN()), Double.valueOf(rp.getAltitude()), point1_is3d, point2_is3d);
                Log.d("utmzzz", "convertLocalToUTM_3D: utmzzz" + local.getZ());
                rp.setE(local.getE() + "");
                rp.setN(local.getN() + "");
                rp.setAltitude(local.getZ() + "");
                Log.d("utmz", "convertLocalToUTM_3D: Z" + local.getZ());
            } else {
                LOCALAIZED_UTM local = computeLocalToUTM(Double.valueOf(rp.getE()), Double.valueOf(rp.getN()));

                rp.setE(local.getE() + "");
                rp.setN(local.getN() + "");

            }
        }


        return resultPoints;
    }

    /**
     * Result of a plane conversion: east and north in the target frame.
     */
    public static class LOCALAIZED_UTM {
        double E, N;

        public LOCALAIZED_UTM(double E, double N) {
            this.E = E;
            this.N = N;
        }

        public double getE() {
            return E;
        }

        public double getN() {
            return N;
        }

    }

    /**
     * Result of a 3D conversion: east, north and height in the target frame.
     */
    public static class LOCALAIZED_UTM2 {
        double E, N, Z;

        public LOCALAIZED_UTM2(double E, double N, double Z) {
            this.E = E;
            this.N = N;
            this.Z = Z;
        }

        public double getE() {
            return E;
        }

        public double getN() {
            return N;
        }

        public double getZ() {
            return Z;
        }
    }

    /**
     * Holder for the five transform parameters; only deltaE has a setter.
     */
    public static class PARAMETERS {
        double deltaE, deltaN, deltaZ, rotation, scale;

        public PARAMETERS(double deltaE, double deltaN, double deltaZ, double rotation, double scale) {
            this.deltaE = deltaE;
            this.deltaN = deltaN;
            this.deltaZ = deltaZ;
            this.rotation = rotation;
            this.scale = scale;
        }

        public double getDeltaE() {
            return deltaE;
        }

        public void setDeltaE(double deltaE) {
            this.deltaE = deltaE;
        }

        public double getDeltaN() {
            return deltaN;
        }

        public double getDeltaZ() {
            return deltaZ;
        }

        public double getRotation() {
            return rotation;
        }

        public double getScale() {
            return scale;
        }

    }

    /**
     * Copies the parameters last stored by computeLocalToUTM_3D into a new object built with the
     * five-value constructor. That object carries no control points, and its type is null.
     */
    public Localization getCalculatedParams() {
        return new Localization(this.getScaleFactor(), this.getRotation(), this.getDeltaE(), this.getDeltaN(), this.getDeltaZ());
    }
}
