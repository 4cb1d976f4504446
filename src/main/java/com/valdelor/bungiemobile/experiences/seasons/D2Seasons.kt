package com.valdelor.bungiemobile.experiences.seasons

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetDestiny2CoreSettings
import com.valdelor.bungienet.platform.coresettings.CoreSettings

abstract class D2Seasons {

    companion object {
        /**
         * Get the current season hash.
         *
         * Falls back to a fixed season hash when no core settings are available.
         */
        val currentSeasonHash: Long
            get() = coreSettingsSectionHash ?: 3612906877L
        /**
         * Null when core settings or their current season hash are absent, which makes
         * currentSeasonHash use the fixed fallback.
         */
        private val coreSettingsSectionHash: Long?
            get() {
                val destinyCoreSettings: BnetDestiny2CoreSettings? = CoreSettings.getDestinyCoreSettings()
                return destinyCoreSettings?.currentSeasonHash
            }
    }
}
