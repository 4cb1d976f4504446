/*
 * Converts reward-selection codes to constants: the private deserializer sends numeric tokens to
 * fromInt and all other tokens to fromString, and toString returns the number, so One prints as
 * "1".
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyVendorInteractionRewardSelection constructor(val value: Int) {
  None(0),
  One(1),
  All(2),
  Unknown(3);

  companion object {

    private val DESERIALIZER = ClassDeserializer { jsonParser ->
      try {
        if (jsonParser.currentToken.isNumeric) {
          fromInt(jsonParser.intValue)
        } else {
          fromString(jsonParser.text)
        }
      } catch (e: Exception) {
        // A read that throws gives null, not Unknown.
        null
      }
    }

    fun fromInt(i:Int) = when (i) {
      0 -> None
      1 -> One
      2 -> All
      else -> Unknown // unable to parse
    }

    /**
     * Matching is exact and case-sensitive, so "one" and "Unknown" both land in the else branch.
     */
    fun fromString(enumStr:String) = when (enumStr) {
      "None" -> None
      "One" -> One
      "All" -> All
      else -> Unknown // unable to parse
    }
  }

  override fun toString(): String {
    return value.toString()
  }
}
