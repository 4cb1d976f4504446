/*
 * Lists one banned clan member with their identity and the ban reason. The item stores the
 * BnetGroupBan as its data and keeps an ImageRequester. onBindView hands both to the nested
 * ViewHolder. That holder wraps the embedded identity layout in its own
 * ClanMemberIdentityViewHolder and sets the reason text from the ban comment.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.listitems;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanBannedMemberListItemBinding;
import com.valdelor.bungiemobile.experiences.clan.view.ClanMemberIdentityViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupBan;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

public class ClanBannedMemberListItem extends AdapterChildItem {

    /**
     * Passed to the identity holder on every bind, so images can load for whichever ban the holder
     * shows at the time.
     */
    private final ImageRequester m_imageRequester;

    /**
     * Combines an embedded identity layout with a reason line. Both are looked up once here and
     * reused for each bind.
     */
    public static class ViewHolder extends ItemViewHolder {
        View m_identityView;
        ClanMemberIdentityViewHolder m_identityViewHolder;

        TextView m_reasonView;

        public ViewHolder(View view) {
            super(view);
            ClanBannedMemberListItemBinding binding = ClanBannedMemberListItemBinding.bind(view);
            m_reasonView = binding.CLANBANNEDReason;
            // The included identity layout gets its own ClanMemberIdentityViewHolder, built on the
            // binding root, so this row can reuse the same populate logic as the standalone
            // identity rows.
            m_identityView = binding.CLANBANNEDITEMIdentityView.getRoot();
            m_identityViewHolder = new ClanMemberIdentityViewHolder(m_identityView);
        }

        /**
         * Fills the nested identity from both the Torrino.net card and the Destiny card, then shows
         * the ban comment as the reason.
         */
        public void populate(BnetGroupBan item, ImageRequester imageRequester) {
            BnetUserInfoCard userCard = item.getTorrinoNetUserInfo();
            BnetGroupUserInfoCard groupCard = item.getDestinyUserInfo();
            // Both cards go to the identity holder as they are, so whatever the ban's getters
            // return, including nothing, is left for that holder to handle.
            m_identityViewHolder.populate(userCard, groupCard, imageRequester);
            m_reasonView.setText(item.getComment());
        }
    }

    public ClanBannedMemberListItem(BnetGroupBan item, ImageRequester imageRequester) {
        super(item);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.clan_banned_member_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ItemViewHolder bindingHolder) {
        ViewHolder holder = (ViewHolder)bindingHolder;
        // RecyclerView reuses holders across rows, so the image requester is passed again on each
        // bind instead of being stored on the holder.
        holder.populate((BnetGroupBan)getData(), m_imageRequester);
    }
}
