/*
 * Maps each historical player stat the app reads to the string key returned by getStatId, and
 * groups fixed subsets of the constants into lists for PvE, PvP, Gambit and team views. Each list
 * getter builds its list from constants declared in this enum, so reordering or renaming constants
 * changes only those getters that name them.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * This defines the IDs for the various stats that we can grab for player stats.
 */
public enum DestinyHistoricalStat implements Serializable {
    Kills("kills"),
    /**
     * CriticalKills and PrecisionKills both carry the id "precisionKills", so getStatId returns
     * the same string for either and a lookup from id back to a constant has to pick one of them.
     */
    CriticalKills("precisionKills"),
    AbilityKills("abilityKills"),
    Deaths("deaths"),
    ActivitiesCleared("activitiesCleared"),
    KDa("killsDeathsRatio"),
    WeaponBestType("weaponBestType"),
    ResurrectionsPerformed("resurrectionsPerformed"),
    OrbsDropped("orbsDropped"),
    BestSingleGameKills("bestSingleGameKills"),
    ActivitiesEntered("activitiesEntered"),
    ActivitiesWon("activitiesWon"),
    ZonesCaptured("zonesCaptured"),
    Score("score"),
    TeamScore("teamScore"),
    OffensiveKills("offensiveKills"),
    DefensiveKills("defensiveKills"),
    DominationKills("dominationKills"),
    /**
     * The id, not the constant name, is what getStatId returns; for example TimePlayed yields
     * "secondsPlayed" and RaceCompletion yields "raceCompletionMilliseconds".
     */
    TimePlayed("secondsPlayed"),
    Assists("assists"),
    WinLossRatio("winLossRatio"),
    Standing("standing"),
    Team("team"),
    CloseCalls("closeCalls"),
    RelicsCaptured("relicsCaptured"),
    ZonesNeutralized("zonesNeutralized"),
    CombatRating("combatRating"),
    Completed ("completed"),
    ObjectivesCompleted ("objectivesCompleted"),
    AdventuresCompleted ("adventuresCompleted"),
    PublicEventsCompleted ("publicEventsCompleted"),
    HeroicPublicEventsCompleted ("heroicPublicEventsCompleted"),
    ActivityDuration ("activityDurationSeconds"),

    PlayerScore ("player_score"),
    OpponentsDefeated ("opponentsDefeated"),
    Efficiency ("efficiency"),
    ControlZonesCaptured ("controlZonesCaptured"),
    ControlZonesNeutralized ("controlZonesNeutralized"),
    ControlZoneDefensiveKills ("controlZoneDefensiveKills"),
    ControlZoneOffensiveKills ("controlZoneOffensiveKills"),
    SupremacyCrestsSecured ("supremacyCrestsSecured"),
    SupremacyCrestsRecovered ("supremacyCrestsRecovered"),

    WeaponKillsMelee("weaponKillsMelee"),
    WeaponKillsSuper("weaponKillsSuper"),
    WeaponKillsGrenade("weaponKillsGrenade"),
    PrecisionKills("precisionKills"),
    DunkKills("dunkKills"),
    CarrierKills("carrierKills"),
    SlamDunks("slamDunks"),
    StyleDunks("styleDunks"),
    GatesHit("gatesHit"),
    RaceCompletion("raceCompletionMilliseconds"),

    AllMedalsScore("allMedalsScore"),

    MotesDeposited ("motesDeposited"),
    /**
     * HostilesDefeated and GuardiansDefeated are read through the ids "mobKills" and
     * "invasionKills", so code matching on ids must use those strings rather than the constant
     * names.
     */
    HostilesDefeated ("mobKills"),
    GuardiansDefeated ("invasionKills"),
    MotesLost ("motesLost"),
    PrimevalHealing ("primevalHealing"),
    ;

    /**
     * Set once by the constructor from the argument given on each constant and never changed
     * afterwards.
     */
    private String m_statId;

    DestinyHistoricalStat(String statId) {
        m_statId = statId;
    }

    public String getStatId() {
        return m_statId;
    }

    /**
     * Each getter builds a new fixed-size list with Arrays.asList on every call, in the order
     * written. A caller may replace elements, but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<DestinyHistoricalStat> getPveStatIds() {
        return Arrays.asList(OpponentsDefeated, Deaths, Assists);
    }

    public static List<DestinyHistoricalStat> getPveExtendedStatIds() {
        return Arrays.asList(PrecisionKills, WeaponKillsMelee, WeaponKillsSuper, WeaponKillsGrenade,
                ObjectivesCompleted, AdventuresCompleted, HeroicPublicEventsCompleted, PublicEventsCompleted);
    }

    public static List<DestinyHistoricalStat> getPvpStatIds() {
        return Arrays.asList(PlayerScore, OpponentsDefeated, Efficiency);
    }

    public static List<DestinyHistoricalStat> getPvpExtendedStatIds() {
        return Arrays.asList(ControlZonesCaptured, SupremacyCrestsRecovered, WeaponKillsMelee, WeaponKillsSuper, WeaponKillsGrenade);
    }

    /**
     * Holds every Gambit stat; getGambitSummaryStatIds below is the same list without
     * PrimevalHealing.
     */
    public static List<DestinyHistoricalStat> getAllGambitStatIds() { return Arrays.asList(MotesDeposited, HostilesDefeated, GuardiansDefeated, MotesLost, PrimevalHealing); }

    public static List<DestinyHistoricalStat> getGambitSummaryStatIds() { return Arrays.asList(MotesDeposited, HostilesDefeated, GuardiansDefeated, MotesLost); }

    /**
     * Holds the same stats as getPvpExtendedStatIds plus OpponentsDefeated at the front, with
     * super and melee kills in the reverse order.
     */
    public static List<DestinyHistoricalStat> getGeneralTeamStatIds() {
        return Arrays.asList(OpponentsDefeated, ControlZonesCaptured, SupremacyCrestsRecovered, WeaponKillsSuper, WeaponKillsMelee, WeaponKillsGrenade);
    }

}
