/*
 * Shows forum tags in a sectioned list: a Followed section when ForumUtils.getFollowedTags returns
 * any tags, then a Popular section. Tag data lives in ForumTagsFragmentState. onReload draws the
 * tags if they are present, or asks the state to fetch them, and the state's success callback
 * calls onReload again to draw the result. Row taps go to a TagAdapterClickListener holding the
 * forums action handler taken from the activity in onAttach, which Android runs before
 * onViewCreated.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.adapters.TagListAdapter;
import com.valdelor.bungiemobile.experiences.forums.listeners.TagAdapterClickListener;
import com.valdelor.bungiemobile.experiences.forums.root.ForumHomeActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;

import java.util.List;

public class ForumTagsFragment extends TorrinoInjectedFragment implements ForumTagsFragmentState.TagListener {
    /* UI variables */
    @InjectView(R.id.tags_listview) ListView m_tagListView;

    /* other member variables */
    private TagListAdapter m_tagAdapter;

    /* nav events */
    private ForumHomeActionHandler m_actionHandler;

    public ForumTagsFragment() {}
    public static ForumTagsFragment newInstance() { return new ForumTagsFragment(); }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return ForumTagsFragmentState.class;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // When the activity is not a RootActionProvider the handler stays null, and that null is
        // what the click listener receives.
        if (activity instanceof RootActionProvider) {
            RootActionProvider rootActionProvider = (RootActionProvider)activity;
            m_actionHandler = (ForumHomeActionHandler)rootActionProvider.getRootActionHandler(NavigationItem.Forums);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        m_tagAdapter = new TagListAdapter(getActivity());
        m_tagListView.setAdapter(m_tagAdapter);
        m_tagListView.setOnItemClickListener(new TagAdapterClickListener(m_actionHandler));

        setPullToRefreshAttacher(v);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.forum_tags_fragment;
    }

    @Override
    public void onRefresh() {
        // Resetting state first makes getPopularTags return null, so onReload below starts a new
        // request instead of redrawing the old tags.
        getForumTagsFragmentState().reset();
        m_tagAdapter.clear();
        m_tagAdapter.notifyDataSetChanged();
        onReload();
    }

    @Override
    protected void onReload() {
        // Null means nothing has loaded since creation or the last reset.
        List<String> tags = getForumTagsFragmentState().getPopularTags();
        if (tags != null) {
            // getString needs the fragment attached; when it is detached the tags simply stay in
            // state for the next reload.
            if (isAdded()) {
                m_tagAdapter.clear();

                List<String> followedList = ForumUtils.getFollowedTags();
                // Popular is always the last section; with two followed tags the list is Followed
                // with two rows, then Popular.
                if (followedList != null && followedList.size() > 0) {
                    // The index returned by addSection tells addAllChildren which header the rows
                    // go under.
                    int followed = m_tagAdapter.addSection(getString(R.string.FORUMS_followed));
                    m_tagAdapter.addAllChildren(followed, followedList);
                }
                int popular = m_tagAdapter.addSection(getString(R.string.FORUMS_popular));
                m_tagAdapter.addAllChildren(popular, tags);

                m_tagAdapter.notifyDataSetChanged();
            }
        } else {
            getForumTagsFragmentState().requestPopularTags(getActivity());
        }
    }

    @Override
    protected boolean loadFromCache() {
        return false;
    }

    /* private methods */
    private ForumTagsFragmentState getForumTagsFragmentState() {
        return (ForumTagsFragmentState)m_fragmentState;
    }

    /* implement TagListener */
    @Override
    public void onGetTagsSuccess() {
        onReload();
    }

    @Override
    public void onGetTagsFailure() {
    }
}
