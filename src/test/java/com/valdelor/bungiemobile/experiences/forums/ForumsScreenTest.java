package com.valdelor.bungiemobile.experiences.forums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.forums.categories.ForumCategoriesActivity;
import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The forums as the More tab's drawer reaches them (ForumCategoriesActivity): the categories the stand-in's core
 * settings list, a category's topics (ForumIndexActivity, as a tapped category opens it) and a topic
 * (ForumTopicActivity, as a tapped topic opens it), against the stand-in's forum files.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumsScreenTest {
    private static final String TOPIC = "{\"postId\": \"300\", \"topicId\": \"300\", \"parentPostId\": \"0\", \"threadDepth\": 0,"
            + " \"authorMembershipId\": \"81\", \"subject\": \"Best raid loadout\", \"body\": \"Which weapons do you bring?\","
            + " \"creationDate\": \"2024-01-01T00:00:00Z\", \"lastReplyDate\": \"2024-01-01T00:00:00Z\", \"replyCount\": 0,"
            + " \"isActive\": true, \"tags\": []}";
    private static final String AUTHORS = "[{\"membershipId\": \"81\", \"displayName\": \"Bo\"}]";

    private static StandIn startWithCategories() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Settings/", "{\"systems\": {}, \"forumCategories\": [{\"identifier\": \"Gameplay\","
                + " \"displayName\": \"Gameplay talk\", \"childSettings\": [{\"identifier\": \"Raids\", \"displayName\": \"Raid talk\"}]}]}");
        // the app's start reads the core settings with the categories
        CurrentApp.restart();
        CurrentApp.waitFor(() -> CoreSettings.isReady() && CoreSettings.settings().getForumCategories() != null);
        return standIn;
    }

    @Test
    public void listsTheCategoriesAndOpensOne() {
        startWithCategories();
        Activity activity = Robolectric.buildActivity(ForumCategoriesActivity.class).setup().get();

        Shown.text(activity, "Gameplay talk");
        Shown.row(Shown.text(activity, "Raid talk")).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumIndexActivity.class.getName(), opened.getComponent().getClassName());
        ForumCategory category = opened.getParcelableExtra("TAG");
        assertEquals("Raids", category.m_subCategory.getIdentifier());
    }

    @Test
    public void listsACategorysTopicsAndReadsOne() {
        StandIn standIn = startWithCategories();
        // the index opens on its popular tab: page 0 of 20 topics, no group, by popularity, of the last year
        standIn.put("/platform/Forum/GetTopicsPaged/0/20/0/3/1/0/", "{\"results\": [" + TOPIC + "], \"authors\": " + AUTHORS
                + ", \"hasMore\": false}");
        standIn.put("/platform/Forum/GetPostsThreadedPaged/300/0/25/25/true/true/0/", "{\"results\": [" + TOPIC + "],"
                + " \"authors\": " + AUTHORS + ", \"hasMore\": false}");

        ForumCategory raids = new ForumCategory(CoreSettings.settings().getForumCategories().get(0),
                CoreSettings.settings().getForumCategories().get(0).getChildSettings().get(0));
        Activity index = Robolectric.buildActivity(ForumIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumIndexActivity.class).putExtra("TAG", raids)).setup().get();
        Shown.row(Shown.text(index, "Best raid loadout")).performClick();

        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(ForumTopicActivity.class.getName(), opened.getComponent().getClassName());
        Activity topic = Robolectric.buildActivity(ForumTopicActivity.class, opened).setup().get();
        Shown.text(topic, "Which weapons do you bring?");
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Forum/GetPostsThreadedPaged/300/0/25/25/true/true/0/")));
    }
}
