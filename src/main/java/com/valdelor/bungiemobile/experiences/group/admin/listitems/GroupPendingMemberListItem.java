/*
 * Shows one pending group membership application as a list row with an icon and a display name.
 * The adapter framework inflates getLayoutId, wraps the view with createViewHolder and calls
 * onBindView. onBindView passes the stored BnetGroupMemberApplication and the shared image
 * requester to ViewHolder.populate. populate reads the applicant's BnetUserInfoCard and fills the
 * views that the generated ViewBinding assigned.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;

public class GroupPendingMemberListItem extends AdapterChildItem<BnetGroupMemberApplication, GroupPendingMemberListItem.ViewHolder> {

    public GroupPendingMemberListItem(final BnetGroupMemberApplication data, final ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        // Shares the image-and-text layout, so it must provide both view ids that the ViewBinding
        // requires.
        return R.layout.item_image_and_text;
    }

    @Override
    public ViewHolder createViewHolder(final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        final BnetGroupMemberApplication result = this.getData();
        // The item's data goes straight to populate, which requires it to be non-null.
        holder.populate(result, m_imageRequester);
    }


    public class ViewHolder extends ItemViewHolder {

        public ViewHolder(final View itemView) {
            super(itemView);
        }

        /**
         * pending must not be null because its user field is read without a check. Only user
         * itself may be null.
         */
        public void populate(final BnetGroupMemberApplication pending, final ImageRequester imageRequester) {

            String title = null;
            String imagePath = null;

            BnetUserInfoCard user = pending.user;
            // With no user, the title and image path stay null but are still applied, so the title
            // shows empty rather than a recycled row's name.
            if (user != null) {
                title = user.displayName;
                // The picture comes from the info card's iconPath.
                imagePath = user.iconPath;
            }

            m_titleTextView.setText(title);
            m_imageView.loadImage(imageRequester, imagePath);
        }

        @BindView(R.id.imageview_item)      LoaderImageView m_imageView;
        @BindView(R.id.textview_title_item) TextView m_titleTextView;
    }

    /**
     * Assigned in the constructor and reused on every bind.
     */
    private ImageRequester m_imageRequester;
}
