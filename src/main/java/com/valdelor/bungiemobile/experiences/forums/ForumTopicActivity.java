/*
 * Shows the posts of one forum topic and handles every action the post list raises.
 * createContentFragment finds either a topic id or a post id in a VIEW link or in the extras. If
 * it finds neither, it shows a toast, finishes, and returns no fragment. Reply, quote and edit
 * open ForumCreateTopicActivity for a result. The "post" JSON that comes back is parsed and passed
 * to the fragment as a new or edited post. Tag, topic, profile, message, share and browser actions
 * just start other activities. The up intent carries the topic's tag, taken from the fragment.
 */
package com.valdelor.bungiemobile.experiences.forums;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoSocialBarActivity;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicPostListFragment;
import com.valdelor.bungiemobile.experiences.forums.listeners.ForumPostClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.ForumTagClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.ForumTopicClickListener;
import com.valdelor.bungiemobile.experiences.messages.MessagesDetailActivity;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.networkconfig.NetworkConfig;
import com.valdelor.bungiemobile.platform.networkconfig.VersionConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumTopicActivity extends TorrinoSocialBarActivity implements ForumTagClickListener, ForumTopicClickListener, ForumPostClickListener {

    /**
     * When both extras are present, the topic id wins because it is checked first.
     */
    public static final String ARG_TOPIC_ID = "topicId";
    public static final String ARG_POST_ID = "postId";


    // startActivityForResult request code for handling replies
    private static final int REPLY_REQUEST = 0;
    // startActivityForResult request code for handling post editing
    private static final int EDIT_REQUEST = 1;
    /**
     * Matched without regard to case by getPostIndex.
     */
    private static final String POST_SEGMENT = "Post";

    @Override
    protected String getDisabledFeature() {
        // Null means forums are available; a missing config is treated the same as enabled.
        String disabledFeature = null;
        VersionConfig versionConfig = NetworkConfig.getCurrentConfig();
        if(versionConfig != null && versionConfig.isForumsDisabled(this)) {
            disabledFeature = "forums";
        }
        return disabledFeature;
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        // At most one of these ends up set, and if both stay null no fragment is built.
        String topicId = null;
        String postId = null;

        Intent intent = getIntent();
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri data = intent.getData();
                if (data != null) {
                    List<String> params = data.getPathSegments();
                    // the id follows the "Post" segment
                    int postIndex = getPostIndex(params);
                    // Example: segments [x, Post, N, a, b, c] give postIndex 1 and id N. The size
                    // is 6, which is more than 5, so the selector segment is c. If c is "1", N is
                    // a post id; otherwise N is a topic id.
                    String id = postIndex + 1 < params.size() ? params.get(postIndex + 1) : null;

                    String desiredResultSegment = null;
                    // Requires at least postIndex + 5 segments so that index postIndex + 4 exists;
                    // shorter links leave the selector null and treat the id as a topic.
                    if( params.size() > postIndex + 1 + 3 ) {
                        desiredResultSegment = params.get(postIndex + 4);
                    }

                    if (id != null) {
                        try {
                            if (desiredResultSegment != null && desiredResultSegment.equals("1")) {
                                // if desired result is 1, then we have a postid
                                // set it here
                                postId = id;
                            }
                            else {
                                topicId = id;
                            }
                        }
                        catch (NumberFormatException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
            else if (extras != null) {
                // If the extras have neither key, both ids stay null and the error path below
                // runs.
                if (extras.containsKey(ARG_TOPIC_ID)) {
                    topicId = extras.getString(ARG_TOPIC_ID);
                }
                else if (extras.containsKey(ARG_POST_ID)) {
                    postId = extras.getString(ARG_POST_ID);
                }
            }
        }

        ForumTopicPostListFragment fragment = null;

        // Returns null after finish() when no id was found, so callers of getContentFragment must
        // not assume a fragment exists.
        if (topicId != null || postId != null) {
            fragment = ForumTopicPostListFragment.newInstance(topicId, postId);
        }
        else {
            Toast.makeText(this, R.string.FORUMS_invalid_topic, Toast.LENGTH_SHORT).show();
            finish();
        }

        return fragment;
    }

    private int getPostIndex(List<String> pathSegments) {
        // Counts the segments before the first "Post" match. [a, post, b] gives 1, and a list with
        // no match gives its own size.
        int index = 0;

        for (String segment : pathSegments) {
            if (POST_SEGMENT.equalsIgnoreCase(segment)) {
                break;
            }
            ++index;
        }

        return index;
    }

    @Override
    protected void parseExtras(Bundle extras) {

    }

    private ForumTopicPostListFragment getFragment() {
        // The cast holds only when createContentFragment produced a fragment; after a failed link
        // it returns null.
        return (ForumTopicPostListFragment) getContentFragment();
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    protected void onNetworkConnected() {
    }

    @Override
    protected void onNetworkDisconnected() {
    }

    @Override
    public void onTagClick(String topicTag) {
        Intent intent = new Intent(this, ForumIndexActivity.class);
        // CLEAR_TOP removes activities above an existing ForumIndexActivity in the task, so going
        // from topic to tag does not keep stacking screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ForumIndexActivity.EXTRA_TAG, topicTag);
        startActivity(intent);
    }

    @Override
    public void onTopicClick(BnetPostResponse topic) {
        Intent intent = new Intent(this, ForumTopicActivity.class);
        // CLEAR_TOP replaces an existing instance of this activity in the task instead of adding
        // one per topic link followed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ARG_TOPIC_ID, topic.postId);
        startActivity(intent);
    }

    @Override
    public void onReply(BnetPostResponse parentPost) {
        // Guests get the login prompt instead of the compose screen.
        if(BnetApp.userProvider().isSignedIn()) {
            Intent intent = new Intent(this, ForumCreateTopicActivity.class);
            // The compose screen receives the post as its toString text under "parentPost"; edits
            // use "editPost" instead.
            intent.putExtra("parentPost", parentPost.toString());
            startActivityForResult(intent, REPLY_REQUEST);
        }
        else {
            displayLogin(R.string.LOGIN_message_default);
        }
    }

    @Override
    public void onQuote(BnetPostResponse quote) {
        if(BnetApp.userProvider().isSignedIn()) {
            Intent intent = new Intent(this, ForumCreateTopicActivity.class);
            intent.putExtra("parentPost", quote.toString());
            // The same request code as a plain reply, so a quote result is added to the list as a
            // new reply.
            intent.putExtra("quoting", true);
            startActivityForResult(intent, REPLY_REQUEST);
        }
        else {
            displayLogin(R.string.LOGIN_message_default);
        }
    }

    @Override
    public void onViewAuthorsProfile(BnetPostResponse author) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ProfileActivity.EXTRA_MEMBERSHIP_ID, author.authorMembershipId);
        startActivity(intent);
    }

    @Override
    public void onShare(BnetPostResponse post) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The chooser's target is cleared from the task if the task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        String URL = ForumUtils.getForumPostUrl(post, this);

        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.FORUMS_share_title));
        intent.putExtra(Intent.EXTRA_TEXT, URL);

        startActivity(Intent.createChooser(intent, getString(R.string.FORUMS_share_choose_method)));
    }

    @Override
    public void onEdit(BnetPostResponse post) {
        // Unlike reply and quote, there is no sign-in check before opening the editor.
        Intent intent = new Intent(this, ForumCreateTopicActivity.class);
        intent.putExtra("editPost", post.toString());
        startActivityForResult(intent, EDIT_REQUEST);
    }

    @Override
    public void onOpenInBrowser(BnetPostResponse post) {
        // The same URL is used for sharing.
        String URL = ForumUtils.getForumPostUrl(post, this);

        Uri uri = Uri.parse(URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onMessageAuthor(BnetGeneralUser author) {
        Intent intent = new Intent(this, MessagesDetailActivity.class);
        intent.putExtra(MessagesDetailActivity.EXTRA_USER, author);

        startActivity(intent);
    }


    @Override
    public void onClickMediaThumbnail(String url) {
        // The thumbnail URL is handed to whatever app handles VIEW for it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and results with other request codes are ignored. Both
        // branches expect a "post" extra holding a JSON object; a JSONException leaves post null
        // and the result is dropped silently.
        if (resultCode == RESULT_OK) {
            if(requestCode == REPLY_REQUEST) {
                // Response from replying to a topic
                BnetPostResponse post = null;
                try {
                    JSONObject json = new JSONObject(data.getExtras().getString("post"));
                    post = BnetPostResponse.fromJSON(json);
                } catch (JSONException e) {}

                if (post != null) {
                    ForumTopicPostListFragment fragment = getFragment();
                    // The fragment adds the parsed reply to its list.
                    fragment.onNewReply(post);
                }
            }
            else if(requestCode == EDIT_REQUEST) {
                // Response from editing a post
                BnetPostResponse post = null;
                try {
                    JSONObject json = new JSONObject(data.getExtras().getString("post"));
                    post = BnetPostResponse.fromJSON(json);
                } catch (JSONException e) {}

                if (post != null) {
                    ForumTopicPostListFragment fragment = getFragment();
                    // The fragment swaps in the edited version of the post.
                    fragment.onPostEdited(post);
                }
            }
        }
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        String topicTag = "";
        // If the content fragment is missing or of another type, the parent receives an empty tag
        // rather than none.
        Fragment currentFragment = getContentFragment();
        if (currentFragment instanceof ForumTopicPostListFragment) {
            ForumTopicPostListFragment topicFragment = (ForumTopicPostListFragment) currentFragment;
            topicTag = topicFragment.getTopicTag();
        }
        parentIntent.putExtra(ForumIndexActivity.EXTRA_TAG, topicTag);
    }

}
