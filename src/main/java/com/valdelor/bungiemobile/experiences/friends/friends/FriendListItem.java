/*
 * Turns one friend record into a child row of a sectioned list: it names the row layout, builds a
 * view holder that gets the image requester given at construction, and hands the stored record to
 * that holder at bind time.
 */
package com.valdelor.bungiemobile.experiences.friends.friends;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.friends.fragments.viewholders.FriendViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.core.imageloader.ImageRequester;

public class FriendListItem extends AdapterChildItem<BnetFriend, FriendViewHolder> {
    private final ImageRequester                    m_imageRequester;

    public FriendListItem(final BnetFriend data, final ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
    }

    @Override
    public FriendViewHolder createViewHolder(final View v) {
        // Each new holder gets the same requester this item was built with.
        return new FriendViewHolder(v, m_imageRequester);
    }

    @Override
    public void onBindView(final FriendViewHolder holder) {
        // m_data is the friend record passed to the superclass constructor.
        holder.onBindView(m_data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_fragment_list_item;
    }
}
