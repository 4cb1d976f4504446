/*
 * Pager adapter for the forum index: it creates one page per ForumIndexPage constant, in
 * declaration order. Each page is a topic list for the same category, sorted differently and
 * limited to the last year.
 */
package com.valdelor.bungiemobile.experiences.forums.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicListFragment;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

public class IndexPagerAdapter extends DynamicFragmentPagerAdapter<ForumIndexPage> {
    /**
     * The category passed to every page, so all tabs list topics from one forum.
     */
    private final ForumCategory          m_tag;

    public IndexPagerAdapter(Context context, FragmentManager fragmentManager, ForumCategory menuTag) {
        // values() fixes the page order to the enum's declaration order.
        super(fragmentManager, ForumIndexPage.values(), context);
        m_tag = menuTag;
    }

    @Override
    public Fragment makeFragment(ForumIndexPage pageType) {
        // Each page type differs only in the sort order it passes; the category, the null argument
        // and the LastYear window are the same for all.
        switch (pageType) {
            case Favorites:
                return ForumTopicListFragment.newInstance(m_tag, null, BnetForumTopicsSortEnum.Liked, BnetForumTopicsQuickDateEnum.LastYear);
            case Latest:
                return ForumTopicListFragment.newInstance(m_tag, null, BnetForumTopicsSortEnum.LastReplied, BnetForumTopicsQuickDateEnum.LastYear);
            case Popular:
                return ForumTopicListFragment.newInstance(m_tag, null, BnetForumTopicsSortEnum.Popularity, BnetForumTopicsQuickDateEnum.LastYear);
            case HighestRated:
                return ForumTopicListFragment.newInstance(m_tag, null, BnetForumTopicsSortEnum.HighestRated, BnetForumTopicsQuickDateEnum.LastYear);
        }

        // Reached only for a ForumIndexPage constant that has no case above.
        throw new IllegalStateException("Bad page type: " + pageType);
    }
}
