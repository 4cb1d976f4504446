package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("unused")
enum class BnetDestinyTalentNodeState(val value: Int) {
    Invalid(0),
    /**
     * The node is able to be upgraded.
     */
    CanUpgrade(1),
    /**
     * There are insufficient points to invest in this node.
     */
    NoPoints(2),
    /**
     * The prerequisites of this node are not met.
     */
    NoPrerequisites(3),
    /**
     * The node's already at the last step.
     */
    NoSteps(4),
    NoUnlock(5),
    /**
     * There is insufficient of at least one material to invest in this node.
     */
    NoMaterial(6),
    /**
     * This node cannot be upgraded because the grid itself is still locked.
     */
    NoGridLevel(7),
    SwappingLocked(8),
    MustSwap(9),
    Complete(10),
    Unknown(11),
    /**
     * The node is hidden outside of character creation.
     */
    CreationOnly(12),
    /**
     * The node is hidden completely.
     */
    Hidden(13);

    /**
     * Prints the numeric code, not the name. For example, NoSteps prints "4".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetDestinyTalentNodeState> =
            ClassDeserializer {
                // If anything goes wrong we just return null
                try {
                    // Numeric tokens are mapped by code and all others by exact, case-sensitive
                    // name. Any exception makes the result null.
                    if (it.currentToken.isNumeric) {
                        fromInt(it.intValue)
                    } else {
                        fromString(it.text)
                    }
                } catch (e: Exception) {
                    null
                }
            }

        /**
         * Codes outside 0..13 map to Unknown. An unrecognised code therefore can't be told apart
         * from an explicit 11.
         */
        fun fromInt(value: Int): BnetDestinyTalentNodeState {
            return when (value) {
                0 -> Invalid
                1 -> CanUpgrade
                2 -> NoPoints
                3 -> NoPrerequisites
                4 -> NoSteps
                5 -> NoUnlock
                6 -> NoMaterial
                7 -> NoGridLevel
                8 -> SwappingLocked
                9 -> MustSwap
                10 -> Complete
                11 -> Unknown
                12 -> CreationOnly
                13 -> Hidden
                else -> Unknown
            }
        }

        /**
         * Any unmatched name, including a different letter case, maps to Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyTalentNodeState {
            return when (enumStr) {
                "Invalid" -> Invalid
                "CanUpgrade" -> CanUpgrade
                "NoPoints" -> NoPoints
                "NoPrerequisites" -> NoPrerequisites
                "NoSteps" -> NoSteps
                "NoUnlock" -> NoUnlock
                "NoMaterial" -> NoMaterial
                "NoGridLevel" -> NoGridLevel
                "SwappingLocked" -> SwappingLocked
                "MustSwap" -> MustSwap
                "Complete" -> Complete
                "Unknown" -> Unknown
                "CreationOnly" -> CreationOnly
                "Hidden" -> Hidden
                else -> Unknown
            }
        }
    }
}
