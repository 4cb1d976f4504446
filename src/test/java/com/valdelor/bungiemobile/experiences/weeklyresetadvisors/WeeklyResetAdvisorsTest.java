/*
 * Tests the weekly reset advisors checker against a careers fragment hosted in a minimal
 * TorrinoActivity subclass. hostWithAWeeklyBanner puts an advisors reply for character 2305 with
 * one event, hash 71, and the special event definition that titles it, then builds the host and
 * waits for its fragment to resume. Each test calls check with a character id, the host and that
 * fragment, then looks among the fragment's child fragments for the dialog. The @Before clears the
 * checker's static s_lastChecked so that no check made in one test holds back the next.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.careers.fragments.CareersFragment;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WeeklyResetAdvisorsTest {
    /** An older screen, whose fragment asks the checker (as the older drawer's account component did). */
    public static class Host extends TorrinoActivity {
        /**
         * The host reads no extras.
         */
        @Override protected void parseExtras(Bundle extras) {}
        @Override protected boolean requiresDatabase() { return true; }
        /**
         * Each call makes a new careers fragment as the screen's content.
         */
        @Override protected Fragment createContentFragment(Bundle extras) {
            return CareersFragment.newInstance();
        }
    }

    /** A check holds the next ones back for five minutes in the process: each test starts as a new process would. */
    @Before
    public void noCheckYet() {
        // The field is static and private, so it is reset by reflection; without this, a check
        // from an earlier test in the same process would suppress this one.
        ReflectionHelpers.setStaticField(WeeklyResetAdvisorsChecker.class, "s_lastChecked", null);
    }

    @Test
    public void newEventIsShownInTheWeeklyResetDialog() {
        Host host = hostWithAWeeklyBanner();
        // Character 2305 is the one whose advisors reply was put, so this check has an event to
        // show.
        new WeeklyResetAdvisorsChecker().check(new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"), host,
                (TorrinoFragment) host.getContentFragment());

        // The dialog is a child of the content fragment; getDialog stays null until the
        // DialogFragment has created its dialog, so that is checked before its window's texts are
        // searched for the event title.
        waitFor(() -> {
            for (Fragment dialog : host.getContentFragment().getChildFragmentManager().getFragments()) {
                if (dialog instanceof DialogFragment && ((DialogFragment) dialog).getDialog() != null
                        && texts(((DialogFragment) dialog).getDialog().getWindow().getDecorView()).contains("Weekly Banner")) return true;
            }
            return false;
        });
    }

    @Test
    public void aCheckForAnotherCharacterWhileOneRunsLeavesTheDialogToTheFirst() {
        Host host = hostWithAWeeklyBanner();
        TorrinoFragment fragment = (TorrinoFragment) host.getContentFragment();
        WeeklyResetAdvisorsChecker checker = new WeeklyResetAdvisorsChecker();
        // The first check, for the character whose advisors were put.
        checker.check(new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"), host, fragment);
        // the first character's request still runs, so this check is skipped
        checker.check(new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2306"), host, fragment);

        // Waits until a dialog has been added, then picks the first one of that type.
        waitFor(() -> fragment.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WeeklyResetAdvisorsDialog));
        Fragment dialog = fragment.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof WeeklyResetAdvisorsDialog).findFirst().get();
        // The dialog's character-id argument must name the first character, which shows the second
        // check did not replace it.
        assertEquals("2305", ((DestinyCharacterId) dialog.getArguments().getParcelable("DESTINY_CHARACTER_ID")).m_characterId);
    }

    /** The careers screen in the test host, for a character whose advisors carry the Weekly Banner event. */
    private static Host hostWithAWeeklyBanner() {
        StandIn standIn = OlderScreens.start();
        // One event, flagged to nag, with a start date before the run and an expiration date after
        // it.
        standIn.put("/platform/Destiny/2/MyAccount/Character/2305/Advisors/", "{\"data\": {\"events\": [{\"eventHash\": 71,"
                + " \"showNagMessage\": true, \"startDate\": \"2020-01-01T00:00:00Z\", \"expirationDate\": \"2040-01-01T00:00:00Z\"}]}}");
        OlderWorld.ready(standIn, "DestinySpecialEventDefinition", "{\"71\": {\"title\": \"Weekly Banner\", \"subtitle\": \"A tournament is on\"}}");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // check receives the fragment, so the test waits until the fragment exists and is resumed
        // before handing it over.
        waitFor(() -> host.getContentFragment() != null && host.getContentFragment().isResumed());
        return host;
    }
}
