/*
 * Wraps a core setting's display name and identifier as a locale with value-based equality.
 * newInstance is the conversion path from a possibly null BnetCoreSetting, and it returns null
 * unless both fields are present.
 */
package com.valdelor.bungienet.platform.coresettings

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting

class DataSystemContentLocale(
    val displayName: String,
    val locale: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataSystemContentLocale) return false

        if (displayName != other.displayName) return false
        if (locale != other.locale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + locale.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataSystemContentLocale(displayName=$displayName, locale=$locale)"
    }

    companion object {
        @JvmStatic
        fun newInstance(
            bnetCoreSetting: BnetCoreSetting?
        ): DataSystemContentLocale? {
            val displayName = bnetCoreSetting?.displayName
            val locale = bnetCoreSetting?.identifier
            // A setting with a display name but no identifier, or the reverse, gives null rather
            // than a partial locale; a null setting also gives null.
            if (displayName == null || locale == null) {
                return null
            }
            return DataSystemContentLocale(
                displayName = displayName,
                locale = locale,
            )
        }
    }
}
