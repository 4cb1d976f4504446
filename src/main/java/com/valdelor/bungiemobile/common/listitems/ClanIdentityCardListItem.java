/*
 * Adapter row that displays a group card. The card is stored as the item's data, and on each bind
 * it is handed, together with the image requester, to a ClanIdentityViewHolder, which fills in the
 * views.
 */
package com.valdelor.bungiemobile.common.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.clan.view.ClanIdentityViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2Card;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.core.imageloader.ImageRequester;

public class ClanIdentityCardListItem extends AdapterChildItem<BnetGroupV2Card, ClanIdentityViewHolder> {
    /**
     * Stored at construction and passed on every bind, so the view holder loads its images through
     * this same requester.
     */
    private final ImageRequester m_imageRequester;

    public ClanIdentityCardListItem(BnetGroupV2Card groupCard, ImageRequester imageRequester) {
        super(groupCard);

        m_imageRequester = imageRequester;
    }

    /* AdapterChildItem methods */
    @Override
    public int getLayoutId() {
        return ClanIdentityViewHolder.getDefaultLayoutRes();
    }

    @Override
    public ClanIdentityViewHolder createViewHolder(View parent) {
        return new ClanIdentityViewHolder(parent);
    }

    @Override
    public void onBindView(ClanIdentityViewHolder viewHolder) {
        viewHolder.populate(getData(), m_imageRequester);
    }
}
