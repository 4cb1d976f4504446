/*
 * Binds a pending membership application to the shared member identity row. The application is
 * stored as the item's data and cast back in onBindView. The layout and holder both come from
 * ClanMemberIdentityViewHolder.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.clan.view.ClanMemberIdentityViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ClanPendingMemberListItem extends AdapterChildItem {


    @Override
    public int getLayoutId() {
        return ClanMemberIdentityViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ClanMemberIdentityViewHolder createViewHolder(View view) {
        return new ClanMemberIdentityViewHolder(view);
    }

    @Override
    public void onBindView(ItemViewHolder bindingHolder) {
        // The cast holds because createViewHolder builds a ClanMemberIdentityViewHolder for the
        // layout returned by getLayoutId.
        ClanMemberIdentityViewHolder holder = (ClanMemberIdentityViewHolder)bindingHolder;

        holder.populate((BnetGroupMemberApplication)getData());
    }

    /**
     * The application passed here is the data that onBindView casts back, so other data types
     * would fail that cast.
     */
    public ClanPendingMemberListItem(BnetGroupMemberApplication application) {
        super(application);
    }
}
