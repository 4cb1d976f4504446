package com.valdelor.bungiemobile.utilities

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationDefinition
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationNodeDefinition
import java.util.Locale

/**
 * Helpers for getting values out of the {@link BnetDestinySocialCommendationDefinition} and {@link BnetDestinySocialCommendationNodeDefinition}
 */
abstract class D2CommendationsUtilities {

    companion object {
        /**
         * Gets the list with the proper hash if it is present
         */
        fun getCommendationsNodeDefinition (commendationNodeDefinitions: List<BnetDestinySocialCommendationNodeDefinition>?, hashKey: Long): BnetDestinySocialCommendationNodeDefinition? {
            var value: BnetDestinySocialCommendationNodeDefinition? = null
            // The loop does not stop at a match, so when hashes repeat the last matching entry is
            // returned.
            commendationNodeDefinitions?.forEach {
                if (it.hash == hashKey) {
                    value = it
                }
            }

            return value
        }

        /**
         * Gets the list with the proper hash if it is present
         */
        fun getCommendationsDefinition (commendationDefinitions: List<BnetDestinySocialCommendationDefinition>?, hashKey: Long): BnetDestinySocialCommendationDefinition? {
            var value: BnetDestinySocialCommendationDefinition? = null
            // The loop does not stop at a match, so when hashes repeat the last matching entry is
            // returned.
            commendationDefinitions?.forEach {
                if (it.hash == hashKey) {
                    value = it
                }
            }

            return value
        }

        /**
         * Returns the root node of a commendation
         */
        fun getCommendationRootNode (commendationNodeDefinitions: List<BnetDestinySocialCommendationNodeDefinition>?): BnetDestinySocialCommendationNodeDefinition? {
            var value: BnetDestinySocialCommendationNodeDefinition? = null
            commendationNodeDefinitions?.forEach {
                // A root has child nodes but no direct child commendations. Elvis binds tighter
                // than the comparisons, so null lists count as size 0. If several nodes qualify,
                // the last one wins.
                if (it.childCommendationNodeHashes?.size ?: 0 > 0
                    && it.childCommendationHashes?.size ?: 0 == 0) {
                    value = it
                }
            }

            return value
        }

        /**
         * Returns all node definitions except the root node
         */
        fun getAllChildCommendationNodeDefinitions (commendationNodeDefinitions: List<BnetDestinySocialCommendationNodeDefinition>?): List<BnetDestinySocialCommendationNodeDefinition>? {
            var value: List<BnetDestinySocialCommendationNodeDefinition>? = emptyList()
            commendationNodeDefinitions?.forEach {
                if (it.childCommendationNodeHashes?.size ?: 0 > 0
                    && it.childCommendationHashes?.size ?: 0 == 0) {
                    // Each matching node replaces the result with the full list minus that node,
                    // so only the last root-like node is removed. minus drops just its first
                    // occurrence.
                    value = commendationNodeDefinitions.minus(it)
                }
            }

            return value ?: commendationNodeDefinitions
        }

        /**
         * Get the formatted commendation description based on a particular commendation node definition
         */
        fun getFormattedCommendationDescription (commendationNodeDefinition: BnetDestinySocialCommendationNodeDefinition): String {
            // String concatenation turns null displayProperties or null fields into the text
            // "null", for example "null: null".
            return commendationNodeDefinition.displayProperties?.name + ": " +
                    commendationNodeDefinition.displayProperties?.description
        }

        /**
         * Get the icon for a particular commendation node definition
         */
        fun getIconForCommendationDescription (commendationNodeDefinition: BnetDestinySocialCommendationNodeDefinition): Int {
            // Any hash not listed falls back to the ally icon.
            return when (commendationNodeDefinition.hash) {
                154475713L -> R.drawable.ic_commendation_ally
                1341823550L -> R.drawable.ic_commendation_fun
                4180748446L -> R.drawable.ic_commendation_mastery
                1390663518L -> R.drawable.ic_commendation_leadership
                else -> R.drawable.ic_commendation_ally
            }
        }

        /**
         * Formats a commendation score percentage as a string
         */
        fun percentageToString(percentage: Long): String {
            // "%%" writes a literal percent sign, so 75 gives "75%". Digits follow the default
            // locale.
            return String.format(Locale.getDefault(),"%d%%", percentage)
        }
    }
}
