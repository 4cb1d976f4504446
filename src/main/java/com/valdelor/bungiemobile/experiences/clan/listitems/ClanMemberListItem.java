/*
 * Shows one clan member in a list by delegating the layout choice and the binding to the shared
 * ClanMemberIdentityViewHolder. The row counts as enabled only once a click listener has been
 * attached.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.clan.view.ClanMemberIdentityViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;

public class ClanMemberListItem extends AdapterChildItem<BnetGroupMember, ClanMemberIdentityViewHolder> {

    public ClanMemberListItem(BnetGroupMember data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return ClanMemberIdentityViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ClanMemberIdentityViewHolder createViewHolder(View rootView) {
        return new ClanMemberIdentityViewHolder(rootView);
    }

    @Override
    public void onBindView(ClanMemberIdentityViewHolder holder) {
        holder.populate(m_data);
    }

    // Only enable the item if there's something we can do with it
    @Override
    public boolean isEnabled() {
        // With no listener set, the row reports itself disabled.
        return getOnClickListener() != null;
    }
}
