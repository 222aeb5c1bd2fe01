package com.solmevio.hctracker.activities.ui.kml

/**
 * One KML/KMZ overlay of a project: file name, file path, whether it is drawn, whether it was
 * deleted, and whether the map should frame it (at most one layer at a time). Kept per project in
 * Stash (KmlUtils).
 */
data class KmlModel(
    var name: String,
    var path: String,
    var viewed: Boolean,
    var deleted: Boolean,
    var zoom: Boolean
) {
    /** The names the old map page (fragments.MapShowFragment) reads the path and the drawn flag by. */
    val fileName: String get() = path
    val isSelected: Boolean get() = viewed
}
