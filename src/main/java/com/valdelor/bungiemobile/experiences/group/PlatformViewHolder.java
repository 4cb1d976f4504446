/*
 * Fills one clan-platform row: the clan name as the title, an icon picked from the platform's
 * membership type, and the member count as the subtitle.
 */
package com.valdelor.bungiemobile.experiences.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;

public class PlatformViewHolder extends ItemViewHolder {
    private BnetGroupClanPlatform m_groupClanPlatform;
    @BindView(R.id.GROUP_PLATFORM_VIEW_HOLDER_icon_imageview)
    ImageView m_imageView;

    @BindView(R.id.GROUP_PLATFORM_VIEW_HOLDER_title_textview)
    TextView m_titleTextView;

    @BindView(R.id.GROUP_PLATFORM_VIEW_HOLDER_subtitle_textview)
    TextView m_subtitleTextView;

    public PlatformViewHolder(final View itemView) {
        super(itemView);
    }

    /**
     * The argument and its membershipType must be non-null. Both are dereferenced without checks.
     */
    public void populate(final BnetGroupClanPlatform groupClanPlatform) {
        m_groupClanPlatform = groupClanPlatform;

        m_titleTextView.setText(groupClanPlatform.clanName);

        final BnetTorrinoMembershipType membershipType = groupClanPlatform.membershipType;
        // Converts between the two contract enums through the integer value, because the icon
        // lookup takes the bungienet form of the membership type.
        final int imageResId = BnetTorrinoMembershipTypeUtilities.getIconResId(com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromInt(membershipType.getValue()));
        m_imageView.setImageResource(imageResId);

        // A missing member count is shown as "0" instead of failing on unboxing.
        final int memberCount = groupClanPlatform.memberCount == null ? 0 : groupClanPlatform.memberCount.intValue();
        m_subtitleTextView.setText(String.valueOf(memberCount));
    }

    /**
     * The row layout that holds the three ids bound to this holder.
     */
    public static int getDefaultLayoutResId() {
        return R.layout.item_group_platform;
    }
}
