/*
 * Display data for one activity tier. It holds the tier together with its prepared reward and
 * round lists, and lifts the tier's display name, recommended light and display level into direct
 * fields.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivityTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyActivity;

import java.util.List;

public class AdvisorActivityTierData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityTierData(BnetDestinyAdvisorActivityTier activityTier, List<AdvisorActivityRewardData> rewards, List<AdvisorActivityRoundData> rounds) {
        // The reward and round lists are stored by reference as passed, so later changes made by
        // the caller show through here.
        m_activityTier = activityTier;
        m_rewards = rewards;
        m_rounds = rounds;

        // Special to this data model, we pull up the recommended light level up into the model for easier access
        m_title = activityTier.tierDisplayName;

        BnetDestinyActivity activityData = activityTier.activityData;
        // Without activity data both levels are null rather than 0, so a missing level stays
        // distinct from a zero level.
        if (activityData != null) {
            m_recommendedLightLevel = activityData.recommendedLight;
            m_displayLevel = activityData.displayLevel;
        }
        else {
            m_recommendedLightLevel = null;
            m_displayLevel = null;
        }
    }

    //
    //
    // Member Variables
    //
    //

    public final BnetDestinyAdvisorActivityTier m_activityTier;
    public final List<AdvisorActivityRewardData> m_rewards;
    public final List<AdvisorActivityRoundData> m_rounds;

    public final String m_title;
    public final Integer m_recommendedLightLevel;
    public final Integer m_displayLevel;
}
