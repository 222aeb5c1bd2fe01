package com.solmevio.hctracker.activities.ui.kml

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solmevio.hctracker.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The KML layer dialog of the survey maps: the list, import, visibility and zoom of
 * KmlSelectDialogFragment2, shown full screen. The listener gets the layers when it closes.
 */
class KmlSelectDialogFragment : KmlSelectDialogFragment2() {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Full-screen theme with no title bar, so the dialog covers the whole screen instead of
     * floating.
     */
    override fun getTheme(): Int {
        return android.R.style.Theme_NoTitleBar_Fullscreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_filter_dialog, container, false)
        // The shared filter layout is reused here without its own toolbar.
        view.findViewById<View>(R.id.toolbar_filter).visibility = View.GONE
        // Below it, the layer list of KmlSelectDialogFragment2.
        super.onCreateView(inflater, view as ViewGroup, savedInstanceState)?.let { view.addView(it) }
        return view
    }

    companion object {
        fun newInstance(): KmlSelectDialogFragment? = KmlSelectDialogFragment()

        fun newInstance(listener: KmlSelectDialogDismissListener): KmlSelectDialogFragment =
            KmlSelectDialogFragment().apply { setOnKmlListSelectListener(listener) }
    }
}
