/*
 * Turns vendor interaction codes read from JSON, given either as numbers or as names, into enum
 * constants. The companion's deserializer sends numeric tokens to fromInt and everything else to
 * fromString, and both fall back to Unknown, so Unknown stands for code 0 and for any unmatched
 * input alike. Any exception while reading gives null instead.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetVendorInteractionType(val value: Int) {
    Unknown(0),
    Undefined(1),
    QuestComplete(2),
    QuestContinue(3),
    ReputationPreview(4),
    RankUpReward(5),
    TokenTurnIn(6),
    QuestAccept(7),
    ProgressTab(8),
    End(9),
    Start(10);

    /** Returns the string representation of the [value] property when the enum is rendered as text. */
    override fun toString(): String {
        // Renders the numeric code, not the name: QuestAccept prints as "7", and fromString("7")
        // would then return Unknown.
        return value.toString()
    }

    companion object {
        /** Converts an integer value back to the matching [BnetVendorInteractionType] enum value. */
        fun fromInt(i: Int): BnetVendorInteractionType {
            // Integers outside 0..10, such as 11 or -1, map to Unknown, the same as 0.
            when (i) {
                0 -> return Unknown
                1 -> return Undefined
                2 -> return QuestComplete
                3 -> return QuestContinue
                4 -> return ReputationPreview
                5 -> return RankUpReward
                6 -> return TokenTurnIn
                7 -> return QuestAccept
                8 -> return ProgressTab
                9 -> return End
                10 -> return Start
                else -> return Unknown
            }
        }

        /** Converts an enum string name back to the matching [BnetVendorInteractionType] value. */
        fun fromString(enumStr: String): BnetVendorInteractionType {
            // Matching is exact and case-sensitive, so "questaccept" yields Unknown.
            when (enumStr) {
                "Unknown" -> return Unknown
                "Undefined" -> return Undefined
                "QuestComplete" -> return QuestComplete
                "QuestContinue" -> return QuestContinue
                "ReputationPreview" -> return ReputationPreview
                "RankUpReward" -> return RankUpReward
                "TokenTurnIn" -> return TokenTurnIn
                "QuestAccept" -> return QuestAccept
                "ProgressTab" -> return ProgressTab
                "End" -> return End
                "Start" -> return Start
                else -> return Unknown
            }
        }

        /** Deserializes values from JSON for this DTO type. */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // The token type decides the path; a quoted "7" takes the string branch and
                // becomes Unknown.
                if (parser.currentToken.isNumeric) {
                    this@Companion.fromInt(parser.intValue)
                } else {
                    this@Companion.fromString(parser.text)
                }
            } catch (e: Exception) {
                // A read failure gives null, not Unknown.
                null
            }
        }
    }
}
