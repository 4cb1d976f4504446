/*
 * Treats notification methods as bit flags. fromInt decodes an integer mask into an EnumSet, and
 * enumSetValue ORs a set back into a mask.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetNotificationMethods(val value: Int) {
    None(0),
    EMAIL(1),
    MOBILE_PUSH(2),
    WEB_ONLY(4);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * A flag is included when all of its bits are set in value. None has no bits, so it is
         * added only when value is exactly 0. For example, 3 gives {EMAIL, MOBILE_PUSH}, 6 gives
         * {MOBILE_PUSH, WEB_ONLY}, and 8 gives an empty set because no flag uses that bit.
         */
        @JvmStatic
        fun fromInt(value: Int): EnumSet<BnetNotificationMethods> {
            val values = EnumSet.noneOf(BnetNotificationMethods::class.java)
            for (item in BnetNotificationMethods.values()) {
                if (item.value == value || (item.value != 0 && (item.value and value) == item.value)) {
                    values.add(item)
                }
            }

            return values
        }

        /**
         * Reads the token as an integer mask. If intValue throws, for example on a non-numeric
         * token, the result is null.
         */
        private val DESERIALIZER = ClassDeserializer<EnumSet<BnetNotificationMethods>> {
            try { fromInt(it.intValue) }
            catch (ex: Exception) { null }
        }

        /**
         * ORs the members' values together, so {EMAIL, WEB_ONLY} gives 5, and both an empty set
         * and {None} give 0.
         */
        @JvmStatic
        fun enumSetValue(enumSet: EnumSet<BnetNotificationMethods>): Int {
            var result = 0
            for (value in enumSet) {
                result = result or value.value
            }

            return result
        }
    }
}
