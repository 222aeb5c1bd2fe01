package com.solmevio.hctracker.activities.ui.kml;

/**
 * The KML layer list that KmlSelectDialogFragmentDeprecate.newInstance() makes and the map pages open.
 */
public class KmlSelectDialogFragment2 extends KmlSelectDialogFragmentDeprecate {
}
