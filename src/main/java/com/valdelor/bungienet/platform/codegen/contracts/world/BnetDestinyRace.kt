/*
 * Maps the race between JSON and enum constants. Numeric tokens go to fromInt and other tokens to
 * fromString, each mapping unlisted input to Unknown, and toString writes the integer so output
 * reads back through fromInt.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyRace(val value: Int) {

    Human(0),
    Awoken(1),
    Exo(2),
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

           /**
            * Any integer other than 0, 1 or 2, such as 3 or -1, gives Unknown.
            */
           fun fromInt(i: Int) = when(i) {
                0 -> Human
                1 -> Awoken
                2 -> Exo
               else -> Unknown
           }

           fun fromString(enumStr: String) = when(enumStr) {
    "Human" -> Human
    "Awoken" -> Awoken
    "Exo" -> Exo
    "Unknown" -> Unknown
               else -> Unknown
           }

        }
 }
