/*
 * Fills a group home header from a group response: name, bracketed callsign, motto, a blurred
 * banner image, an avatar, and member counts. populate is the entry point; it delegates the detail
 * fields to populateGroupDetails and then totals clan members across every platform entry. The
 * views come from Butter Knife binding, where the two count views are optional and may be null, so
 * each is checked before use. The blur transform is kept between calls.
 */
package com.valdelor.bungiemobile.experiences.group.home.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.displayers.BitmapDisplayer;
import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BlurBitmapTransform;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

import java.util.List;

public class GroupHomeInfoBannerViewHolder extends ItemViewHolder {
    // UI
    @BindView(R.id.HEADER_BACKGROUND) LoaderImageView m_bannerImageView;
    @BindView(R.id.HEADER_PROFILE_IMAGE) LoaderImageView m_iconImageView;
    @BindView(R.id.HEADER_PROFILE_NAME) TextView m_titleTextView;
    @BindView(R.id.HEADER_MOTTO) TextView m_subtitleTextView;
    @BindView(R.id.HEADER_CALLSIGN) TextView m_callSignTextView;

    /**
     * These two views are looked up as optional by the binding, so layouts without them leave the
     * fields null.
     */
    @BindView(R.id.GROUP_MEMBER_COUNT) TextView m_groupMemberCountTextView;
    @BindView(R.id.CLAN_MEMBER_COUNT) TextView m_clanMemberCountTextView;

    /**
     * Created on the first populateGroupDetails call and reused afterwards, so its size is the
     * banner's measured size at that first call.
     */
    private Transform m_transform;

    public GroupHomeInfoBannerViewHolder(View view) {
        super(view);
    }

    /**
     * The response itself must be non-null; a null detail skips all the header fields and leaves
     * them as they were.
     */
    public void populate(BnetGroupResponse groupResponse, ImageRequester imageRequester) {
        if (groupResponse.detail != null) {
            populateGroupDetails(groupResponse.detail, imageRequester);
        }

        // With no clan memberships the count still shows "0", since getClanMemberCount returns 0
        // for a null or empty list.
        if (m_clanMemberCountTextView != null) {
            int clanMembers = getClanMemberCount(groupResponse.clanMembershipTypes);
            m_clanMemberCountTextView.setText(String.valueOf(clanMembers));
        }
    }

    protected void populateGroupDetails(BnetGroup group, ImageRequester imageRequester) {
        // Set Title
        String title = group.name;
        m_titleTextView.setText(title);

        // Set Callsign
        String callSign = group.clanCallsign;
        // Wraps a non-empty callsign in brackets, e.g. "ABC" becomes "[ABC]"; a null or empty
        // callsign is set unchanged.
        if (!TextUtils.isEmpty(callSign)) {
            callSign = String.format("[%s]", callSign);
        }
        m_callSignTextView.setText(callSign);

        // Set Motto
        String motto = group.motto;
        m_subtitleTextView.setText(motto);

        // Set Banner Image
        String bannerPath = group.bannerPath;
        Context context = m_bannerImageView.getContext();
        // Width and height are read from the view's last measurement, together with the 7.0F value
        // passed to BlurBitmapTransform.
        if (m_transform == null) {
            m_transform = new BlurBitmapTransform(m_bannerImageView.getMeasuredWidth(), m_bannerImageView.getMeasuredHeight(), context, 7.0F);
        }
        Displayer displayer = new BitmapDisplayer(context);
        m_bannerImageView.loadImage(imageRequester, bannerPath, m_transform, displayer);

        // Set Icon Image
        String iconPath = group.avatarPath;
        m_iconImageView.loadImage(imageRequester, iconPath);

        // Set Stats
        if (m_groupMemberCountTextView != null && group.memberCount != null) {
            m_groupMemberCountTextView.setText(group.memberCount.toString());
        }
    }

    /**
     * Sums memberCount over all platform entries, skipping entries whose count is null: counts 12,
     * null and 5 give 17.
     */
    private static int getClanMemberCount(List<BnetGroupClanPlatform> clanMemberships) {
        int numClanMembers = 0;
        if (clanMemberships != null && clanMemberships.size() != 0) {
            for (BnetGroupClanPlatform clanMembership : clanMemberships) {
                if (clanMembership.memberCount != null) {
                    numClanMembers += clanMembership.memberCount.intValue();
                }
            }
        }
        return numClanMembers;
    }
}
