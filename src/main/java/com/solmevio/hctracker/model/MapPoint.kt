/*
 * Wraps one map marker's id, name, code, position and color as a ClusterItem for the Google Maps
 * clustering library; the position comes from pos, while the title and snippet are always empty
 * strings.
 */
package com.solmevio.hctracker.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MapPoint(
    val id: String?,
    val name: String?,
    val code: String?,
    val pos: LatLng,
    val color: String
) : ClusterItem {
    private val position: LatLng
    private val title: String? = ""
    private val snippet: String = ""

    init {
        position = pos
    }

    override fun getPosition(): LatLng {
        return position
    }

    override fun getTitle(): String? {
        return title
    }

    override fun getSnippet(): String {
        return snippet
    }

    /**
     * Returns the constructor's color unchanged.
     */
    val codeColor: String
        get() = color
}
