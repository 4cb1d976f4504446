package com.valdelor.bungiemobile.experiences.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.metrics.categories.D2MetricsCategoriesActivity;
import com.valdelor.bungiemobile.experiences.metrics.list.D2MetricsListActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetricsScreenTest {
    @Test
    public void theMetricsNodesCategoriesShowAndOpenTheirMetrics() {
        StandIn standIn = CurrentApp.startSignedIn();
        // The definitions are made ready in the world before the screen starts. Both children have
        // empty metrics lists, so only the category rows themselves are tested.
        CurrentWorld.ready(standIn, "DestinyPresentationNodeDefinition", "{\"100\": {\"hash\": 100, \"displayProperties\": {\"name\": \"Metrics\"},"
                + " \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 101}, {\"presentationNodeHash\": 102}]}},"
                + " \"101\": {\"hash\": 101, \"displayProperties\": {\"name\": \"Exploration\"}, \"children\": {\"metrics\": []}},"
                + " \"102\": {\"hash\": 102, \"displayProperties\": {\"name\": \"Hidden\"}, \"children\": {\"metrics\": []}}}");
        // node 102's state is Invisible (1)
        standIn.put("/platform/Destiny2/3/Profile/4611/", "{\"profilePresentationNodes\": {\"data\": {\"nodes\": {\"100\": {\"state\": 0},"
                + " \"101\": {\"state\": 0}, \"102\": {\"state\": 1}}}}, \"characterPresentationNodes\": {\"data\": {\"2305\": {\"nodes\": {}}}}}");

        // as the guardian tab's metrics link starts it
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        D2MetricsCategoriesActivity.Companion.start(100L, new DestinyCharacterId(BnetTorrinoMembershipType.TigerSteam, "4611", "2305"), host);
        // start only fires an intent, so the test captures it and builds the real activity from
        // it. That way any extras start puts on the intent reach the activity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        D2MetricsCategoriesActivity activity = Robolectric.buildActivity(D2MetricsCategoriesActivity.class, intent).setup().get();

        // The tap goes to the row holding the text, not the text view itself, because the row
        // carries the click handling.
        Shown.row(Shown.text(activity, "Exploration")).performClick();
        // The invisible category must not be shown at all.
        assertFalse(Shown.shows(activity, "Hidden"));
        Intent list = shadowOf(activity).getNextStartedActivity();
        // Only the started activity's class is checked, not its extras.
        assertEquals(D2MetricsListActivity.class.getName(), list.getComponent().getClassName());
    }
}
