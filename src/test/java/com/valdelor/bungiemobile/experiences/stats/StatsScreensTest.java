/*
 * Exercises a character's stats screens and the post-game report, each started through the entry
 * its callers use. The standIn helper builds a shared world: the character's summary under its
 * account path, any path and body pairs a test passes, and then the class, activity, activity-type
 * and historical-stat definitions through OlderWorld.ready. Each test adds the stats reply it
 * needs, starts one screen, and waits through shows for texts in its window. The w400dp-h2000dp
 * qualifier gives a narrow, tall screen, so rows lower in a list are laid out too.
 */
package com.valdelor.bungiemobile.experiences.stats;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrActivity;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.experiences.stats.overview.StatsOverviewActivity;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.experiences.stats.statsmodeset.StatsModeSetActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stats screens of a character (home, overview, a mode set) and a game's post-game report, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class StatsScreensTest {
    /**
     * Account 4611 and character 2305 are the ids used in every path put below.
     */
    static final DestinyCharacterId CHARACTER = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305");
    /**
     * One mode's all-time stats: 1234 kills and 12 activities entered; tests place it under a mode
     * key such as strike.
     */
    static final String KILLS = "{\"allTime\": {\"kills\": {\"statId\": \"kills\", \"basic\": {\"value\": 1234, \"displayValue\": \"1234\"}},"
            + " \"activitiesEntered\": {\"statId\": \"activitiesEntered\", \"basic\": {\"value\": 12, \"displayValue\": \"12\"}}}}";

    /**
     * data holds path and body pairs, so its length must be even; an odd count throws
     * ArrayIndexOutOfBoundsException at data[i + 1].
     */
    static StandIn standIn(String... data) {
        StandIn standIn = OlderScreens.start();
        // The character has classHash 3 and characterLevel 40, which the home test expects to see
        // as "Warlock // Level 40".
        standIn.put("/platform/Destiny/2/Account/4611/Character/2305/", "{\"data\": {\"characterBase\": {\"membershipId\": \"4611\", \"membershipType\": 2,"
                + " \"characterId\": \"2305\", \"classHash\": 3, \"classType\": 2, \"genderType\": 1, \"powerLevel\": 290},"
                + " \"characterLevel\": 40, \"isPrestigeLevel\": false, \"percentToNextLevel\": 0.5}}");
        for (int i = 0; i < data.length; i += 2) standIn.put(data[i], data[i + 1]);
        // Activity 11 links to type 21, named Strike, and to the pgcr image path that the report
        // test waits for; medalsAvenger is the only medal stat defined.
        OlderWorld.ready(standIn, "DestinyClassDefinition", "{\"3\": {\"classHash\": 3, \"classType\": 2, \"classNameMale\": \"Warlock\", \"classNameFemale\": \"Warlock\"}}",
                "DestinyActivityDefinition", "{\"11\": {\"activityHash\": 11, \"activityName\": \"Harbor Run\", \"pgcrImage\": \"/img/pgcr.png\", \"activityTypeHash\": 21}}",
                "DestinyActivityTypeDefinition", "{\"21\": {\"activityTypeHash\": 21, \"activityTypeName\": \"Strike\", \"identifier\": \"ACTIVITY_TYPE_STRIKE\"}}",
                "DestinyHistoricalStatsDefinition", "{\"kills\": {\"statId\": \"kills\", \"statName\": \"Kills\"}, \"activitiesEntered\": {\"statId\": \"activitiesEntered\", \"statName\": \"Activities\"},"
                        + " \"medalsAvenger\": {\"statId\": \"medalsAvenger\", \"statName\": \"Avenger\", \"iconImage\": \"/img/avenger.png\", \"group\": 4}}");
        return standIn;
    }

    static void shows(Activity activity, String text) {
        try {
            // Matches substrings, so "1234" is also found inside "1234 kills".
            waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            // Rethrows with the text sought and every text found, so a failed wait shows what the
            // screen held.
            throw new AssertionError("\"" + text + "\" not among " + texts(activity.getWindow().getDecorView()));
        }
    }

    /**
     * Runs a caller's start method and returns the next started intent that the application's
     * shadow recorded.
     */
    static Intent started(Runnable start) {
        start.run();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void overviewChartSumsTheStatsOfAllModes() {
        // Only the strike mode is present, so the summed totals equal its 1234 kills and 12
        // activities.
        standIn("/platform/Destiny/Stats/2/4611/2305/", "{\"strike\": " + KILLS + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatsOverviewActivity.class)
                .putExtra(StatsOverviewActivity.EXTRA_CHARACTER_ID, CHARACTER);
        StatsOverviewActivity activity = Robolectric.buildActivity(StatsOverviewActivity.class, intent).setup().get();
        shows(activity, "1234 kills");
        shows(activity, "12 entered");
    }

    @Test
    public void homeShowsTheCharacterAndItsModes() {
        // Two modes carry the same stats; the home screen has to list Strike among them.
        standIn("/platform/Destiny/Stats/2/4611/2305/", "{\"strike\": " + KILLS + ", \"allPvE\": " + KILLS + "}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // StatsActivity.getIntent builds the same intent that callers use, from a set-up caller
        // activity.
        StatsActivity activity = Robolectric.buildActivity(StatsActivity.class, StatsActivity.getIntent(caller, CHARACTER)).setup().get();
        shows(activity, "Warlock // Level 40");
        shows(activity, "Strike");
    }

    @Test
    public void modeSetShowsTheModesStats() {
        standIn("/platform/Destiny/Stats/2/4611/2305/", "{\"strike\": " + KILLS + "}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // started catches the fired intent, so the mode-set screen is built with its real extras
        // for the Strike set over all time.
        Intent intent = started(() -> StatsModeSetActivity.start(caller, CHARACTER, ActivityModeTypeSet.Strike, StatsHistoricalPeriodOption.AllTime));
        StatsModeSetActivity activity = Robolectric.buildActivity(StatsModeSetActivity.class, intent).setup().get();
        shows(activity, "Recent games");
        // 1234 is the kills value from KILLS.
        shows(activity, "1234");
    }

    @Test
    public void modeSetShowsTheModesMedals() {
        // Only the medal stat is given, with value 3, so the Medals heading has to come from that
        // stat and its definition.
        standIn("/platform/Destiny/Stats/2/4611/2305/", "{\"strike\": {\"allTime\": {\"medalsAvenger\": {\"statId\": \"medalsAvenger\","
                + " \"basic\": {\"value\": 3, \"displayValue\": \"3\"}}}}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = started(() -> StatsModeSetActivity.start(caller, CHARACTER, ActivityModeTypeSet.Strike, StatsHistoricalPeriodOption.AllTime));
        StatsModeSetActivity activity = Robolectric.buildActivity(StatsModeSetActivity.class, intent).setup().get();
        shows(activity, "Medals");
    }

    @Test
    public void postGameReportShowsThePlayersStatsAndTheActivitysImage() {
        // The report for instance 9001 has one entry, character 2305 with 7 kills, and points to
        // activity 11 through referenceId.
        StandIn standIn = standIn("/platform/Destiny/Stats/PostGameCarnageReport/9001/", "{\"data\": {\"period\": \"2015-01-01T00:00:00Z\","
                + " \"activityDetails\": {\"referenceId\": 11, \"instanceId\": \"9001\", \"mode\": 3}, \"entries\": [{\"standing\": 0, \"characterId\": \"2305\","
                + " \"player\": {\"destinyUserInfo\": {\"displayName\": \"Ikora\", \"membershipType\": 2, \"membershipId\": \"4611\"}, \"characterClass\": \"Warlock\", \"characterLevel\": 40},"
                + " \"values\": {\"kills\": {\"statId\": \"kills\", \"basic\": {\"value\": 7, \"displayValue\": \"7\"}}}}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The instance id is passed as text, the same id that is in the report's path.
        Intent intent = started(() -> PgcrActivity.start(caller, "9001", CHARACTER));
        PgcrActivity activity = Robolectric.buildActivity(PgcrActivity.class, intent).setup().get();
        shows(activity, "Kills");
        shows(activity, "7");
        // /img/pgcr.png comes from activity definition 11, so the report loading that image shows
        // up among the recorded requests.
        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.equals("/img/pgcr.png")));
    }
}
