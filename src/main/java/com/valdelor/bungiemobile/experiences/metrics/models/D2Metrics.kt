/*
 * Groups metric helpers that need no instance: the list of offered filter traits, and saving and
 * reading the chosen filter trait hash in SharedPreferences under one fixed key.
 */
package com.valdelor.bungiemobile.experiences.metrics.models

import android.content.SharedPreferences
import com.valdelor.bungienet.platform.codegen.contracts.traits.BnetDestinyTraitDefinition
import com.valdelor.core.data.DefinitionCaches

abstract class D2Metrics {

    companion object {
        /**
         * Returns a new empty list on every call, whatever the caches hold.
         */
        fun filterTraitDefinitions(definitionCaches: DefinitionCaches): List<BnetDestinyTraitDefinition> {
            // No filter traits are offered
            return ArrayList()
        }

        private const val FILTER_TRAIT_HASH_KEY = "D2_METRICS_FILTER_TRAIT_HASH"

        fun storeFilterTraitHash(filterTraitHash: Long?, sharedPreferences: SharedPreferences) {
            val editor = sharedPreferences.edit()
            // A null hash is written as 0, which matches the read default, so a cleared value and
            // a never-saved value both read back as 0.
            editor.putLong(FILTER_TRAIT_HASH_KEY, filterTraitHash ?: 0L)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
        }

        fun getStoredFilterTraitHash(sharedPreferences: SharedPreferences): Long {
            return sharedPreferences.getLong(FILTER_TRAIT_HASH_KEY, 0L)
        }
    }
}
