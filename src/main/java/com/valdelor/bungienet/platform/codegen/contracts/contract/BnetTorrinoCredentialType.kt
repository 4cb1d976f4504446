/*
 * Maps numeric credential-type codes and their names to enum constants, falling back to Unknown
 * for anything unmatched. The public DESERIALIZER picks fromInt for a numeric JSON token and
 * fromString for any other token's text. Because toString emits the numeric code, values written
 * with toString are read back through fromInt, not fromString.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetTorrinoCredentialType(val value: Int) {
    None(0),
    /** Credential is an XUID. */
    Xuid(1),
    /** Credential is a PSNID. */
    Psnid(2),
    /** Credential is a WLID. */
    Wlid(3),
    /**
     * From here the codes are not contiguous: 6, 7, 11, 13, 15, 17 and 19 have no constant.
     */
    Fake(4),
    Facebook(5),
    Google(8),
    Windows(9),
    DemonId(10),
    SteamId(12),
    BattleNetId(14),
    StadiaId(16),
    TwitchId(18),
    EgsId(20),
    /**
     * Unknown carries code 21, but fromInt and fromString reach it only through their else branch.
     */
    Unknown(21),
;

    override fun toString(): String = "" + value

    companion object {
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                if (jp.currentToken.isNumeric) {
                    BnetTorrinoCredentialType.fromInt(jp.intValue)
                } else {
                    val enumStr = jp.text
                    BnetTorrinoCredentialType.fromString(enumStr)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Example: fromInt(8) gives Google, while fromInt(7), fromInt(-1) and fromInt(21) all give
         * Unknown.
         */
        fun fromInt(value: Int): BnetTorrinoCredentialType {
            return when (value) {
                0 -> BnetTorrinoCredentialType.None
                1 -> BnetTorrinoCredentialType.Xuid
                2 -> BnetTorrinoCredentialType.Psnid
                3 -> BnetTorrinoCredentialType.Wlid
                4 -> BnetTorrinoCredentialType.Fake
                5 -> BnetTorrinoCredentialType.Facebook
                8 -> BnetTorrinoCredentialType.Google
                9 -> BnetTorrinoCredentialType.Windows
                10 -> BnetTorrinoCredentialType.DemonId
                12 -> BnetTorrinoCredentialType.SteamId
                14 -> BnetTorrinoCredentialType.BattleNetId
                16 -> BnetTorrinoCredentialType.StadiaId
                18 -> BnetTorrinoCredentialType.TwitchId
                20 -> BnetTorrinoCredentialType.EgsId
                else -> BnetTorrinoCredentialType.Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "google" or "8" returns Unknown. JvmStatic lets
         * Java callers use this without going through Companion, unlike fromInt.
         */
        @JvmStatic
        fun fromString(value: String): BnetTorrinoCredentialType {
            return when (value) {
                "None" -> BnetTorrinoCredentialType.None
                "Xuid" -> BnetTorrinoCredentialType.Xuid
                "Psnid" -> BnetTorrinoCredentialType.Psnid
                "Wlid" -> BnetTorrinoCredentialType.Wlid
                "Fake" -> BnetTorrinoCredentialType.Fake
                "Facebook" -> BnetTorrinoCredentialType.Facebook
                "Google" -> BnetTorrinoCredentialType.Google
                "Windows" -> BnetTorrinoCredentialType.Windows
                "DemonId" -> BnetTorrinoCredentialType.DemonId
                "SteamId" -> BnetTorrinoCredentialType.SteamId
                "BattleNetId" -> BnetTorrinoCredentialType.BattleNetId
                "StadiaId" -> BnetTorrinoCredentialType.StadiaId
                "TwitchId" -> BnetTorrinoCredentialType.TwitchId
                "EgsId" -> BnetTorrinoCredentialType.EgsId
                else -> BnetTorrinoCredentialType.Unknown
            }
        }
    }
}
