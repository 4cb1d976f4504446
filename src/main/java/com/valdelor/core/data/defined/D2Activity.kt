/*
 * Derives a title and subtitle for a Destiny activity from Bungie.net definition objects, using
 * the mode type of the activity mode definition to pick which definition's name or description to
 * show. getTitle produces the headline and getSubtitle the secondary line. getSubtitle calls
 * getTitle itself so it can avoid a subtitle part that just repeats the title. Both are stateless
 * companion functions that start from a caller-supplied fallback string and replace it only when a
 * mode type is present. Once a branch is taken, its chosen source usually replaces the fallback
 * even when that source is null.
 */
package com.valdelor.core.data.defined

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition

/**
 * Holds no state and is never instantiated; all behaviour is reached through the companion object.
 */
abstract class D2Activity {
    companion object {
        /**
         * Returns rawTitle unchanged when the mode definition or its modeType is null. Otherwise
         * the mode picks the source, and the result is null when that source is missing, even if
         * rawTitle was set. The third parameter is typed as an activity definition, and
         * getSubtitle passes its destination activity definition in that slot.
         */
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        fun getTitle(
            rawTitle: String?,
            activityDefinition: BnetDestinyActivityDefinition?,
            activityTypeDefinition: BnetDestinyActivityDefinition?,
            activityModeDefinition: BnetDestinyActivityModeDefinition?,
        ): String? {
            var title: String? = rawTitle

            if (activityModeDefinition?.modeType != null) {
                val modeType = activityModeDefinition.modeType
                when (modeType) {
                    // In these modes the specific activity's own name is the headline.
                    BnetDestinyActivityModeType.None,
                    BnetDestinyActivityModeType.Offensive,
                    BnetDestinyActivityModeType.Dares,
                    BnetDestinyActivityModeType.Sundial,
                    BnetDestinyActivityModeType.Dungeon,
                    BnetDestinyActivityModeType.VexOffensive,
                    BnetDestinyActivityModeType.NightmareHunt,
                    BnetDestinyActivityModeType.Menagerie,
                    BnetDestinyActivityModeType.LostSector,
                    BnetDestinyActivityModeType.Reckoning,
                    BnetDestinyActivityModeType.Story,
                    BnetDestinyActivityModeType.Strike,
                    BnetDestinyActivityModeType.Raid,
                    BnetDestinyActivityModeType.HeroicAdventure,
                    BnetDestinyActivityModeType.AllStrikes,
                    -> title = activityDefinition?.displayProperties?.name

                    // Nightfall variants prefer the activity name and fall back to the
                    // description, not the name, of the third argument.
                    BnetDestinyActivityModeType.Nightfall,
                    BnetDestinyActivityModeType.HeroicNightfall,
                    BnetDestinyActivityModeType.ScoredHeroicNightfall,
                    BnetDestinyActivityModeType.ScoredNightfall,
                    -> title =
                        activityDefinition?.displayProperties?.name ?: activityTypeDefinition?.displayProperties?.description

                    // BlackArmoryRun takes only the third argument's name, with no fallback. Every
                    // mode not listed, including all PvP modes, reaches the else arm and shows the
                    // mode definition's own name.
                    BnetDestinyActivityModeType.BlackArmoryRun -> title = activityTypeDefinition?.displayProperties?.name

                    else -> title = activityModeDefinition.displayProperties?.name
                }
            }

            return title
        }

        /**
         * activityTypeDefinition here is a real activity type definition.
         * activityDestinationDefinition is an activity definition that is forwarded to getTitle as
         * its third argument. destinationDefinition is read only by the Patrol, AllPvE and Social
         * arms.
         */
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        fun getSubtitle(
            title: String?,
            activityDefinition: BnetDestinyActivityDefinition?,
            activityTypeDefinition: BnetDestinyActivityTypeDefinition?,
            activityDestinationDefinition: BnetDestinyActivityDefinition?,
            activityModeDefinition: BnetDestinyActivityModeDefinition?,
            destinationDefinition: BnetDestinyDestinationDefinition?,
        ): String? {
            // Stays the result when the mode definition or its modeType is null, and in the
            // private-match arm when the activity has no displayProperties.
            var subtitle: String? = title

            if (activityModeDefinition?.modeType != null) {
                val modeType = activityModeDefinition.modeType
                // Unlike getTitle there is no else arm, so any mode meant to change the subtitle
                // has to be listed in one of the groups below.
                when (modeType) {
                    null -> {}

                    // For these modes the subtitle is just the mode's name, so it shows the
                    // category while the title shows the specific activity.
                    BnetDestinyActivityModeType.None,
                    BnetDestinyActivityModeType.Offensive,
                    BnetDestinyActivityModeType.Dares,
                    BnetDestinyActivityModeType.Sundial,
                    BnetDestinyActivityModeType.Dungeon,
                    BnetDestinyActivityModeType.VexOffensive,
                    BnetDestinyActivityModeType.NightmareHunt,
                    BnetDestinyActivityModeType.Menagerie,
                    BnetDestinyActivityModeType.LostSector,
                    BnetDestinyActivityModeType.Reckoning,
                    BnetDestinyActivityModeType.Raid,
                    BnetDestinyActivityModeType.HeroicAdventure,
                    BnetDestinyActivityModeType.Reserved9,
                    BnetDestinyActivityModeType.Reserved11,
                    BnetDestinyActivityModeType.Reserved13,
                    BnetDestinyActivityModeType.Reserved20,
                    BnetDestinyActivityModeType.Reserved21,
                    BnetDestinyActivityModeType.Reserved22,
                    BnetDestinyActivityModeType.Reserved24,
                    BnetDestinyActivityModeType.Reserved26,
                    BnetDestinyActivityModeType.Reserved27,
                    BnetDestinyActivityModeType.Reserved28,
                    BnetDestinyActivityModeType.Reserved29,
                    BnetDestinyActivityModeType.Reserved30,
                    BnetDestinyActivityModeType.Unknown,
                    BnetDestinyActivityModeType.LawlessFrontier,
                    -> subtitle = activityModeDefinition.displayProperties?.name

                    // Story prefers the activity type name and falls back to the mode name.
                    BnetDestinyActivityModeType.Story -> subtitle =
                        activityTypeDefinition?.displayProperties?.name ?: activityModeDefinition.displayProperties?.name

                    BnetDestinyActivityModeType.Strike,
                    BnetDestinyActivityModeType.AllStrikes,
                    BnetDestinyActivityModeType.Nightfall,
                    BnetDestinyActivityModeType.HeroicNightfall,
                    -> {
                        // Recomputes the headline the way getTitle builds it, with the destination
                        // activity in the third slot, so the destination name can be compared
                        // against it.
                        val titleOfLine = getTitle(title, activityDefinition, activityDestinationDefinition, activityModeDefinition)
                        subtitle = activityDestinationDefinition?.displayProperties?.name
                        // A missing destination name, or one equal to the headline ignoring case,
                        // is replaced by the activity type name and then the mode name. For
                        // example, headline "Alpha" and destination "alpha" give the type name
                        // instead of a repeated line.
                        if (subtitle == null || subtitle.equals(titleOfLine, ignoreCase = true)) {
                            subtitle = activityTypeDefinition?.displayProperties?.name ?: activityModeDefinition.displayProperties?.name
                        }
                    }

                    BnetDestinyActivityModeType.ScoredHeroicNightfall,
                    BnetDestinyActivityModeType.ScoredNightfall,
                    -> {
                        // Scored nightfalls show the mode name with the activity name appended
                        // after " - ". Mode "Beta" and activity "Gamma" give "Beta - Gamma";
                        // without an activity name only the mode name remains.
                        subtitle = activityModeDefinition.displayProperties?.name
                        val combinator = activityDefinition?.displayProperties?.name
                        if (combinator != null) {
                            subtitle += " - $combinator"
                        }
                    }

                    BnetDestinyActivityModeType.BlackArmoryRun,
                    BnetDestinyActivityModeType.IronBannerRift,
                    BnetDestinyActivityModeType.IronBannerZoneControl,
                    BnetDestinyActivityModeType.ZoneControl,
                    BnetDestinyActivityModeType.Rift,
                    BnetDestinyActivityModeType.Momentum,
                    BnetDestinyActivityModeType.Salvage,
                    BnetDestinyActivityModeType.IronBannerSalvage,
                    BnetDestinyActivityModeType.PvPCompetitive,
                    BnetDestinyActivityModeType.PvPQuickplay,
                    BnetDestinyActivityModeType.ClashQuickplay,
                    BnetDestinyActivityModeType.ClashCompetitive,
                    BnetDestinyActivityModeType.ControlQuickplay,
                    BnetDestinyActivityModeType.ControlCompetitive,
                    BnetDestinyActivityModeType.Elimination,
                    BnetDestinyActivityModeType.AllDoubles,
                    BnetDestinyActivityModeType.AllMayhem,
                    BnetDestinyActivityModeType.AllPvP,
                    BnetDestinyActivityModeType.Breakthrough,
                    BnetDestinyActivityModeType.Clash,
                    BnetDestinyActivityModeType.Control,
                    BnetDestinyActivityModeType.Countdown,
                    BnetDestinyActivityModeType.CrimsonDoubles,
                    BnetDestinyActivityModeType.Doubles,
                    BnetDestinyActivityModeType.AllPvECompetitive,
                    BnetDestinyActivityModeType.Gambit,
                    BnetDestinyActivityModeType.GambitPrime,
                    BnetDestinyActivityModeType.IronBanner,
                    BnetDestinyActivityModeType.IronBannerClash,
                    BnetDestinyActivityModeType.IronBannerControl,
                    BnetDestinyActivityModeType.IronBannerSupremacy,
                    BnetDestinyActivityModeType.Rumble,
                    BnetDestinyActivityModeType.Supremacy,
                    BnetDestinyActivityModeType.Survival,
                    BnetDestinyActivityModeType.Showdown,
                    BnetDestinyActivityModeType.Lockdown,
                    BnetDestinyActivityModeType.Scorched,
                    BnetDestinyActivityModeType.ScorchedTeam,
                    BnetDestinyActivityModeType.TrialsCountdown,
                    BnetDestinyActivityModeType.TrialsOfTheNine,
                    BnetDestinyActivityModeType.TrialsSurvival,
                    BnetDestinyActivityModeType.TrialsOfOsiris,
                    BnetDestinyActivityModeType.PrivateMatchesAll,
                    BnetDestinyActivityModeType.PrivateMatchesClash,
                    BnetDestinyActivityModeType.PrivateMatchesControl,
                    BnetDestinyActivityModeType.PrivateMatchesCountdown,
                    BnetDestinyActivityModeType.PrivateMatchesMayhem,
                    BnetDestinyActivityModeType.PrivateMatchesRumble,
                    BnetDestinyActivityModeType.PrivateMatchesSupremacy,
                    BnetDestinyActivityModeType.PrivateMatchesSurvival,
                    BnetDestinyActivityModeType.Relic,
                    -> {
                        // Non-private matches may combine the activity and destination activity names
                        var name1: String?
                        var name2: String?

                        if (!BnetDestinyPostGameCarnageReportDataDefined.s_privateMatchTypes.contains(modeType) &&
                            activityDefinition != null && activityDefinition.displayProperties != null &&
                            activityDestinationDefinition != null && activityDestinationDefinition.displayProperties != null
                        ) {
                            // Both displayProperties were checked non-null in the condition above,
                            // which is what the !! relies on. The names inside may still be null.
                            name1 = activityDefinition.displayProperties!!.name
                            name2 = activityDestinationDefinition.displayProperties!!.name

                            // For every mode in this group except BlackArmoryRun, getTitle takes
                            // its else arm and returns the mode name. For BlackArmoryRun it
                            // returns the destination activity's name, so a non-null name2 always
                            // equals titleOfLine and the names are never joined.
                            val titleOfLine =
                                getTitle(
                                    title,
                                    activityDefinition,
                                    activityDestinationDefinition,
                                    activityModeDefinition,
                                )

                            // name1 is the default. The pair is joined only when both names exist
                            // and name2 differs, ignoring case, from both the headline and name1.
                            // With name1 "Alpha", name2 "Beta" and headline "Gamma" the result is
                            // "Alpha - Beta", while name2 "gamma" leaves just "Alpha".
                            subtitle = name1
                            if (name1 != null &&
                                name2 != null && !name2.equals(titleOfLine!!, ignoreCase = true) &&
                                !name1.equals(name2, ignoreCase = true)
                            ) {
                                subtitle = "$name1 - $name2"
                            }
                        } else if (activityDefinition?.displayProperties != null) {
                            // Private match modes, or a missing destination activity, fall back to
                            // the activity name alone. If the activity has no displayProperties
                            // either, neither branch assigns and the subtitle stays as title.
                            subtitle = activityDefinition.displayProperties!!.name
                        }
                    }

                    // Patrol prefers the activity name and falls back to the destination
                    // definition's name.
                    BnetDestinyActivityModeType.Patrol -> subtitle =
                        activityDefinition?.displayProperties?.name ?: destinationDefinition?.displayProperties?.name

                    // AllPvE and Social show only the destination name, which is null when
                    // destinationDefinition or its displayProperties is absent.
                    BnetDestinyActivityModeType.AllPvE,
                    BnetDestinyActivityModeType.Social,
                    -> subtitle = destinationDefinition?.displayProperties?.name
                }
            }

            return subtitle
        }
    }
}
