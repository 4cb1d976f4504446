/*
 * Null-safe check of a mode type's strike-score flag, where a null mode type counts as having
 * none.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.stats

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType

abstract class BnetDestinyActivityModeTypeUtilities {
    companion object {
        @JvmStatic
        fun hasStrikeScore(type: BnetDestinyActivityModeType?): Boolean {
            return type != null && type.hasStrikeScore
        }
    }
}
