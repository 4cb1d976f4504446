package com.valdelor.bungiemobile.experiences.clan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.Clans;
import com.valdelor.bungiemobile.experiences.clan.roster.landing.ClanRosterLandingActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A clan admin's roster: the pending applications page, an applicant approved. */
@RunWith(RobolectricTestRunner.class)
public class ClanAdminTest {
    @Test
    public void approvesAPendingApplicant() {
        StandIn standIn = Clans.start(s -> {
            Clans.member(s, 3);
            s.put("/platform/GroupV2/77/Members/", "{\"results\": [{\"memberType\": 3, \"groupId\": \"77\", \"destinyUserInfo\": " + Clans.ANA + "}],"
                    + " \"totalResults\": 1, \"hasMore\": false}");
            s.put("/platform/GroupV2/77/Members/Pending/", "{\"results\": [{\"groupId\": \"77\", \"resolveState\": 0,"
                    + " \"destinyUserInfo\": {\"membershipType\": 3, \"membershipId\": \"12\", \"displayName\": \"Kai\"},"
                    + " \"torrinoNetUserInfo\": {\"membershipType\": 254, \"membershipId\": \"120\", \"displayName\": \"Kai\"}}],"
                    + " \"totalResults\": 1, \"hasMore\": false}");
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClanRosterLandingActivity.class).putExtra("ClanRosterLandingActivity.ClanId", "77");
        Activity activity = Robolectric.buildActivity(ClanRosterLandingActivity.class, intent).setup().get();
        ViewPager pager = pager(activity.getWindow().getDecorView());
        CurrentApp.waitFor(() -> pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1);

        Shown.row(Shown.text(activity, "Kai")).performClick();
        positive();
        positive();

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.endsWith("/GroupV2/77/Members/ApproveList/") && r.body.contains("\"12\"")));
        CurrentApp.waitFor(() -> activity.getString(R.string.CLAN_admin_pending_positive_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(standIn.get("/platform/GroupV2/77/Members/").toString().contains("Kai"));
        assertEquals(0, standIn.get("/platform/GroupV2/77/Members/Pending/").path("results").size());
    }

    private static void positive() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CurrentApp.idle();
    }

    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
