/*
 * Maps a Destiny activity mode to the ordered list of historical stats to show for it. The
 * mode-set historical stats loader walks this list in order and keeps only the stats present in
 * the service results. The single static method builds a fresh list on each call from a switch in
 * which several modes share a case. Every list starts with Kills, Deaths and KDa except the
 * ArenaElderChallenge list, which puts Score first, and any mode not named falls to the default
 * list.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.ArrayList;
import java.util.List;

public class StatsModeSetUtilities {
    /**
     * Return the list of Historical Stat Ids to be shown based on the activity mode
     */
    public static List<DestinyHistoricalStat> getDestinyHistoricalStats(BnetDestinyActivityModeType activityModeType) {
        // A new list is created on each call, so a caller can change it without affecting later
        // calls; insertion order is the display order used downstream.
        ArrayList<DestinyHistoricalStat> historicalStats = new ArrayList<>();
        // Switching on an enum throws NullPointerException when activityModeType is null, so
        // callers must pass a mode.
        switch (activityModeType) {
            // Ten stats for ThreeVsThree and Doubles; the Team case below builds the same ten
            // stats in the same order.
            case ThreeVsThree:
            case Doubles:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.CombatRating);
                historicalStats.add(DestinyHistoricalStat.Assists);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.CloseCalls);
                historicalStats.add(DestinyHistoricalStat.ResurrectionsPerformed);
                break;
            // Differs from the ThreeVsThree list only in its last two entries, with Score and
            // ActivitiesEntered in place of CloseCalls and ResurrectionsPerformed.
            case AllPvP:
            case PvPIntroduction:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.CombatRating);
                historicalStats.add(DestinyHistoricalStat.Assists);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.Score);
                historicalStats.add(DestinyHistoricalStat.ActivitiesEntered);
                break;
            // The three zone modes swap critical and ability kills for offensive, defensive and
            // domination kills plus ZonesCaptured, still ten entries.
            case Control:
            case IronBanner:
            case ZoneControl:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.CombatRating);
                historicalStats.add(DestinyHistoricalStat.Assists);
                historicalStats.add(DestinyHistoricalStat.OffensiveKills);
                historicalStats.add(DestinyHistoricalStat.DefensiveKills);
                historicalStats.add(DestinyHistoricalStat.ZonesCaptured);
                historicalStats.add(DestinyHistoricalStat.DominationKills);
                break;
            // Like the ThreeVsThree list but with RelicsCaptured where CloseCalls would be.
            case Lockdown:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.CombatRating);
                historicalStats.add(DestinyHistoricalStat.Assists);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.RelicsCaptured);
                historicalStats.add(DestinyHistoricalStat.ResurrectionsPerformed);
                break;
            // Kept as its own case even though its list matches ThreeVsThree and Doubles entry for
            // entry, so editing one list leaves the other unchanged.
            case Team:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.CombatRating);
                historicalStats.add(DestinyHistoricalStat.Assists);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.CloseCalls);
                historicalStats.add(DestinyHistoricalStat.ResurrectionsPerformed);
                break;
            // Nine entries, the only list shorter than ten: it ends at CloseCalls with no
            // ResurrectionsPerformed.
            case FreeForAll:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.CombatRating);
                historicalStats.add(DestinyHistoricalStat.Assists);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.CloseCalls);
                break;
            // The only list without BestSingleGameKills; after the first three it adds objective,
            // public event and best weapon type stats.
            case Patrol:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.ObjectivesCompleted);
                historicalStats.add(DestinyHistoricalStat.PublicEventsCompleted);
                historicalStats.add(DestinyHistoricalStat.WeaponBestType);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.ActivitiesEntered);
                historicalStats.add(DestinyHistoricalStat.ResurrectionsPerformed);
                break;
            // Rift replaces the usual kill breakdown with its dunk and carrier stats and keeps no
            // ResurrectionsPerformed.
            case Rift:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.OrbsDropped);
                historicalStats.add(DestinyHistoricalStat.WeaponBestType);
                historicalStats.add(DestinyHistoricalStat.DunkKills);
                historicalStats.add(DestinyHistoricalStat.CarrierKills);
                historicalStats.add(DestinyHistoricalStat.SlamDunks);
                historicalStats.add(DestinyHistoricalStat.StyleDunks);
                break;
            // Same as the default list except that CloseCalls replaces ActivitiesEntered.
            case MayhemClash:
            case MayhemRumble:
            case AllMayhem:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.OrbsDropped);
                historicalStats.add(DestinyHistoricalStat.WeaponBestType);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.CloseCalls);
                historicalStats.add(DestinyHistoricalStat.ResurrectionsPerformed);
                break;
            // Eleven entries, the longest list, and the only one that does not begin with Kills
            // because Score comes first.
            case ArenaElderChallenge:
                historicalStats.add(DestinyHistoricalStat.Score);
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.OrbsDropped);
                historicalStats.add(DestinyHistoricalStat.WeaponBestType);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.ActivitiesEntered);
                historicalStats.add(DestinyHistoricalStat.ResurrectionsPerformed);
                break;
            // Any mode without its own case gets these ten stats, so a mode needs a case above
            // only if its list should differ from this one.
            default:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.OrbsDropped);
                historicalStats.add(DestinyHistoricalStat.WeaponBestType);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.ActivitiesEntered);
                historicalStats.add(DestinyHistoricalStat.ResurrectionsPerformed);
                break;
        }
        // The returned list is never empty, since every branch adds at least nine stats.
        return historicalStats;
    }
}
