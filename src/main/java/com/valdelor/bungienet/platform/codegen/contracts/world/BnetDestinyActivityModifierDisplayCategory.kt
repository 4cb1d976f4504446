/*
 * Translates modifier display-category values into enum constants. Numbers go through fromInt,
 * names through fromString, and DESERIALIZER selects between them from the token it is handed.
 * toString writes back the numeric code, not the name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyActivityModifierDisplayCategory(val value: Int)
{
    None(0),
    ModeRules(1),
    SelfBuildcraft(2),
    EnemyAdjustment(3),
    EnemyBuildcraft(4),
    Seasonal(5),
    Fun(6),
    Count(7),
    Unknown(8),
    ;

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun fromInt(value: Int): BnetDestinyActivityModifierDisplayCategory
        {
            // Codes 0 to 7 map one to one, so 6 gives Fun. The value 8, which is Unknown's own
            // value, falls through to else like any other unlisted number.
            return when(value)
            {
                0 -> None
                1 -> ModeRules
                2 -> SelfBuildcraft
                3 -> EnemyAdjustment
                4 -> EnemyBuildcraft
                5 -> Seasonal
                6 -> Fun
                7 -> Count
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyActivityModifierDisplayCategory
        {
            // The string "Unknown" has no branch of its own but still yields Unknown through else.
            return when(enumStr){
                "None" -> None
                "ModeRules" -> ModeRules
                "SelfBuildcraft" -> SelfBuildcraft
                "EnemyAdjustment" -> EnemyAdjustment
                "EnemyBuildcraft" -> EnemyBuildcraft
                "Seasonal" -> Seasonal
                "Fun" -> Fun
                "Count" -> Count
                else -> Unknown
            }
        }

        val DESERIALIZER = ClassDeserializer {
            try {
                if (it.currentToken.isNumeric) {
                    return@ClassDeserializer fromInt(it.intValue)
                } else {
                    return@ClassDeserializer fromString(it.text)
                }
            } catch (ex: Exception) {
                // Any exception thrown by the reads above is swallowed here, so the caller
                // receives null rather than Unknown.
                return@ClassDeserializer null
            }
        }
    }
}
