/*
 * Adapts a loadable sectioned list of groups: BnetGroupResponse items become group rows and String
 * sections become headers. The header style depends on the section count, giving a real header
 * when there are several sections and an empty list item when there is one or none.
 * onCreateLoadableViewHolder turns each view type into its holder and passes the ImageRequester to
 * every group row.
 */
package com.valdelor.bungiemobile.experiences.groups.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.LoadableSectionedAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.DefaultSectionViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.EmptySectionViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;
import com.valdelor.bungiemobile.experiences.groups.viewholders.GroupViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class GroupListAdapter extends LoadableSectionedAdapter<String, BnetGroupResponse> {

    private final static String TAG = GroupListAdapter.class.getSimpleName();

    /**
     * View type ids. They must stay distinct from each other and from the group row type
     * VIEW_TYPE_CHILD handled below.
     */
    private static final int SECTION_HEADER_EMPTY = 3;
    private static final int SECTION_HEADER_REAL = 5;

    private final ImageRequester m_imageRequester;

    public GroupListAdapter(Context context, ImageRequester imageRequester, Bundle savedInstanceState) {
        super(context, savedInstanceState);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getSectionViewType(int sectionPosition) {
        if (getSectionCount() > 1) {
            return SECTION_HEADER_REAL;
        } else {
            return SECTION_HEADER_EMPTY;
        }
    }

    @Override
    public IViewHolder onCreateLoadableViewHolder(ViewGroup parent, int viewType) {

        IViewHolder viewHolder;

        View layout;
        // VIEW_TYPE_CHILD is the group row; each GroupViewHolder gets the shared image requester.
        switch (viewType) {
            case SECTION_HEADER_EMPTY:
                // A lone section gets the common empty list item in place of a titled header.
                layout = m_inflater.inflate(R.layout.common_empty_list_item, parent, false);
                viewHolder = new EmptySectionViewHolder(layout);
                break;

            case SECTION_HEADER_REAL:
                layout = m_inflater.inflate(R.layout.default_list_view_header_light, parent, false);
                viewHolder = new DefaultSectionViewHolder(layout);
                break;

            // group row
            case VIEW_TYPE_CHILD:
                layout = m_inflater.inflate(R.layout.group_list_item, parent, false);
                viewHolder = new GroupViewHolder(layout, m_imageRequester);
                break;

            // Any view type not listed here stops with an exception naming that type rather than
            // returning a null holder.
            default:
                throw new IllegalStateException("Unhandled view type: " + viewType);

        }

        return viewHolder;
    }
}
