/*
 * Converts membership-type codes and names into enum constants, with Unknown as the fallback for
 * any code or name not listed. The DESERIALIZER routes numeric JSON tokens to fromInt and text
 * tokens to fromString, turning any exception into null. Because toString writes the numeric code,
 * All serializes as "-1".
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Codes are not contiguous: All is -1 and Unknown is 255, with TorrinoNext just below at 254.
 */
enum class BnetTorrinoMembershipType(val value: Int) {
    /** None */
    None(0),
    /** Tiger Xbox */
    TigerXbox(1),
    /** Tiger PSN */
    TigerPsn(2),
    /** Tiger Steam */
    TigerSteam(3),
    /** Tiger Blizzard */
    TigerBlizzard(4),
    /**
     * TigerStadia and TigerEgs continue the Tiger numbering at 5 and 6, and codes 7 to 9 are
     * unused before TigerDemon at 10.
     */
    TigerStadia(5),
    TigerEgs(6),
    /** Tiger Demon */
    TigerDemon(10),
    /**
     * GoliathGame sits at 20, leaving 11 through 19 and 21 through 253 unmapped.
     */
    GoliathGame(20),
    /** TorrinoNext */
    TorrinoNext(254),
    All(-1),
    /**
     * Unknown at 255 has no case of its own in fromInt or fromString; both return it from their
     * else branch, for example for fromInt(255), fromInt(7) or fromString("tigerxbox").
     */
    Unknown(255),
;

    override fun toString(): String = "" + value

    companion object {
        /**
         * Kept private to this enum. A number beyond the Int range makes intValue throw, which
         * gives null.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                if (jp.currentToken.isNumeric) {
                    BnetTorrinoMembershipType.fromInt(jp.intValue)
                } else {
                    val enumStr = jp.text
                    BnetTorrinoMembershipType.fromString(enumStr)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Both converters are JvmStatic, so Java code can call them on the enum type directly.
         */
        @JvmStatic
        fun fromInt(value: Int): BnetTorrinoMembershipType {
            return when (value) {
                0 -> BnetTorrinoMembershipType.None
                1 -> BnetTorrinoMembershipType.TigerXbox
                2 -> BnetTorrinoMembershipType.TigerPsn
                3 -> BnetTorrinoMembershipType.TigerSteam
                4 -> BnetTorrinoMembershipType.TigerBlizzard
                5 -> BnetTorrinoMembershipType.TigerStadia
                6 -> BnetTorrinoMembershipType.TigerEgs
                10 -> BnetTorrinoMembershipType.TigerDemon
                20 -> BnetTorrinoMembershipType.GoliathGame
                // -1 needs its own case because All is the only negative code; any other negative
                // number falls through to Unknown.
                254 -> BnetTorrinoMembershipType.TorrinoNext
                -1 -> BnetTorrinoMembershipType.All
                else -> BnetTorrinoMembershipType.Unknown
            }
        }

        @JvmStatic
        fun fromString(value: String): BnetTorrinoMembershipType {
            return when (value) {
                "None" -> BnetTorrinoMembershipType.None
                "TigerXbox" -> BnetTorrinoMembershipType.TigerXbox
                "TigerPsn" -> BnetTorrinoMembershipType.TigerPsn
                "TigerSteam" -> BnetTorrinoMembershipType.TigerSteam
                "TigerBlizzard" -> BnetTorrinoMembershipType.TigerBlizzard
                "TigerStadia" -> BnetTorrinoMembershipType.TigerStadia
                "TigerEgs" -> BnetTorrinoMembershipType.TigerEgs
                "TigerDemon" -> BnetTorrinoMembershipType.TigerDemon
                "GoliathGame" -> BnetTorrinoMembershipType.GoliathGame
                "TorrinoNext" -> BnetTorrinoMembershipType.TorrinoNext
                "All" -> BnetTorrinoMembershipType.All
                else -> BnetTorrinoMembershipType.Unknown
            }
        }
    }
}
