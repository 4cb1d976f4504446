/*
 * Exercises the forum screens against StandIn answers. Each test starts through
 * startWithCategories, which signs in and waits for core settings to hold forum categories, then
 * builds one forum activity directly from the intent its caller would send. Category objects are
 * built from CoreSettings after that wait, so the start must come before any settings are read.
 * Thread answers are registered under exact paged paths, and the checks read StandIn's recorded
 * requests for paths, counts and bodies. RealTimeEvents.bindable is called before each
 * ForumTopicActivity is built.
 */
package com.valdelor.bungiemobile.experiences.forums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.fasterxml.jackson.core.JsonParser;
import com.valdelor.bungiemobile.R;

import com.valdelor.bungiemobile.experiences.forums.categories.ForumCategoriesActivity;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicFragment;
import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity;
import com.valdelor.bungiemobile.experiences.forums.recruitment.browse.ForumRecruitmentBrowseActivity;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungienet.platform.JsonFactoryHolder;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.RealTimeEvents;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.EnumSet;

/**
 * The forums as the More tab's drawer reaches them (ForumCategoriesActivity): the categories the stand-in's core
 * settings list, a category's topics (ForumIndexActivity, as a tapped category opens it) and a topic
 * (ForumTopicActivity, as a tapped topic opens it), against the stand-in's forum files.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumsScreenTest {
    /**
     * TOPIC is a top-level post: postId and topicId are both 300, parentPostId is 0 and
     * threadDepth is 0. Its author 81 resolves to "Bo" through AUTHORS, and its subject and body
     * are the texts the tests look for.
     */
    private static final String TOPIC = "{\"postId\": \"300\", \"topicId\": \"300\", \"parentPostId\": \"0\", \"threadDepth\": 0,"
            + " \"authorMembershipId\": \"81\", \"subject\": \"Best raid loadout\", \"body\": \"Which weapons do you bring?\","
            + " \"creationDate\": \"2024-01-01T00:00:00Z\", \"lastReplyDate\": \"2024-01-01T00:00:00Z\", \"replyCount\": 0,"
            + " \"isActive\": true, \"tags\": []}";
    private static final String AUTHORS = "[{\"membershipId\": \"81\", \"displayName\": \"Bo\"}]";

    /** The signed-in app started with core settings that list a forum category with a subcategory, and recruitment. */
    private static StandIn startWithCategories() {
        // The app is started with StandIn.start rather than CurrentApp.startSignedIn, so both user
        // lookups are answered here by hand. They give the same user, CurrentApp.MEMBERSHIP_ID
        // named "Ana", with no destiny memberships.
        StandIn standIn = StandIn.start();
        String user = "{\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}";
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": " + user + "}");
        standIn.put("/platform/User/GetMembershipsForCurrentUser/", "{\"destinyMemberships\": [], \"torrinoNetUser\": " + user + "}");
        // There are two top-level categories: Gameplay with one child, Raids, and Recruitment.
        // Tests reach them by index, 0 for Gameplay and 1 for Recruitment, so reordering this list
        // changes which category each test gets.
        standIn.put("/platform/Settings/", "{\"systems\": {}, \"forumCategories\": [{\"identifier\": \"Gameplay\","
                + " \"displayName\": \"Gameplay talk\", \"childSettings\": [{\"identifier\": \"Raids\", \"displayName\": \"Raid talk\"}]},"
                + " {\"identifier\": \"Recruitment\", \"displayName\": \"Fireteam finder\"}]}");
        // The sign-in is stored before restart, so the restarted app comes up signed in against
        // the answers registered above.
        CurrentApp.storeSignIn();
        CurrentApp.restart();
        // Both conditions are needed, because the tests index into getForumCategories as soon as
        // this returns.
        CurrentApp.waitFor(() -> CoreSettings.isReady() && CoreSettings.settings().getForumCategories() != null);
        return standIn;
    }

    @Test
    @Config(qualifiers = "h1600dp") // the home lists its language, favorites and followed tags sections first
    public void listsTheCategoriesAndOpensOne() {
        startWithCategories();
        Activity activity = Robolectric.buildActivity(ForumCategoriesActivity.class).setup().get();

        Shown.text(activity, "Gameplay talk");
        // The tap goes to the subcategory's row, not its parent's, which is why the extra carries
        // Raids as m_subCategory.
        Shown.row(Shown.text(activity, "Raid talk")).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumIndexActivity.class.getName(), opened.getComponent().getClassName());
        // The category travels as a Parcelable under the key "TAG", the same key the next test
        // uses to start the index directly.
        ForumCategory category = opened.getParcelableExtra("TAG");
        assertEquals("Raids", category.m_subCategory.getIdentifier());
    }

    @Test
    public void listsACategorysTopicsAndReadsOne() {
        StandIn standIn = startWithCategories();
        // the index opens on its popular tab: page 0 of 20 topics, no group, by popularity, of the last year
        standIn.put("/platform/Forum/GetTopicsPaged/0/20/0/3/1/0/", "{\"results\": [" + TOPIC + "], \"authors\": " + AUTHORS
                + ", \"hasMore\": false}");
        // This is the thread path for topic 300 as the topic screen requests it. A request for any
        // other path segments would find no answer.
        standIn.put("/platform/Forum/GetPostsThreadedPaged/300/0/25/25/true/true/0/", "{\"results\": [" + TOPIC + "],"
                + " \"authors\": " + AUTHORS + ", \"hasMore\": false}");

        // The category is built with its Raids child, as a tapped subcategory would pass it, and
        // given to the index under "TAG".
        ForumCategory raids = new ForumCategory(CoreSettings.settings().getForumCategories().get(0),
                CoreSettings.settings().getForumCategories().get(0).getChildSettings().get(0));
        Activity index = Robolectric.buildActivity(ForumIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumIndexActivity.class).putExtra("TAG", raids)).setup().get();
        // The subject comes from the GetTopicsPaged answer. Tapping its row records a start of
        // ForumTopicActivity instead of opening it, so the topic is built from that recorded
        // intent below.
        Shown.row(Shown.text(index, "Best raid loadout")).performClick();

        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(ForumTopicActivity.class.getName(), opened.getComponent().getClassName());
        RealTimeEvents.bindable();
        Activity topic = Robolectric.buildActivity(ForumTopicActivity.class, opened).setup().get();
        Shown.text(topic, "Which weapons do you bring?");
        // The recorded request shows that the body on screen was loaded from the threaded-posts
        // path for topic 300.
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Forum/GetPostsThreadedPaged/300/0/25/25/true/true/0/")));
    }

    @Test
    public void refreshingATopicLoadsItsFirstPageAgain() {
        StandIn standIn = startWithCategories();
        standIn.put("/platform/Forum/GetPostsThreadedPaged/300/0/25/25/true/true/0/", "{\"results\": [" + TOPIC + "],"
                + " \"authors\": " + AUTHORS + ", \"hasMore\": false}");
        RealTimeEvents.bindable();
        // The topic is started with only topicId "300", so everything it shows comes from the
        // thread answer.
        ForumTopicActivity topic = Robolectric.buildActivity(ForumTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumTopicActivity.class).putExtra("topicId", "300")).setup().get();
        Shown.text(topic, "Which weapons do you bring?");

        ((ForumTopicFragment) topic.getContentFragment()).onRefresh();

        // The body is looked for again after the refresh. The count of exactly 2 requests to the
        // same first-page path shows that the refresh asked for page 0 again.
        Shown.text(topic, "Which weapons do you bring?");
        assertEquals(2, standIn.requests().stream().filter(r -> r.path.endsWith("/Forum/GetPostsThreadedPaged/300/0/25/25/true/true/0/")).count());
    }

    @Test
    public void anEditedReplyReplacesTheReplyNotTheTopic() throws Exception {
        StandIn standIn = startWithCategories();
        // The reply has postId 301 under parent 300 at depth 1. Its body is the text the edit
        // later replaces.
        String reply = "{\"postId\": \"301\", \"topicId\": \"300\", \"parentPostId\": \"300\", \"actualParentPostId\": \"300\","
                + " \"threadDepth\": 1, \"authorMembershipId\": \"81\", \"body\": \"A hand cannon\","
                + " \"creationDate\": \"2024-01-02T00:00:00Z\", \"lastReplyDate\": \"2024-01-02T00:00:00Z\", \"isActive\": true, \"tags\": []}";
        standIn.put("/platform/Forum/GetPostsThreadedPaged/300/0/25/25/true/true/0/", "{\"results\": [" + TOPIC + ", " + reply + "],"
                + " \"authors\": " + AUTHORS + ", \"hasMore\": false}");
        RealTimeEvents.bindable();
        ForumTopicActivity topic = Robolectric.buildActivity(ForumTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumTopicActivity.class).putExtra("topicId", "300")).setup().get();
        Shown.text(topic, "A hand cannon");

        // as the editor hands the saved reply back (request code 1: an edit)
        JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(reply.replace("A hand cannon", "A pulse rifle"));
        // This moves the parser onto the object's first token before parseFromJson reads the
        // edited reply.
        parser.nextToken();
        // The edited reply arrives through onActivityResult with RESULT_OK under the extra "post",
        // the same route the editor's result takes.
        shadowOf(topic).callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("post", BnetPostResponse.Companion.parseFromJson(parser)));

        // The reply must now read "A pulse rifle" while the topic body is still shown. Together
        // these show that the edit replaced post 301 and left post 300 in place.
        Shown.text(topic, "A pulse rifle");
        Shown.text(topic, "Which weapons do you bring?");
    }

    @Test
    public void postsANewTopicToTheCategory() {
        StandIn standIn = startWithCategories();
        // Gameplay is built without a child, so the new topic goes to the top-level category.
        ForumCategory gameplay = new ForumCategory(CoreSettings.settings().getForumCategories().get(0));
        // as the topic list's new-topic action starts it: the category as the tag, a text topic
        Activity activity = Robolectric.buildActivity(ForumCreateTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumCreateTopicActivity.class).putExtra("tag", gameplay)
                        .putExtra("type", BnetForumPostCategoryEnums.enumSetValue(EnumSet.of(BnetForumPostCategoryEnums.TextOnly)))).setup().get();
        ((EditText) activity.findViewById(R.id.title_edittext)).setText("Looking for a raid team");
        ((EditText) activity.findViewById(R.id.body_edittext)).setText("Two spots open tonight");

        // The send action is fired through its menu item id, as the toolbar would fire it.
        shadowOf(activity).clickMenuItem(R.id.menu_forum_send_post);

        // The activity finishes after sending, so waiting on isFinishing also waits until the
        // CreatePost request has been recorded.
        CurrentApp.waitFor(activity::isFinishing);
        // findFirst().get() throws if no CreatePost request was recorded, and the test fails
        // there.
        StandIn.Request post = standIn.requests().stream().filter(r -> r.path.endsWith("/Forum/CreatePost/")).findFirst().get();
        // Both texts must appear as quoted JSON strings in the request body. The body itself is
        // the failure message, so a mismatch shows what was sent.
        assertTrue(post.body, post.body.contains("\"Looking for a raid team\"") && post.body.contains("\"Two spots open tonight\""));
        // RESULT_OK tells the caller that the topic was posted.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void browsesTheRecruitmentBoard() {
        StandIn standIn = startWithCategories();
        // the board: page 0 of 20 topics, no group, by last reply, of the last week; a recruitment post (category 1024)
        standIn.put("/platform/Forum/GetTopicsPaged/0/20/0/1/3/0/", "{\"results\": [{\"postId\": \"310\", \"topicId\": \"310\","
                + " \"parentPostId\": \"0\", \"authorMembershipId\": \"81\", \"subject\": \"Need two for the raid\", \"body\": \"\","
                + " \"category\": 1024, \"creationDate\": \"2024-01-01T00:00:00Z\", \"lastReplyDate\": \"2024-01-01T00:00:00Z\","
                + " \"tags\": []}], \"authors\": " + AUTHORS + ", \"recruitmentDetails\": [{\"topicId\": \"310\","
                + " \"playerSlotsTotal\": 3, \"playerSlotsRemaining\": 2, \"fireteam\": []}], \"hasMore\": false}");

        // as the forum home's recruitment category opens it
        ForumCategory recruitment = new ForumCategory(CoreSettings.settings().getForumCategories().get(1));
        // Recruitment is index 1 of the categories and is built without a child, as the forum
        // home's recruitment entry passes it.
        Activity activity = Robolectric.buildActivity(ForumRecruitmentBrowseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumRecruitmentBrowseActivity.class).putExtra("TAG", recruitment)).setup().get();

        Shown.text(activity, "Need two for the raid");
        // "Bo" can only show if the recruitment row is built from this answer, with
        // authorMembershipId 81 resolved through the authors list.
        Shown.text(activity, "Bo");
    }

    @Test
    public void repliesToATopic() {
        StandIn standIn = startWithCategories();
        standIn.put("/platform/Forum/GetPostsThreadedPaged/300/0/25/25/true/true/0/", "{\"results\": [" + TOPIC + "],"
                + " \"authors\": " + AUTHORS + ", \"hasMore\": false}");
        RealTimeEvents.bindable();
        Activity topic = Robolectric.buildActivity(ForumTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumTopicActivity.class).putExtra("topicId", "300")).setup().get();

        // a tapped post shows its action bar; its reply action opens the editor on the post
        View post = Shown.text(topic, "Which weapons do you bring?");
        while (!(post.getParent() instanceof AbsListView)) post = (View) post.getParent();
        // The loop above climbs from the body text to the view directly inside the list, the row
        // that takes the tap.
        post.performClick();
        // Idling lets the post's action bar appear before reply_imageview is looked up.
        CurrentApp.idle();
        topic.findViewById(R.id.reply_imageview).performClick();
        Intent opened = shadowOf(topic).getNextStartedActivity();
        assertEquals(ForumCreateTopicActivity.class.getName(), opened.getComponent().getClassName());

        // The editor is built from the recorded intent, so it carries whatever the reply action
        // put there, including the post it answers.
        Activity editor = Robolectric.buildActivity(ForumCreateTopicActivity.class, opened).setup().get();
        ((EditText) editor.findViewById(R.id.body_edittext)).setText("A scout rifle");
        shadowOf(editor).clickMenuItem(R.id.menu_forum_send_post);

        // Waiting on isFinishing also waits for the send to complete before the requests are
        // searched.
        CurrentApp.waitFor(editor::isFinishing);
        StandIn.Request reply = standIn.requests().stream().filter(r -> r.path.endsWith("/Forum/CreatePost/")).findFirst().get();
        // The reply's body must include the parentPostId field, the quoted "300" and the typed
        // text.
        assertTrue(reply.body, reply.body.contains("\"parentPostId\"") && reply.body.contains("\"300\"") && reply.body.contains("\"A scout rifle\""));
    }
}
