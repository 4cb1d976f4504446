/*
 * Turns reward display mode codes or names into enum constants. DESERIALIZER chooses fromInt for
 * numeric tokens and fromString otherwise, with Unknown as the shared fallback.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyActivityRewardDisplayMode(val value: Int)
{
    Aggregate(0),
    PickFirst(1),
    Count(2),
    Unknown(3),
    ;

    /**
     * Yields the code, such as "1" for PickFirst, which fromString does not recognise.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun fromInt(value: Int): BnetDestinyActivityRewardDisplayMode
        {
            // 0 gives Aggregate, 1 gives PickFirst and 2 gives Count; anything else, including 3,
            // yields Unknown.
            return when(value)
            {
                0 -> Aggregate
                1 -> PickFirst
                2 -> Count
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyActivityRewardDisplayMode
        {
            return when(enumStr){
                "Aggregate" -> Aggregate
                "PickFirst" -> PickFirst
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
                // Exceptions raised while reading the token produce null, not Unknown.
                return@ClassDeserializer null
            }
        }
    }
}
