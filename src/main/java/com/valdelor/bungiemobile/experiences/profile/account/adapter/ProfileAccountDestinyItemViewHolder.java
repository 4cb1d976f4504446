/*
 * Holds and fills the views of one Destiny account page: the account's display name and an icon
 * chosen by its membership type. inflateDefaultView creates the empty layout, and populate writes
 * an account brief into the text and image views bound through @InjectView.
 */
package com.valdelor.bungiemobile.experiences.profile.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;

public class ProfileAccountDestinyItemViewHolder extends ListViewItem.ViewHolder {

    @InjectView(R.id.PROFILE_account_destiny_item_name)
    TextView m_nameTextView;
    @InjectView(R.id.PROFILE_account_destiny_item_icon)
    ImageView m_loaderImageView;

    // Constructor

    public ProfileAccountDestinyItemViewHolder(View view) {
        super(view);
    }

    // Functions

    public void populate(BnetDestinyAccountBrief destinyAccountBrief) {
        // A null brief, or one without user info, leaves the views as they were, including any
        // earlier contents.
        if (destinyAccountBrief == null || destinyAccountBrief.userInfo == null) {
            return;
        }

        BnetUserInfoCard userInfoCard = destinyAccountBrief.userInfo;
        String displayName = userInfoCard.displayName;
        // The display name is set even when it is null, which clears the text.
        m_nameTextView.setText(displayName);

        BnetTorrinoMembershipType membershipType = destinyAccountBrief.userInfo.membershipType;
        // The membership type is converted through its int value into the enum type that the icon
        // lookup takes, then mapped to a drawable resource id.
        int membershipTypeIconResId = BnetTorrinoMembershipTypeUtilities.getIconResId(com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromInt(membershipType.getValue()));
        m_loaderImageView.setImageResource(membershipTypeIconResId);
    }

    /**
     * Inflate the default view. It will not be populated
     * @param layoutInflater
     * @param parent
     * @return
     */
    public static View inflateDefaultView(LayoutInflater layoutInflater, ViewGroup parent) {
        // The view is not attached to the parent here, so the caller must add it.
        return layoutInflater.inflate(R.layout.profile_account_destiny_item, parent, false);
    }
}
