package com.valdelor.bungienet.platform.codegen.contracts.ignores

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

/**
 * Flags representing the different ways an ignore can be effected
 */
public enum class BnetIgnoreStatus(val value: Int) {

    /**
     * This object or person is not ignored.
     */
    NotIgnored(0),

    /**
     * This user is ignored by us at a user level
     */
    IgnoredUser(1),

    /**
     * This group is ignored by us at a group level
     */
    IgnoredGroup(2),

    /**
     * The target is being ignored by the group's moderator party.
     */
    IgnoredByGroup(4),

    /**
     * The specific post has been ignored.
     */
    IgnoredPost(8),

    /**
     * The specific tag has been ignored.
     */
    IgnoredTag(16),

    /**
     * The target is ignored globally.
     */
    IgnoredGlobal(32);

    override fun toString(): String {
        return value.toString();
    }


    public companion object {
        /* Combines the values of all flags in the set into a single bitmask. */
        public fun enumSetValue(enumSet: EnumSet<BnetIgnoreStatus>): Int {
            // NotIgnored contributes no bits, so {NotIgnored} and an empty set both produce 0.
            var value = 0;
            for (e in enumSet) {
                value = value or e.value;
            }
            return value;
        }

        /* Returns the set of flags contained in a given integer. */
        public fun fromInt(intValue: Int): EnumSet<BnetIgnoreStatus> {
            val enumSet = EnumSet.noneOf(BnetIgnoreStatus::class.java)
            for (e in BnetIgnoreStatus.values()) {
                val value = e.value;
                // A flag is added when all of its bits are set. NotIgnored is added only when
                // intValue is exactly 0. For example, 9 gives {IgnoredUser, IgnoredPost} and 64
                // gives an empty set.
                if (value == intValue || (value != 0 && (intValue and value).equals(value))) {
                    enumSet.add(e);
                }
            }
            return enumSet;
        }

        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // The token type is not checked. A string token makes Jackson's intValue throw,
                // and the result is then null.
                fromInt(parser.intValue)
            } catch (e: Exception) {
                // Unparseable input yields null.
                null
            }
        }
    }
}
