/*
 * Waits half a second, then hides the agricultural area coefficient layout whenever the project's
 * all-services coefficient is set.
 */
package com.solmevio.hctracker.server.ui.tariff_calc.service_item

import android.view.View
import com.solmevio.hctracker.databinding.FragmentCadastreBinding
import kotlinx.coroutines.delay

suspend fun updateAreaCoefficientVisibility(binding: FragmentCadastreBinding, fragment: CadastreFragment){
    delay(500)
    // Throws if the fragment's project data is still null after the wait.
    val entity = fragment.projectDataMain!!
    // Only exactly 0.0 shows the layout; any other value, even negative, hides it.
    binding.includeAgricultural.areaCoefficientLay.visibility = if(entity.coefficientAllServices != 0.0) View.GONE else View.VISIBLE

}
