package com.valdelor.bungiemobile.experiences.advisors;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.advisors.bounties.AdvisorsBountiesPageFragment;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BountiesPageTest {
    /** Hosts the bounties page as the older progress pager does (ProgressAdapter, which stays out of the build). */
    public static class Host extends TorrinoActivity {
        @Override protected void parseExtras(Bundle extras) {}
        @Override protected boolean requiresDatabase() { return true; }
        @Override protected Fragment createContentFragment(Bundle extras) {
            return AdvisorsBountiesPageFragment.newInstance(new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"));
        }
    }

    /**
     * Returns null until the dialog fragment has been added under this tag.
     */
    static Fragment dialog(Host host) {
        return host.getSupportFragmentManager().findFragmentByTag("BOUNTY_ITEM_DIALOG_FRAGMENT_TAG");
    }

    @Test
    public void currentBountyIsShownAndTracked() {
        StandIn standIn = OlderScreens.start();
        // One bucket, 41, holding item 51 with instance id 6001, which the tracking request must
        // carry.
        standIn.put("/platform/Destiny/2/Account/4611/Character/2305/Inventory/", "{\"data\": {\"buckets\": {\"Item\": ["
                + "{\"bucketHash\": 41, \"items\": [{\"itemHash\": 51, \"itemInstanceId\": \"6001\", \"stackSize\": 1, \"state\": 0}]}]}}}");
        standIn.put("/platform/Destiny/SetQuestTrackedState/", "1");
        // Bucket 41 is identified as BUCKET_BOUNTIES, so item 51, "Hunting Wolves", counts as a
        // bounty.
        OlderWorld.ready(standIn,
                "DestinyInventoryBucketDefinition", "{\"41\": {\"bucketIdentifier\": \"BUCKET_BOUNTIES\"}}",
                "DestinyInventoryItemDefinition", "{\"51\": {\"itemName\": \"Hunting Wolves\", \"itemDescription\": \"Defeat wolves\", \"bucketTypeHash\": 41}}");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        waitFor(() -> texts(host.getWindow().getDecorView()).contains("Hunting Wolves"));
        ((View) host.findViewById(R.id.advisors_current_bounty_snippet_item_title).getParent()).performClick();
        // Both checks are needed: the fragment can be found before its view is created, and the
        // button below is looked up in that view.
        waitFor(() -> dialog(host) != null && dialog(host).getView() != null);
        dialog(host).getView().findViewById(R.id.FIELD_BOUNTY_INFO_trackButton).performClick();

        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/Destiny/SetQuestTrackedState/")));
        String body = standIn.requests().stream().filter(r -> r.path.equals("/platform/Destiny/SetQuestTrackedState/")).findFirst().get().body;
        // The body must carry instance id 6001 and true, so a request that untracks the bounty or
        // names another item fails. The message shows the body.
        assertTrue(body, body.contains("6001") && body.contains("true"));
    }
}
