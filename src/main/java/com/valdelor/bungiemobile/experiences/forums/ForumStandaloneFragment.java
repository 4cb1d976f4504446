package com.valdelor.bungiemobile.experiences.forums;

import android.view.View;

import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicListFragment;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;

/**
 * A category's topic list shown on its own, in a screen that is not the forums' (the clan browse
 * tabs): a tapped topic opens in ForumTopicActivity, since no forum screen hosts it to take the tap.
 */
public class ForumStandaloneFragment extends ForumTopicListFragment {

    public static ForumStandaloneFragment newInstance(ForumCategory category, BnetForumTopicsSortEnum sort, BnetForumTopicsQuickDateEnum quickDate, boolean separateAnnouncements) {
        final ForumStandaloneFragment fragment = new ForumStandaloneFragment();
        fragment.setArguments(createBundle(category, null, sort, quickDate, separateAnnouncements));
        return fragment;
    }

    @Override
    public void onListViewItemClick(BnetPostResponse item, View view) {
        if (getContext() != null) {
            ForumTopicActivity.startActivity(getContext(), item.getPostId());
        }
    }
}
