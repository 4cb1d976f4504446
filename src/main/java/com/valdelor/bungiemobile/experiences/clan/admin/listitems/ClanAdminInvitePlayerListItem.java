/*
 * Binds a clan member application to the shared member identity row. The constructor stores the
 * application as the item's data, and onBindView casts it back and gives it to
 * ClanMemberIdentityViewHolder. The layout and the holder type both come from that same identity
 * holder.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.clan.view.ClanMemberIdentityViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

public class ClanAdminInvitePlayerListItem extends AdapterChildItem {

    private final ImageRequester m_imageRequester;

    /**
     * The application is the row's data, and onBindView casts it back, so it must not be swapped
     * for another type. The image requester is kept on the item.
     */
    public ClanAdminInvitePlayerListItem(BnetGroupMemberApplication application, ImageRequester imageRequester) {
        super(application);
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
    public void onBindView(ItemViewHolder bindingHolder) {
        // The cast holds as long as the adapter builds this row's holder through createViewHolder
        // below.
        ClanMemberIdentityViewHolder holder = (ClanMemberIdentityViewHolder)bindingHolder;

        holder.populate((BnetGroupMemberApplication)getData());
    }
}
