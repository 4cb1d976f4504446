/*
 * Decodes activity nav point types: seventeen known codes, 0 through 16, plus Unknown at 17.
 * fromInt and fromString each map their input by explicit branches. DESERIALIZER dispatches on
 * whether the current token is numeric, and toString returns the code, so string conversion yields
 * the number rather than the name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyActivityNavPointType(val value: Int)
{
    Inactive(0),
    PrimaryObjective(1),
    SecondaryObjective(2),
    TravelObjective(3),
    PublicEventObjective(4),
    AmmoCache(5),
    PointTypeFlag(6),
    CapturePoint(7),
    DefensiveEncounter(8),
    GhostInteraction(9),
    KillAi(10),
    QuestItem(11),
    PatrolMission(12),
    Incoming(13),
    ArenaObjective(14),
    AutomationHint(15),
    TrackedQuest(16),
    /**
     * Unknown carries 17, but fromInt never matches 17 directly; that code reaches Unknown through
     * else, like any other unlisted number.
     */
    Unknown(17),
    ;

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun fromInt(value: Int): BnetDestinyActivityNavPointType
        {
            // For example, 10 returns KillAi and 16 returns TrackedQuest, while negative or larger
            // codes return Unknown.
            return when(value)
            {
                0 -> Inactive
                1 -> PrimaryObjective
                2 -> SecondaryObjective
                3 -> TravelObjective
                4 -> PublicEventObjective
                5 -> AmmoCache
                6 -> PointTypeFlag
                7 -> CapturePoint
                8 -> DefensiveEncounter
                9 -> GhostInteraction
                10 -> KillAi
                11 -> QuestItem
                12 -> PatrolMission
                13 -> Incoming
                14 -> ArenaObjective
                15 -> AutomationHint
                16 -> TrackedQuest
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyActivityNavPointType
        {
            // Names must match the constant spelling exactly, so "KillAi" decodes, but "KillAI" or
            // "killAi" falls to Unknown.
            return when(enumStr){
                "Inactive" -> Inactive
                "PrimaryObjective" -> PrimaryObjective
                "SecondaryObjective" -> SecondaryObjective
                "TravelObjective" -> TravelObjective
                "PublicEventObjective" -> PublicEventObjective
                "AmmoCache" -> AmmoCache
                "PointTypeFlag" -> PointTypeFlag
                "CapturePoint" -> CapturePoint
                "DefensiveEncounter" -> DefensiveEncounter
                "GhostInteraction" -> GhostInteraction
                "KillAi" -> KillAi
                "QuestItem" -> QuestItem
                "PatrolMission" -> PatrolMission
                "Incoming" -> Incoming
                "ArenaObjective" -> ArenaObjective
                "AutomationHint" -> AutomationHint
                "TrackedQuest" -> TrackedQuest
                else -> Unknown
            }
        }

        val DESERIALIZER = ClassDeserializer {
            try {
                // Only the token's kind decides the path. A numeric 5 reaches fromInt and gives
                // AmmoCache, while a quoted "5" goes to fromString and gives Unknown.
                if (it.currentToken.isNumeric) {
                    return@ClassDeserializer fromInt(it.intValue)
                } else {
                    return@ClassDeserializer fromString(it.text)
                }
            } catch (ex: Exception) {
                // Here callers get no value at all, which differs from the Unknown result that
                // unmatched input produces.
                return@ClassDeserializer null
            }
        }
    }
}
