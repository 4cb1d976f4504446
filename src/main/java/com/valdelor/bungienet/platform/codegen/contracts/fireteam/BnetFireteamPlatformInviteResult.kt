/*
 * Maps platform invite result codes to enum constants. value is the integer written by
 * BnetFireteamMember, and toString returns that integer as text. fromInt and fromString decode a
 * number or a name, and anything they do not recognise becomes Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteam

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("EnumEntryName")
enum class BnetFireteamPlatformInviteResult (val value: Int) {
    None (0),
    Success (1),
    AlreadyInFireteam (2),
    Throttled (3),
    ServiceError (4),
    Unknown (5),
    ;

    override fun toString(): String = value.toString()

    companion object {
        // Reads a number or a name from the current token, and yields null instead of throwing if
        // reading fails.
        val DESERIALIZER = ClassDeserializer<BnetFireteamPlatformInviteResult?> { try { if (it.currentToken.isNumeric) { fromInt(it.intValue) } else { fromString(it.text) } } catch (e: Exception) { null } }
        // For example, fromInt(3) gives Throttled, while 5 or any other code above 4 or below 0
        // reaches the else branch and gives Unknown.
        fun fromInt(intValue: Int): BnetFireteamPlatformInviteResult = when (intValue) {
            0 -> None
            1 -> Success
            2 -> AlreadyInFireteam
            3 -> Throttled
            4 -> ServiceError
            else -> Unknown
        }
        fun fromString(enumStr: String): BnetFireteamPlatformInviteResult = when (enumStr) {
            "None" -> None
            "Success" -> Success
            "AlreadyInFireteam" -> AlreadyInFireteam
            "Throttled" -> Throttled
            "ServiceError" -> ServiceError
            else -> Unknown
        }
    }
}
