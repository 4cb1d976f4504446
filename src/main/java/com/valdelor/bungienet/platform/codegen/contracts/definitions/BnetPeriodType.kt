/*
 * Maps period kinds between integer codes, names and the BnetPeriodType constants, with Unknown as
 * the catch-all. fromInt and fromString each translate one form, and the private DESERIALIZER
 * picks between them from the JSON token type, returning null if reading fails.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

enum class BnetPeriodType(val value: Int) {

    None(0),
    Daily(1),
    AllTime(2),
    Activity(3),

    Unknown(4);


    /**
     * This renders the numeric code rather than the name, so AllTime prints as "2".
     */
    override fun toString(): String {
        return Integer.toString(value)
    }

    companion object {

        /**
         * Codes 0 to 3 map directly; every other code, including 4, gives Unknown.
         */
        fun fromInt(i: Int): BnetPeriodType {
            when (i) {
                0 -> return BnetPeriodType.None
                1 -> return BnetPeriodType.Daily
                2 -> return BnetPeriodType.AllTime
                3 -> return BnetPeriodType.Activity
                else -> return BnetPeriodType.Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "daily" gives Unknown.
         */
        fun fromString(enumStr: String): BnetPeriodType {
            when (enumStr) {
                "None" -> return BnetPeriodType.None
                "Daily" -> return BnetPeriodType.Daily
                "AllTime" -> return BnetPeriodType.AllTime
                "Activity" -> return BnetPeriodType.Activity
            }

            return BnetPeriodType.Unknown
        }

        private val DESERIALIZER: ClassDeserializer<BnetPeriodType> = object : ClassDeserializer<BnetPeriodType> {
            override fun deserializer(jp: JsonParser): BnetPeriodType? {
                try {
                    // A JSON number goes through fromInt and anything else through its text, so
                    // the string "3" gives Unknown while the number 3 gives Activity.
                    if (jp.currentToken.isNumeric) {
                        return BnetPeriodType.fromInt(jp.intValue)
                    } else {
                        return BnetPeriodType.fromString(jp.text)
                    }
                } catch (e: Exception) {
                    return null
                }

            }
        }
    }

}
