/*
 * Shows a user's profile motto, taken from the user's about text, in its own adapter row, and
 * hides the motto view when there is nothing to show.
 */
package com.valdelor.bungiemobile.experiences.profile.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ProfileAboutBasicInfoItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ProfileAboutBasicInfoItem extends AdapterChildItem<BnetUserMembershipData, ProfileAboutBasicInfoItem.ViewHolder> {


    public ProfileAboutBasicInfoItem(@NonNull BnetUserMembershipData data) {
        super(data);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // The blank check trims, so an about text of only spaces hides the view, while a non-blank
        // text is shown as it is, surrounding whitespace included. A missing user or a missing
        // about text also hides it.
        if (m_data.getTorrinoNetUser() != null && m_data.getTorrinoNetUser().getAbout() != null && !m_data.getTorrinoNetUser().getAbout().trim().isEmpty()) {
            holder.m_motto.setText(m_data.getTorrinoNetUser().getAbout());
        } else {
            holder.m_motto.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_about_basic_info_item;
    }

    class ViewHolder extends ItemViewHolder {
        TextView m_motto;

        public ViewHolder(View view) {
            super(view);
            ProfileAboutBasicInfoItemBinding aboutBasicInfoItemBinding = ProfileAboutBasicInfoItemBinding.bind(view);
            m_motto = aboutBasicInfoItemBinding.PROFILEBASICINFOMotto;
        }

    }
}
