/*
 * Maps integer activity-mode codes and their names onto one enum, with Unknown as the catch-all
 * for any input that matches no entry. Each constant carries its wire number in value, and
 * toString prints that number rather than the name. fromInt and fromString are separate lookup
 * tables, and both end in Unknown. The private DESERIALIZER chooses between them by the current
 * JSON token: numeric tokens go to fromInt, and every other token's text goes to fromString. A
 * constant added to the list also needs a branch in both lookups, or input for it resolves to
 * Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Ordinals drift from value once a number is skipped: Story has ordinal 1 but value 2, so ordinal
 * can never stand in for value when codes are stored or compared.
 */
enum class BnetDestinyActivityModeType(val value: Int) {
    /**
     * Code 0 is a real mode, separate from Unknown, so fromInt(0) returns None and not the
     * fallback.
     */
    None(0),
    /**
     * No constant has the number 1, so fromInt(1) falls through every branch and returns Unknown.
     */
    Story(2),
    Strike(3),
    Raid(4),
    AllPvP(5),
    Patrol(6),
    AllPvE(7),
    /**
     * The jump from 7 to 9 leaves 8 unmapped. Reserved constants keep their number as value and
     * resolve both ways like any other mode, so fromInt(9) and fromString("Reserved9") both return
     * Reserved9.
     */
    Reserved9(9),
    Control(10),
    Reserved11(11),
    Clash(12),
    Reserved13(13),
    /**
     * Number 14 is skipped, so fromInt(14) yields Unknown.
     */
    CrimsonDoubles(15),
    Nightfall(16),
    HeroicNightfall(17),
    AllStrikes(18),
    IronBanner(19),
    Reserved20(20),
    Reserved21(21),
    Reserved22(22),
    Reserved24(24),
    AllMayhem(25),
    Reserved26(26),
    Reserved27(27),
    Reserved28(28),
    Reserved29(29),
    Reserved30(30),
    Supremacy(31),
    PrivateMatchesAll(32),
    /**
     * Numbers 33 through 36 have no constant, and each of them maps to Unknown in fromInt.
     */
    Survival(37),
    Countdown(38),
    TrialsOfTheNine(39),
    Social(40),
    TrialsCountdown(41),
    TrialsSurvival(42),
    IronBannerControl(43),
    IronBannerClash(44),
    IronBannerSupremacy(45),
    ScoredNightfall(46),
    ScoredHeroicNightfall(47),
    Rumble(48),
    AllDoubles(49),
    Doubles(50),
    PrivateMatchesClash(51),
    PrivateMatchesControl(52),
    PrivateMatchesSupremacy(53),
    PrivateMatchesCountdown(54),
    PrivateMatchesSurvival(55),
    PrivateMatchesMayhem(56),
    PrivateMatchesRumble(57),
    HeroicAdventure(58),
    Showdown(59),
    Lockdown(60),
    Scorched(61),
    ScorchedTeam(62),
    Gambit(63),
    AllPvECompetitive(64),
    Breakthrough(65),
    BlackArmoryRun(66),
    Salvage(67),
    IronBannerSalvage(68),
    PvPCompetitive(69),
    PvPQuickplay(70),
    ClashQuickplay(71),
    ClashCompetitive(72),
    ControlQuickplay(73),
    ControlCompetitive(74),
    GambitPrime(75),
    Reckoning(76),
    Menagerie(77),
    VexOffensive(78),
    NightmareHunt(79),
    Elimination(80),
    Momentum(81),
    Dungeon(82),
    Sundial(83),
    TrialsOfOsiris(84),
    Dares(85),
    Offensive(86),
    LostSector(87),
    Rift(88),
    ZoneControl(89),
    IronBannerRift(90),
    IronBannerZoneControl(91),
    Relic(92),
    LawlessFrontier(93),
    /**
     * Neither lookup has a branch for 94 or for the string "Unknown". Both reach this constant
     * only through their trailing fallback, so fromInt(94) and fromInt(1000) give the same result.
     */
    Unknown(94);

    /**
     * Prints the numeric code, so Clash prints "12" and passing that to fromString yields Unknown.
     * To get the constant back, the text has to be parsed to an Int and sent through fromInt.
     */
    override fun toString(): String = value.toString()

    /**
     * The lookups sit in the companion so they can be called without an instance; for example,
     * BnetDestinyActivityModeType.fromInt(63) returns Gambit.
     */
    companion object {
        // Matches the exact wire number, with one when branch per known code. Negative numbers,
        // gaps in the numbering and anything above 93 drop out of the when to the fallback, so
        // fromInt(-1) gives Unknown.
        fun fromInt(value: Int): BnetDestinyActivityModeType {
            when (value) {
                // Each branch returns directly, so the when acts as a statement and the trailing
                // return covers every unmatched case.
                0 -> return BnetDestinyActivityModeType.None

                2 -> return BnetDestinyActivityModeType.Story

                3 -> return BnetDestinyActivityModeType.Strike

                4 -> return BnetDestinyActivityModeType.Raid

                5 -> return BnetDestinyActivityModeType.AllPvP

                6 -> return BnetDestinyActivityModeType.Patrol

                7 -> return BnetDestinyActivityModeType.AllPvE

                9 -> return BnetDestinyActivityModeType.Reserved9

                10 -> return BnetDestinyActivityModeType.Control

                11 -> return BnetDestinyActivityModeType.Reserved11

                12 -> return BnetDestinyActivityModeType.Clash

                13 -> return BnetDestinyActivityModeType.Reserved13

                15 -> return BnetDestinyActivityModeType.CrimsonDoubles

                16 -> return BnetDestinyActivityModeType.Nightfall

                17 -> return BnetDestinyActivityModeType.HeroicNightfall

                18 -> return BnetDestinyActivityModeType.AllStrikes

                19 -> return BnetDestinyActivityModeType.IronBanner

                20 -> return BnetDestinyActivityModeType.Reserved20

                21 -> return BnetDestinyActivityModeType.Reserved21

                22 -> return BnetDestinyActivityModeType.Reserved22

                24 -> return BnetDestinyActivityModeType.Reserved24

                25 -> return BnetDestinyActivityModeType.AllMayhem

                26 -> return BnetDestinyActivityModeType.Reserved26

                27 -> return BnetDestinyActivityModeType.Reserved27

                28 -> return BnetDestinyActivityModeType.Reserved28

                29 -> return BnetDestinyActivityModeType.Reserved29

                30 -> return BnetDestinyActivityModeType.Reserved30

                31 -> return BnetDestinyActivityModeType.Supremacy

                32 -> return BnetDestinyActivityModeType.PrivateMatchesAll

                37 -> return BnetDestinyActivityModeType.Survival

                38 -> return BnetDestinyActivityModeType.Countdown

                39 -> return BnetDestinyActivityModeType.TrialsOfTheNine

                40 -> return BnetDestinyActivityModeType.Social

                41 -> return BnetDestinyActivityModeType.TrialsCountdown

                42 -> return BnetDestinyActivityModeType.TrialsSurvival

                43 -> return BnetDestinyActivityModeType.IronBannerControl

                44 -> return BnetDestinyActivityModeType.IronBannerClash

                45 -> return BnetDestinyActivityModeType.IronBannerSupremacy

                46 -> return BnetDestinyActivityModeType.ScoredNightfall

                47 -> return BnetDestinyActivityModeType.ScoredHeroicNightfall

                48 -> return BnetDestinyActivityModeType.Rumble

                49 -> return BnetDestinyActivityModeType.AllDoubles

                50 -> return BnetDestinyActivityModeType.Doubles

                51 -> return BnetDestinyActivityModeType.PrivateMatchesClash

                52 -> return BnetDestinyActivityModeType.PrivateMatchesControl

                53 -> return BnetDestinyActivityModeType.PrivateMatchesSupremacy

                54 -> return BnetDestinyActivityModeType.PrivateMatchesCountdown

                55 -> return BnetDestinyActivityModeType.PrivateMatchesSurvival

                56 -> return BnetDestinyActivityModeType.PrivateMatchesMayhem

                57 -> return BnetDestinyActivityModeType.PrivateMatchesRumble

                58 -> return BnetDestinyActivityModeType.HeroicAdventure

                59 -> return BnetDestinyActivityModeType.Showdown

                60 -> return BnetDestinyActivityModeType.Lockdown

                61 -> return BnetDestinyActivityModeType.Scorched

                62 -> return BnetDestinyActivityModeType.ScorchedTeam

                63 -> return BnetDestinyActivityModeType.Gambit

                64 -> return BnetDestinyActivityModeType.AllPvECompetitive

                65 -> return BnetDestinyActivityModeType.Breakthrough

                66 -> return BnetDestinyActivityModeType.BlackArmoryRun

                67 -> return BnetDestinyActivityModeType.Salvage

                68 -> return BnetDestinyActivityModeType.IronBannerSalvage

                69 -> return BnetDestinyActivityModeType.PvPCompetitive

                70 -> return BnetDestinyActivityModeType.PvPQuickplay

                71 -> return BnetDestinyActivityModeType.ClashQuickplay

                72 -> return BnetDestinyActivityModeType.ClashCompetitive

                73 -> return BnetDestinyActivityModeType.ControlQuickplay

                74 -> return BnetDestinyActivityModeType.ControlCompetitive

                75 -> return BnetDestinyActivityModeType.GambitPrime

                76 -> return BnetDestinyActivityModeType.Reckoning

                77 -> return BnetDestinyActivityModeType.Menagerie

                78 -> return BnetDestinyActivityModeType.VexOffensive

                79 -> return BnetDestinyActivityModeType.NightmareHunt

                80 -> return BnetDestinyActivityModeType.Elimination

                81 -> return BnetDestinyActivityModeType.Momentum

                82 -> return BnetDestinyActivityModeType.Dungeon

                83 -> return BnetDestinyActivityModeType.Sundial

                84 -> return BnetDestinyActivityModeType.TrialsOfOsiris

                85 -> return BnetDestinyActivityModeType.Dares

                86 -> return BnetDestinyActivityModeType.Offensive

                87 -> return BnetDestinyActivityModeType.LostSector

                88 -> return BnetDestinyActivityModeType.Rift

                89 -> return BnetDestinyActivityModeType.ZoneControl

                90 -> return BnetDestinyActivityModeType.IronBannerRift

                91 -> return BnetDestinyActivityModeType.IronBannerZoneControl

                92 -> return BnetDestinyActivityModeType.Relic

                93 -> return BnetDestinyActivityModeType.LawlessFrontier

            }
            // Reached only when no branch matched. Callers get Unknown instead of null or an
            // exception, so the declared non-null return type holds for every Int.
            return BnetDestinyActivityModeType.Unknown
        }

        // Matches the exact, case-sensitive constant name: "Clash" gives Clash, but "clash" or "
        // Clash" gives Unknown. Branch order has no effect because each string appears once.
        // Unlike the enum's built-in valueOf, a miss returns the fallback instead of throwing.
        fun fromString(enumStr: String): BnetDestinyActivityModeType {
            // Numeric text such as "12" matches no name here, so a code written as a JSON string
            // resolves to Unknown rather than Clash.
            when (enumStr) {
                "ClashQuickplay" -> return BnetDestinyActivityModeType.ClashQuickplay
                "Patrol" -> return BnetDestinyActivityModeType.Patrol
                "ScoredHeroicNightfall" -> return BnetDestinyActivityModeType.ScoredHeroicNightfall
                "ZoneControl" -> return BnetDestinyActivityModeType.ZoneControl
                "Rumble" -> return BnetDestinyActivityModeType.Rumble
                "TrialsOfTheNine" -> return BnetDestinyActivityModeType.TrialsOfTheNine
                "Social" -> return BnetDestinyActivityModeType.Social
                "Strike" -> return BnetDestinyActivityModeType.Strike
                "Control" -> return BnetDestinyActivityModeType.Control
                "IronBannerSupremacy" -> return BnetDestinyActivityModeType.IronBannerSupremacy
                "Survival" -> return BnetDestinyActivityModeType.Survival
                "BlackArmoryRun" -> return BnetDestinyActivityModeType.BlackArmoryRun
                "PrivateMatchesControl" -> return BnetDestinyActivityModeType.PrivateMatchesControl
                "Reckoning" -> return BnetDestinyActivityModeType.Reckoning
                "Elimination" -> return BnetDestinyActivityModeType.Elimination
                "PrivateMatchesCountdown" -> return BnetDestinyActivityModeType.PrivateMatchesCountdown
                "VexOffensive" -> return BnetDestinyActivityModeType.VexOffensive
                "HeroicAdventure" -> return BnetDestinyActivityModeType.HeroicAdventure
                "Countdown" -> return BnetDestinyActivityModeType.Countdown
                "Nightfall" -> return BnetDestinyActivityModeType.Nightfall
                "Doubles" -> return BnetDestinyActivityModeType.Doubles
                "Salvage" -> return BnetDestinyActivityModeType.Salvage
                "Dungeon" -> return BnetDestinyActivityModeType.Dungeon
                "IronBannerClash" -> return BnetDestinyActivityModeType.IronBannerClash
                "Scorched" -> return BnetDestinyActivityModeType.Scorched
                "IronBanner" -> return BnetDestinyActivityModeType.IronBanner
                "Offensive" -> return BnetDestinyActivityModeType.Offensive
                "ClashCompetitive" -> return BnetDestinyActivityModeType.ClashCompetitive
                "Momentum" -> return BnetDestinyActivityModeType.Momentum
                "Showdown" -> return BnetDestinyActivityModeType.Showdown
                "Reserved9" -> return BnetDestinyActivityModeType.Reserved9
                "ControlQuickplay" -> return BnetDestinyActivityModeType.ControlQuickplay
                "Breakthrough" -> return BnetDestinyActivityModeType.Breakthrough
                "Sundial" -> return BnetDestinyActivityModeType.Sundial
                "PrivateMatchesClash" -> return BnetDestinyActivityModeType.PrivateMatchesClash
                "Menagerie" -> return BnetDestinyActivityModeType.Menagerie
                "None" -> return BnetDestinyActivityModeType.None
                "Raid" -> return BnetDestinyActivityModeType.Raid
                "Rift" -> return BnetDestinyActivityModeType.Rift
                "Clash" -> return BnetDestinyActivityModeType.Clash
                "Dares" -> return BnetDestinyActivityModeType.Dares
                "Relic" -> return BnetDestinyActivityModeType.Relic
                "Story" -> return BnetDestinyActivityModeType.Story
                "LostSector" -> return BnetDestinyActivityModeType.LostSector
                "PvPCompetitive" -> return BnetDestinyActivityModeType.PvPCompetitive
                "Reserved11" -> return BnetDestinyActivityModeType.Reserved11
                "Reserved13" -> return BnetDestinyActivityModeType.Reserved13
                "Reserved20" -> return BnetDestinyActivityModeType.Reserved20
                "Reserved21" -> return BnetDestinyActivityModeType.Reserved21
                "Reserved22" -> return BnetDestinyActivityModeType.Reserved22
                "Reserved24" -> return BnetDestinyActivityModeType.Reserved24
                "Reserved26" -> return BnetDestinyActivityModeType.Reserved26
                "Reserved27" -> return BnetDestinyActivityModeType.Reserved27
                "Reserved28" -> return BnetDestinyActivityModeType.Reserved28
                "Reserved29" -> return BnetDestinyActivityModeType.Reserved29
                "Reserved30" -> return BnetDestinyActivityModeType.Reserved30
                "PrivateMatchesAll" -> return BnetDestinyActivityModeType.PrivateMatchesAll
                "TrialsCountdown" -> return BnetDestinyActivityModeType.TrialsCountdown
                "PvPQuickplay" -> return BnetDestinyActivityModeType.PvPQuickplay
                "IronBannerRift" -> return BnetDestinyActivityModeType.IronBannerRift
                "IronBannerControl" -> return BnetDestinyActivityModeType.IronBannerControl
                "PrivateMatchesMayhem" -> return BnetDestinyActivityModeType.PrivateMatchesMayhem
                "LawlessFrontier" -> return BnetDestinyActivityModeType.LawlessFrontier
                "TrialsSurvival" -> return BnetDestinyActivityModeType.TrialsSurvival
                "NightmareHunt" -> return BnetDestinyActivityModeType.NightmareHunt
                "AllDoubles" -> return BnetDestinyActivityModeType.AllDoubles
                "PrivateMatchesRumble" -> return BnetDestinyActivityModeType.PrivateMatchesRumble
                "GambitPrime" -> return BnetDestinyActivityModeType.GambitPrime
                "TrialsOfOsiris" -> return BnetDestinyActivityModeType.TrialsOfOsiris
                "PrivateMatchesSurvival" -> return BnetDestinyActivityModeType.PrivateMatchesSurvival
                "HeroicNightfall" -> return BnetDestinyActivityModeType.HeroicNightfall
                "ScoredNightfall" -> return BnetDestinyActivityModeType.ScoredNightfall
                "AllPvECompetitive" -> return BnetDestinyActivityModeType.AllPvECompetitive
                "AllMayhem" -> return BnetDestinyActivityModeType.AllMayhem
                "AllStrikes" -> return BnetDestinyActivityModeType.AllStrikes
                "CrimsonDoubles" -> return BnetDestinyActivityModeType.CrimsonDoubles
                "ScorchedTeam" -> return BnetDestinyActivityModeType.ScorchedTeam
                "IronBannerSalvage" -> return BnetDestinyActivityModeType.IronBannerSalvage
                "IronBannerZoneControl" -> return BnetDestinyActivityModeType.IronBannerZoneControl
                "PrivateMatchesSupremacy" -> return BnetDestinyActivityModeType.PrivateMatchesSupremacy
                "ControlCompetitive" -> return BnetDestinyActivityModeType.ControlCompetitive
                "AllPvE" -> return BnetDestinyActivityModeType.AllPvE
                "AllPvP" -> return BnetDestinyActivityModeType.AllPvP
                "Lockdown" -> return BnetDestinyActivityModeType.Lockdown
                "Supremacy" -> return BnetDestinyActivityModeType.Supremacy
                "Gambit" -> return BnetDestinyActivityModeType.Gambit

            }
            // Every unmatched name lands here, including "Unknown" itself.
            return BnetDestinyActivityModeType.Unknown
        }

        // Reads the parser's current token without advancing it, treating numeric tokens as codes
        // and everything else as a name.
        private val DESERIALIZER = ClassDeserializer {
            try {
                // isNumeric is true for floating-point tokens as well as integer ones, so a float
                // token also takes this branch.
                if (it.currentToken.isNumeric) {
                    fromInt(it.intValue)
                } else {
                    // A quoted number like "4" is not converted here, so it becomes Unknown rather
                    // than Raid.
                    fromString(it.text)
                }
            } catch (exception: Exception) {
                // Any exception from the token checks or the lookups becomes null. A caller
                // therefore sees null for a failed read and Unknown for a readable but
                // unrecognised value.
                null
            }
        }

    }
}
