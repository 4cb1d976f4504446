/*
 * Maps the progression scope between JSON and enum constants. The deserializer sends numeric
 * tokens to fromInt and other tokens to fromString, any exception gives null, and unlisted input
 * becomes Unknown. toString emits the integer value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyProgressionScope(val value: Int) {
    Account(0),
    Character(1),
    Clan(2),
    Item(3),
    ImplicitFromEquipment(4),
    Mapped(5),
    MappedAggregate(6),
    MappedStat(7),
    MappedUnlockValue(8),
    Unknown(9);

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
            * Integers outside 0 to 8, including 9, fall to Unknown through the else branch.
            */
           fun fromInt(i: Int) = when(i) {
                0 -> Account
                1 -> Character
                2 -> Clan
                3 -> Item
                4 -> ImplicitFromEquipment
                5 -> Mapped
                6 -> MappedAggregate
                7 -> MappedStat
                8 -> MappedUnlockValue
                else -> Unknown
           }

           /**
            * A quoted number such as "4" is a string token, so it lands here and becomes Unknown
            * rather than ImplicitFromEquipment.
            */
           fun fromString(enumStr: String) = when(enumStr) {
    "Account" -> Account
    "Character" -> Character
    "Clan" -> Clan
    "Item" -> Item
    "ImplicitFromEquipment" -> ImplicitFromEquipment
    "Mapped" -> Mapped
    "MappedAggregate" -> MappedAggregate
    "MappedStat" -> MappedStat
    "MappedUnlockValue" -> MappedUnlockValue
               else -> Unknown
           }

        }
 }
