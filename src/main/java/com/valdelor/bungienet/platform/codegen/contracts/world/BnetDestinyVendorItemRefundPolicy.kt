/*
 * Maps refund-policy codes in both directions: the private deserializer chooses fromInt for
 * numeric tokens and fromString otherwise, turning any thrown exception into null, and toString
 * writes the integer back.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyVendorItemRefundPolicy constructor(val value: Int) {
  NotRefundable(0),
  DeletesItem(1),
  RevokesLicense(2),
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

    /**
     * Codes outside 0–2, such as 3 or -1, all become Unknown, whose own value is 3.
     */
    fun fromInt(i:Int) = when (i) {
      0 -> NotRefundable
      1 -> DeletesItem
      2 -> RevokesLicense
      else -> Unknown // unable to parse
    }

    fun fromString(enumStr:String) = when (enumStr) {
      "NotRefundable" -> NotRefundable
      "DeletesItem" -> DeletesItem
      "RevokesLicense" -> RevokesLicense
      else -> Unknown // unable to parse
    }
  }

  override fun toString(): String {
    return value.toString()
  }
}
