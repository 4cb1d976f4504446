/*
 * Adapter row that shows a group's about text: it names the group_home_about_item layout, wraps
 * the inflated view in a GroupHomeAboutViewHolder, and on bind passes its stored group response to
 * that holder's populate.
 */
package com.valdelor.bungiemobile.experiences.group.home.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.group.home.viewholders.GroupHomeAboutViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class AboutGroupItem extends AdapterChildItem<BnetGroupResponse, GroupHomeAboutViewHolder> {
    public AboutGroupItem(BnetGroupResponse data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_home_about_item;
    }

    @Override
    public GroupHomeAboutViewHolder createViewHolder(View view) {
        return new GroupHomeAboutViewHolder(view);
    }

    @Override
    public void onBindView(GroupHomeAboutViewHolder holder) {
        // m_data is the response given to the constructor; populate handles a missing detail but
        // reads the response directly, so it must not be null.
        holder.populate(m_data);
    }
}
