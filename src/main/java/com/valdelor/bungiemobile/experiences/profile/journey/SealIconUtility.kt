/*
 * Fills a seal icon layout from a seal entry. The title, emblem and emblem shadow are hidden
 * first, and each is shown again only when its data is present. The seal image loads from frame 1
 * of the chosen icon sequence. With a null entry or null display properties, everything stays
 * hidden and no image is loaded.
 */
package com.valdelor.bungiemobile.experiences.profile.journey

import android.view.View
import com.valdelor.bungiemobile.databinding.SealIconBinding
import com.valdelor.bungiemobile.experiences.profile.SealsListEntry
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition

abstract class SealIconUtility {
    companion object {

        fun populate(binding: SealIconBinding, sealsListEntry: SealsListEntry?, guardianEmblemIconPath: String?, title: String?) {
            // Hiding up front keeps a reused binding from showing a previous seal's title or
            // emblem when this seal lacks them.
            binding.guardianEmblemIcon.visibility = View.GONE
            binding.guardianEmblemShadow.visibility = View.GONE
            binding.sealTitle.visibility = View.GONE

            sealsListEntry?.let {
                // The cast throws ClassCastException if the entry's data is not a presentation
                // node definition.
                val details = sealsListEntry.data as BnetDestinyPresentationNodeDefinition
                details.displayProperties?.let { displayProperties ->
                    var path: String? = null
                    // Legacy seals use the second icon sequence
                    if (sealsListEntry.isLegacy) {
                        displayProperties.iconSequences?.get(1)?.frames?.get(1)?.let { path = it }
                    } else {
                        displayProperties.iconSequences?.get(0)?.frames?.get(1)?.let { path = it }
                    }
                    path?.let {
                        binding.sealIcon.loadImage(it)
                    }

                    // An explicit title takes priority over the seal's own name; when both are
                    // null the title stays hidden.
                    val sealTitle: String? = title
                            ?: details.displayProperties?.name
                    sealTitle?.let {
                        binding.sealTitle.visibility = View.VISIBLE
                        binding.sealTitle.text = it
                    }

                    // The emblem and its shadow are shown together, and only when an emblem path
                    // was passed in.
                    guardianEmblemIconPath?.let {
                        binding.guardianEmblemIcon.visibility = View.VISIBLE
                        binding.guardianEmblemShadow.visibility = View.VISIBLE
                        binding.guardianEmblemIcon.loadImage(it)
                    }
                }
            }

        }
    }
}
