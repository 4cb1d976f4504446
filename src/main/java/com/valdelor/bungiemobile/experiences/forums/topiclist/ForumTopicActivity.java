/*
 * Shows a single forum topic or post. createContentFragment resolves a topic ID or a post ID, from
 * a web link for ACTION_VIEW intents or otherwise from saved state, and hands it to
 * ForumTopicFragment; if neither is found it shows a toast and finishes. The activity then serves
 * as the fragment's listener for tag, topic and post actions, launching the index, other topics,
 * the post editor, profiles, messages, the share chooser or the browser. Replies and quotes use
 * request code 0 and edits use 1, and onActivityResult feeds the returned post back into the
 * fragment found by getFragment. addDataToParentIntent adds the fragment's topic tag, or an empty
 * ForumCategory, to the parent intent.
 */
package com.valdelor.bungiemobile.experiences.forums.topiclist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.common.base.misc.LoginDialogHandler;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.ForumCreateTopicActivity;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicFragment;
import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity;
import com.valdelor.bungiemobile.experiences.forums.listeners.PostClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.TagClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.TopicClickListener;
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.utilities.OsUtils;

import java.util.List;

public class ForumTopicActivity extends TorrinoActivity implements TagClickListener, TopicClickListener, PostClickListener {

    /**
     * Returns the zero-based position of the first segment equal to segment, ignoring case, or
     * null when there is none. For example, ["en","Forums","Post","42"] with "post" gives 2. The
     * result is a boxed Integer so that absence can be told apart from index 0.
     */
    public static Integer getIndexOfPathSegment(List<String> pathSegments, String segment) {
        int idx = 0;
        for (String pathSegment : pathSegments) {
            if (segment.equalsIgnoreCase(pathSegment)) {
                return idx;
            }
            idx++;
        }
        return null;
    }

    /**
     * Start the activity with a topic ID string extra
     */
    public static void startActivity(Context context, String topicId) {
        Intent intent = new Intent(context, ForumTopicActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    /**
     * Start the activity with a topic ID and/or a post ID
     */
    public static void startActivity(Context context, String topicId, String postId) {
        // Each extra is added only when non-null, so a call with both null starts the screen with
        // neither key.
        Intent intent = new Intent(context, ForumTopicActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (topicId != null) {
            intent.putExtra("topicId", topicId);
        }
        if (postId != null) {
            intent.putExtra("postId", postId);
        }
        context.startActivity(intent);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        String topicId = null;
        String postId = null;

        Intent intent = getIntent();
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                // Extract the ID from this link. It is taken as a post ID when the link asks for
                // the post itself (?path=1 under /Forums/, or a "true"/"1" segment three places
                // after the ID otherwise), and as a topic ID in all other cases.
                Uri uri = intent.getData();
                if (uri != null) {
                    boolean loadDetailPost = false;

                    // Each lookup finds only the first match and is exact apart from case, so a
                    // "Forums" segment never counts as "Forum".
                    List<String> pathSegments = uri.getPathSegments();
                    int segments = pathSegments.size();
                    Integer clanIndex = ForumTopicActivity.getIndexOfPathSegment(pathSegments, "Clan");
                    Integer forumIndex = ForumTopicActivity.getIndexOfPathSegment(pathSegments, "Forum");
                    Integer forumsIndex = ForumTopicActivity.getIndexOfPathSegment(pathSegments, "Forums");
                    Integer postIndex = ForumTopicActivity.getIndexOfPathSegment(pathSegments, "Post");
                    Integer postIdIndex = null;
                    String parentId = null;
                    // A "Forums" segment takes precedence, and any Clan or Forum segment is then
                    // ignored. Example: /en/Forums/Post/123?path=1 gives postIndex 2, postIdIndex
                    // 3 and parentId "123", with loadDetailPost true, so it becomes postId;
                    // without path=1 it becomes topicId.
                    if (forumsIndex != null) {
                        // /Forums/.../Post/{id}, where ?path=1 marks the ID as a post
                        if (postIndex != null) {
                            postIdIndex = postIndex + 1;
                            if (postIdIndex < segments) {
                                parentId = pathSegments.get(postIdIndex);
                                String pathParam = uri.getQueryParameter("path");
                                loadDetailPost = pathParam != null && pathParam.equalsIgnoreCase("1");
                            }
                            else {
                                // When "Post" is the last segment there is no ID to read, so the
                                // index is cleared and nothing resolves.
                                postIdIndex = null;
                            }
                        }
                    }
                    else if (postIndex != null) {
                        // /Clan/.../Post/{x}/{id} or /Forum/.../Post/{id}
                        if (clanIndex != null) {
                            // Clan links skip one segment after "Post". Example: /Clan/Post/7/55
                            // gives postIndex 1 and postIdIndex 3, so the ID is "55"; with only
                            // three segments the index is dropped.
                            postIdIndex = postIndex + 2;
                            if (segments <= postIdIndex) {
                                postIdIndex = null;
                            }
                        } else if (forumIndex != null && segments > (postIndex + 1)) {
                            postIdIndex = postIndex + 1;
                        }
                        if (postIdIndex != null) {
                            parentId = pathSegments.get(postIdIndex);
                            // The detail flag is read three segments after the ID. Example:
                            // /Forum/Post/55/a/b/true has postIdIndex 2 and checks index 5.
                            loadDetailPost = getPostAndParentFromPathSegments(pathSegments, postIdIndex);
                        }
                    }

                    // The resolved ID fills exactly one of postId or topicId, never both.
                    if (postIdIndex != null && parentId != null) {
                        if (loadDetailPost) {
                            postId = parentId;
                        }
                        else {
                            topicId = parentId;
                        }
                    }
                }
            } else if (savedInstanceState != null){
                // Figure out what the topic or post IDs are
                if (savedInstanceState.containsKey("topicId")) {
                    topicId = savedInstanceState.getString("topicId");
                } else if (savedInstanceState.containsKey("postId")) {
                    postId = savedInstanceState.getString("postId");
                }
            }
        }

        // Returning null after finish() means no content fragment is created for an unresolvable
        // link or state.
        if (topicId == null && postId == null) {
            Toast.makeText(this, R.string.FORUMS_invalid_topic, Toast.LENGTH_SHORT).show();
            finish();
            return null;
        }

        return ForumTopicFragment.newInstance(topicId, postId);
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        // No auth is required to view a topic; sign-in is checked per action in onReply and
        // onQuote instead.
        return false;
    }

    private boolean getPostAndParentFromPathSegments(List<String> pathSegments, int postIdIndex) {
        // Returns false when the path is too short to hold the flag. Otherwise it is true only for
        // "true" or "1", ignoring case. Example: six segments with postIdIndex 2 reads index 5.
        if ((postIdIndex + 3) >= pathSegments.size()) {
            return false;
        }

        String doGetParents = pathSegments.get(postIdIndex + 3);
        return doGetParents.equalsIgnoreCase("true")
                || doGetParents.equalsIgnoreCase("1");
    }

    // Return the forum post content fragment currently in view
    private ForumTopicFragment getFragment() {
        // Yields null when no content fragment exists or it has another type, so callers must
        // check for null.
        Fragment fragment = getContentFragment();
        if (fragment instanceof ForumTopicFragment) {
            return (ForumTopicFragment) fragment;
        }
        return null;
    }

    @Override
    public void onTagClick(ForumCategory tag, Context context) {
        // Always opens the plain index, even for recruitment tags, and adds no CLEAR_TOP, unlike
        // the home screen handler.
        Class<?> destClass = ForumIndexActivity.class;
        Intent intent = new Intent(ForumTopicActivity.this, destClass);
        intent.putExtra("TAG", tag);
        startActivity(intent);

        if (tag.m_category != null && tag.m_category.getIdentifier() != null) {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewForumTopics,
                    new Pair<AnalyticsParameter, String>(AnalyticsParameter.ForumCategory, tag.m_category.getIdentifier()));
        } else {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewForumTopics);
        }
    }

    @Override
    public void onTopicClick(BnetPostResponse topic, Context context) {
        if (ForumUtils.isCreationPost(topic)) {
            Intent intent = new Intent(ForumTopicActivity.this, CreationItemActivity.class);
            intent.putExtra(CreationItemActivity.EXTRA_POST_ID, topic.getPostId());
            startActivity(intent);

            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewCommunityCreation);
            return;
        }

        // Opens another ForumTopicActivity without CLEAR_TOP, so it stacks on top of the current
        // topic and Back returns here.
        Intent intent = new Intent(ForumTopicActivity.this, ForumTopicActivity.class);
        intent.putExtra("topicId", topic.getPostId());
        startActivity(intent);
    }

    @Override
    public boolean loadDetailPost(BnetPostResponse post) {
        return false;
    }

    @Override
    public void onReply(BnetPostResponse post) {
        // User chose to reply to a post
        if (this.bnetApp().loginSession().isSignedIn()) {
            Intent intent = new Intent(this, ForumCreateTopicActivity.class);
            intent.putExtra("parentPost", post);
            startActivityForResult(intent, 0);
            return;
        }
        LoginDialogHandler.showLoginDialog(R.string.LOGIN_message_default, this, getSupportFragmentManager());
    }

    @Override
    public void onQuote(BnetPostResponse post) {
        // User chose to quote a post
        if (this.bnetApp().loginSession().isSignedIn()) {
            Intent intent = new Intent(this, ForumCreateTopicActivity.class);
            intent.putExtra("parentPost", post);
            // The "quoting" flag is the only difference from onReply; the same request code 0
            // routes the result through onNewReply.
            intent.putExtra("quoting", true);
            startActivityForResult(intent, 0);
            return;
        }
        LoginDialogHandler.showLoginDialog(R.string.LOGIN_message_default, this, getSupportFragmentManager());
    }

    @Override
    public void onGroup(BnetGroupResponse group) {
        // noop
    }

    @Override
    public void onViewAuthorsProfile(BnetPostResponse post) {
        // Nothing happens when the author has no membership ID or ProfileActivity cannot build an
        // intent. The ID is always treated as the TorrinoNext membership type.
        if (post.getAuthorMembershipId() != null) {
            Intent intent = ProfileActivity.getIntent(new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, post.getAuthorMembershipId()), this);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
            }
        }
    }

    @Override
    public void onShare(BnetPostResponse post) {
        // Share this post
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT, available from API 21, takes over the role of
        // CLEAR_WHEN_TASK_RESET, which is kept for older devices.
        if (OsUtils.has21Lollipop()) {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }

        String uri = ForumUtils.getForumPostUrl(post, this);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.FORUMS_share_title));
        shareIntent.putExtra(Intent.EXTRA_TEXT, uri);
        startActivity( Intent.createChooser(shareIntent, getString(R.string.FORUMS_share_choose_method)));
    }

    @Override
    public void onEdit(BnetPostResponse post, BnetGroupResponse group) {
        // Edit this post
        Intent intent = new Intent(this, ForumCreateTopicActivity.class);
        // No sign-in check is made here, unlike reply and quote. Request code 1 routes the result
        // to onPostEdited.
        intent.putExtra("editPost", post);
        intent.putExtra("group", group);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onOpenInBrowser(BnetPostResponse post) {
        // Open this post in a browser
        Uri uri = Uri.parse(ForumUtils.getForumPostUrl(post, this));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.startActivity(intent);
    }

    @Override
    public void onMessageAuthor(BnetGeneralUser author) {
        MessagesActivity.startMessageToUser(this, author);
    }

    @Override
    public void onClickMediaThumbnail(String uri) {
        // The thumbnail URI string is handed, as is, to whatever app handles ACTION_VIEW.
        Uri path = Uri.parse(uri);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, path);
        this.startActivity(launchBrowser);
    }

    @Override
    protected void onNetworkDisconnected() {
        // noop
    }

    @Override
    protected void onNetworkConnected() {
        // noop
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ForumTopicFragment fragment = getFragment();

        // A result is applied only when it is RESULT_OK and a ForumTopicFragment is showing. The
        // edited or created post comes back as the serializable "post" extra, and a null post is
        // ignored.
        if (resultCode == RESULT_OK && fragment != null) {
            if (requestCode == 0) { // create
                BnetPostResponse post = (BnetPostResponse) data.getExtras().getSerializable("post");
                if (post != null) {
                    fragment.onNewReply(post);
                }
            }
            else if (requestCode == 1) { // edit
                BnetPostResponse post = (BnetPostResponse) data.getExtras().getSerializable("post");
                if (post != null) {
                    fragment.onPostEdited(post);
                }
            }
        }
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        ForumTopicFragment fragment = getFragment();
        // Falls back to an empty ForumCategory so that the parent intent always carries a "TAG"
        // extra.
        ForumCategory category = (fragment != null) ? fragment.getTopicTag() : new ForumCategory();
        intent.putExtra("TAG", category);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // noop
    }
}
