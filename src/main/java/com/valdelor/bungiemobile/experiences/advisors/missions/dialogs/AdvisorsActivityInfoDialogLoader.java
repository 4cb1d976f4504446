/*
 * Builds the dialog's model in onLoadInBackground from the values the dialog passed in. It
 * rebuilds the activity data from the world database and formats the time remaining until the
 * expiration date. The index lists are stored as given and passed straight through.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsBaseActivity;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyVendorUtilities;

import java.util.List;

import org.joda.time.DateTime;

class AdvisorsActivityInfoDialogLoader extends TorrinoLoader<AdvisorsActivityInfoDialogModel> {

    /**
     * Boxed here, though the constructor takes a primitive, so it is never null.
     */
    private final Long          m_activityHash;
    private final String        m_iconPath;
    private final DateTime      m_expirationDate;
    private final boolean       m_isComplete;
    private final List<Integer> m_skullIndexes;
    private final List<Integer> m_rewardIndexes;

    public AdvisorsActivityInfoDialogLoader(Context context,
                                            long activityHash,
                                            String iconPath,
                                            DateTime expirationDate,
                                            boolean isComplete,
                                            List<Integer> skullIndexes,
                                            List<Integer> rewardIndexes) {
        super(context);

        m_activityHash = activityHash;
        m_iconPath = iconPath;
        m_expirationDate = expirationDate;
        m_isComplete = isComplete;
        m_skullIndexes = skullIndexes;
        m_rewardIndexes = rewardIndexes;
    }

    @Override
    protected boolean onLoadInBackground(Context context, AdvisorsActivityInfoDialogModel model) {

        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        // The argument order differs from this class's constructor: the hash, icon path,
        // expiration and database come first, then the index lists, then the completion flag.
        model.activity = DataAdvisorsBaseActivity.newInstance(m_activityHash, m_iconPath, m_expirationDate, worldDatabase, m_skullIndexes, m_rewardIndexes, m_isComplete);

        String timeLeftText = null;
        // With no expiration date the text stays null, which the dialog treats as "hide the
        // time-left row".
        if (m_expirationDate != null) {
            timeLeftText = BnetDestinyVendorUtilities.getTimeRemaining(context, m_expirationDate);
        }

        model.timeLeftText = timeLeftText;

        // Always reports success; any failure would have to surface as an exception.
        return true;
    }
}
