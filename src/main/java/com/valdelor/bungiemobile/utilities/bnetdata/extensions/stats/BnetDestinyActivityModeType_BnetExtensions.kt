/*
 * Maps each activity mode type to a flag saying whether a strike score should be shown for it. A
 * single exhaustive `when` returns true for exactly two modes and false for every other one. The
 * getter runs on every access and keeps no state.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.stats

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType

/** Whether this activity type has a strike score to display (only the scored Nightfall modes do). */
val BnetDestinyActivityModeType.hasStrikeScore: Boolean get() {
    // Because this `when` is an expression with no `else` branch, the compiler needs a branch for
    // every constant of the enum. If a constant is added to the enum, this file stops compiling
    // until that mode is listed here and given an answer.
    return when (this) {
        BnetDestinyActivityModeType.None -> false
        BnetDestinyActivityModeType.Story -> false
        BnetDestinyActivityModeType.Strike -> false
        BnetDestinyActivityModeType.Raid -> false
        BnetDestinyActivityModeType.AllPvP -> false
        BnetDestinyActivityModeType.Patrol -> false
        BnetDestinyActivityModeType.AllPvE -> false
        // The numbered Reserved placeholders are listed one by one like the named modes, so the
        // `when` stays exhaustive without a catch-all. Each of them answers false.
        BnetDestinyActivityModeType.Reserved9 -> false
        BnetDestinyActivityModeType.Control -> false
        BnetDestinyActivityModeType.Reserved11 -> false
        BnetDestinyActivityModeType.Clash -> false
        BnetDestinyActivityModeType.Reserved13 -> false
        BnetDestinyActivityModeType.CrimsonDoubles -> false
        // The plain Nightfall modes return false, so they get no strike score. For example, a
        // result whose mode is Nightfall reads false here, while the same result tagged
        // ScoredNightfall reads true.
        BnetDestinyActivityModeType.Nightfall -> false
        BnetDestinyActivityModeType.HeroicNightfall -> false
        BnetDestinyActivityModeType.AllStrikes -> false
        BnetDestinyActivityModeType.IronBanner -> false
        BnetDestinyActivityModeType.Reserved20 -> false
        BnetDestinyActivityModeType.Reserved21 -> false
        BnetDestinyActivityModeType.Reserved22 -> false
        BnetDestinyActivityModeType.Reserved24 -> false
        BnetDestinyActivityModeType.AllMayhem -> false
        BnetDestinyActivityModeType.Reserved26 -> false
        BnetDestinyActivityModeType.Reserved27 -> false
        BnetDestinyActivityModeType.Reserved28 -> false
        BnetDestinyActivityModeType.Reserved29 -> false
        BnetDestinyActivityModeType.Reserved30 -> false
        BnetDestinyActivityModeType.Supremacy -> false
        BnetDestinyActivityModeType.Survival -> false
        BnetDestinyActivityModeType.Countdown -> false
        BnetDestinyActivityModeType.TrialsOfTheNine -> false
        BnetDestinyActivityModeType.Social -> false
        BnetDestinyActivityModeType.TrialsCountdown -> false
        BnetDestinyActivityModeType.TrialsSurvival -> false
        BnetDestinyActivityModeType.IronBannerControl -> false
        BnetDestinyActivityModeType.IronBannerClash -> false
        BnetDestinyActivityModeType.IronBannerSupremacy -> false
        // This is the first of the two branches that return true. Any code reading hasStrikeScore
        // shows a score only for this mode and ScoredHeroicNightfall below.
        BnetDestinyActivityModeType.ScoredNightfall -> {
            true
        }
        // The heroic scored variant is the second and last mode that returns true. HeroicNightfall
        // above returns false, so the scored and unscored heroic modes are handled differently.
        BnetDestinyActivityModeType.ScoredHeroicNightfall -> {
            true
        }
        BnetDestinyActivityModeType.Rumble -> false
        BnetDestinyActivityModeType.AllDoubles -> false
        BnetDestinyActivityModeType.Doubles -> false
        BnetDestinyActivityModeType.PrivateMatchesAll -> false
        BnetDestinyActivityModeType.PrivateMatchesClash -> false
        BnetDestinyActivityModeType.PrivateMatchesControl -> false
        BnetDestinyActivityModeType.PrivateMatchesCountdown -> false
        BnetDestinyActivityModeType.PrivateMatchesMayhem -> false
        BnetDestinyActivityModeType.PrivateMatchesRumble -> false
        BnetDestinyActivityModeType.PrivateMatchesSupremacy -> false
        BnetDestinyActivityModeType.PrivateMatchesSurvival -> false
        BnetDestinyActivityModeType.HeroicAdventure -> false
        BnetDestinyActivityModeType.Showdown -> false
        BnetDestinyActivityModeType.Lockdown -> false
        BnetDestinyActivityModeType.Scorched -> false
        BnetDestinyActivityModeType.ScorchedTeam -> false
        BnetDestinyActivityModeType.Breakthrough -> false
        BnetDestinyActivityModeType.Gambit -> false
        BnetDestinyActivityModeType.GambitPrime -> false
        BnetDestinyActivityModeType.Reckoning -> false
        // Grouping modes such as AllPvECompetitive, AllStrikes and AllPvE also return false, even
        // though they may include Nightfall activities.
        BnetDestinyActivityModeType.AllPvECompetitive -> false
        BnetDestinyActivityModeType.BlackArmoryRun -> false
        BnetDestinyActivityModeType.Salvage -> false
        BnetDestinyActivityModeType.IronBannerSalvage -> false
        BnetDestinyActivityModeType.PvPCompetitive -> false
        BnetDestinyActivityModeType.PvPQuickplay -> false
        BnetDestinyActivityModeType.ClashQuickplay -> false
        BnetDestinyActivityModeType.ClashCompetitive -> false
        BnetDestinyActivityModeType.ControlQuickplay -> false
        BnetDestinyActivityModeType.ControlCompetitive -> false
        BnetDestinyActivityModeType.Menagerie -> false
        BnetDestinyActivityModeType.VexOffensive -> false
        BnetDestinyActivityModeType.NightmareHunt -> false
        BnetDestinyActivityModeType.Elimination -> false
        BnetDestinyActivityModeType.Momentum -> false
        BnetDestinyActivityModeType.Dungeon -> false
        BnetDestinyActivityModeType.Sundial -> false
        BnetDestinyActivityModeType.TrialsOfOsiris -> false
        BnetDestinyActivityModeType.Dares -> false
        BnetDestinyActivityModeType.Offensive -> false
        BnetDestinyActivityModeType.LostSector -> false
        BnetDestinyActivityModeType.ZoneControl -> false
        BnetDestinyActivityModeType.Rift -> false
        BnetDestinyActivityModeType.IronBannerRift -> false
        BnetDestinyActivityModeType.IronBannerZoneControl -> false
        BnetDestinyActivityModeType.Relic -> false
        BnetDestinyActivityModeType.LawlessFrontier -> false
        // Unknown falls through to false as well. A mode that maps to Unknown therefore never gets
        // a strike score.
        BnetDestinyActivityModeType.Unknown -> false
    }
}
