/*
 * Maps the activity types a fireteam can be engaged in to fixed integer codes and back. Each
 * constant holds its code in value, toString prints that code, and fromInt reverses the mapping,
 * sending any integer it does not list to Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteam

/**
 * An enum defining the set of activity types that a fireteam can be engaged in.
 */
enum class BnetFireteamActivityType(val value: Int) {
    All(0),
    Raid(1),
    Crucible(2),
    Trials(3),
    Nightfall(4),
    Anything(5),
    Gambit(6),
    BlindWell(7),
    EscalationProtocol(8),
    Forge(9),
    Reckoning(10),
    Menagerie(11),
    NightmareHunts(12),
    VexOffensive(13),
    AltarsOfSorrow(14),
    Dungeon(15),
    Sundial(16),
    SeraphBunker(17),
    SeraphTower(18),
    Contact(19),
    RaidLastWish(20),
    RaidGardenOfSalvation(21),
    RaidDeepStoneCrypt(22),
    ExoChallenge(23),
    WrathbornHunts(24),
    EmpireHunts(25),
    Battlegrounds(26),
    ExoticQuests(27),
    VaultOfGlass(28),
    Override(29),
    Expunge(30),
    AstralAlignment(31),
    ShatteredRealm(32),
    /**
     * Code 33 has no branch of its own in fromInt; it reaches this constant only through the else
     * case.
     */
    Unknown(33)
    ;

    /**
     * Prints the numeric code instead of the constant name, so Raid prints as 1 and string
     * templates give the code.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Never throws: codes 0 through 32 each map to one constant, while 33, negatives and
         * larger values fall to Unknown. The round trip loses the input there, since
         * fromInt(99).value is 33.
         */
        fun fromInt(value: Int): BnetFireteamActivityType {
            return when(value) {
                0 -> All
                1 -> Raid
                2 -> Crucible
                3 -> Trials
                4 -> Nightfall
                5 -> Anything
                6 -> Gambit
                7 -> BlindWell
                8 -> EscalationProtocol
                9 -> Forge
                10 -> Reckoning
                11 -> Menagerie
                12 -> NightmareHunts
                13 -> VexOffensive
                14 -> AltarsOfSorrow
                15 -> Dungeon
                16 -> Sundial
                17 -> SeraphBunker
                18 -> SeraphTower
                19 -> Contact
                20 -> RaidLastWish
                21 -> RaidGardenOfSalvation
                22 -> RaidDeepStoneCrypt
                23 -> ExoChallenge
                24 -> WrathbornHunts
                25 -> EmpireHunts
                26 -> Battlegrounds
                27 -> ExoticQuests
                28 -> VaultOfGlass
                29 -> Override
                30 -> Expunge
                31 -> AstralAlignment
                32 -> ShatteredRealm
                else -> Unknown
            }
        }
    }
}
