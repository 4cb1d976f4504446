package com.valdelor.bungiemobile.experiences.activities;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.activities.detail.AdvisorActivityDetailActivity;
import com.valdelor.bungiemobile.experiences.activities.home.AdvisorActivitiesActivity;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.AdvisorsTrialsWinLossProgressView;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvisorActivitiesScreenTest {
    @Test
    public void activitiesShowTheirCategoryAndNameAndOpenTheirDetail() {
        StandIn standIn = OlderScreens.start();
        // One active activity, with activityHash 11, categoryHash 5, recruitment id "strikes", and
        // "Weekly Strike" as the category label the screen shows.
        standIn.put("/platform/Destiny/2/Account/4611/Character/2305/Advisors/V2/", "{\"data\": {\"activities\": {"
                + "\"weeklystrike\": {\"identifier\": \"weeklystrike\", \"status\": {\"active\": true},"
                + " \"display\": {\"recruitmentIds\": [\"strikes\"], \"activityHash\": 11, \"categoryHash\": 5, \"advisorTypeCategory\": \"Weekly Strike\"}}}}}");
        // These tables resolve hash 11 to "Harbor Run", its type 21 to "Strike", and category 5 to
        // "Strikes". The names on screen come from these tables, not from the advisors answer.
        OlderWorld.ready(standIn,
                "DestinyActivityDefinition", "{\"11\": {\"activityName\": \"Harbor Run\", \"activityTypeHash\": 21}}",
                "DestinyActivityTypeDefinition", "{\"21\": {\"activityTypeName\": \"Strike\"}}",
                "DestinyActivityCategoryDefinition", "{\"5\": {\"categoryHash\": 5, \"title\": \"Strikes\", \"order\": 1}}");

        // as the legend starts it for a character
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvisorActivitiesActivity.class)
                .putExtra(AdvisorActivitiesActivity.EXTRA_DESTINY_CHARACTER_ID, new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"));
        AdvisorActivitiesActivity activity = Robolectric.buildActivity(AdvisorActivitiesActivity.class, intent).setup().get();
        // The screen loads on its own, so the test waits for the category label before reading
        // names.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Weekly Strike"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Harbor Run"));

        // a tap on the activity opens its detail, which shows it with the find-fireteam action of its recruitment id
        clickRowOf(activity.getWindow().getDecorView(), "Harbor Run");
        // Under Robolectric the click only records the intent it started. The detail screen is
        // built below from that recorded intent.
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdvisorActivityDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        AdvisorActivityDetailActivity detail = Robolectric.buildActivity(AdvisorActivityDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Harbor Run"));
        // "Find Fireteam" appears because the activity carries a recruitment id.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Find Fireteam"));
    }

    @Test
    public void aTrialsBarPopulatedAgainAfterItWasLaidOutTakesItsNewColumnCount() {
        // A bare Activity hosts the bar, so nothing else affects its layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvisorsTrialsWinLossProgressView bar = new AdvisorsTrialsWinLossProgressView(activity);
        // First populate, with 3 for both counts, which the later comment treats as three columns.
        bar.populate(1, 3, 3, R.color.advisors_trials_wins, R.color.advisors_trials_border_wins);
        activity.setContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bar has no height until it is laid out, so the first height is read only once it is
        // above zero.
        waitFor(() -> bar.getHeight() > 0);
        int threeColumnsHeight = bar.getHeight();

        // a rebind of the row populates the laid-out bar for nine columns: its circles, and so its height, shrink
        bar.populate(1, 9, 9, R.color.advisors_trials_wins, R.color.advisors_trials_border_wins);
        // The condition already holds, so this wait ends on its first check. The height below is
        // read after it.
        waitFor(() -> true);
        // Nine columns must give less than half of the three-column height. For example, 300
        // before means under 150 after. The message shows both heights.
        assertTrue(bar.getHeight() + " of " + threeColumnsHeight, bar.getHeight() < threeColumnsHeight / 2);
    }

    /** Clicks the clickable row that holds the shown text. */
    static void clickRowOf(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        assertTrue("no clickable row holds " + text, view != null);
        view.performClick();
        // The wait ends at once and leaves whatever the click started to the caller's next wait.
        waitFor(() -> true);
    }

    /**
     * Only visible TextViews match. contentEquals compares any CharSequence, including styled
     * text. Children are searched in order, so the first match in that order wins. Returns null
     * when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
