/*
 * Adapts one general user record into a row of a sectioned list: the layout id picks the row view,
 * a holder is built for that view, and binding hands the stored user and the shared image
 * requester to the holder's populate method.
 */
package com.valdelor.bungiemobile.common.listitems;

import android.view.View;

import com.valdelor.bungiemobile.common.viewholders.PlayerIdentityViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.core.imageloader.ImageRequester;

public class PlayerIdentityListItem extends AdapterChildItem<BnetGeneralUser, PlayerIdentityViewHolder> {
    public PlayerIdentityListItem(final BnetGeneralUser data, final ImageRequester imageRequester) {
        super(data);
        // Kept so that every later bind passes this same requester to the holder.
        this.m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return PlayerIdentityViewHolder.Companion.getDefaultLayoutResId();
    }

    @Override
    public PlayerIdentityViewHolder createViewHolder(final View view) { return new PlayerIdentityViewHolder(view); }

    @Override
    public void onBindView(final PlayerIdentityViewHolder viewHolder) {
        viewHolder.populate(this.getData(), this.m_imageRequester);
    }

    private final ImageRequester m_imageRequester;
}
