/*
 * Turns arena advisor contracts into view objects by resolving each hash in the contract against
 * the world database. newInstances passes each arena to newInstance and keeps only non-null
 * results. newInstance checks the required hashes, gathers reward items from the active reward
 * indexes and converts them to Currency. It also builds the rounds through
 * DataAdvisorsArenaRound.newInstances, looks up the boss skull definitions and calls the
 * constructor. The constructor then merges round skulls and boss skulls into one list in which
 * each skull hash appears once.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityRewardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyScriptedSkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

/**
 * An arena activity with its rounds, boss skulls, boss-fight flag and reward currencies, on top of
 * the shared activity data.
 */
public class DataAdvisorsArena extends DataAdvisorsBaseActivity {

    private final BnetDestinyAdvisorArena m_arena;
    private final List<DataAdvisorsArenaRound> m_rounds;
    private final List<BnetDestinyScriptedSkullDefinition> m_bossSkulls;
    private final boolean m_bossFight;
    private final List<Currency> m_rewards;
    /**
     * Not passed in but derived in the constructor from the rounds and boss skulls, so it always
     * matches them.
     */
    private final List<BnetDestinyScriptedSkullDefinition> m_uniqueSkulls;

    protected DataAdvisorsArena(
            final BnetDestinyActivityDefinition activityDefinition,
            final BnetDestinyActivityTypeDefinition activityTypeDefinition,
            final BnetDestinyDestinationDefinition destinationDefinition,
            final String iconPath,
            final DateTime expirationDate,
            final boolean isComplete,
            final BnetDestinyAdvisorArena arena,
            final List<DataAdvisorsArenaRound> rounds,
            final List<BnetDestinyScriptedSkullDefinition> bossSkulls,
            final boolean bossFight,
            final List<Currency> rewards) {
        super(activityDefinition, activityTypeDefinition, destinationDefinition, iconPath, expirationDate, isComplete);

        m_arena = arena;
        m_rounds = rounds;
        m_bossSkulls = bossSkulls;
        m_bossFight = bossFight;
        m_rewards = rewards;

        // Generate the list of unique skulls from rounds and boss
        final HashMap<Long, BnetDestinyScriptedSkullDefinition> uniqueSkulls = new HashMap<Long, BnetDestinyScriptedSkullDefinition>();
        // m_rounds must be non-null because the loop iterates it directly; newInstance always
        // passes the non-null list built by DataAdvisorsArenaRound.newInstances. Rounds are merged
        // first and boss skulls last, so for a repeated hash the boss entry replaces the round
        // entry. For example, rounds with hashes [A,B] and [B,C] plus boss skulls [A] give three
        // entries.
        for (final DataAdvisorsArenaRound round : m_rounds) {
            final List<BnetDestinyScriptedSkullDefinition> roundSkulls = round.getScriptedSkullDefinitions();
            appendUniqueSkulls(uniqueSkulls, roundSkulls);
        }
        appendUniqueSkulls(uniqueSkulls, m_bossSkulls);

        // The list follows HashMap iteration order, not the order of rounds or boss skulls.
        m_uniqueSkulls = new ArrayList<BnetDestinyScriptedSkullDefinition>(uniqueSkulls.values());
    }
    public BnetDestinyAdvisorArena getArena() {
        return m_arena;
    }
    public List<DataAdvisorsArenaRound> getRounds() {
        return m_rounds;
    }
    public List<BnetDestinyScriptedSkullDefinition> getBossSkulls() {
        return m_bossSkulls;
    }
    public boolean hasBossFight() {
        return m_bossFight;
    }
    public List<Currency> getRewards() {
        return m_rewards;
    }
    public List<BnetDestinyScriptedSkullDefinition> getUniqueSkulls() {
        return m_uniqueSkulls;
    }

    /**
     * Keys by skullHash, so a later skull with the same hash overwrites an earlier one. A null
     * list is ignored and skulls without a hash are left out. Each element must be non-null
     * because skullHash is read from it directly.
     */
    private static void appendUniqueSkulls(final HashMap<Long, BnetDestinyScriptedSkullDefinition> uniqueSkulls, final List<BnetDestinyScriptedSkullDefinition> skulls) {
        if (skulls != null) {
            for (final BnetDestinyScriptedSkullDefinition skull : skulls) {
                if (skull.skullHash != null) {
                    uniqueSkulls.put(skull.skullHash, skull);
                }
            }
        }
    }

    /**
     * Never returns null: a null input gives an empty list. Arenas that newInstance rejects are
     * dropped, so the result can be shorter than the input.
     */
    public static List<DataAdvisorsArena> newInstances(final List<BnetDestinyAdvisorArena> arenas, final BnetDatabaseWorld worldDatabase) {
        final List<DataAdvisorsArena> dataArenas = new ArrayList<DataAdvisorsArena>();
        if (arenas != null) {
            for (final BnetDestinyAdvisorArena arena : arenas) {
                final DataAdvisorsArena dataArena = DataAdvisorsArena.newInstance(arena, worldDatabase);
                if (dataArena != null) {
                    dataArenas.add(dataArena);
                }
            }
        }
        return dataArenas;
    }

    /**
     * Returns null when the arena or its activityHash is null, or when the activity definition
     * lacks a type or destination hash. The activity lookup must return a non-null definition,
     * because its fields are read without a check.
     */
    public static DataAdvisorsArena newInstance(final BnetDestinyAdvisorArena arena, final BnetDatabaseWorld worldDatabase) {
        DataAdvisorsArena dataArena;
        if (arena == null || arena.activityHash == null) {
            dataArena = null;
        } else {
            final long activityBundleHash = arena.activityHash;
            final BnetDestinyActivityDefinition activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityBundleHash);
            // Both hashes are needed to look up the type and destination definitions passed to the
            // base class.
            if (activityDefinition.activityTypeHash == null || activityDefinition.destinationHash == null) {
                dataArena = null;
            } else {
                final long activityTypeHash = activityDefinition.activityTypeHash;
                final long destinationHash = activityDefinition.destinationHash;
                final BnetDestinyActivityTypeDefinition activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityTypeHash);
                final BnetDestinyDestinationDefinition destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(destinationHash);
                // Stays null when there are no active indexes or no reward definitions, and is
                // passed to Currency.newInstances as null in that case.
                List<BnetDestinyItemQuantity> rewardItems = null;

                // Add Regular "Active" Rewards
                final List<Integer> activeRewardIndexes = arena.activeRewardIndexes;
                final List<BnetDestinyActivityRewardDefinition> rewards = activityDefinition.rewards;
                if (activeRewardIndexes != null && activeRewardIndexes.size() > 0 &&
                        rewards != null && rewards.size() > 0) {
                    rewardItems = new ArrayList<BnetDestinyItemQuantity>();
                    for (final int activeRewardIndex : activeRewardIndexes) {
                        // Out-of-range indexes are skipped silently. For example, with 3 reward
                        // definitions and indexes [0,5,2], only the items of rewards 0 and 2 are
                        // added, in that order.
                        if (activeRewardIndex >= 0 && activeRewardIndex < rewards.size()) {
                            final BnetDestinyActivityRewardDefinition reward = rewards.get(activeRewardIndex);
                            if (reward != null && reward.rewardItems != null) {
                                rewardItems.addAll(reward.rewardItems);
                            }
                        }
                    }
                }

                final List<Currency> dataRewards = Currency.newInstances(rewardItems, worldDatabase);

                final List<DataAdvisorsArenaRound> rounds = DataAdvisorsArenaRound.newInstances(arena.rounds, worldDatabase);

                // Empty rather than null when the arena lists no boss skulls. Each lookup result
                // is added as returned, keeping order and duplicates.
                final List<BnetDestinyScriptedSkullDefinition> bossSkulls = new ArrayList<BnetDestinyScriptedSkullDefinition>();
                if (arena.bossSkulls != null) {
                    for (final long bossSkullHash : arena.bossSkulls) {
                        final BnetDestinyScriptedSkullDefinition bossSkull = worldDatabase.getBnetDestinyScriptedSkullDefinition(bossSkullHash);
                        bossSkulls.add(bossSkull);
                    }
                }

                // Boolean.TRUE.equals treats a null flag as false.
                final boolean bossFight = Boolean.TRUE.equals(arena.bossFight);
                final boolean isComplete = Boolean.TRUE.equals(arena.isCompleted);
                final String iconPath = arena.iconPath;

                // Arenas get no expiration date here, so getExpirationDate returns null for them.
                dataArena = new DataAdvisorsArena(activityDefinition, activityTypeDefinition, destinationDefinition, iconPath, null, isComplete, arena, rounds, bossSkulls, bossFight, dataRewards);
            }
        }

        return dataArena;
    }
}
