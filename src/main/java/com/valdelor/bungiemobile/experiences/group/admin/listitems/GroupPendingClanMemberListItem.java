/*
 * Shows one pending clan applicant, a BnetGeneralUser, as a list row with a picture and a name.
 * The adapter framework uses getLayoutId to inflate the row and createViewHolder to wrap it. It
 * then calls onBindView, which hands the item's user and the shared image requester to
 * ViewHolder.populate. The holder's view fields are filled by the generated ViewBinding.
 */
package com.valdelor.bungiemobile.experiences.group.admin.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

public class GroupPendingClanMemberListItem extends AdapterChildItem<BnetGeneralUser, GroupPendingClanMemberListItem.ViewHolder> {

    public GroupPendingClanMemberListItem(final BnetGeneralUser data, final ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain imageview_item and textview_title_item, because the ViewBinding
        // treats both views as required.
        return R.layout.item_image_and_text;
    }

    @Override
    public ViewHolder createViewHolder(final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        final BnetGeneralUser result = this.getData();
        // The same requester is passed on every bind, so all rows load pictures through one
        // ImageRequester.
        holder.populate(result, m_imageRequester);
    }

    public class ViewHolder extends ItemViewHolder {

        public ViewHolder(final View itemView) {
            super(itemView);
        }

        /**
         * Pushes values to both views on every call, so a reused row never keeps the previous
         * applicant's name.
         */
        public void populate(final BnetGeneralUser player, final ImageRequester imageRequester) {

            String title = null;
            String imagePath = null;

            // A null user still reaches the views with a null title and a null image path.
            // setText(null) leaves the title empty instead of showing stale text.
            if (player != null) {
                title = player.displayName;
                imagePath = player.profilePicturePath;
            }

            m_titleTextView.setText(title);
            m_imageView.loadImage(imageRequester, imagePath);
        }

        @BindView(R.id.imageview_item)      LoaderImageView m_imageView;
        @BindView(R.id.textview_title_item) TextView m_titleTextView;
    }

    /**
     * Set once in the constructor and shared by every bind of this item.
     */
    private ImageRequester m_imageRequester;
}
