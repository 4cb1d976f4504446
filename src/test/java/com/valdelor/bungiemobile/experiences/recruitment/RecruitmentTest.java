package com.valdelor.bungiemobile.experiences.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.Spinner;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.Clans;
import com.valdelor.bungiemobile.experiences.forums.recruitment.browse.ForumRecruitmentBrowseActivity;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Recruitment: the activities of the site's settings that suit the chosen platform; one opens its recruitment threads. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentTest {
    private static final String SETTINGS = "{\"systems\": {}, \"forumCategories\": [{\"identifier\": \"Recruitment\", \"displayName\": \"Fireteam finder\"}],"
            + " \"recruitmentPlatformTags\": [{\"identifier\": \"pc\", \"displayName\": \"PC\"}, {\"identifier\": \"console\", \"displayName\": \"Console\"}],"
            + " \"recruitmentActivities\": [{\"identifier\": \"raid\", \"displayName\": \"Raid\", \"childSettings\": [{\"identifier\": \"playerSlots\", \"summary\": \"6\"}]},"
            + " {\"identifier\": \"trials\", \"displayName\": \"Trials\", \"childSettings\": [{\"identifier\": \"excludedPlatforms\", \"summary\": \"console\"}]}]}";

    /** The recruitment screen, opened once the site's settings have arrived. */
    private static Activity open() {
        // the screen takes the site's settings as it opens: it is opened again once they have arrived
        ActivityController<RecruitmentActivity> controller = Robolectric.buildActivity(RecruitmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecruitmentActivity.class)).setup();
        // (the copy the app keeps on disk from an earlier start has none)
        CurrentApp.waitFor(() -> CoreSettings.settings() != null && CoreSettings.settings().getRecruitmentActivities() != null);
        return controller.recreate().get();
    }

    @Test
    public void listsTheActivitiesOfThePlatformAndOpensTheirThreads() {
        Clans.start(s -> s.put("/platform/Settings/", SETTINGS));
        Activity activity = open();
        Shown.text(activity, "Trials");
        Shown.text(activity, activity.getString(R.string.RECRUITMENT_activity_player_count, "6"));

        ((Spinner) activity.findViewById(R.id.recruitment_filter_platform)).setSelection(1);
        Clans.frames(() -> !CurrentWorld.texts(activity.getWindow().getDecorView()).contains("Trials"));

        Shown.row(Shown.text(activity, "Raid")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumRecruitmentBrowseActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * A device's spinner tells its listener of a selection at its next layout, and only when the selection changed;
     * Robolectric 4.18's shadow tells it at once on every setSelection, so the post dialog's platform and activity
     * listeners, which select in each other's spinner, would call each other without end.
     */
    @Implements(AbsSpinner.class)
    public static class DeviceSpinner extends ShadowAbsSpinner {
        @RealObject private AbsSpinner real;

        @Implementation
        @Override
        protected void setSelection(int position) {
            reflector(Real.class, real).setSelection(position);
        }

        @ForType(AbsSpinner.class)
        interface Real {
            @Direct
            void setSelection(int position);
        }
    }

    @Test
    @Config(shadows = DeviceSpinner.class)
    public void postsARecruitmentFromTheBoardsCreateAction() {
        StandIn standIn = Clans.start(s -> s.put("/platform/Settings/", SETTINGS));
        // the raid board: page 0 of 20 topics, no group, by last reply, of the last week
        String post = "{\"postId\": \"31\", \"topicId\": \"31\", \"parentPostId\": \"0\", \"authorMembershipId\": \"81\", \"subject\": \"Need two\","
                + " \"body\": \"\", \"category\": 1024, \"creationDate\": \"2024-01-01T00:00:00Z\", \"lastReplyDate\": \"2024-01-01T00:00:00Z\", \"tags\": []}";
        String details = "{\"topicId\": \"31\", \"playerSlotsTotal\": 3, \"playerSlotsRemaining\": 2, \"fireteam\": []}";
        standIn.put("/platform/Forum/GetTopicsPaged/0/20/0/1/3/0/", "{\"results\": [" + post + ", " + post.replace("31", "32").replace("Need two", "Need one")
                + "], \"authors\": [{\"membershipId\": \"81\", \"displayName\": \"Bo\"}], \"recruitmentDetails\": [" + details + ", "
                + details.replace("31", "32") + "], \"hasMore\": false}");
        Activity activity = open();
        Shown.row(Shown.text(activity, "Raid")).performClick();
        Activity board = Robolectric.buildActivity(ForumRecruitmentBrowseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Shown.text(board, "Need one");

        // the toolbar's create opens the dialog on the board's activity, which names the post
        shadowOf(board).clickMenuItem(R.id.recruitment_menu_create);
        CurrentApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.title_edittext) != null
                && "Raid".equals(((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.title_edittext)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.recruitment_filter_open_slots)).setSelection(2);
        ((EditText) dialog.findViewById(R.id.body_edittext)).setText("Bring a sword");
        CurrentWorld.find(dialog.getWindow().getDecorView(), board.getString(R.string.SOCIAL_menu_send)).performClick();

        // the new post opens
        CurrentApp.waitFor(() -> shadowOf(board).peekNextStartedActivity() != null);
        assertEquals(ForumTopicActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        StandIn.Request sent = standIn.requests().stream().filter(r -> r.path.endsWith("/Forum/CreatePost/")).findFirst().get();
        assertTrue(sent.body, sent.body.contains("\"subject\":\"Raid\"") && sent.body.contains("\"body\":\"Bring a sword\"")
                && sent.body.contains("\"recruitSlots\":2") && sent.body.contains("raid"));
    }
}
