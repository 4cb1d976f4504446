/*
 * Maps recruitment tone labels to and from integer codes and constant names, sending every
 * unrecognised code or name to Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.forum

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetForumRecruitmentToneLabel(val value: Int) {
    None(0),
    FamilyFriendly(1),
    Rowdy(2),
    Unknown(3);

    /**
     * Returns the code as text, so FamilyFriendly prints as "1"; feeding that back to fromString
     * gives Unknown, not FamilyFriendly.
     */
    override fun toString(): String = value.toString()

    companion object {
        // Token type selects the lookup: numeric tokens use intValue, others use text.
        private val DESERIALIZER = ClassDeserializer<BnetForumRecruitmentToneLabel?>{ jp ->
            return@ClassDeserializer try {
                if (jp.currentToken.isNumeric) fromInt(jp.intValue)
                else fromString(jp.text)
            } catch (ex: Exception) {
                null
            }
        }

        fun fromInt(int: Int): BnetForumRecruitmentToneLabel {
            return when (int) {
                0 -> None
                1 -> FamilyFriendly
                2 -> Rowdy
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetForumRecruitmentToneLabel {
            return when (enumStr) {
                "None" -> None
                "FamilyFriendly" -> FamilyFriendly
                "Rowdy" -> Rowdy
                else -> Unknown
            }
        }
    }
}
