@file:JvmName("AntennaHeightDialogFragmentKt")

package com.solmevio.hctracker.activities.ui

// Argument keys for the fragment's bundle
internal const val ARG_PARAM1 = "param1"
/**
 * newInstance and onCreate must use the same key strings.
 */
internal const val ARG_PARAM2 = "param2"
