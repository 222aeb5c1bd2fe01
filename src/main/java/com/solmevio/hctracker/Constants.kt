package com.solmevio.hctracker

import java.io.File

/**
 * Process-wide state groups shared by the screens, the serial services and the parsers (Java
 * callers reach each group through its INSTANCE). Nothing here is persisted.
 */
object Constants {

    /** Values stored under GeneralSettingActivity2.DEFAULT_MAP and matched by the survey maps. */
    object MAPS {
        const val MAPS_GOOGLE = "google"
        const val MAPS_OSM = "osm"
        const val MAPS_SATELLITE = "satellite"
        const val MAPS_OSM_BLANK = "osm_blank"
        const val MAPS_GOOGLE_BLANK = "google_blank"
    }

    /** Radio link protocols offered per radio model, as named in the radio settings. */
    object RADIO_PROTOCOLS {
        val default_protocol = listOf("TRIMTALK", "TRIMMARK3", "TRANSEOT")
        val sdr400 = listOf("TRIMTALK", "TRIMMARK3", "TRANSEOT")
        val hx_2003d = listOf("TRIMTALK", "TRIMMARK3", "TRANSEOT")
        val hx_1018d = listOf("TRIMTALK", "TRIMMARK3", "TRANSEOT")
        val hx_1022d = listOf("TRIMTALK", "TRIMMARK3", "TT450S", "HITARGET", "TRANSEOT")
        val hx_1018d_plus = listOf("TRIMTALK", "TRIMMARK3", "TRIM450S", "south", "satel", "SP Protocol", "CSS", "TRANSEOT")
        val m5 = listOf("TRIMTALK", "TRIMMARK3", "TRIM450S", "south", "satel", "TRANSEOT")
        val protocol_s30 = listOf("TrimTalk", "TrimMask3", "TrimTalk 450S", "South", "Satel-4FSK", "PCC-EOT")
    }

    /** -1 until the receiver's device info has told whether a radio is installed, then 0 or 1. */
    object RADIO_INSTALLED {
        var isRadioInstalled: Int = -1
    }

    /** The receiver streams corrections to an NTRIP caster (internet base). */
    object NTRIP_CASTER {
        var isNtripCaster: Boolean = false
    }

    /** The NTRIP server account an internet base uploads to. */
    object NTRIP_SERVER {
        var host: String = ""
        var port: Int = 0
        var user: String = ""
        var password: String = ""
        var mountPoint: String = ""
        var enabled: Boolean = false
        var firstCallBaseMode: Boolean = false
    }

    /** State of the NTRIP checker (correction test without surveying). */
    object NTRIP_CHECKER {
        var ntripChecking: Boolean = false
        var enabledNtripChecker: Boolean = false
    }

    /** Corrections come over the receiver's own GSM modem. */
    object GSM {
        var GSM_ON: Boolean = false
        /** The board is linked over Bluetooth, so its modem can be asked for a source table. */
        var CONNECTION_BLUETOOTH: Boolean = false
        /** A source table was asked of the board's modem (NtripSetupActivity). */
        var CALL_GET_MOUNT_POINT_SIM_CARD: Boolean = false
    }

    /** The raw file being downloaded from the receiver. */
    object DOWNLOAD_RAW_FILE {
        var fileName: String = ""
        var pathFile: String = ""
        var isCancelled: Boolean = false
    }

    /** The firmware image being uploaded to the receiver. */
    object UPLOAD_FIRMWARE {
        var uploading: Boolean = false
        var beginAcked: Boolean = false
        var imageFile: File? = null
    }
}
