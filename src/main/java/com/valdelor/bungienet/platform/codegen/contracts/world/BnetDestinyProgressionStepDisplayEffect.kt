/*
 * Maps the step display effect between JSON and enum constants. Numeric tokens go to fromInt,
 * other tokens go to fromString, anything unlisted becomes Unknown, and a thrown exception yields
 * null. toString writes the integer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyProgressionStepDisplayEffect(val value: Int) {

    None(0),
    Character(1),
    Item(2),
    Unknown(3);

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
                0 -> None
                1 -> Character
                2 -> Item
               else -> Unknown
           }

           /**
            * Matching is exact and case-sensitive, so "item" gives Unknown.
            */
           fun fromString(enumStr: String) = when(enumStr) {
    "None" -> None
    "Character" -> Character
    "Item" -> Item
               else -> Unknown
           }

        }
 }
