/*
 * Shows a clan's forum topic list, sorted by popularity over all dates, with
 * ForumTopicListFragment doing the list work. When a group id is set it also fetches the group,
 * keeps the response for permission checks and uses the clan name as the title. Menu taps go first
 * to the base class and the shared topic options, and then to a recruitment item that opens a
 * dialog targeted back at this fragment. A successful result carrying a post refreshes the list
 * and opens the new topic.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicToolbarListenerImpl;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListOptions;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.ForumRecruitmentCreateFragment;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicListFragment;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupResponseUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;

public class ClanForumsFragment extends ForumTopicListFragment {

    /**
     * Fragment-manager tag under which the recruitment dialog is shown.
     */
    private final static String TAG_RECRUITMENT_DIALOG  = ClanForumsFragment.class.getSimpleName() + "_RECRUITMENT_DIALOG";

    private BnetGroupResponse m_groupResponse;
    private ForumCreateTopicToolbarListenerImpl m_creationListener;

    public static ClanForumsFragment newInstance(String groupId) {
        final Bundle args = ForumTopicListFragment.createBundle(new ForumCategory(), groupId, BnetForumTopicsSortEnum.Popularity, BnetForumTopicsQuickDateEnum.All, false);
        ClanForumsFragment fragment = new ClanForumsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // Handles topic creation started from the shared menu options; its results come back
            // through onActivityResult.
            m_creationListener = new ForumCreateTopicToolbarListenerImpl(activity, null);
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected void registerLoaders(@NonNull Context context) {
        super.registerLoaders(context);
        // Without a group id no group is fetched, so the title is not updated and m_groupResponse
        // stays null.
        if (m_groupId != null) {
            registerAuto(() -> RxBnetServiceGroupv2.GetGroup(context, m_groupId), null, (response) -> updateGroup(response), "GetClan");
        }
    }

    private void updateGroup(BnetGroupResponse response) {
        m_groupResponse = response;
        // The title changes only when the response carries a detail with a name; otherwise the
        // previous title stays.
        if (response != null && response.getDetail() != null && response.getDetail().getName() != null) {
            setActionBarTitle(response.getDetail().getName());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.clan_forum_topic_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Computed from the latest fetched group on every tap, so it reflects the user's current
        // role in the clan.
        final boolean userIsAtLeastAdmin = BnetGroupResponseUtilities.userIsAtleast(m_groupResponse, BnetRuntimeGroupMemberType.Admin);

        boolean handled = false;
        // The short-circuit means the shared topic options are consulted only when the base class
        // did not handle the item.
        if (super.onOptionsItemSelected(item)
                || ForumTopicListOptions.onOptionsItemSelected(item, m_creationListener, m_tag, m_groupResponse, userIsAtLeastAdmin)) {
            handled = true;
        }

        // Reached only for items nobody else handled, and only once the fragment is ready, so an
        // early tap on the recruitment item does nothing.
        if (!handled && item.getItemId() == R.id.recruitment_menu_create && isReady()) {
            final ForumRecruitmentCreateFragment dialog = ForumRecruitmentCreateFragment.newInstance(m_groupId, null);
            // request code answered in onActivityResult
            dialog.setTargetFragment(this, 23);
            dialog.show(getParentFragmentManager(), TAG_RECRUITMENT_DIALOG);
            handled = true;
        }

        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so that topic-creation flows started through the listener also
        // complete.
        m_creationListener.onActivityResult(requestCode, resultCode, data);

        // 23 is the same request code given to the recruitment dialog in onOptionsItemSelected;
        // the two must stay equal.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            // The new post is read from the NEW_POST extra; a missing post, a post without an id
            // or a detached fragment skips both the refresh and the navigation.
            final BnetPostResponse postResponse = (BnetPostResponse) data.getSerializableExtra("NEW_POST");
            final FragmentActivity activity = getActivity();
            if (postResponse != null && postResponse.getPostId() != null && activity != null) {
                onRefresh();
                ForumTopicActivity.startActivity(activity, postResponse.getPostId());
            }
        }
    }
}
