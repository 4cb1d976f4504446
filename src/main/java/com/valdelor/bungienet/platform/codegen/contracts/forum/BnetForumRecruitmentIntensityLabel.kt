/*
 * Translates recruitment intensity labels between numeric codes, names and constants; both lookups
 * fall back to Unknown, and the deserializer returns null only when reading the token throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.forum

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetForumRecruitmentIntensityLabel(val value: Int) {
    None(0),
    Casual(1),
    Professional(2),
    Unknown(3);

    override fun toString(): String = value.toString()

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetForumRecruitmentIntensityLabel?>{ jp ->
            return@ClassDeserializer try {
                if (jp.currentToken.isNumeric) fromInt(jp.intValue)
                else fromString(jp.text)
            } catch (ex: Exception) {
                null
            }
        }

        // Any code other than 0, 1 or 2, including negatives and 3 itself, lands in the else
        // branch; for example 7 gives Unknown.
        fun fromInt(int: Int): BnetForumRecruitmentIntensityLabel {
            return when (int) {
                0 -> None
                1 -> Casual
                2 -> Professional
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetForumRecruitmentIntensityLabel {
            return when (enumStr) {
                "None" -> None
                "Casual" -> Casual
                "Professional" -> Professional
                else -> Unknown
            }
        }
    }
}
