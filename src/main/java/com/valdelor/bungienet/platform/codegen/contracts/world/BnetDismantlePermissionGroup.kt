/*
 * Maps dismantle permission groups: the private deserializer dispatches numeric tokens to fromInt
 * and others to fromString, returning null if reading throws, and toString gives the number back.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDismantlePermissionGroup constructor(val value: Int) {
  None(0),
  GroupA(1),
  GroupB(2),
  GroupC(3),
  Unknown(4);

  companion object {
    private val DESERIALIZER = ClassDeserializer { jsonParser ->
      try {
        if (jsonParser.currentToken.isNumeric) {
          fromInt(jsonParser.intValue)
        } else {
          fromString(jsonParser.text)
        }
      } catch (e: Exception) {
        null
      }
    }

    /**
     * Only the codes 0 through 3 have their own constants; 4 or any other value falls to Unknown.
     */
    fun fromInt(i:Int) = when (i) {
      0 -> None
      1 -> GroupA
      2 -> GroupB
      3 -> GroupC
      else -> Unknown // unable to parse
    }

    fun fromString(enumStr:String) = when (enumStr) {
      "None" -> None
      "GroupA" -> GroupA
      "GroupB" -> GroupB
      "GroupC" -> GroupC
      else -> Unknown // unable to parse
    }
  }

  override fun toString(): String {
    return value.toString()
  }
}
