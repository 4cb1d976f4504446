package com.valdelor.bungiemobile.utilities

import android.content.Context
import java.text.NumberFormat
import java.util.Locale

/**
 * Helpers for replacing variables in strings
 */
abstract class D2StringVariablesUtilities {

    companion object {

        /**
         * Matches tokens such as "{var:34}" and captures the digits 34.
         */
        private val regex = "\\{var:([0-9]+?)\\}".toRegex()

        fun getRegex(): Regex {
            return regex
        }

        /**
         * Replaces all values in the provided strings such as "50{var:34}" with "50 Kills"
         * where {var:34} is replaced with the proper values present in valuesMapping
         * Ones without a corresponding entry are stripped
         */
        fun getStringWithReplacedValues(inputString: String, valuesMapping: Map<Long, Any?>?): String {
            val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
            numberFormat.setGroupingUsed(true)
            var workingValue = inputString

            // With a null mapping the input is returned unchanged and its tokens stay in place.
            if (valuesMapping != null) {
                // Each pass replaces the first token with digits or an empty string. Neither can
                // form a new token, so the loop ends.
                while (regex in workingValue) {
                    val matchedValue = regex.find(input = workingValue, startIndex = 0)

                    val valueNumber = matchedValue?.range?.let {
                        // endInclusive is the index of "}" and subSequence excludes its end. For
                        // "{var:34}" at index 2 that gives indices 7 to 9, which is "34".
                        workingValue?.subSequence(it.start + "{var:".length, it.endInclusive)
                            .toString().toLongOrNull()
                    }

                    val valueText = if (matchedValue?.range != null && valueNumber != null && valuesMapping.containsKey(valueNumber)) {
                        // NumberFormat rejects values that are not numbers, including a null
                        // mapped value. In a US locale, 1234 becomes "1,234".
                        numberFormat.format(valuesMapping?.get(valueNumber))
                    } else {
                        ""
                    }

                    workingValue =
                        regex.replaceFirst(workingValue, valueText)
                }
            }
            return workingValue
        }

        /**
         * Returns the string to display for a value
         */
        fun getStringForQuantityValue (context: Context?, quantity: Int, zeroString: Int, oneString: Int, manyString: Int): String {
            // Only exactly 0 and 1 get their own strings, so negative numbers use manyString. A
            // null context gives "".
            val quantityString = if (quantity == 0) {
                context?.getString(zeroString, quantity)
            } else if (quantity == 1) {
                context?.getString(oneString, quantity)
            } else {
                context?.getString(manyString, quantity)
            }

            return quantityString ?: ""
        }
    }
}
