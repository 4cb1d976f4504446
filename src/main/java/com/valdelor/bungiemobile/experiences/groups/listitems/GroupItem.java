/*
 * Shows one group with avatar, name, a member count text and markers for the platforms it has a
 * clan on. onBindView reads the group's detail with null fallbacks and picks a singular or plural
 * string from the count. It then sets each marker's visibility from isClanForPlatform, which scans
 * clanMembershipTypes.
 */
package com.valdelor.bungiemobile.experiences.groups.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class GroupItem extends AdapterChildItem<BnetGroupResponse, GroupItem.ViewHolder> {

    /**
     * An inner, non-static class, so each holder keeps a reference to the GroupItem that created
     * it.
     */
    public class ViewHolder extends ItemViewHolder {

        @BindView(R.id.LIST_avatar)
        public LoaderImageView m_avatar;
        @BindView(R.id.LIST_name)
        public TextView m_name;
        @BindView(R.id.LIST_member_count)
        public TextView m_memberCount;
        @BindView(R.id.LIST_clan_psn)
        public View m_clanPsn;
        @BindView(R.id.LIST_clan_xbox)
        public View m_clanXbox;

        public ViewHolder(View view) {
            super(view);
        }
    }

    private final ImageRequester m_imageRequester;

    public GroupItem(BnetGroupResponse data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_group;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {

        // Fallbacks when detail is absent: no avatar path, no name, and a count of 0, which uses
        // the plural string.
        String avatarPath = null;
        String name = null;
        int memberCount = 0;

        if (m_data.detail != null) {
            avatarPath = m_data.detail.avatarPath;
            name = m_data.detail.name;
            // memberCount is boxed; unboxing null would throw, hence the check.
            if (m_data.detail.memberCount != null) {
                memberCount = m_data.detail.memberCount;
            }
        }

        holder.m_avatar.loadImage(m_imageRequester, avatarPath);
        holder.m_name.setText(name);

        // Only exactly 1 takes the singular resource. For example, 0 and 2 both format
        // PLURAL_int_group_members with the number.
        int resId = R.string.PLURAL_int_group_members;
        if (memberCount == 1) {
            resId = R.string.PLURAL_int_group_member;
        }

        String memberCountResult = holder.m_memberCount.getContext().getString(resId, memberCount);
        holder.m_memberCount.setText(memberCountResult);

        // Each marker is set to VISIBLE or GONE on every bind, so no earlier state is left over;
        // GONE also takes it out of the layout.
        holder.m_clanPsn.setVisibility(isClanForPlatform(m_data, BnetTorrinoMembershipType.TigerPsn) ? View.VISIBLE : View.GONE);
        holder.m_clanXbox.setVisibility(isClanForPlatform(m_data, BnetTorrinoMembershipType.TigerXbox) ? View.VISIBLE : View.GONE);
    }

    /**
     * True at the first entry whose membershipType matches and whose memberCount is non-null; null
     * entries and a null list give false. Example: entries [null, {TigerXbox, count 5}] give true
     * for TigerXbox and false for TigerPsn.
     */
    private static boolean isClanForPlatform(BnetGroupResponse group, BnetTorrinoMembershipType membershipType) {
        boolean isClan = false;
        if (group.clanMembershipTypes != null) {
            for (BnetGroupClanPlatform clanForPlatform : group.clanMembershipTypes) {
                if (clanForPlatform != null) {
                    if (clanForPlatform.memberCount != null && clanForPlatform.membershipType == membershipType) {
                        isClan = true;
                        break;
                    }
                }
            }
        }

        return isClan;
    }
}
