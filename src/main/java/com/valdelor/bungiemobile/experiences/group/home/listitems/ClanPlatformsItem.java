/*
 * Adapter row that shows a clan's platforms. It names the row layout, builds a
 * GroupHomePlatformTypesSectionViewHolder with the listener kept here, and on each bind passes the
 * whole group response to that holder's populate.
 */
package com.valdelor.bungiemobile.experiences.group.home.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.group.home.viewholders.GroupHomePlatformTypesSectionViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class ClanPlatformsItem extends AdapterChildItem<BnetGroupResponse, GroupHomePlatformTypesSectionViewHolder> {
    /**
     * Kept for the item's lifetime, so every holder it creates reports platform taps to the same
     * listener. It may be null, in which case the holder ignores clicks.
     */
    private final GroupHomePlatformTypesSectionViewHolder.PlatformTypeSectionListener m_listener;

    public ClanPlatformsItem(BnetGroupResponse data, GroupHomePlatformTypesSectionViewHolder.PlatformTypeSectionListener listener) {
        super(data);
        m_listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.groups_list_item_platform_types;
    }

    @Override
    public GroupHomePlatformTypesSectionViewHolder createViewHolder(View view) {
        return new GroupHomePlatformTypesSectionViewHolder(view, m_listener);
    }

    @Override
    public void onBindView(GroupHomePlatformTypesSectionViewHolder holder) {
        holder.populate(m_data);
    }

}
