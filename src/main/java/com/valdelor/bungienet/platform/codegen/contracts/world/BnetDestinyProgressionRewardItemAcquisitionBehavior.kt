/*
 * Converts the reward acquisition behavior between JSON and enum constants. The deserializer sends
 * numeric tokens to fromInt and any other token to fromString, and both map unlisted input to
 * Unknown. toString emits the integer, so a written value reads back through fromInt.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyProgressionRewardItemAcquisitionBehavior(val value: Int) {

    Instant(0),
    PlayerClaimRequired(1),
    Unknown(2);

    override fun toString(): String {
        return value.toString()
    }
    companion object {
           private val DESERIALIZER = ClassDeserializer { jp ->
               try {
                    if(jp.currentToken.isNumeric) fromInt(jp.intValue)
                    else fromString(jp.text)

               } catch(e: Exception) { null }
           }

           fun fromInt(i: Int) = when(i) {
                0 -> Instant
                1 -> PlayerClaimRequired
               else -> Unknown
           }

           /**
            * Names match exactly and case-sensitively.
            */
           fun fromString(enumStr: String) = when(enumStr) {
    "Instant" -> Instant
    "PlayerClaimRequired" -> PlayerClaimRequired
               else -> Unknown
           }

        }
 }
