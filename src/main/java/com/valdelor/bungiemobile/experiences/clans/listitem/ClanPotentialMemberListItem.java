/*
 * Adapter row that shows a potential clan membership with the clan member identity layout. It
 * supplies that holder's default layout, builds the holder from the inflated view, and on bind
 * passes only the member part of the membership together with the image requester it was given.
 */
package com.valdelor.bungiemobile.experiences.clans.listitem;

import android.view.View;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.clan.view.ClanMemberIdentityViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembership;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.core.imageloader.ImageRequester;

public class ClanPotentialMemberListItem extends AdapterChildItem<BnetGroupPotentialMembership, ClanMemberIdentityViewHolder> {
    private final ImageRequester m_imageRequester;

    public ClanPotentialMemberListItem(@NonNull BnetGroupPotentialMembership data, @NonNull ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ClanMemberIdentityViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ClanMemberIdentityViewHolder createViewHolder(View view) {
        return new ClanMemberIdentityViewHolder(view);
    }

    @Override
    public void onBindView(ClanMemberIdentityViewHolder holder) {
        // Only the member is handed over, so the group half of the membership is never shown by
        // this row.
        holder.populate(getData().getMember(), m_imageRequester);
    }
}
