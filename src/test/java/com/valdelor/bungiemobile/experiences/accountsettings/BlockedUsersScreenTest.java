package com.valdelor.bungiemobile.experiences.accountsettings;

import static com.valdelor.testing.CurrentWorld.find;
import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.blocked.BlockedUsersActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The blocked users (BlockedUsersActivity, from the account settings): the players the stand-in holds as blocked
 * for the signed-in player; unblocking one sends the unignore request.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockedUsersScreenTest {
    @Test
    public void listsTheBlockedPlayersAndUnblocksOne() {
        StandIn standIn = CurrentApp.startSignedIn();
        // Waits until the session holds the membership id, so the screen built below starts with
        // the signed-in membership already known.
        CurrentApp.waitFor(() -> BnetApp.get(RuntimeEnvironment.getApplication()).loginSession().getTorrinoDestinyMembershipId() != null);
        // The path carries CurrentApp.MEMBERSHIP_ID, so only the signed-in player's list gets this
        // answer: one player, membershipId 33, named Eve.
        standIn.put("/platform/Ignore/MyIgnores/Users/Manage/" + CurrentApp.MEMBERSHIP_ID + "/",
                "[{\"membershipId\": \"33\", \"torrinoName\": \"Eve\", \"dateBlocked\": \"2026-11-01T00:00:00Z\"}]");

        Activity activity = Robolectric.buildActivity(BlockedUsersActivity.class,
                BlockedUsersActivity.Companion.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Eve"));

        View row = find(activity.getWindow().getDecorView(), "Eve");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The unblock is matched by path prefix, so any query string the client adds still
        // matches.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.startsWith("/platform/Ignore/Unignore")));
        // The body must carry 33, the membershipId of the only stubbed row, which ties the request
        // to Eve.
        assertTrue(standIn.requests().stream().filter(r -> r.path.startsWith("/platform/Ignore/Unignore")).findFirst().get().body.contains("33"));
    }
}
