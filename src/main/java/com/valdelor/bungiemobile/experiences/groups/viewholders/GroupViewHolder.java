/*
 * Binds a group response to one group list row: the avatar image, the name, a member count phrase,
 * and a marker for each console platform the group has a clan on. The image requester given at
 * construction is kept and used for every avatar load. The platform markers are shown or hidden by
 * scanning the group's clan membership types.
 */
package com.valdelor.bungiemobile.experiences.groups.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class GroupViewHolder extends IViewHolder<BnetGroupResponse> {
    public GroupViewHolder(View itemView, ImageRequester imageRequester) {
        super(itemView);
        m_imageRequester = imageRequester;
    }

    @Override
    public void onBindView(BnetGroupResponse group) {
        // Avatar
        m_avatar.loadImage(m_imageRequester, group.detail.avatarPath);

        // Title
        m_name.setText(group.detail.name);

        // Member count
        int memberCount = (group.detail.memberCount == null) ? 0 : group.detail.memberCount;
        // A null count is treated as 0, and only a count of exactly 1 picks the singular string.
        // So 0 and, for example, 12 both use the plural string, with the number passed as the
        // format argument.
        int stringId = (memberCount == 1) ? R.string.GROUP_ABOUT_member_count_singular : R.string.GROUP_ABOUT_member_count_plural;
        String mem_count_string = m_memberCount.getContext().getString(stringId, memberCount);
        m_memberCount.setText(mem_count_string);

        // PSN
        m_clanPsn.setVisibility(isClanForPlatform(group, BnetTorrinoMembershipType.TigerPsn) ? View.VISIBLE : View.GONE);

        // Xbox
        m_clanXbox.setVisibility(isClanForPlatform(group, BnetTorrinoMembershipType.TigerXbox) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true as soon as one non-null entry matches the given type and has a non-null member
     * count. An entry of the right type with a null count does not qualify, and an empty list
     * gives false.
     */
    private static boolean isClanForPlatform(BnetGroupResponse group, BnetTorrinoMembershipType membershipType) {
        boolean retv = false;
        for (BnetGroupClanPlatform platformClan: group.clanMembershipTypes) {
            if (platformClan != null &&
                    platformClan.memberCount != null &&
                    platformClan.membershipType == membershipType) {
                retv = true;
                break;
            }
        }
        return retv;
    }

    @InjectView(R.id.GROUPLIST_item_avatar_imageview)   public LoaderImageView m_avatar;
    @InjectView(R.id.GROUPLIST_item_name_textview)      public TextView m_name;
    @InjectView(R.id.GROUPLIST_item_member_count)       public TextView m_memberCount;
    @InjectView(R.id.GROUPLIST_item_clan_psn)           public View m_clanPsn;
    @InjectView(R.id.GROUPLIST_item_clan_xbox)          public View m_clanXbox;

    private ImageRequester m_imageRequester;
}
