/*
 * Turns a gender code or name into an enum constant, and any unmatched code or string resolves to
 * Unknown. The private deserializer picks fromInt or fromString by whether the JSON token is
 * numeric, and yields null on an exception.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyGender(val value: Int) {

    Male(0),
    Female(1),
    Unknown(2);

    /**
     * Returns the numeric code, such as "1" for Female, not the constant name.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer {
            try {
                when (it.currentToken.isNumeric) {
                    true -> fromInt(it.intValue)
                    else -> fromString(it.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        fun fromInt(value: Int): BnetDestinyGender {
            // Code 2 and every other unmatched value, such as 7, give the same Unknown constant.
            return when (value) {
                0 -> BnetDestinyGender.Male
                1 -> BnetDestinyGender.Female
                2 -> BnetDestinyGender.Unknown
                else -> BnetDestinyGender.Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyGender {
            return when (enumStr) {
                "Male" -> BnetDestinyGender.Male
                "Female" -> BnetDestinyGender.Female
                "Unknown" -> BnetDestinyGender.Unknown
                else -> BnetDestinyGender.Unknown
            }
        }
    }
}
