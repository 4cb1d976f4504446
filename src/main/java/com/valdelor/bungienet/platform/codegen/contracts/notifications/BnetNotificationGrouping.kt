/*
 * Maps the numeric grouping codes found in JSON to enum constants and back. Lookups by number or
 * by name fall back to Unknown instead of failing, and the private deserializer picks the lookup
 * based on the kind of token it sees.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetNotificationGrouping(val value: Int) {
    None(0),
    USER(1),
    GROUPS(2),
    COMMUNITY(3),
    FIRETEAM_FINDER(4),
    Unknown(5);

    /**
     * Returns the numeric code, so USER prints as "1" rather than its name.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Any code outside 0 to 4, such as -1 or 9, maps to Unknown. Code 5 also ends up there
         * through the else branch.
         */
        fun fromInt(value: Int): BnetNotificationGrouping {
            return when (value) {
                0 -> BnetNotificationGrouping.None
                1 -> BnetNotificationGrouping.USER
                2 -> BnetNotificationGrouping.GROUPS
                3 -> BnetNotificationGrouping.COMMUNITY
                4 -> BnetNotificationGrouping.FIRETEAM_FINDER
                else -> BnetNotificationGrouping.Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "user" yields Unknown.
         */
        fun fromString(enumStr: String): BnetNotificationGrouping {
            return when (enumStr) {
                "None" -> BnetNotificationGrouping.None
                "USER" -> BnetNotificationGrouping.USER
                "GROUPS" -> BnetNotificationGrouping.GROUPS
                "COMMUNITY" -> BnetNotificationGrouping.COMMUNITY
                "FIRETEAM_FINDER" -> BnetNotificationGrouping.FIRETEAM_FINDER
                else -> BnetNotificationGrouping.Unknown
            }
        }

        /**
         * A numeric token goes to fromInt, and any other token goes through its text to
         * fromString. An exception while reading yields null.
         */
        private val DESERIALIZER: ClassDeserializer<BnetNotificationGrouping> = ClassDeserializer<BnetNotificationGrouping> {
            try {
                if (it.currentToken.isNumeric) {
                    fromInt(it.intValue)
                } else {
                    fromString(it.text)
                }
            }
            catch (ex: Exception) { null }
        }
    }
}
