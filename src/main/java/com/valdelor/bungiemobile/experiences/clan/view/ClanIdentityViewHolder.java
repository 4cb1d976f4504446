/*
 * Binds a clan identity row: name, callsign, member count and the clan banner. The two populate
 * overloads read the same fields from a group card or from a full group and set the views the same
 * way. A null source or missing clan info clears the texts and passes a null banner, which resets
 * the ClanBannerView.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanIdentityViewBinding;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetClanBanner;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2Card;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

public class ClanIdentityViewHolder extends ItemViewHolder {
    ClanBannerView m_bannerView;
    TextView m_titleTextView;
    TextView m_subtitleTextView;
    TextView m_countTextView;

    public ClanIdentityViewHolder(final View itemView) {
        super(itemView);

        final ClanIdentityViewBinding binding = ClanIdentityViewBinding.bind(itemView);
        m_bannerView = binding.CLANIDENTITYVIEWBannerView;
        m_titleTextView = binding.CLANIDENTITYVIEWTitleTextView;
        m_subtitleTextView = binding.CLANIDENTITYVIEWSubtitleTextView;
        m_countTextView = binding.CLANIDENTITYVIEWCountTextView;
    }

    public void populate(final @Nullable BnetGroupV2Card groupV2Card, final @NonNull ImageRequester imageRequester) {
        String groupName = null;
        String groupCallsign = null;
        String memberCount = null;
        BnetClanBanner banner = null;
        if (groupV2Card != null) {
            groupName = groupV2Card.getName();
            // Member count as decimal text, or null when absent so the view is cleared instead of
            // keeping a stale value.
            memberCount = groupV2Card.getMemberCount() != null ? groupV2Card.getMemberCount().toString() : null;
            if (groupV2Card.getClanInfo() != null) {
                groupCallsign = groupV2Card.getClanInfo().getClanCallsign();
                banner = groupV2Card.getClanInfo().getClanBannerData();
            }
        }

        m_titleTextView.setText(groupName);
        m_subtitleTextView.setText(groupCallsign);
        m_countTextView.setText(memberCount);
        // Called on every populate; ClanBannerView skips reloading when the banner's hash code is
        // unchanged, and reloads when it differs or is null.
        m_bannerView.setBanner(banner, imageRequester);
    }

    /**
     * Same steps as the card overload, reading from a full group instead.
     */
    public void populate(final @Nullable BnetGroupV2 group, final @NonNull ImageRequester imageRequester) {
        String groupName = null;
        String groupCallsign = null;
        String memberCount = null;
        BnetClanBanner banner = null;
        if (group != null) {
            groupName = group.getName();
            memberCount = group.getMemberCount() != null ? group.getMemberCount().toString() : null;
            if (group.getClanInfo() != null) {
                groupCallsign = group.getClanInfo().getClanCallsign();
                banner = group.getClanInfo().getClanBannerData();
            }
        }

        m_titleTextView.setText(groupName);
        m_subtitleTextView.setText(groupCallsign);
        m_countTextView.setText(memberCount);
        m_bannerView.setBanner(banner, imageRequester);
    }

    /**
     * Layout containing the views that the binding in the constructor expects.
     */
    public static int getDefaultLayoutRes() {
        return R.layout.clan_identity_view;
    }
}
