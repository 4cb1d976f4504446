package com.valdelor.bungiemobile.experiences.forums.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The older forum index's pager (its IndexPagerAdapter; that name holds the current app's androidx
 * adapter of ForumIndexPage tabs): one older topic list of the tag per page type added, page type
 * 0 favourites (liked), 1 latest (last replied), 2 popular, 3 highest rated.
 */
public class ForumIndexTagPagerAdapter extends FragmentPagerAdapter {
    private static final BnetForumTopicsSortEnum[] PAGE_TYPE_SORTS = {
            BnetForumTopicsSortEnum.Liked, BnetForumTopicsSortEnum.LastReplied,
            BnetForumTopicsSortEnum.Popularity, BnetForumTopicsSortEnum.HighestRated };

    private final String m_tag;
    private final List<Integer> m_pageTypes = new ArrayList<Integer>();
    private final SparseArray<ForumTopicListFragment> m_pages = new SparseArray<ForumTopicListFragment>();

    public ForumIndexTagPagerAdapter(Context context, FragmentManager fragmentManager, String tag) {
        super(fragmentManager);
        m_tag = tag;
    }

    public void addPageType(int pageType) {
        m_pageTypes.add(pageType);
        notifyDataSetChanged();
    }

    /**
     * The position of the page of this type, or -1 when it was not added.
     */
    public int getPageTypePage(int pageType) {
        return m_pageTypes.indexOf(pageType);
    }

    public void refreshPage(int position) {
        ForumTopicListFragment page = m_pages.get(position);
        if (page != null) {
            page.onRefresh();
        }
    }

    @Override
    public int getCount() {
        return m_pageTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ForumTopicListFragment.newInstance(m_tag, null, PAGE_TYPE_SORTS[m_pageTypes.get(position)]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        m_pages.put(position, (ForumTopicListFragment) page);
        return page;
    }
}
