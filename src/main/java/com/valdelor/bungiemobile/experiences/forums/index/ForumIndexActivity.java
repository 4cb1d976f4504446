/*
 * Shows the forum index for a category, or for favorites, as the content fragment. When the layout
 * has a content_frame_optional pane, selected topics open there as a ForumTopicFragment tagged
 * FRAGMENT_TAG_DETAILS; otherwise they open in ForumTopicActivity. createContentFragment reads
 * m_favorites, so it reflects the FAVORITES extra only after parseExtras has run. loadDetailPost
 * queues pane loads on m_handler, and cancelFirstTopicLoad drops a queued one when a newer one
 * arrives or state is saved. onActivityResult passes returned posts to the detail and index
 * fragments.
 */
package com.valdelor.bungiemobile.experiences.forums.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicFragment;
import com.valdelor.bungiemobile.experiences.forums.listeners.PostClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.TagClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.TopicClickListener;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;

import java.util.Collections;
import java.util.List;

/**
 * Activity which shows a {@link ForumIndexFragment} as the content fragment and, when the layout
 * has a detail pane, the selected topic next to it.
 */
public class ForumIndexActivity extends TorrinoActivity implements TopicClickListener, TagClickListener, PostActionHandlerProvider {
    /**
     * The topic last sent to the detail pane. loadDetailPost compares against it by reference to
     * skip reloading the same object.
     */
    private BnetPostResponse m_detailTopic;
    /**
     * Created in onCreate and returned by getPostClickListener, so it is null before onCreate.
     */
    private PostActionHandler m_posPostActionHandler;

    /**
     * A deferred load of one topic into the detail pane, posted to m_handler by loadDetailPost.
     */
    private class LoadFirstTopic implements Runnable {
        private final String m_postId;

        LoadFirstTopic(String postId) {
            m_postId = postId;
        }

        @Override
        public void run() {
            Fragment fragment = ForumTopicFragment.newInstance(m_postId, null);
            ForumIndexActivity.this.setContentFragment(R.id.content_frame_optional, "FRAGMENT_TAG_DETAILS", fragment);
            // Clearing the field marks that no load is pending, so a later cancelFirstTopicLoad
            // has nothing to remove.
            m_loadFirstTopicTask = null;
        }
    }

    private boolean m_favorites; // Whether we want to show the favorites fragment
    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the activity,
     * so posted loads run on that thread.
     */
    private Handler m_handler = new Handler();
    /**
     * The queued detail load, or null when none is pending.
     */
    private LoadFirstTopic m_loadFirstTopicTask;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing ForumIndexActivity in the task.
     * category must not be null, because its field is read below.
     */
    public static void startActivity(ForumCategory category, Context context) {
        Intent myIntent = new Intent(context, ForumIndexActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("TAG", category);
        context.startActivity(myIntent);
        // The category identifier is logged as a parameter only when both m_category and its
        // identifier are non-null; otherwise the event is logged bare.
        if (category.m_category == null || category.m_category.getIdentifier() == null)
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewForumTopics);
        else
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewForumTopics, new Pair<>(AnalyticsParameter.ForumCategory, category.m_category.getIdentifier()));
    }

    /**
     * Opens the forum index on the news articles' comment topics (those tagged "news").
     */
    public static void startActivityNewsComments(Context context) {
        startActivity(new ForumCategory(null, null, Collections.singletonList("news")), context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getPostClickListener is used, since that method returns this field.
        m_posPostActionHandler = new PostActionHandler(this);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        // When m_favorites is false, the category index is built instead.
        if (m_favorites) {
            return ForumIndexFragment.newFavoritesInstance();
        }

        // getTag can return null when the intent has no view data and no extras, and that null is
        // passed straight to newInstance.
        return ForumIndexFragment.newInstance(getTag());
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // A missing FAVORITES extra defaults to false, which selects the category index.
        m_favorites = extras.getBoolean("FAVORITES", false);
    }
    /**
     * Reads the forum category from the intent's view URI or from its extras.
     *
     * @return The category, an empty category for an invalid link, or null if the intent carries neither.
     */
    private ForumCategory getTag() {

        // Settings are read up front because both deep-link forms pass them to the ForumCategory
        // constructor.
        BnetCoreSettingsConfiguration settings = CoreSettings.settings();
        Intent intent = getIntent();
        if (intent != null) {
            ForumCategory tag = null;
            boolean validIntent = false;
            String action = intent.getAction();
            // For a deep link, the number of URI path segments chooses where the category comes
            // from.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uriData = intent.getData();
                if (uriData != null) {
                    List<String> segments = uriData.getPathSegments();
                    if (segments != null) {
                        int size = segments.size();
                        // Three segments: the category comes from the tg query parameter, and a
                        // missing tg becomes the empty string. For example, path /a/b/c?tg=xyz
                        // gives size 3 and tg "xyz".
                        if (size == 3) {
                            String tg = uriData.getQueryParameter("tg");
                            if (tg == null)
                                tg = "";
                            tag = new ForumCategory(tg, settings);
                            validIntent = true;
                        } else if (size == 7) {
                            String hash = segments.get(6);
                            tag = new ForumCategory(hash, settings);
                            validIntent = true;
                        }
                    }
                    // Any other count, or null segments, shows a toast and calls finish. An empty
                    // category is still returned, so the caller gets a non-null value while the
                    // activity closes.
                    if (!validIntent) {
                        tag = new ForumCategory();
                        Toast.makeText(ForumIndexActivity.this, R.string.FORUMS_invalid_topic_index, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    return tag;
                }

            } else {
                // A non-view intent reads the Parcelable TAG extra, and a missing TAG becomes an
                // empty ForumCategory rather than null.
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    tag = extras.getParcelable("TAG");
                    if (tag == null) {
                        tag = new ForumCategory();
                    }
                    return tag;
                }
            }
        }
        // This is reached only when there is no intent, a view intent has no data, or a non-view
        // intent has no extras.
        return null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removes any queued pane load, so its setContentFragment does not run after state has
        // been saved.
        cancelFirstTopicLoad();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. Code 0 opens the returned post, 1 passes it to onNewReply,
        // and 2 passes it to onPostEdited and the index's onPostCreated.
        if (resultCode == Activity.RESULT_OK) {
            ForumTopicFragment detailFragment = getFragment("FRAGMENT_TAG_DETAILS", ForumTopicFragment.class);

            if (requestCode == 0) {
                // data and its extras are used without null checks, so a RESULT_OK for code 0 must
                // carry an intent with extras.
                Bundle bundle = data.getExtras();
                BnetPostResponse post = (BnetPostResponse) bundle.getSerializable("post");

                if (post != null) {
                    // Without the detail pane, the post opens in its own activity. With the pane,
                    // the post is shown there and the index fragment is told about it.
                    if (findViewById(R.id.content_frame_optional) == null) {
                        Intent myIntent = new Intent(this, ForumTopicActivity.class);
                        myIntent.putExtra("topicId", post.getPostId());
                        startActivity(myIntent);
                    } else {
                        Fragment fragment = ForumTopicFragment.newInstance(post.getPostId(), null);
                        setContentFragment(R.id.content_frame_optional, "FRAGMENT_TAG_DETAILS", fragment);
                        ForumIndexFragment indexFragment = this.getFragment("content_fragment", ForumIndexFragment.class);
                        if (indexFragment != null) {
                            indexFragment.onPostCreated(post);
                        }
                    }
                }
            } else if (requestCode == 1) {
                // Replies and edits are ignored when no detail fragment is found under
                // FRAGMENT_TAG_DETAILS.
                if (detailFragment != null) {
                    Bundle bundle = data.getExtras();
                    BnetPostResponse post = (BnetPostResponse) bundle.getSerializable("post");

                    if (post != null) {
                        detailFragment.onNewReply(post);
                    }
                }
            } else if (requestCode == 2) {
                if (detailFragment != null) {
                    Bundle bundle = data.getExtras();
                    BnetPostResponse post = (BnetPostResponse) bundle.getSerializable("post");

                    if (post != null) {
                        detailFragment.onPostEdited(post);
                        ForumIndexFragment indexFragment = this.getFragment("content_fragment", ForumIndexFragment.class);
                        if (indexFragment != null) {
                            indexFragment.onPostCreated(post);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onTopicClick(BnetPostResponse detailTopic, Context context) {
        // Creation posts always open CreationItemActivity, even when a detail pane exists. Other
        // topics fill the pane if present, otherwise they open ForumTopicActivity.
        if (ForumUtils.isCreationPost(detailTopic)) {
            Intent intent = new Intent(this, CreationItemActivity.class);
            intent.putExtra(CreationItemActivity.EXTRA_POST_ID, detailTopic.getPostId());
            startActivity(intent);
        }  else if (this.findViewById(R.id.content_frame_optional) != null) {
            Fragment fragment = ForumTopicFragment.newInstance(detailTopic.getPostId(), null);
            setContentFragment(R.id.content_frame_optional, "FRAGMENT_TAG_DETAILS", fragment);
            // Recording the topic lets a later loadDetailPost with the same object skip the
            // reload.
            m_detailTopic = detailTopic;
        } else {
            Intent intent = new Intent(this, ForumTopicActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("topicId", detailTopic.getPostId());
            startActivity(intent);
        }
    }

    @Override
    public boolean loadDetailPost(BnetPostResponse detailTopic) {
        boolean started = false;
        // Loads only when there is a detail pane and the topic is a different object from
        // m_detailTopic. The test compares references, not post ids, so an equal post in a new
        // object still reloads. Returns true only when a load was queued.
        if ((this.findViewById(R.id.content_frame_optional) != null) && (detailTopic != m_detailTopic)) {
            m_detailTopic = detailTopic;
            // Dropping any queued load first means only the newest topic is applied.
            cancelFirstTopicLoad();
            m_loadFirstTopicTask = new LoadFirstTopic(m_detailTopic.getPostId());
            // The load is posted rather than run inline, so the fragment change happens on a later
            // pass of the handler's message loop.
            m_handler.post(m_loadFirstTopicTask);
            started = true;
        }
        return started;
    }

    /**
     * Removes the pending task from the handler queue; does nothing when none is queued.
     */
    private void cancelFirstTopicLoad() {
        if (m_loadFirstTopicTask != null) {
            m_handler.removeCallbacks(m_loadFirstTopicTask);
            m_loadFirstTopicTask = null;
        }
    }

    @Override
    public PostClickListener getPostClickListener() {
        return m_posPostActionHandler;
    }

    @Override
    public void onTagClick(ForumCategory category, Context context) {
        // Unlike startActivity, no FLAG_ACTIVITY_CLEAR_TOP is added here. The analytics logging
        // below follows the same rule as startActivity.
        Intent myIntent = new Intent(this, ForumIndexActivity.class);
        myIntent.putExtra("TAG", category);
        startActivity(myIntent);
        if (category.m_category == null || category.m_category.getIdentifier() == null)
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewForumTopics);
        else
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewForumTopics, new Pair<>(AnalyticsParameter.ForumCategory, category.m_category.getIdentifier()));
    }

    /**
     * The fragment added under the tag, or null when there is none or it is of another class.
     */
    private <T extends Fragment> T getFragment(String tag, Class<T> fragmentClass) {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // isInstance is false for null, so a missing fragment yields null without a
        // ClassCastException.
        return fragmentClass.isInstance(fragment) ? fragmentClass.cast(fragment) : null;
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {

    }

    @Override
    protected int getDefaultContentViewLayout() {
        // Other methods check this layout for content_frame_optional to choose between the detail
        // pane and a separate activity.
        return R.layout.activity_master_detail;
    }

    /**
     * This activity offers no refresh, and requiresAuth below lets it open without sign-in.
     */
    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }
}
