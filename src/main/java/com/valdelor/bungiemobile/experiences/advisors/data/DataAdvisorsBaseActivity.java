/*
 * Shared data for advisor activities: activity, type and destination definitions, icon path,
 * expiry and completion. The constructor fills the final fields. DataAdvisorsArena and
 * DataAdvisorsDailyChapter pass their resolved definitions up through it. The static newInstance
 * resolves an activity hash through the world database. When it succeeds, it also sets the public
 * skull index, active reward index and reward fields, which the constructor leaves null.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityRewardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.List;

import org.joda.time.DateTime;

/**
 * The stored type definition has no getter here.
 */
public class DataAdvisorsBaseActivity {

    private final BnetDestinyActivityDefinition m_activityDefinition;
    private final BnetDestinyActivityTypeDefinition m_activityTypeDefinition;
    private final BnetDestinyDestinationDefinition m_destinationDefinition;
    private final String m_iconPath;
    private final DateTime m_expirationDate;
    private final boolean m_isComplete;

    /**
     * Public and mutable. It is null unless set after construction, as newInstance does.
     */
    public List<Integer> m_skullIndexes;

    public List<Integer> m_activeRewardIndexes;
    /**
     * Converted reward currencies. Null for instances not built by newInstance, since the
     * constructor does not set it.
     */
    public List<Currency> m_rewards;

    /**
     * Protected: reached by subclasses and by the static newInstance.
     */
    protected DataAdvisorsBaseActivity(
            final BnetDestinyActivityDefinition activityDefinition,
            final BnetDestinyActivityTypeDefinition activityTypeDefinition,
            final BnetDestinyDestinationDefinition destinationDefinition,
            final String iconPath,
            final DateTime expirationDate,
            final boolean isComplete) {
        m_activityDefinition = activityDefinition;
        m_activityTypeDefinition = activityTypeDefinition;
        m_destinationDefinition = destinationDefinition;
        m_iconPath = iconPath;
        m_expirationDate = expirationDate;
        m_isComplete = isComplete;
    }

    public BnetDestinyActivityDefinition getActivityDefinition() {
        return m_activityDefinition;
    }
    public BnetDestinyDestinationDefinition getDestinationDefinition() {
        return m_destinationDefinition;
    }
    public String getIconPath() {
        return m_iconPath;
    }
    public DateTime getExpirationDate() {
        return m_expirationDate;
    }

    public boolean isComplete() {
        return m_isComplete;
    }

    /**
     * Returns null when activityBundleHash is null, or when the activity definition lacks a type
     * or destination hash. The activity lookup must return non-null, because its fields are read
     * directly.
     */
    public static DataAdvisorsBaseActivity newInstance(final Long activityBundleHash, final String iconPath, final DateTime expirationDate, final BnetDatabaseWorld worldDatabase, final List<Integer> skullIndexes, final List<Integer> activeRewardIndexes, final boolean isComplete) {
        DataAdvisorsBaseActivity baseActivity;
        if (activityBundleHash == null) {
            baseActivity = null;
        } else {
            final BnetDestinyActivityDefinition activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityBundleHash);
            if (activityDefinition.activityTypeHash == null || activityDefinition.destinationHash == null) {
                baseActivity = null;
            } else {
                // Unboxing is safe here because both hashes were checked for null just above.
                final long activityTypeHash = activityDefinition.activityTypeHash;
                final long destinationHash = activityDefinition.destinationHash;
                final BnetDestinyActivityTypeDefinition activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityTypeHash);
                final BnetDestinyDestinationDefinition destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(destinationHash);
                baseActivity = new DataAdvisorsBaseActivity(activityDefinition, activityTypeDefinition, destinationDefinition, iconPath, expirationDate, isComplete);
                // These fields are not constructor parameters, so they are set on the new instance
                // after construction.
                baseActivity.m_skullIndexes = skullIndexes;

                baseActivity.m_activeRewardIndexes = activeRewardIndexes;
                final List<BnetDestinyActivityRewardDefinition> rewardDefinitions = activityDefinition.rewards;
                // Passes the activity's reward definitions together with the active indexes, so
                // Currency.newInstances receives both to build the rewards.
                baseActivity.m_rewards = Currency.newInstances(rewardDefinitions, activeRewardIndexes, worldDatabase);
            }
        }
        return baseActivity;
    }
}
