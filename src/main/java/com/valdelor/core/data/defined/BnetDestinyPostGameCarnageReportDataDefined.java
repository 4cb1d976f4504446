/*
 * Resolves the hashes and keys in a post-game carnage report into definition objects once, in the
 * constructor, and stores them in public fields for display code. The constructor looks up the
 * activity with its difficulty tier, destination and activity type. It also looks up the director
 * activity and the mode. It sets the Gambit flag from the mode, and sets the Crucible flag by
 * walking up to two levels of parent modes looking for AllPvP. It collects a historical-stats
 * definition for every stat key seen in any entry. The header, team and character methods later
 * only read these fields and m_data, so any lookup that failed shows up to them as a null field.
 */
package com.valdelor.core.data.defined;

import com.valdelor.bungienet.platform.BnetDataUtilsKt;
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivityDifficultyTierCollectionDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivityDifficultyTierDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportEntry;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.core.data.DefinitionCaches;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Extracts keys out of {@link BnetDestinyPostGameCarnageReportData} and turns them into their
 * definitions.
 */
public class BnetDestinyPostGameCarnageReportDataDefined {
    /**
     * Constructor.
     *
     * Any nulls or lookups that fail will result in null definitions, meaning these values should
     * be further null checked before being displayed.
     *
     * @param data The base data.
     * @param definitionCacheManager The cache manager to use for the definitions.
     */
    public BnetDestinyPostGameCarnageReportDataDefined(final BnetDestinyPostGameCarnageReportData data, final DefinitionCaches definitionCacheManager, final BnetDatabaseWorld world) {
        // m_data is assigned before the early returns so the final field is set on every path; the
        // getters check for a null m_data themselves.
        m_data = data;
        if (data == null) {
            return;
        }
        if (data.getActivityDetails() == null) {
            return;
        }
        final @NotNull BnetDestinyHistoricalStatsActivity activityDetails = data.getActivityDetails();

        if (activityDetails.getReferenceId() != null) {

            m_activityDefinition = definitionCacheManager.getActivityDefinition(activityDetails.getReferenceId());

            // The tier collection is looked up only when the hash is present, passes
            // isValidBnetDataHash, and a database world was given; otherwise both tier fields stay
            // null and getHeaderTitle adds no tier suffix.
            if (m_activityDefinition.getDifficultyTierCollectionHash() != null && BnetDataUtilsKt.isValidBnetDataHash(m_activityDefinition.getDifficultyTierCollectionHash()) && world != null) {
                m_activityDifficultyTierCollectionDefinition = world.getDestinyActivityDifficultyTierCollectionDefinition(m_activityDefinition.getDifficultyTierCollectionHash());
                @Nullable Integer activityDifficultyTierIndex = data.getActivityDifficultyTier();
                // The report's tier value is used as an index into the collection's tier list, so
                // it is checked against 0 and the list size; for example, a value of 3 against a
                // list of 3 tiers is out of range and leaves m_activityDifficultyTierDefinition
                // null.
                if (activityDifficultyTierIndex != null
                        && activityDifficultyTierIndex.intValue() >= 0
                        && m_activityDifficultyTierCollectionDefinition.getDifficultyTiers() != null
                        && activityDifficultyTierIndex.intValue() < m_activityDifficultyTierCollectionDefinition.getDifficultyTiers().size()) {

                    // The Integer index is unboxed to an int for List.get, which is safe here
                    // because the null check above came first.
                    m_activityDifficultyTierDefinition = m_activityDifficultyTierCollectionDefinition.getDifficultyTiers().get(activityDifficultyTierIndex);
                }
            }

            if (m_activityDefinition.getDestinationHash() != null) {
                m_destinationDefinition = definitionCacheManager.getDestinationDefinition(m_activityDefinition.getDestinationHash());
            }
            if (m_activityDefinition.getActivityTypeHash() != null) {
                m_activityTypeDefinition = definitionCacheManager.getActivityTypeDefinition(m_activityDefinition.getActivityTypeHash());
            }
        }

        // The director activity is resolved through the same activity lookup but independently of
        // the reference id, so it can be set even when m_activityDefinition was never looked up.
        if (activityDetails.getDirectorActivityHash() != null) {
            m_directorActivityDefinition = definitionCacheManager.getActivityDefinition(activityDetails.getDirectorActivityHash());
        }

        BnetDestinyActivityModeType activityMode = activityDetails.getMode();
        if (activityMode != null) {
            // m_isGambit is decided only from the report's own mode, never from parent modes.
            m_isGambit = (activityMode == BnetDestinyActivityModeType.Gambit) ||
                         (activityMode == BnetDestinyActivityModeType.GambitPrime);
            m_activityModeDefinition = definitionCacheManager.getActivityModeDefinition(activityMode);
            if (m_activityModeDefinition != null) {
                // go up the chain to see if this is crucible:
                if (m_activityModeDefinition.getParentHashes() != null) {
                    // Parent hashes arrive as Number and are widened to Long for the mode lookup;
                    // a null element is passed on as a null hash.
                    for (Number parentModeHashNumber : m_activityModeDefinition.getParentHashes()) {
                        final Long parentModeHash = parentModeHashNumber == null ? null : parentModeHashNumber.longValue();

                        BnetDestinyActivityModeDefinition parentModeDefinition = definitionCacheManager.getActivityModeDefinition(parentModeHash);
                        // Check to see if THIS parent is saying all pvp
                        if (parentModeDefinition.getModeType() != null) {
                            // m_isCrucible is ORed, so once any parent or grandparent has mode
                            // type AllPvP it stays true. For example, mode to parent (not AllPvP)
                            // to grandparent (AllPvP) gives true. The report's own mode type is
                            // not compared, and ancestors above the grandparents are not visited.
                            m_isCrucible = m_isCrucible || (parentModeDefinition.getModeType() == BnetDestinyActivityModeType.AllPvP);

                            if (parentModeDefinition.getParentHashes() != null) {
                                // And now one level up: see if this parent's parents are all pvp
                                for (Number grandParentHashNumber : parentModeDefinition.getParentHashes()) {
                                    final Long grandParentHash = grandParentHashNumber == null ? null : grandParentHashNumber.longValue();
                                    BnetDestinyActivityModeDefinition grandParentModeDefinition = definitionCacheManager.getActivityModeDefinition(grandParentHash);

                                    if (grandParentModeDefinition.getModeType() != null) {
                                        m_isCrucible = m_isCrucible || (grandParentModeDefinition.getModeType() == BnetDestinyActivityModeType.AllPvP);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // Stat definitions are gathered from three key sets per entry: the basic values, the
        // extended values and the extended scoreboard values. All of them go into one shared map
        // keyed by stat id, so a key that resolves is looked up only once across all entries and
        // sets.
        if (m_data.getEntries() != null &&
                m_data.getEntries().size() > 0) {

            for (@NotNull BnetDestinyPostGameCarnageReportEntry entry : m_data.getEntries()) {
                if (entry != null &&
                    entry.getValues() != null) {

                    for (@NotNull String key : entry.getValues().keySet()) {
                        if (m_destinyHistoricalStatsDefinitions.containsKey(key) == false) {
                            final @Nullable BnetDestinyHistoricalStatsDefinition destinyHistoricalStatsDefinition;
                            if (world != null) {
                                destinyHistoricalStatsDefinition = world.getDestinyHistoricalStatsDefinition(key);
                            } else {
                                destinyHistoricalStatsDefinition = null;
                            }
                            // Keys with no definition, or any key when world is null, are not
                            // stored and are looked up again on every later occurrence; callers
                            // must expect a missing map entry for such a stat.
                            if (destinyHistoricalStatsDefinition != null) {
                                m_destinyHistoricalStatsDefinitions.put(key, destinyHistoricalStatsDefinition);
                            }
                        }
                    }
                }

                // Same lookup as for the basic values, applied to the extended per-entry values.
                if (entry != null &&
                    entry.getExtended() != null &&
                    entry.getExtended().getValues() != null) {
                    for (@NotNull String key : entry.getExtended().getValues().keySet()) {
                        if (m_destinyHistoricalStatsDefinitions.containsKey(key) == false) {
                            final @Nullable BnetDestinyHistoricalStatsDefinition destinyHistoricalStatsDefinition;
                            if (world != null) {
                                destinyHistoricalStatsDefinition = world.getDestinyHistoricalStatsDefinition(key);
                            } else {
                                destinyHistoricalStatsDefinition = null;
                            }
                            if (destinyHistoricalStatsDefinition != null) {
                                m_destinyHistoricalStatsDefinitions.put(key, destinyHistoricalStatsDefinition);
                            }
                        }
                    }
                }

                // Same lookup again, applied to the extended scoreboard values.
                if (entry != null &&
                    entry.getExtended() != null &&
                    entry.getExtended().getScoreboardValues() != null) {
                    for (@NotNull String key : entry.getExtended().getScoreboardValues().keySet()) {
                        if (m_destinyHistoricalStatsDefinitions.containsKey(key) == false) {
                            final @Nullable BnetDestinyHistoricalStatsDefinition destinyHistoricalStatsDefinition;
                            if (world != null) {
                                destinyHistoricalStatsDefinition = world.getDestinyHistoricalStatsDefinition(key);
                            } else {
                                destinyHistoricalStatsDefinition = null;
                            }
                            if (destinyHistoricalStatsDefinition != null) {
                                m_destinyHistoricalStatsDefinitions.put(key, destinyHistoricalStatsDefinition);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the raw mode enum from the report rather than the resolved mode definition; it is
     * null when there is no data or no activity details.
     */
    public @Nullable BnetDestinyActivityModeType getActivityModeType() {
        if (m_data == null) { return null; }
        if (m_data.getActivityDetails() == null) { return null; }
        return m_data.getActivityDetails().getMode();
    }

    /**
     * A raw, fixed-size list from Arrays.asList of the private-match mode types; calling add or
     * remove on it throws UnsupportedOperationException.
     */
    public static final List s_privateMatchTypes = Arrays.asList(
            BnetDestinyActivityModeType.PrivateMatchesClash,
            BnetDestinyActivityModeType.PrivateMatchesControl,
            BnetDestinyActivityModeType.PrivateMatchesSupremacy,
            BnetDestinyActivityModeType.PrivateMatchesCountdown,
            BnetDestinyActivityModeType.PrivateMatchesSurvival,
            BnetDestinyActivityModeType.PrivateMatchesMayhem,
            BnetDestinyActivityModeType.PrivateMatchesRumble);


    /**
     * @param entry The carnage report entry
     * @return The team ID (or -1 if unknown / not on a team).
     */
    public int getTeamIdFromEntry(final @Nullable BnetDestinyPostGameCarnageReportEntry entry) {
        // -1 is kept unless the entry has a "team" stat with a basic value; that value is narrowed
        // with intValue, dropping any fraction.
        int teamId = -1;

        if (entry != null &&
                entry.getValues() != null) {

            final @Nullable BnetDestinyHistoricalStatsValue team = entry.getValues().get("team");
            if (team != null &&
                team.getBasic() != null &&
                team.getBasic().getValue() != null) {
                teamId = team.getBasic().getValue().intValue();
            }
        }

        return teamId;
    }

    /**
     * Gets the team id for the given character.
     */
    public @Nullable Integer getCharacterTeamId(final @Nullable String characterId) {
        // Unlike getTeamIdFromEntry, this returns null rather than -1 when the character, its
        // entry or its team stat is missing; the entry is found through getCharacterEntry.
        if (characterId != null) {
            final @Nullable BnetDestinyPostGameCarnageReportEntry entry = getCharacterEntry(characterId);
            if (entry != null &&
                entry.getValues() != null) {

                final @Nullable BnetDestinyHistoricalStatsValue team = entry.getValues().get("team");
                if (team != null &&
                    team.getBasic() != null &&
                    team.getBasic().getValue() != null) {

                    return team.getBasic().getValue().intValue();
                }
            }
        }

        return null;
    }

    /**
     * Gets the character entry for the given character.
     */
    public @Nullable BnetDestinyPostGameCarnageReportEntry getCharacterEntry(final @Nullable String characterId) {
        // Every entry is scanned and the last one whose character id equals the argument is kept,
        // so with duplicate ids the later entry wins. A report with a null teams list also yields
        // null here.
        BnetDestinyPostGameCarnageReportEntry thisPlayerEntry = null;
        if (characterId != null &&
            m_data != null &&
            m_data.getEntries() != null &&
            m_data.getTeams() != null) {
            for (@NotNull BnetDestinyPostGameCarnageReportEntry entry : m_data.getEntries()) {
                if (entry.getCharacterId() != null &&
                        entry.getCharacterId().equals(characterId)) {
                    thisPlayerEntry = entry;
                }
            }
        }
        return thisPlayerEntry;
    }

    public @Nullable String getHeaderTitle(final @Nullable String language) {
        // The base title comes from D2Activity's companion, built from the activity, director
        // activity and mode definitions. When a tier with a name was resolved it is appended after
        // a colon, so a title X with tier name Y gives "X: Y".
        String title = D2Activity.Companion.getTitle(language, m_activityDefinition, m_directorActivityDefinition, m_activityModeDefinition);

        if (m_activityDifficultyTierDefinition != null
                && m_activityDifficultyTierDefinition.getDisplayProperties() != null
                && m_activityDifficultyTierDefinition.getDisplayProperties().getName() != null) {

            title = String.format("%1$s: %2$s", title, m_activityDifficultyTierDefinition.getDisplayProperties().getName());
        }

        return title;
    }

    public @Nullable String getHeaderSubtitle(final @Nullable String language) {
        // The subtitle also draws on the activity type and destination definitions, which the
        // title does not use.
        return D2Activity.Companion.getSubtitle(language, m_activityDefinition, m_activityTypeDefinition, m_directorActivityDefinition, m_activityModeDefinition, m_destinationDefinition);
    }

    // ----------------------------------------------------------------------------------------------------------
    // data
    // ----------------------------------------------------------------------------------------------------------
    public final HashMap<String, BnetDestinyHistoricalStatsDefinition> m_destinyHistoricalStatsDefinitions = new HashMap<>();


    /**
     * May be null when the constructor was given null data; every getter guards against that.
     */
    public final @Nullable BnetDestinyPostGameCarnageReportData m_data;

    /**
     * Each resolved definition stays null when its input hash was missing or the cache lookup
     * returned nothing.
     */
    public @Nullable BnetDestinyActivityDefinition               m_activityDefinition               = null;
    public @Nullable BnetDestinyDestinationDefinition            m_destinationDefinition            = null;
    public @Nullable BnetDestinyActivityTypeDefinition           m_activityTypeDefinition           = null;
    public @Nullable BnetDestinyActivityDefinition               m_directorActivityDefinition       = null;
    public @Nullable BnetDestinyActivityModeDefinition           m_activityModeDefinition           = null;
    /**
     * Both flags default to false and are set only in the constructor, and only when the report
     * carries a mode.
     */
    public boolean m_isGambit  = false;
    public boolean m_isCrucible = false;
    /**
     * The collection can be set while the tier definition stays null, when the report's tier index
     * is absent or out of range.
     */
    public @Nullable BnetDestinyActivityDifficultyTierCollectionDefinition   m_activityDifficultyTierCollectionDefinition = null;
    public @Nullable BnetDestinyActivityDifficultyTierDefinition            m_activityDifficultyTierDefinition = null;
}
