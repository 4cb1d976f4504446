package com.valdelor.bungiemobile.experiences.recruitment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.Clans;
import com.valdelor.bungiemobile.experiences.forums.recruitment.browse.ForumRecruitmentBrowseActivity;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Recruitment: the activities of the site's settings that suit the chosen platform; one opens its recruitment threads. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentTest {
    @Test
    public void listsTheActivitiesOfThePlatformAndOpensTheirThreads() {
        Clans.start(s -> s.put("/platform/Settings/", "{\"systems\": {},"
                + " \"recruitmentPlatformTags\": [{\"identifier\": \"pc\", \"displayName\": \"PC\"}, {\"identifier\": \"console\", \"displayName\": \"Console\"}],"
                + " \"recruitmentActivities\": [{\"identifier\": \"raid\", \"displayName\": \"Raid\", \"childSettings\": [{\"identifier\": \"playerSlots\", \"summary\": \"6\"}]},"
                + " {\"identifier\": \"trials\", \"displayName\": \"Trials\", \"childSettings\": [{\"identifier\": \"excludedPlatforms\", \"summary\": \"console\"}]}]}"));
        // the screen takes the site's settings as it opens: it is opened again once they have arrived
        ActivityController<RecruitmentActivity> controller = Robolectric.buildActivity(RecruitmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecruitmentActivity.class)).setup();
        // (the copy the app keeps on disk from an earlier start has none)
        CurrentApp.waitFor(() -> CoreSettings.settings() != null && CoreSettings.settings().getRecruitmentActivities() != null);
        Activity activity = controller.recreate().get();
        Shown.text(activity, "Trials");
        Shown.text(activity, activity.getString(R.string.RECRUITMENT_activity_player_count, "6"));

        ((Spinner) activity.findViewById(R.id.recruitment_filter_platform)).setSelection(1);
        Clans.frames(() -> !CurrentWorld.texts(activity.getWindow().getDecorView()).contains("Trials"));

        Shown.row(Shown.text(activity, "Raid")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumRecruitmentBrowseActivity.class.getName(), started.getComponent().getClassName());
    }
}
