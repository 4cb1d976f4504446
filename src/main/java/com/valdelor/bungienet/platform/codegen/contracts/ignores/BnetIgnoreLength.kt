package com.valdelor.bungienet.platform.codegen.contracts.ignores

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * The different ways ignores can work - define how
 * long a particular ignore should last.
 */
public enum class BnetIgnoreLength(val value: Int) {
    /**
     * No length specified
     */
    None(0),

    /**
     * Ignore expires after 1 week
     */
    Week(1),

    /**
     * Ignore expires after 2 weeks
     */
    TwoWeeks(2),

    /**
     * Ignore expires after 3 weeks
     */
    ThreeWeeks(3),

    /**
     * Ignore expires after 1 month
     */
    Month(4),

    /**
     * Ignore expires after 3 months
     */
    ThreeMonths(5),

    /**
     * Ignore expires after 6 months
     */
    SixMonths(6),

    /**
     * Ignore expires after a year
     */
    Year(7),

    /**
     * Ignore does not expire, and is forever
     */
    Forever(8),

    /**
     * Ignore expires after 3 minutes.
     */
    ThreeMinutes(9),

    /**
     * Ignore expires after 1 hour.
     */
    Hour(10),

    /**
     * Ignore expires after 30 days.
     */
    ThirtyDays(11),
    /**
     * Unknown is what fromInt and fromString return for anything they don't match, including 12
     * itself and any name with different casing.
     */
    Unknown(12);


    /**
     * This returns the numeric value, not the name, so fromString(x.toString()) gives Unknown for
     * every constant. Use name for a string round trip.
     */
    override fun toString(): String {
        return value.toString()
    }

    public companion object {

        /* Returns the current enumeration value for a given integer. */
        public fun fromInt(intValue: Int): BnetIgnoreLength {
            when (intValue) {
                0 -> return None
                1 -> return Week
                2 -> return TwoWeeks
                3 -> return ThreeWeeks
                4 -> return Month
                5 -> return ThreeMonths
                6 -> return SixMonths
                7 -> return Year
                8 -> return Forever
                9 -> return ThreeMinutes
                10 -> return Hour
                11 -> return ThirtyDays
                else -> return Unknown
            }
        }


        /* Returns the current enumeration value for a given string. */
        public fun fromString(enumStr: String): BnetIgnoreLength {
            when (enumStr) {
                "None" -> return None
                "Week" -> return Week
                "TwoWeeks" -> return TwoWeeks
                "ThreeWeeks" -> return ThreeWeeks
                "Month" -> return Month
                "ThreeMonths" -> return ThreeMonths
                "SixMonths" -> return SixMonths
                "Year" -> return Year
                "Forever" -> return Forever
                "ThreeMinutes" -> return ThreeMinutes
                "Hour" -> return Hour
                "ThirtyDays" -> return ThirtyDays
                else -> return Unknown
            }
        }

        /**
         * Numeric tokens map by value and other tokens by name. Unmatched input becomes Unknown;
         * only an exception while reading the token yields null.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (e: Exception) {
                // Unparseable input yields null.
                null
            }
        }
    }
}
