/*
 * Converts angles between degrees, radians, gradians and degree-minute-second form through
 * stateless companion functions. Most conversions chain through degrees, and DMS text is built
 * only from a degree value.
 */
package com.solmevio.hctracker.activities.ui.cogo

import java.math.BigDecimal
import java.util.Locale

class AngleConverter {
    companion object {

        fun degreeToRadian(degree: Double): Double {
            return Math.toRadians(degree)
        }

        fun radianToDegree(radian: Double): Double {
            return Math.toDegrees(radian)
        }

        fun radianToGradian(radian: Double): Double {
            return degreeToGradian(radianToDegree(radian))
        }

        fun gradianToRadian(gradian: Double): Double {
            return degreeToRadian(gradianToDegree(gradian))
        }

        fun degreeToDms(degree: Double): String {
            // Whole degrees come from the text before the point, so they truncate toward zero:
            // -12.5 gives -12, and the unsigned fraction .5 feeds the minutes.
            val d = plainDecimal(degree).split(".")[0].toDouble()
            // Minutes are kept as fixed-point text so the integer and fractional parts can be split apart
            val m = String.format(Locale.US, "%.10f", ("0." + plainDecimal(degree).split(".")[1]).toDouble() * 60)
            val s = ("0." + m.split(".")[1]).toDouble() * 60
            // Between -1 and 0, d is zero and "%02d" prints no sign, so the minus is added here:
            // -0.5 gives "-00° 30' 00.0000".
            val dd = (if (degree < 0 && d.toInt() == 0) "-" else "") + String.format(Locale.US, "%02d", d.toInt())
            val mm = String.format(Locale.US, "%02d", m.split(".")[0].toInt())
            val ss = String.format(Locale.US, "%02d", s.toInt())
            // Formats only the fractional second and drops its leading "0.".
            val ms = String.format(Locale.US, "%.4f", s % 1).substring(2)

            return "$dd° $mm' $ss.$ms\""
        }

        /**
         * Avoids exponent notation and ensures a point, so splitting on "." always yields a second
         * part.
         */
        private fun plainDecimal(value: Double): String {
            val text = BigDecimal.valueOf(value).toPlainString()
            return if (text.contains(".")) text else "$text.0"
        }

        fun radianToDms(radian: Double): String {
            return degreeToDms(radianToDegree(radian))
        }

        fun gradianToDms(gradian: Double): String {
            return degreeToDms(gradianToDegree(gradian))
        }

        fun dmsToRadian(degrees: Double, minutes: Double, seconds: Double): Double {
            return degreeToRadian(dmsToDegree(degrees, minutes, seconds))
        }

        fun dmsToGradian(degrees: Double, minutes: Double, seconds: Double): Double {
            return degreeToGradian(dmsToDegree(degrees, minutes, seconds))
        }

        fun degreeToGradian(degree: Double): Double {
            // A full circle is 400 gradians: 90 degrees gives 100.
            return (degree * 200) / 180
        }

        fun dmsToDegree(degrees: Double, minutes: Double, seconds: Double): Double {
            // Minutes and seconds add to a negative degree's magnitude: (-10, 30, 0) gives -10.5.
            return if (degrees < 0) -1 * ((-degrees) + (minutes / 60) + (seconds / 3600)) else degrees + (minutes / 60) + (seconds / 3600)
        }

        fun gradianToDegree(gradian: Double): Double {
            return (gradian * 180) / 200
        }
    }
}
