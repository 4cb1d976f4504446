/*
 * Pager adapter for the triumph tabs. It keeps a list of page fragments and a matching list of
 * titles. populate rebuilds them as one page per triumph set plus an optional record-book page,
 * and populateDummy rebuilds them as one placeholder page. The caller must call
 * notifyDataSetChanged after either one so the pager picks up the new pages.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.books.detail.RecordBookDetailFragment;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.profile.triumphs.page.TriumphsPageFragment;

import java.util.ArrayList;
import java.util.List;

class TriumphsAdapter extends FragmentPagerAdapter {

    public TriumphsAdapter(FragmentManager fm, Context context, DestinyMembershipId destinyMembershipId) {
        super(fm);

        m_destinyMembershipId = destinyMembershipId;
        m_context = context;
    }

    // -----------------------------------------------------------------------------------------
    // Populating
    // -----------------------------------------------------------------------------------------

    public void populate(List<String> numTriumphSets, RecordBookModel recordBook) {
        // Both lists are cleared and rebuilt together so positions line up: title i belongs to
        // page i.
        m_showDummy = false;

        m_numTriumphSets.clear();
        m_numTriumphSets.addAll(numTriumphSets);

        m_fragments.clear();
        for (int i = 0; i < numTriumphSets.size(); i++) {
            // Each page is given only the membership id and its set index i.
            ComponentFragment fragment = TriumphsPageFragment.newInstance(m_destinyMembershipId, i);
            m_fragments.add(fragment);
        }

        // Add the Moments of Triumph Tables
        if (recordBook != null) {
            // The record-book page always goes last, after every triumph-set page, and uses the
            // book definition's displayDescription as its tab title. For example, three sets plus
            // a book give four pages, titled at positions 0 to 3.
            ComponentFragment fragment = RecordBookDetailFragment.newInstance(m_destinyMembershipId, recordBook.m_recordBook);

            m_fragments.add(fragment);
            m_numTriumphSets.add(recordBook.m_recordBookDefinition.displayDescription);
        }
    }

    public void populateDummy() {
        // In dummy mode the title list stays empty, and getPageTitle takes the single page's title
        // from a string resource.
        m_showDummy = true;

        m_numTriumphSets.clear();

        m_fragments.clear();
        m_fragments.add(DummyTriumphsFragment.newInstance());
    }

    // -----------------------------------------------------------------------------------------
    // Overrides
    // -----------------------------------------------------------------------------------------

    @Override
    public Fragment getItem(int position) {
        return m_fragments.get(position);
    }

    @Override
    public int getCount() {
        return m_fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;

        // Dummy mode takes priority over the stored titles. Otherwise, a position past the stored
        // titles falls back to that fragment's own dialog-title string resource.
        if (m_showDummy) {
            title = m_context.getString(R.string.DESTINY_TRIUMPHS_NOT_SUPPORTED);
        } else if (position >= 0 && position < m_numTriumphSets.size()) {
            title = m_numTriumphSets.get(position);
        } else {
            title = m_context.getString(m_fragments.get(position).getDialogTitle());
        }

        return title;
    }

    // -----------------------------------------------------------------------------------------
    // Members
    // -----------------------------------------------------------------------------------------

    private boolean m_showDummy;

    private final List<String> m_numTriumphSets = new ArrayList<>();
    /**
     * Public so TriumphsFragment can count the pages when it picks the last one.
     */
    public final List<TorrinoFragment> m_fragments = new ArrayList<>();
    private final DestinyMembershipId m_destinyMembershipId;

    private final Context m_context;
}
