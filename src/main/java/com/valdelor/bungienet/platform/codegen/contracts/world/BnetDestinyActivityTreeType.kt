package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Defines context-specific processing behaviors for the activity tree.
 */
enum class BnetDestinyActivityTreeType private constructor(val value: Int) {
    /**
     * A tree of activities structured in the conventional way.
     */
    FireteamFinder       (0),

    /**
     * A tree that is curated and organized by the Curator team. The tree will
     * be organized by selected categories curated by the team. All children of nodes
     * in this category will be forced to be "available" even if their "primary activity"
     * is already completed and they are otherwise not going to be shown in the normal
     * case.
     */
    Curator              (1),

    /**
     * A tree displayed in the "Event" context. All children of nodes
     * in this category will be forced to be "available" even if their "primary activity"
     * is already completed and they are otherwise not going to be shown in the normal
     * case.
     */
    EventHome            (2),

    /**
     * Special handling for the Season Home.
     */
    SeasonHome           (3),

    Count                (4),

    /**
     * Type is not known in this context.
     */
    Unknown              (5);

    /**
     * Prints the numeric code: SeasonHome gives "3". fromString expects names, so
     * fromString(SeasonHome.toString()) returns Unknown.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        /**
         * Numbers go through fromInt and other tokens through fromString. Any exception yields
         * null rather than a constant.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try {
            if (jp.getCurrentToken().isNumeric) {
                fromInt(jp.intValue)
            } else {
                fromString(jp.text)
            }
        } catch (e: Exception) {
            null
        }}

        /**
         * Count (4) is mapped explicitly and is not the fallback. 5 and any other unlisted code,
         * including negatives, become Unknown via else.
         */
        fun fromInt(intValue: Int): BnetDestinyActivityTreeType {
            when (intValue) {
                0 -> return BnetDestinyActivityTreeType.FireteamFinder
                1 -> return BnetDestinyActivityTreeType.Curator
                2 -> return BnetDestinyActivityTreeType.EventHome
                3 -> return BnetDestinyActivityTreeType.SeasonHome
                4 -> return BnetDestinyActivityTreeType.Count
                else -> return BnetDestinyActivityTreeType.Unknown
            }

        }

        /**
         * Matching is case-sensitive. "Unknown" has no case of its own and, like any other
         * unlisted text such as "curator", falls through to Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyActivityTreeType {
            when (enumStr) {
                "FireteamFinder" -> return BnetDestinyActivityTreeType.FireteamFinder
                "Curator"    -> return BnetDestinyActivityTreeType.Curator
                "EventHome"  -> return BnetDestinyActivityTreeType.EventHome
                "SeasonHome" -> return BnetDestinyActivityTreeType.SeasonHome
                "Count"   -> return BnetDestinyActivityTreeType.Count
                else -> return BnetDestinyActivityTreeType.Unknown
            }

        }
    }
}
