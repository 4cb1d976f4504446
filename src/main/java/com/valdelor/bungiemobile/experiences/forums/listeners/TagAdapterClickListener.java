/*
 * Turns clicks in a string-sectioned list into tag callbacks. Header clicks do nothing. A child
 * click looks up the tag string at that section and child position and passes it to the
 * TagClickListener given at construction.
 */
package com.valdelor.bungiemobile.experiences.forums.listeners;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;

public class TagAdapterClickListener extends BaseSectionedListViewAdapter.OnItemClickListener<String, String>
{
    private TagClickListener m_clickListener;

    public TagAdapterClickListener(TagClickListener tagClickListener) {
        this.m_clickListener = tagClickListener;
    }

    @Override
    public void onSectionItemClick(BaseSectionedListViewAdapter<String, String> parent, View view, int sectionPosition, long id) {
    }

    @Override
    public void onChildItemClick(BaseSectionedListViewAdapter<String, String> parent, View view, int sectionPosition, int childPosition, long id) {
        String tag = parent.getChildObject(sectionPosition, childPosition);
        // The lookup may return null, and the listener is null whenever ForumTagsFragment found no
        // action handler. In either case the click is dropped.
        if (tag != null && m_clickListener != null) {
            m_clickListener.onTagClick(tag);
        }
    }
}
