package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Indicates whether the skull may be dynamically overridden or not.
 */
enum class BnetDestinyActivitySkullDynamicUse private constructor(val value: Int) {
    /**
     * Dynamic use status is not expected / applicable/ needed by this activity mode. Use whatever is
     * defined for the activity in the database.
     */
    Unknown              (0),

    /**
     * Dynamic use is allowed: the skull should only be applied to the activity if the user has selected it.
     */
    Allowed              (1),

    /**
     * Dynamic use is disallowed: the skull should NOT be applied to the activity, despite that the database
     * has it defined as active for this activity.
     */
    Disallowed           (2),

    /**
     * Dynamic use not able to be expressed in the current manifest version. Enum out-of-date.
     */
    Count                (3);

    /**
     * Gives the numeric code, not the name: Allowed prints "1". Passing that to fromString returns
     * Unknown, so use fromInt(value) to convert back.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        /**
         * Numeric tokens are read as codes and anything else as a constant name. Any exception,
         * including one from a missing current token, yields null.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try {
            if (jp.getCurrentToken().isNumeric) {
                fromInt(jp.intValue)
            } else {
                fromString(jp.text)
            }
        } catch (e: Exception) {
            null
        }}

        /**
         * Codes outside 0..3 fall back to Unknown, so they cannot be told apart from an explicit
         * 0.
         */
        fun fromInt(intValue: Int): BnetDestinyActivitySkullDynamicUse {
            when (intValue) {
                0 -> return BnetDestinyActivitySkullDynamicUse.Unknown
                1 -> return BnetDestinyActivitySkullDynamicUse.Allowed
                2 -> return BnetDestinyActivitySkullDynamicUse.Disallowed
                3 -> return BnetDestinyActivitySkullDynamicUse.Count
                else -> return BnetDestinyActivitySkullDynamicUse.Unknown
            }

        }

        /**
         * Matching is case-sensitive. "allowed" or any other unlisted text gives Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyActivitySkullDynamicUse {
            when (enumStr) {
                "Count"    -> return BnetDestinyActivitySkullDynamicUse.Count
                "Disallowed" -> return BnetDestinyActivitySkullDynamicUse.Disallowed
                "Allowed"    -> return BnetDestinyActivitySkullDynamicUse.Allowed
                "Unknown" -> return BnetDestinyActivitySkullDynamicUse.Unknown
                else -> return BnetDestinyActivitySkullDynamicUse.Unknown
            }

        }
    }
}
