/*
 * Feeds a sectioned list whose children are strings: each child row is a common_dark_list_item
 * showing its string as the title, while each section header is an empty View. Child rows are
 * recycled by keeping a CommonDarkListItem holder in the view's tag.
 */
package com.valdelor.bungiemobile.experiences.group.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.viewholders.CommonDarkListItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.SectionedListViewAdapter;

public class GroupAdminAdapter extends SectionedListViewAdapter<Object, String> {

    private final Context m_context;
    private final LayoutInflater m_inflater;

    public GroupAdminAdapter(Context context) {
        m_context = context;
        m_inflater = LayoutInflater.from(m_context);
    }

    @Override
    public View getSectionView(int sectionPosition, View convertView, ViewGroup parent) {
        // A fresh View with no content is made on every call and convertView is ignored, so
        // section headers show no text.
        return new View(m_context);
    }

    @Override
    public View getChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {

        // Only a newly inflated row gets a holder; a recycled convertView already carries one in
        // its tag, which the cast below relies on.
        if (convertView == null) {
            convertView = m_inflater.inflate(R.layout.common_dark_list_item, parent, false);
            CommonDarkListItem viewHolder = new CommonDarkListItem(convertView);
            convertView.setTag(viewHolder);
        }

        String item = getChildObject(sectionPosition, childPosition);
        CommonDarkListItem viewHolder = (CommonDarkListItem)convertView.getTag();
        viewHolder.m_titleView.setText(item);

        return convertView;
    }
}
