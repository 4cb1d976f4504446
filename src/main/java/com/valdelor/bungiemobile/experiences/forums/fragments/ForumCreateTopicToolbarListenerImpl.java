package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.ForumCreateTopicActivity;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLanguageSelection;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;

import java.util.EnumSet;

/**
 * Starts topic creation with request code 0 and, once the result is forwarded, opens the new
 * topic's thread.
 */
public class ForumCreateTopicToolbarListenerImpl implements ForumCreateTopicToolbarListener {

    // the Activity to use as our base.
    private final Activity m_activity;
    // an optional listener through which we'll notify people if the forum language has changed.
    private final ForumLanguageSelection.ForumLanguageSelectionListener m_forumLanguageSelectionListener;
    // if we were spawned from a Fragment, this will allow us to startActivityForResult on it instead of on the activity.
    private Fragment m_fragment;

    /**
     * The constructor.
     * @param activity The Activity to use as our base.
     * @param forumLanguageSelectionListener An optional listener through which we'll notify people if the forum language has changed.
     */
    public ForumCreateTopicToolbarListenerImpl(Activity activity, ForumLanguageSelection.ForumLanguageSelectionListener forumLanguageSelectionListener) {
        // No Fragment is given, so results come back to the Activity's onActivityResult.
        m_activity = activity;
        m_forumLanguageSelectionListener = forumLanguageSelectionListener;
    }

    public ForumCreateTopicToolbarListenerImpl(Activity activity, ForumLanguageSelection.ForumLanguageSelectionListener forumLanguageSelectionListener, Fragment fragment) {
        m_activity = activity;
        m_forumLanguageSelectionListener = forumLanguageSelectionListener;
        // With a Fragment, the result is delivered to that Fragment's onActivityResult, which must
        // forward it here.
        m_fragment = fragment;
    }

    @Override
    public void onClickCreateTopic(ForumCategory category, BnetGroupResponse group, boolean groupAdmin) {
        createTopic(category, group, groupAdmin, BnetForumPostCategoryEnums.TextOnly);
    }

    @Override
    public void onClickCreateQuestion(ForumCategory category, BnetGroupResponse group, boolean groupAdmin) {
        createTopic(category, group, groupAdmin, BnetForumPostCategoryEnums.Question);
    }

    @Override
    public void onClickCreatePoll(ForumCategory category, BnetGroupResponse group, boolean groupAdmin) {
        createTopic(category, group, groupAdmin, BnetForumPostCategoryEnums.Poll);
    }

    @Override
    public void onClickChangeForumLanguage() {
        ForumLanguageSelection.showForumLanguageSelection(m_activity, m_forumLanguageSelectionListener);
    }

    // don't call this directly - the "on..." functions will call this.
    private void createTopic(ForumCategory category, BnetGroupResponse group, boolean groupAdmin, BnetForumPostCategoryEnums postCategory) {

        Intent intent = new Intent(m_activity, ForumCreateTopicActivity.class);
        // A single post type is sent as the enum-set value of a one-element set.
        intent.putExtra("type", BnetForumPostCategoryEnums.enumSetValue(EnumSet.of(postCategory)));
        // The extra keys are plain string literals, so renaming one here needs the same change
        // where the extras are read.
        if (category != null) {
            intent.putExtra("tag", category);
        }
        // The admin flag is only sent along with a group. With a null group, groupAdmin is
        // ignored.
        if (group != null) {
            intent.putExtra("group", group);
            intent.putExtra("userIsAdmin", groupAdmin);
        }
        // The request code 0 must match the check in onActivityResult, or the new post is never
        // opened.
        if (null != m_fragment) {
            // we were given a Fragment to use for startActivityForResult.
            m_fragment.startActivityForResult(intent, 0);
        } else {
            // we will just use the default Activity startActivityForResult
            m_activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Your Activity must pass result data to this function if we are to re-route the BnetPostResponse to
     * display the newly-created topic.
     * @param requestCode The Request code received by onActivityResult.
     * @param resultCode The Result code received by onActivityResult.
     * @param data The Intent received by onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from createTopic (request code 0) that succeeded are handled. Cancelled or
        // other results do nothing.
        if (Activity.RESULT_OK == resultCode && 0 == requestCode) {
            // The result Intent is expected to carry the created post under the "post" key.
            final BnetPostResponse post = (BnetPostResponse) data.getExtras().getSerializable("post");
            if (post != null) {
                // The newly-created post that was returned from CreateTopicActivity. We may need to redirect the user to ForumTopicActivity.
                final Intent intent = new Intent(m_activity, ForumTopicActivity.class);
                // Only the post id is passed to the thread screen.
                intent.putExtra("topicId", post.getPostId());
                m_activity.startActivity(intent);
            }
        }
    }
}
