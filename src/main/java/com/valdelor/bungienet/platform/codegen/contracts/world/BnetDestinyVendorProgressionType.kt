/*
 * Maps vendor progression types: the private deserializer reads numeric tokens through fromInt and
 * text through fromString, any exception becomes null, and toString yields the numeric code.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyVendorProgressionType constructor(val value : Int) {
  Default(0),
  Ritual(1),
  NoSeasonalRefresh(2),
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
        null
      }
    }

    fun fromInt(i:Int) = when (i) {
      0 -> Default
      1 -> Ritual
      // Every other int, including 3, resolves to Unknown through the else branch.
      2 -> NoSeasonalRefresh
      else -> Unknown // unable to parse
    }

    /**
     * Names must match exactly; unrecognised text gives Unknown.
     */
    fun fromString(enumStr:String) = when (enumStr) {
      "Default" -> Default
      "Ritual" -> Ritual
      "NoSeasonalRefresh" -> NoSeasonalRefresh
      else -> Unknown // unable to parse
    }
  }

  override fun toString(): String {
    return this.value.toString()
  }
}
