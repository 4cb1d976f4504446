/*
 * Hosts a GroupFragment for one group, taking the group id either from the URI of a VIEW intent or
 * from an ARG_GROUP_ID extra set by startActivityIntent. A URI with a Post segment is forwarded
 * unchanged to ForumTopicActivity and this activity finishes. A URI it cannot read shows an
 * invalid-group toast and finishes. The rest of the class routes clicks from the group fragments:
 * posts open ForumTopicActivity or CreationItemActivity, and users open ProfileActivity with a
 * core membership id. Activity results are handed to a forum create-topic listener built in
 * onCreate.
 */
package com.valdelor.bungiemobile.experiences.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicToolbarListenerImpl;
import com.valdelor.bungiemobile.experiences.forums.listeners.ForumTopicClickListener;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.group.home.GroupHomeFragment;
import com.valdelor.bungiemobile.experiences.group.members.GroupMembersFragment;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.List;

public class GroupActivity extends TorrinoActivity
        implements ForumTopicClickListener, GroupHomeFragment.AttachListener, GroupMembersFragment.UserClickListener {

    public static final String ARG_GROUP_ID = "groupId";
    public static final String ARG_IS_NEW_GROUP = "isNewGroup";

    /**
     * Builds an explicit intent carrying only the group id; startActivity launches it directly.
     */
    public static Intent startActivityIntent(String groupId, Activity sourceActivity) {
        Intent intent = new Intent(sourceActivity, GroupActivity.class);
        intent.putExtra(ARG_GROUP_ID, groupId);
        return intent;
    }

    public static void startActivity(String groupId, Activity sourceActivity) {
        sourceActivity.startActivity(startActivityIntent(groupId, sourceActivity));
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        GroupFragment fragment = null;

        final Intent intent = getIntent();
        if (intent == null) {
            // nothing to do if we don't have an intent
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {

            // If this is from a view intent then we parse the URI to figure things out
            String groupId = null;

            final Uri uri = intent.getData();
            if (uri != null) {
                final List<String> pathSegments = uri.getPathSegments();

                // Each lookup gives a segment's index; the null checks below treat null as that
                // segment being absent.
                final Integer indexOfDetail = ForumTopicActivity.getIndexOfPathSegment(pathSegments, "Detail");
                final Integer indexOfClan = ForumTopicActivity.getIndexOfPathSegment(pathSegments, "Clan");
                final Integer indexOfForum = ForumTopicActivity.getIndexOfPathSegment(pathSegments, "Forum");
                final Integer indexOfPost = ForumTopicActivity.getIndexOfPathSegment(pathSegments, "Post");

                // A Clan or Detail segment is required; a Forum segment alone does not make the
                // URI valid.
                if (indexOfClan == null && indexOfDetail == null) {
                    Toast.makeText(this, R.string.GROUP_invalid_group, Toast.LENGTH_SHORT).show();
                    finish();
                } else if (indexOfPost != null) {
                    // If there is a post segment then we can forward to forum topic activity
                    // Open topic with target activity with a view intent
                    Intent topicIntent = new Intent(this, ForumTopicActivity.class);
                    topicIntent.setAction(Intent.ACTION_VIEW);
                    topicIntent.setData(uri);
                    startActivity(topicIntent);
                    finish();
                } else {

                    // The group id follows the Forum, Detail or Clan segment, in that order of preference
                    int index;
                    // Example: for segments [Clan, Forum, 42], indexOfForum is 1, so index is 2
                    // and the id is "42". The Clan branch is reached only when Detail is null, and
                    // the earlier check guarantees Clan is then non-null.
                    if (indexOfForum != null) {
                        index = indexOfForum + 1;
                    } else if (indexOfDetail != null) {
                        index = indexOfDetail + 1;
                    } else {
                        index = indexOfClan + 1;
                    }

                    // If the marker is the last segment, the index runs past the end, groupId
                    // stays null, and the invalid-group path below runs.
                    if (index < pathSegments.size()) {
                        groupId = pathSegments.get(index);
                    }

                    if (groupId != null) {
                        fragment = GroupFragment.newInstance(groupId);
                    } else {
                        Toast.makeText(this, R.string.GROUP_invalid_group, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        } else if (extras != null && extras.containsKey(ARG_GROUP_ID)) {
            // We are specifying a group id
            String groupId = extras.getString(ARG_GROUP_ID);
            fragment = GroupFragment.newInstance(groupId);
        }
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that onActivityResult, which the lifecycle calls only after onCreate,
        // always has a listener to pass results to; it is given this activity and null.
        m_forumActionBarListener = new ForumCreateTopicToolbarListenerImpl(this, null);

    }

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public void onTopicClick(BnetPostResponse topic) {
        // Creation posts open CreationItemActivity by post id; every other topic opens
        // ForumTopicActivity under the "topicId" key.
        if (ForumUtils.isCreationPost(topic)) {
            Intent creationIntent = new Intent(this, CreationItemActivity.class);
            creationIntent.putExtra(CreationItemActivity.EXTRA_POST_ID, topic.postId);
            startActivity(creationIntent);
        } else {
            Intent intent = new Intent(GroupActivity.this, ForumTopicActivity.class);
            // CLEAR_TOP reuses an existing ForumTopicActivity in the task and drops the activities
            // above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("topicId", topic.postId);
            startActivity(intent);
        }
    }

    public boolean loadDetailPost(BnetPostResponse topic) {
        return false;
    }

    private ForumCreateTopicToolbarListenerImpl m_forumActionBarListener;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        m_forumActionBarListener.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        // Tags the parent intent so root navigation is given the Community item.
        intent.putExtra(RootNavigation.EXTRA_CONTENT, NavigationItem.Community);
    }

    @Override
    public void onUserClick(BnetGeneralUser user) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The user is converted to a core membership id, the same form
        // onGroupHomeFragmentUserSelected passes to ProfileActivity.start; only this path adds
        // CLEAR_TOP.
        intent.putExtra(ProfileActivity.EXTRA_MEMBERSHIP_ID, new DestinyMembershipId(user).toCoreMembershipId());
        startActivity(intent);
    }

    @Override
    public void onGroupHomeFragmentUserSelected(final BnetGeneralUser generalUser) {
        ProfileActivity.start(this, new DestinyMembershipId(generalUser).toCoreMembershipId());
    }

    @Override
    public void onGroupHomeFragmentPostSelected(final BnetPostResponse postResponse) {
        final String postId = postResponse.postId;
        // A post without an id is ignored and nothing opens.
        if (postId != null) {
            ForumTopicActivity.startActivity(this, postId);
        }
    }
}
