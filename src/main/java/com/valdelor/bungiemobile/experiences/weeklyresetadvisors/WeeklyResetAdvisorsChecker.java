/*
 * Decides whether to show the weekly reset dialog over a fragment. check passes through several
 * gates: the advisors dependency, two debug preferences, a five-minute throttle shared through a
 * static timestamp, an in-flight request and database readiness. If all pass, it requests the
 * current character's advisors with itself as listener. On success it caches the result, stores
 * the time in preferences and shows the dialog. This happens only when the data has nag messages,
 * is newer than the previous stored time (or the always-show flag is set), and no dialog with the
 * same tag is attached.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.app.Dependency;
import com.valdelor.bungiemobile.dependency.ExternalDependency;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAdvisorDataUtilities;

import java.util.EnumSet;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class WeeklyResetAdvisorsChecker implements BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter.Listener {
    /**
     * If the advisors dependency is unavailable, check returns before storing anything.
     */
    private static EnumSet<ExternalDependency> REQUIRED_DEPENDENCIES = EnumSet.of(
            ExternalDependency.DestinyAdvisors
    );

    private static final String FRAGMENT_TAG_DIALOG = "WEEKLY_RESET_DIALOG_TAG";

    /**
     * Width of the throttle window. A check within this many minutes of the last successful
     * response is skipped.
     */
    private static final int CHECK_INTERVAL_MINUTES = 5;

    /**
     * Static, so the throttle spans every checker instance in the process. It is set only in the
     * success callback.
     */
    private static DateTime s_lastChecked;

    private DestinyCharacterId m_destinyCharacterId;
    private BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter m_request;
    private Context m_context;
    private TorrinoFragment m_fragment;

    public void check(DestinyCharacterId destinyCharacterId, Context context, TorrinoFragment fragment) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        if (!Dependency.areDependenciesMet(REQUIRED_DEPENDENCIES)) return;

        // The enable flag defaults to true, so checks run unless the preference is explicitly
        // turned off.
        if (!prefs.getBoolean("DEBUG_enableShowWeeklyReset", true)) return;

        boolean alwaysShow = prefs.getBoolean("DEBUG_alwaysShowWeeklyReset", false);

        // The fragment is stored before the gates below, so it is replaced even by calls that
        // start no request. A response already in flight then reports to the newest fragment.
        m_fragment = fragment;

        boolean doReturn = false;

        // alwaysShow bypasses only the time throttle. The in-flight and database gates below still
        // apply.
        if (!shouldCheck() && !alwaysShow) doReturn = true;

        // At most one request runs per checker. A call made while one is in progress is dropped,
        // not queued.
        if (doReturn || (m_request != null && m_request.isInProgress())) doReturn = true;

        if (doReturn || !BnetApp.assetManager().areDatabasesReady()) doReturn = true;

        if (!doReturn) {
            // The context and character are kept only when a request starts: the success callback
            // reads preferences through the one and caches the result under the other.
            m_context = context;
            m_destinyCharacterId = destinyCharacterId;
            m_request = new BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter(destinyCharacterId.m_membershipType, destinyCharacterId.m_characterId, false);
            m_request.getAdvisorsForCurrentCharacter(this, context);
        }
    }

    /**
     * A null timestamp means no response has arrived yet, so the check proceeds. Otherwise, a last
     * check 3 minutes ago falls inside the window that began 5 minutes ago, giving false. A last
     * check 7 minutes ago falls outside it, giving true. Joda's Interval excludes its end, so a
     * timestamp equal to now counts as outside.
     */
    private static boolean shouldCheck() {
        boolean result = true;
        DateTime now = DateTime.now();

        if (s_lastChecked != null) {
            Interval checkInterval = new Interval(now.minusMinutes(CHECK_INTERVAL_MINUTES), now);
            if (checkInterval.contains(s_lastChecked)) result = false;
        }

        return result;
    }

    @Override
    public void onGetAdvisorsForCurrentCharacterSuccess(BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter item, BnetServiceResultDestinyAdvisorData result) {
        // The time is stamped before the null and fragment checks, so even an empty response or a
        // paused fragment starts the five-minute throttle.
        s_lastChecked = DateTime.now();

        // The fragment must still be ready and resumed, because the dialog is attached to its
        // child fragment manager below.
        if (
                result == null || result.data == null ||
                !m_fragment.isReady() || !m_fragment.isResumed()) {
            return;
        }

        BnetDestinyAdvisorData data = result.data;

        if (!BnetDestinyAdvisorDataUtilities.hasNagMessagesToShow(data)) return;

        // The response is cached under the character captured in check. This happens before the
        // newness test, so it is cached whether or not the dialog is then shown.
        DestinyCacheHandler<BnetServiceResultDestinyAdvisorData> destinyCacheHandler = BnetApp.destinyCache().getAdvisorCache(m_destinyCharacterId);
        destinyCacheHandler.putIntoCache(result);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(m_context);
        // The previous time is read before being overwritten, so the newness test compares against
        // the last response that had nag messages. The value is 0 when no time has been stored
        // yet.
        long lastEventCheckTime = prefs.getLong("WeeklyResetAdvisorsLastCheckTime", 0);
        long now = DateTime.now().getMillis();

        SharedPreferences.Editor edit = prefs.edit();
        // The stored time advances even when the newness test below fails, so each response is
        // judged only against the one just before it.
        edit.putLong("WeeklyResetAdvisorsLastCheckTime", now);
        edit.apply();

        FragmentManager fm = m_fragment.getChildFragmentManager();
        Fragment weeklyResetDialog = fm.findFragmentByTag(FRAGMENT_TAG_DIALOG);

        // debug
        boolean alwaysShow = prefs.getBoolean("DEBUG_alwaysShowWeeklyReset", false);

        // The always-show debug flag skips only this newness test. The open-dialog check below
        // still applies.
        if (!alwaysShow && !BnetDestinyAdvisorDataUtilities.hasNewDataAfterDate(data, lastEventCheckTime)) return;

        // The tag lookup keeps a second dialog from stacking on one that is already attached.
        if (weeklyResetDialog == null) {
            WeeklyResetAdvisorsDialog dialog = WeeklyResetAdvisorsDialog.newInstance(m_destinyCharacterId);
            dialog.showAsDialog(fm, FRAGMENT_TAG_DIALOG);
        }
    }

    /**
     * A failure leaves s_lastChecked untouched, so the throttle does not hold back the next check.
     */
    @Override
    public void onGetAdvisorsForCurrentCharacterFailure(BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter item, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
        // nothing to do
    }
}
