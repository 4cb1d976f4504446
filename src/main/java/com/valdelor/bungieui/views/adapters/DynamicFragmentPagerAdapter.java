/*
 * Shows a list of enum page types in a fragment pager. The constructor keeps the full set of types
 * and, when a context is given, resolves one title per type; the list of shown pages starts empty
 * and is filled by the add methods. The pager then queries by position: getItem passes that page's
 * type to the subclass's makeFragment, and getPageTitle looks titles up by the type's ordinal, not
 * by position. setPrimaryItem records the fragment on screen so that refreshPage can call
 * onRefresh on it when it implements Refreshable.
 */
package com.valdelor.bungieui.views.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DynamicFragmentPagerAdapter<T extends Enum> extends FragmentPagerAdapter {
    public interface PageItem {
        int getTitleResId();
    }

    public interface Refreshable {
        void onRefresh();
    }

    private final T[] m_pageTypes;
    private final List m_pages;

    private String[] m_titles;

    public DynamicFragmentPagerAdapter(final FragmentManager fm, final T[] pageTypes, final Context context) {
        super(fm);
        m_pageTypes = pageTypes;

        m_pages = new ArrayList();

        // titles are only built when both the page types and a context are given
        if (pageTypes == null || context == null) {
            return;
        }

        setTitles(context, pageTypes);
    }

    /**
     * Title i belongs to pageTypes[i], but getPageTitle indexes by ordinal, so titles line up only
     * when pageTypes[i].ordinal() equals i, as with an enum's values() array.
     */
    private void setTitles(final Context context, final Enum[] pageTypes) {
        final String[] titles = new String[pageTypes.length];
        for (int i = 0, pageTypesLength = pageTypes.length; i < pageTypesLength; i++) {
            final Enum pageType = pageTypes[i];
            // Every page type must implement PageItem, or this cast throws ClassCastException
            // while the adapter is being built.
            titles[i] = context.getString(((DynamicFragmentPagerAdapter.PageItem)pageType).getTitleResId());
        }

        setTitles(titles);
    }

    private void setTitles(final String[] titles) {
        m_titles = titles;
    }

    public void addAllPageTypes() {
        // Calling this twice, or after addPageType, puts the same type in the list more than once;
        // addPageTypeUnique avoids that.
        Collections.addAll(m_pages, m_pageTypes);
    }

    public void addPageType(final T pageType) {
        m_pages.add(pageType);
    }

    public void addPageTypeUnique(final T pageType) {
        if (containsPageType(pageType)) {
            return;
        }

        addPageType(pageType);
    }

    private boolean containsPageType(final Enum pageType) {
        return m_pages.contains(pageType);
    }

    public void removeAllPages() {
        m_pages.clear();
    }

    abstract protected Fragment makeFragment(final T pageType);

    public T getPageType(final int position) {
        return (T)m_pages.get(position);
    }

    public int getPageTypeIndex(final T pageType) {
        for (int i = 0; i < m_pages.size(); ++i) {
            // Identity comparison works because each enum constant is a single instance; with
            // duplicates, the first position is returned.
            if (m_pages.get(i) == pageType) {
                return i;
            }
        }

        return -1;
    }

    private Fragment m_primaryFragment;

    public void refreshPage() {
        final Fragment primaryFragment = m_primaryFragment;
        if (primaryFragment instanceof Refreshable) {
            ((Refreshable) primaryFragment).onRefresh();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // FragmentPagerAdapter passes the fragment it instantiated for this position, so the cast
        // holds for this adapter.
        m_primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return m_pages.size();
    }

    @Override
    public final Fragment getItem(final int position) {
        return makeFragment(getPageType(position));
    }

    @Override
    public long getItemId(final int position) {
        // FragmentPagerAdapter tags each fragment with this id and reattaches an existing fragment
        // with the same tag instead of calling getItem, so a type keeps its fragment when
        // positions shift.
        return getPageType(position).ordinal();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        final int pageTypeOrdinal = getPageType(position).ordinal();
        // Missing titles or an ordinal outside the titles array yield an empty title instead of an exception.
        if (m_titles == null || pageTypeOrdinal < 0 || pageTypeOrdinal >= m_titles.length) {
            return "";
        }

        return m_titles[pageTypeOrdinal];
    }
}
