/*
 * Shows forum tags in a sectioned list filled by a background loader. The base fragment runs one
 * automatic loader, ForumTagsFragmentLoader, which fills a ForumTagsFragmentModel; updateViews
 * then rebuilds the adapter from that model. onAttach takes the forums action handler from the
 * host activity before onViewCreated creates the adapter, so tag clicks can be wired to that
 * handler. A refresh empties the list before the base class reloads.
 */
package com.valdelor.bungiemobile.experiences.forums.tags;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.listeners.TagAdapterClickListener;
import com.valdelor.bungiemobile.experiences.forums.root.ForumHomeActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ForumTagsFragment extends TorrinoLoaderFragment<ForumTagsFragmentModel> {

    public static ForumTagsFragment newInstance() {
        return new ForumTagsFragment();
    }

    /**
     * Index of the only loader; updateViews ignores any update that ackLoader does not accept for
     * this index.
     */
    private static final int LOADER_INDEX = 0;

    private TagListAdapter m_tagAdapter                 = null;
    private ForumHomeActionHandler m_actionHandler             = null;

    /**
     * Filled by ForumTagsFragment$$ViewInjector and reset to null by it.
     */
    @InjectView(R.id.tags_listview) ListView   m_tagListView = null;

    /***********************************************************
     * Implementation
     **********************************************************/

    @Override
    protected int getLayoutResourceId() {
        return R.layout.forum_tags_fragment;
    }
    public ForumTagsFragment() {}


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RootActionProvider) {
            // The cast assumes the Forums root handler is a ForumHomeActionHandler; any other type
            // throws ClassCastException. If the activity is not a RootActionProvider, the handler
            // stays null and tag clicks are ignored.
            m_actionHandler = (ForumHomeActionHandler) ((RootActionProvider) activity).getRootActionHandler(NavigationItem.Forums);
        }
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        setPullToRefresh(contentView);
        m_tagAdapter = new TagListAdapter(getActivity());
        // m_tagListView must already be bound by the injector here, or this call fails.
        m_tagListView.setAdapter(m_tagAdapter);
        // The handler is passed as the TagClickListener, so it receives the tapped tag string.
        m_tagListView.setOnItemClickListener(new TagAdapterClickListener(m_actionHandler));
    }

    @Override
    protected void updateViews(@NotNull Context context, @NotNull ForumTagsFragmentModel model, int loaderIndex) {
        if (!ackLoader(LOADER_INDEX)) {
            return;
        }

        // The adapter is rebuilt from scratch on each update, so repeated loads do not stack
        // duplicate sections.
        m_tagAdapter.clear();
        List<String> popularTags = model.getPopularTags();
        // Followed tags come from ForumUtils when the view is rebuilt, not from the loaded model.
        List<String> followedTags = ForumUtils.getFollowedTags();

        // The Followed section appears only when at least one tag is followed, and it is added
        // before Popular. Popular is always added, even when the load produced no tags.
        if (followedTags != null && followedTags.size() > 0) {
            int section = m_tagAdapter.addSection(getString(R.string.FORUMS_followed));
            m_tagAdapter.addAllChildren(section, followedTags);
        }
        int popularSection = m_tagAdapter.addSection(getString(R.string.FORUMS_popular));
        m_tagAdapter.addAllChildren(popularSection, popularTags);

        m_tagAdapter.notifyDataSetChanged();
    }

    @Override
    protected TorrinoLoader<ForumTagsFragmentModel> getLoader(@NotNull Context context, int loaderIndex, boolean forced) {
        // A new loader is built on every call; loaderIndex and forced are not used because there
        // is only one loader.
        return new ForumTagsFragmentLoader(context);
    }

    @NotNull
    @Override
    protected ForumTagsFragmentModel createModel() {
        return new ForumTagsFragmentModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One automatic loader, the one at LOADER_INDEX.
        return 1;
    }

    @Override
    public void onRefresh() {
        // Empties the list at once so old tags are not shown while the base class reloads.
        m_tagAdapter.clear();
        m_tagAdapter.notifyDataSetChanged();
        super.onRefresh();
    }
}
