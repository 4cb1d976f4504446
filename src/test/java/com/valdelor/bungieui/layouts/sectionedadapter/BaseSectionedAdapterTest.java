package com.valdelor.bungieui.layouts.sectionedadapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungieui.listitems.CommonTextListItem;
import com.valdelor.bungieui.listitems.headers.CollapsableSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The sectioned adapter of the current screens, with its default spacing between sections: in
 * transactional mode its notifications add up to its item count, as a RecyclerView needs; an
 * inserted section maps each section it moves to its new index; a collapsible header still
 * toggles its own section after a section before it is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSectionedAdapterTest {
    /** The item count that the adapter's notifications add up to, as a RecyclerView keeps it. */
    static class NotifiedCount extends RecyclerView.AdapterDataObserver {
        int m_count;

        NotifiedCount(int count) { m_count = count; }

        @Override public void onItemRangeInserted(int positionStart, int itemCount) { m_count += itemCount; }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { m_count -= itemCount; }
    }

    private UiHeterogeneousAdapter m_adapter;

    @Before
    public void setUp() {
        m_adapter = new UiHeterogeneousAdapter(RuntimeEnvironment.getApplication());
        int first = m_adapter.addSection(new DefaultSectionHeaderItem("first"));
        m_adapter.addChild(first, new CommonTextListItem("a row"));
    }

    private NotifiedCount transactional() {
        m_adapter.setTransactional(true);
        NotifiedCount notified = new NotifiedCount(m_adapter.getItemCount());
        m_adapter.registerAdapterDataObserver(notified);
        return notified;
    }

    @Test
    public void addingASectionNotifiesTheSpaceBeforeItsHeaderToo() {
        NotifiedCount notified = transactional();
        m_adapter.addSection(new DefaultSectionHeaderItem("second"));
        assertEquals(m_adapter.getItemCount(), notified.m_count);
    }

    @Test
    public void insertingASectionMapsTheSectionAtItsIndexToTheNextOne() {
        assertEquals(Collections.singletonMap(0, 1), m_adapter.insertSection(new DefaultSectionHeaderItem("before"), 0));
    }

    @Test
    public void removingTheLastSectionNotifiesWhatItRemoves() {
        m_adapter.addChild(m_adapter.addSection(new DefaultSectionHeaderItem("second")), new CommonTextListItem("another row"));
        NotifiedCount notified = transactional();
        m_adapter.removeSection(1);
        assertEquals(m_adapter.getItemCount(), notified.m_count);
        m_adapter.removeSection(0);
        assertEquals(0, m_adapter.getItemCount());
        assertEquals(0, notified.m_count);
    }

    @Test
    public void aCollapsedHeaderOpensItsOwnSectionAfterAnEarlierSectionIsRemoved() {
        CollapsableSectionHeaderItem header = new CollapsableSectionHeaderItem("collapsible", "title", "status");
        int section = m_adapter.addSection(header);
        m_adapter.addChild(section, new CommonTextListItem("hidden row"));
        m_adapter.hideChildren(section);

        m_adapter.removeSection(0);
        header.onClick(null);
        assertEquals(1, m_adapter.numLoadableChildren(0));
    }
}
