/*
 * Shows one group member as an adapter row. The item holds a BnetGeneralUser and names the layout
 * to inflate. On each bind it passes the user and its ImageRequester to the ViewHolder, which
 * loads the profile picture path into the image view and sets the display name as the title. The
 * holder's two fields are filled by the generated ViewBinding from the @BindView ids.
 */
package com.valdelor.bungiemobile.experiences.group.members.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

public class GroupMembersMemberListItem extends AdapterChildItem<BnetGeneralUser, GroupMembersMemberListItem.ViewHolder> {

    /**
     * Given at construction and used on every bind of this item, so all of its image loads go
     * through the same requester.
     */
    private final ImageRequester m_imageRequester;

    public GroupMembersMemberListItem(BnetGeneralUser data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        // Reuses the group leaderboard row layout; its ids are the ones the ViewHolder's @BindView
        // fields name.
        return R.layout.group_leaderboard_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // populate sets both the image and the title, so a recycled holder shows this member's
        // values in both views after binding.
        BnetGeneralUser gm = getData();
        holder.populate(gm, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.group_leaderboard_item_imageview)
        LoaderImageView m_imageView;

        @BindView(R.id.group_leaderboard_item_title)
        TextView        m_title;

        public ViewHolder(View view) {
            super(view);
        }
        public void populate(BnetGeneralUser bnetGeneralUser, ImageRequester imageRequester) {
            final String url = bnetGeneralUser.profilePicturePath;
            final String title = bnetGeneralUser.displayName;
            m_imageView.loadImage(imageRequester, url);
            m_title.setText(title);
        }
    }
}
