package com.valdelor.bungiemobile.experiences.forums;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.CommonConfig;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older forum index of a tag and the older topic screen, started as their callers start them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderForumScreensTest {
    /**
     * One topic object serves both tests as the index's topic and the topic's post. Its postId and
     * topicId are both 77, which is why the click must carry "77" and the rate path begins
     * RatePost/77/.
     */
    private static final String TOPIC = "{\"postId\": \"77\", \"topicId\": \"77\", \"subject\": \"Raid tips\", \"body\": \"Bring ammo\","
            + " \"authorMembershipId\": \"11\", \"topicReplyCount\": 1, \"category\": 0, \"tags\": [\"#raids\"],"
            + " \"creationDate\": \"2026-12-01T10:00:00Z\", \"ignoreStatus\": {\"isIgnored\": false}}";
    /**
     * Spliced after "results" in both answers. The post carries only authorMembershipId 11, so the
     * author name the topic row shows, "Ana", can only come from this authors entry.
     */
    private static final String LISTS = "\"authors\": [{\"membershipId\": \"11\", \"displayName\": \"Ana\"}], \"polls\": [], \"groups\": []";

    @Test
    public void indexShowsTheTagsTopicsAndOpensOne() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Forum/GetTopicsPaged/0/25/0/1/0/0/", "{\"results\": [" + TOPIC + "], " + LISTS + ", \"hasMore\": false}");
        // The index titles its tag from the common settings' forum categories, which the app keeps once read.
        standIn.put("/platform/Settings/", "{\"systems\": {}, \"forumCategories\": [{\"identifier\": \"raids\", \"displayName\": \"Raids\", \"imagePath\": \"\"}]}");
        // The callbacks are left empty because the test does not rely on them; the wait below
        // polls CommonConfig.get instead.
        CommonConfig.request(new CommonConfig.CommonConfigListener() {
            @Override public void commonConfigUpdated(BnetCoreSettingsConfiguration config) { }
            @Override public void commonConfigUpdateFailed() { }
        }, RuntimeEnvironment.getApplication());
        // The wait also requires forumCategories to be non-null, not just a config, because the
        // title assertion needs the categories.
        waitFor(() -> CommonConfig.get(RuntimeEnvironment.getApplication()) != null && CommonConfig.get(RuntimeEnvironment.getApplication()).forumCategories != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumIndexActivity.class)
                .putExtra(ForumIndexActivity.EXTRA_TAG, "raids");
        ForumIndexActivity activity = Robolectric.buildActivity(ForumIndexActivity.class, intent).setup().get();
        View row = waitForRow(activity.getWindow().getDecorView(), "Raid tips");
        assertEquals("Raids", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());

        // The cast to ListView holds because find only returns a view whose parent is a ListView.
        // The row's index among the list's children is then the position passed to
        // performItemClick.
        ViewGroup list = (ViewGroup) row.getParent();
        ((ListView) list).performItemClick(row, list.indexOfChild(row), 0);
        // Robolectric records the intent that the click's startActivity passed without launching
        // it, so the topic screen is checked through its component and extras only.
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("77", topic.getStringExtra(ForumTopicActivity.ARG_TOPIC_ID));
    }

    @Test
    public void topicShowsItsPostsAndALikeReachesTheServer() {
        StandIn standIn = OlderScreens.start();
        // The path carries topic 77, the same id as the intent's ARG_TOPIC_ID below.
        standIn.put("/platform/Forum/GetPostsThreadedPaged/77/0/25/25/true/true/0/", "{\"results\": [" + TOPIC + "], " + LISTS
                + ", \"availablePages\": 1, \"query\": {\"currentPage\": 0, \"itemsPerPage\": 25}, \"hasMore\": false}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumTopicActivity.class)
                .putExtra(ForumTopicActivity.ARG_TOPIC_ID, "77");
        ForumTopicActivity activity = Robolectric.buildActivity(ForumTopicActivity.class, intent).setup().get();
        View row = waitForRow(activity.getWindow().getDecorView(), "Bring ammo");
        // The author name is looked up inside the matched row, so it must belong to the post
        // "Bring ammo" and not to some other view.
        assertEquals("Ana", ((TextView) row.findViewById(R.id.post_author_textview)).getText().toString());

        View like = row.findViewById(R.id.post_like_button);
        like.performClick();
        // The request log is polled because the like is sent asynchronously after the click.
        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/Forum/RatePost/77/100/")));
        // The disabled state is also waited for, not asserted at once, since it may follow the
        // server's answer.
        waitFor(() -> !like.isEnabled());
    }

    /** The shown row under the view whose texts hold the text. */
    private static View waitForRow(View root, String text) {
        // A one-element array is used because the lambda may only capture effectively final
        // locals. The lambda stores each find result in it, so the last, non-null result is
        // returned once the wait ends.
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /**
     * Depth-first search that returns the first view, in child order, whose parent is a ListView
     * and whose texts include the text; it returns null when nothing matches. Each view is checked
     * before its children, so for "Raid tips" the list row itself is returned, not the TextView
     * inside it.
     */
    private static View find(View view, String text) {
        if (view.getParent() instanceof ListView && texts(view).contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Reached for a leaf that does not match, and for a group none of whose children holds a
        // match.
        return null;
    }
}
