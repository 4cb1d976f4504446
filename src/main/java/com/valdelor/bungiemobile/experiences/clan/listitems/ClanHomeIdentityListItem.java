/*
 * Builds the clan home identity row: clan age, member count, banner, a fixed background image and
 * a probational-clan notice. Data pairs the group with whether the viewer is a member, and its
 * hash covers both. Binding dereferences the group without a null check, so a bound item needs a
 * non-null group. The notice is shown only to members of a clan that BnetGroupUtilities reports as
 * probational.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanHomeIdentityListItemBinding;
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.valdelor.core.utilities.DateUtilities;

import java.util.Objects;

public class ClanHomeIdentityListItem extends AdapterChildItem<ClanHomeIdentityListItem.Data, ClanHomeIdentityListItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
            ClanHomeIdentityListItemBinding binding = ClanHomeIdentityListItemBinding.bind(rootView);
            m_babyClanView = binding.CLANBabyclan;
            m_ageView = binding.CLANAge;
            m_membersView = binding.CLANMembers;
            m_bannerBackgroundView = binding.CLANBackground;
            m_bannerView = binding.CLANBanner;
        }

        TextView            m_babyClanView;                 ///< Probational clan notice
        TextView            m_ageView;                      ///< Description clan age
        TextView            m_membersView;                  ///< Description clan membership
        LoaderImageView     m_bannerBackgroundView;         ///< The background image for the banner view
        ClanBannerView      m_bannerView;                   ///< Banner view
    }

    public static class Data {
        public Data(
                BnetGroupV2 group,
                boolean isMember) {
            super();
            m_group = group;
            m_isMember = isMember;
        }

        final @Nullable BnetGroupV2 m_group;
        final boolean m_isMember;

        /**
         * Two Data objects for the same group but with different membership hash differently, so a
         * change in membership changes the item's hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(m_group, m_isMember);
        }
    }

    public ClanHomeIdentityListItem(Data data, ImageRequester requester) {
        super(data);
        m_imageRequester = requester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.clan_home_identity_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        final Context context = holder.m_ageView.getContext();

        // Clan age:
        final String timeToDisplay = DateUtilities.getTimeSinceShort(m_data.m_group.getCreationDate(), context);
        // The short elapsed-time text is inserted into the CLAN_age format string.
        final String age = context.getString(R.string.CLAN_age, timeToDisplay);
        holder.m_ageView.setText(age);

        // Clan Membership count:
        final String membership = String.valueOf(m_data.m_group.getMemberCount());
        holder.m_membersView.setText(membership);

        // Set the clan banner:
        if (m_data.m_group.getClanInfo() != null) {
            // When the group has no clan info, the banner view is not touched on this bind.
            holder.m_bannerView.setBanner(m_data.m_group.getClanInfo().getClanBannerData(), m_imageRequester);
        }

        // Only members see the probational clan notice
        if (m_data.m_isMember) {
            // Non-members always get GONE, so visibility is set on every bind in both cases.
            holder.m_babyClanView.setVisibility(BnetGroupUtilities.isProbationalClan(m_data.m_group) ? View.VISIBLE : View.GONE);
        } else {
            holder.m_babyClanView.setVisibility(View.GONE);
        }

        // The background is a fixed drawable, the same for every clan.
        holder.m_bannerBackgroundView.setImageResource(R.drawable.clanbackground);
    }

    /**
     * Passed to the banner view so it can load its images.
     */
    private final ImageRequester    m_imageRequester;
}
