package com.valdelor.bungiemobile.misc.weeklyresetadvisors;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.DestinyCache;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.app.Dependency;
import com.valdelor.bungiemobile.dependency.ExternalDependency;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAdvisorDataUtilities;

import java.util.EnumSet;

import org.joda.time.DateTime;
import org.joda.time.Interval;

/**
 * Checks to see if we need to show a weekly reset advisors dialog
 */
public class WeeklyResetAdvisorsChecker implements BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter.Listener {

    //==============================================================
    // Statics
    //==============================================================

    private static final String FRAGMENT_TAG_DIALOG = "WEEKLY_RESET_DIALOG_TAG";

    // Set a minimum check interval
    private static final int CHECK_INTERVAL_MINUTES = 5;

    // Last time we checked for a weekly reset dialog. Saved in memory.
    private static DateTime s_lastChecked;

    // Dependencies to do an advisor fetch
    private static EnumSet<ExternalDependency> REQUIRED_DEPENDENCIES = EnumSet.of(
        ExternalDependency.DestinyAdvisors);

    // Should we perform a weekly reset check?
    // Make sure we don't check too often.
    private static boolean shouldCheck() {
            // Is it possible that we never checked before?
            DateTime now = DateTime.now();
            boolean shouldCheck;
            // The check is skipped when the last one falls within the past 5 minutes. After a
            // check at 10:00, calls are skipped until just after 10:05. A null time, as after a
            // process restart, always allows a check.
            if (s_lastChecked != null && (new Interval(now.minusMinutes(CHECK_INTERVAL_MINUTES), now)).contains(s_lastChecked)) {
                // It has been less than CHECK_INTERVAL_MINUTES minutes since we last checked
                shouldCheck = false;
            } else {
                shouldCheck = true;
            }
        return shouldCheck;
    }

    //==============================================================
    // Priv
    //==============================================================

    private DestinyCharacterId m_destinyCharacterId;
    private Context m_context;
    private BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter m_request;
    private TorrinoFragment m_fragment;

    //==============================================================
    // Public
    //==============================================================

    public void check(DestinyCharacterId destinyCharacterId, Context context, TorrinoFragment fragment) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Do we have everything we need to try this?
        if (!Dependency.areDependenciesMet(REQUIRED_DEPENDENCIES)) {
            // No. Don't do anything.
            return;
        }
        // This defaults to true, so the check runs unless the setting is explicitly turned off.
        if (!settings.getBoolean("DEBUG_enableShowWeeklyReset", true)) {
            // No. Don't do anything.
            return;
        }
        // When this is set, the 5-minute wait is ignored here and the dialog is forced in the
        // success callback.
        boolean shouldAlwaysShow = settings.getBoolean("DEBUG_alwaysShowWeeklyReset", false);
        // The fragment is stored before the throttle tests, so a skipped call still changes which
        // fragment a pending request's result goes to.
        m_fragment = fragment;

        // Don't waste the server's time
        boolean doNotCheckBecauseOfLastCheck = !shouldCheck() && !shouldAlwaysShow;

        // A request already in progress blocks a second one, and so do asset databases that aren't
        // ready yet.
        boolean doNotCheck = doNotCheckBecauseOfLastCheck ||
            // Okay, we should check, but is an in-flight check pending?
            (m_request != null && m_request.isInProgress()) ||
            // Do we not have our assets loaded yet?
            !BnetApp.assetManager().areDatabasesReady();
        if (doNotCheck) {
            // Do not check
            return;
        }

        // The context and character are stored only once a request is really sent: the success
        // callback reads preferences through the one and caches the result under the other.
        m_context = context;
        m_destinyCharacterId = destinyCharacterId;

        // Start a request...
        BnetTorrinoMembershipType membershipType = destinyCharacterId.m_membershipType;
        String characterId = destinyCharacterId.m_characterId;

        m_request = new BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter(membershipType, characterId, false);
        m_request.getAdvisorsForCurrentCharacter(this, context);
    }

    //==============================================================
    // ServiceRequestDestiny.GetAdvisorsForCurrentCharacter.Listener
    //==============================================================

    @Override
    public void onGetAdvisorsForCurrentCharacterSuccess(
        BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter request,
        BnetServiceResultDestinyAdvisorData result) {

        // The time is stamped before any early return, so an empty result or a fragment that isn't
        // resumed still starts the 5-minute wait. The failure callback never stamps it, so a
        // failed fetch can be tried again at once.
        s_lastChecked = DateTime.now();
        // Do we have data?
        if (result == null || result.data == null) {
            return;
        }

        // Are we in a good state to show?
        if (!m_fragment.isReady() || !m_fragment.isResumed()) {
            // The result is dropped unless the fragment is ready and resumed, which avoids showing
            // a dialog into a paused fragment.
            return;
        }

        // Check to see if we need to show anything
        BnetDestinyAdvisorData data = result.data;
        boolean hasNagsToShow = BnetDestinyAdvisorDataUtilities.hasNagMessagesToShow(data);
        if (!hasNagsToShow) {
            return;
        }

        // Let's play nice and put this into the advisors cache...
        // We might need it later.
        DestinyCache destinyCache = BnetApp.destinyCache();
        DestinyCacheHandler<BnetServiceResultDestinyAdvisorData> handler = destinyCache.getAdvisorCache(m_destinyCharacterId);
        // Caching the result lets later advisor loads for this character reuse it.
        handler.putIntoCache(result);

        // Grab the last check time from preferences
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(m_context);
        // This falls back to 0, the epoch, when no time has been stored yet.
        long lastCheck = settings.getLong("WeeklyResetAdvisorsLastCheckTime", 0);

        // Write "now" into preferences
        long now = DateTime.now().getMillis();
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("WeeklyResetAdvisorsLastCheckTime", now);
        // The new time is written before the decision to show, so the next comparison is against
        // this fetch even when no dialog appears.
        editor.apply();

        // Should we always show the dialog?
        boolean shouldAlwaysShow = settings.getBoolean("DEBUG_alwaysShowWeeklyReset", false);

        // Does this advisors data have new stuff after "last" check?
        boolean hasNewData = BnetDestinyAdvisorDataUtilities.hasNewDataAfterDate(data, lastCheck);
        boolean shouldShow = shouldAlwaysShow || hasNewData;

        // All right? Let's show our weekly reset.
        if (shouldShow) {
            // Show a dialog
            FragmentManager fm = m_fragment.getChildFragmentManager();
            WeeklyResetAdvisorsDialog dialogFragment = WeeklyResetAdvisorsDialog.newInstance(m_destinyCharacterId);

            // The dialog is shown through the fragment's child manager under a fixed tag, so its
            // lifetime follows that fragment.
            dialogFragment.showAsDialog(fm, FRAGMENT_TAG_DIALOG);
        }
    }

    @Override
    public void onGetAdvisorsForCurrentCharacterFailure(
        BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter request,
        ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorStatus) {
        // Nothing to do on failure
    }
}
