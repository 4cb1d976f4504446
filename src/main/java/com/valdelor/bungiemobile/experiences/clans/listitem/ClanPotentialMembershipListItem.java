/*
 * Adapter row that shows a potential clan membership with its own membership view holder. It
 * supplies that holder's default layout, builds the holder from the inflated view, and on bind
 * passes the whole membership together with the image requester from the constructor.
 */
package com.valdelor.bungiemobile.experiences.clans.listitem;

import android.view.View;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.clans.viewholder.ClanPotentialMembershipViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembership;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.core.imageloader.ImageRequester;

public class ClanPotentialMembershipListItem extends AdapterChildItem<BnetGroupPotentialMembership, ClanPotentialMembershipViewHolder> {
    private final ImageRequester m_imageRequester;

    public ClanPotentialMembershipListItem(@NonNull BnetGroupPotentialMembership data, @NonNull ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ClanPotentialMembershipViewHolder.getDefaultLayoutRes();
    }

    @Override
    public ClanPotentialMembershipViewHolder createViewHolder(View view) {
        return new ClanPotentialMembershipViewHolder(view);
    }

    @Override
    public void onBindView(ClanPotentialMembershipViewHolder holder) {
        // Unlike the member-only row, the whole membership (group and member) goes to the holder.
        holder.populate(getData(), m_imageRequester);
    }
}
