package com.valdelor.bungiemobile.misc;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pager whose pages are enum constants. m_pageTypes holds the full set that titles are built from;
 * m_pages holds the pages currently shown, in display order.
 */
public abstract class DynamicFragmentPagerAdapter<T extends Enum<T>&DynamicFragmentPagerAdapter.PageItem> extends FragmentPagerAdapter {
    public static interface PageItem {
        public int getTitleResId();
    }

    private final T[]         m_pageTypes;
    private final List<T>     m_pages;
    private String[]          m_titles;
    private Fragment          m_primaryFragment;

    public DynamicFragmentPagerAdapter(FragmentManager fragmentManager, T[] pageTypes, Context context) {
        super(fragmentManager);

        m_pageTypes = pageTypes;
        m_pages     = new ArrayList<T>();

        // With null page types no titles are built, so setTitles must be called before
        // getPageTitle.
        if (m_pageTypes != null) {
            setTitles(context, m_pageTypes);
        }
    }

    public void setTitles(Context context, T[] pageTypes) {
        // titles[i] comes from pageTypes[i], but getPageTitle looks titles up by ordinal, so
        // pageTypes must list the constants in declaration order.
        String[] titles = new String[pageTypes.length];
        for (int i = 0; i < pageTypes.length; i += 1) {
            int titleResourceId = pageTypes[i].getTitleResId();
            titles[i] = context.getString(titleResourceId);
        }
        setTitles(titles);
    }

    public void setTitles(String[] titles) {
        m_titles = titles;
    }

    public void addAllPageTypes() {
        Collections.addAll(m_pages, m_pageTypes);
    }
    public void addPageType(T pageType) {
        m_pages.add(pageType);
    }
    /**
     * Keeps m_pages free of duplicates; addPageType allows them.
     */
    public void addPageTypeUnique(T pageType) {
        if (!containsPageType(pageType)) addPageType(pageType);
    }
    public boolean containsPageType(T pageType) {
        return m_pages.contains(pageType);
    }
    public void removeAllPages() {
        m_pages.clear();
    }

    public T getPageType(int page) {
        return m_pages.get(page);
    }
    public int getPageTypeIndex(T pageType) {
        int index = -1;

        for (int ii = 0; ii < m_pages.size(); ++ii) {
            // Identity comparison is enough for enum constants; the result is -1 when the type is
            // not shown.
            if (m_pages.get(ii) == pageType)
            {
                index = ii;
                break;
            }
        }

        return index;
    }

    public void refreshPage() {
        // Does nothing before the first setPrimaryItem or when the current page is not a
        // TorrinoFragment.
        if (m_primaryFragment instanceof TorrinoFragment) {
            TorrinoFragment fragment = (TorrinoFragment) m_primaryFragment;
            fragment.onRefresh();
        }
    }

    /**
     * Override to know which fragment is current/visible
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // object is the result of instantiateItem
        // For our subclasses, instantiateItem doesn't get overridden, and simply returns the fragment
        m_primaryFragment = (Fragment) object;
    }

    @Override
    public int getCount() {
        return m_pages.size();
    }

    @Override
    public final Fragment getItem(int page) {
        T pageType     = getPageType(page);
        return makeFragment(pageType);
    }

    protected abstract Fragment makeFragment(T pageType);

    @Override
    public long getItemId(int position) {
        // Don't use position, because it will change as pages get added / removed
        T pageType = getPageType(position);
        // Ordinal as id lets a page keep its fragment when positions shift. Two pages of the same
        // type would share one id.
        return pageType.ordinal();
    }

    @Override
    public CharSequence getPageTitle(int page) {
        // Don't use page, because it will change as pages get added / removed
        // Specifically, if we make our own title string array, we don't want it to get out-of-sync with
        // our list of pages
        T pageType = getPageType(page);
        int index = pageType.ordinal();

        String title;

        // A titles array shorter than the enum gives an empty title rather than an exception.
        if (m_titles == null || index < 0 || index >= m_titles.length) {
            title = "";
        } else {
            title = m_titles[index];
        }

        return title;
    }
}
