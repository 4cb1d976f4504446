/*
 * Converts vendor reply types between codes and constants: numeric tokens go through fromInt, text
 * goes through fromString, a thrown read becomes null, and toString returns the code, so Decline
 * prints "1".
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyVendorReplyType constructor(val value: Int) {
  Accept(0),
  Decline(1),
  Complete(2),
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
     * Out-of-range ints such as 5 give Unknown.
     */
    fun fromInt(i:Int) = when (i) {
      0 -> Accept
      1 -> Decline
      2 -> Complete
      else -> Unknown // unable to parse
    }

    /**
     * Matching is case-sensitive, so "accept" resolves to Unknown.
     */
    fun fromString(enumStr:String) = when (enumStr) {
      "Accept" -> Accept
      "Decline" -> Decline
      "Complete" -> Complete
      else -> Unknown // unable to parse
    }
  }

  override fun toString(): String {
    return value.toString()
  }
}
