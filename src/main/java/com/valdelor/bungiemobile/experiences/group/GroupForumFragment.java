/*
 * Shows the forum topic list for a single group. newInstance packs the group id, sort order and
 * announcement flag into the fragment arguments, with the quick-date filter fixed to All. The one
 * automatic loader fetches the group's topics, and other loader indices fall through to the
 * superclass. Topic-list and create-topic menus are offered only to group members.
 */
package com.valdelor.bungiemobile.experiences.group;

import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListOptions;
import com.valdelor.bungiemobile.experiences.forums.loaders.TopicListGetGroupLoader;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicListLoaderFragment;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicListLoaderFragmentModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;

public class GroupForumFragment extends ForumTopicListLoaderFragment
{
    //
    // Members
    //

    private static final int LOAD_GROUP = 0;

    //
    // Factory
    //

    public static GroupForumFragment newInstance(String groupId, BnetForumTopicsSortEnum sort, boolean separateAnnouncements)
    {
        final Bundle args = new Bundle();
        args.putParcelable("ARG_TAG", new ForumCategory());
        args.putSerializable("ARG_SORT", sort);
        args.putSerializable("ARG_QUICK_DATE", BnetForumTopicsQuickDateEnum.All);
        args.putString("ARG_GROUP_ID", groupId);
        args.putBoolean("ARG_SEPARATE_ANNOUNCEMENTS", separateAnnouncements);

        final GroupForumFragment fragment = new GroupForumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //
    // ForumTopicListFragment Overrides
    //

    @Override
    protected int getNumAutomaticLoaders()
    {
        // One automatic loader, which is index LOAD_GROUP (0); any other index reaching
        // getLocalLoader goes through the default branch to the superclass.
        return 1;
    }

    @Override
    public int[] getMenuResources()
    {
        // Non-members get an empty array, so they see neither the list options nor the
        // create-topic action.
        return getModel().isGroupMember() ? new int[]{ForumTopicListOptions.getMenuResourceId(), R.menu.create_topic} : new int[0];
    }

    @Override
    protected TorrinoLoader<ForumTopicListLoaderFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean reload)
    {
        final TorrinoLoader<ForumTopicListLoaderFragmentModel> torrinoLoader;
        switch (loaderIndex)
        {
            case LOAD_GROUP:
                // The reload flag is passed straight through, so the group loader decides whether
                // to refetch.
                torrinoLoader = new TopicListGetGroupLoader(context, getGroupId(), reload);
                break;
            default:
                torrinoLoader = super.getLocalLoader(context, loaderIndex, reload);
                break;
        }

        return torrinoLoader;
    }

    //
    // Android Lifecycle
    //

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call, Android never asks the fragment for its options menu, so the menus
        // from getMenuResources would not appear.
        setHasOptionsMenu(true);
    }

}
