/*
 * Binds one potential clan membership to a row made of a clan identity sub-view and a text label
 * naming the member's platform. The constructor finds both views through view binding and wraps
 * the identity sub-view in a ClanIdentityViewHolder. populate then fills both views for each item,
 * passing the group to the identity holder and turning the member's membership type into a
 * platform name string.
 */
package com.valdelor.bungiemobile.experiences.clans.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanPotentialMembershipBinding;
import com.valdelor.bungiemobile.experiences.clan.view.ClanIdentityViewHolder;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

/**
 * Used to display a {@link BnetGroupPotentialMembership}
 */
public class ClanPotentialMembershipViewHolder extends ItemViewHolder {
    private ClanIdentityViewHolder      m_identityViewHolder;
    TextView                    m_textView;
    View                        m_identityView;

    public ClanPotentialMembershipViewHolder(final View itemView) {
        super(itemView);
        ClanPotentialMembershipBinding potentialMembershipBinding = ClanPotentialMembershipBinding.bind(itemView);
        m_identityView = potentialMembershipBinding.CLANPOTENTIALMEMBERSHIPIdentityView.getRoot();
        m_textView = potentialMembershipBinding.CLANPOTENTIALMEMBERSHIPTextView;
        // The cast throws if the root of the included identity layout is not a RelativeLayout.
        m_identityViewHolder = new ClanIdentityViewHolder((RelativeLayout) m_identityView);
    }

    /**
     * Returns the layout used for this ViewHolder.
     */
    public static int getDefaultLayoutRes() {
        return R.layout.clan_potential_membership;
    }

    /**
     * Displays the {@link BnetGroupPotentialMembership}
     */
    public void populate(final BnetGroupPotentialMembership potential, final ImageRequester imageRequester) {
        // A null potential gives a null group, and that null is still passed on to the identity
        // holder below.
        final BnetGroupV2 group = potential != null ? potential.getGroup() : null;

        // Zero is never a valid Android resource id, so it stands for "no platform name".
        int memberNameResId = 0;

        // Each link of the chain is checked in turn: potential, member, Destiny user info and
        // membership type. A gap anywhere leaves the id at zero instead of throwing.
        if (potential != null) {
            if (potential.getMember() != null) {
                if (potential.getMember().getDestinyUserInfo() != null){
                    if ( potential.getMember().getDestinyUserInfo().getMembershipType() != null) {
                        memberNameResId = BnetTorrinoMembershipTypeUtilities.getNameResId(potential.getMember().getDestinyUserInfo().getMembershipType());
                    }
                }
            }
        }
        m_identityViewHolder.populate(group, imageRequester);

        // Clearing the text when there is no name keeps a recycled row from showing the previous
        // item's platform.
        if (memberNameResId == 0) {
            m_textView.setText(null);
        }
        else {
            m_textView.setText(memberNameResId);
        }
    }
}
