/*
 * Wraps the single image view of one progress icon, which populate fills from a drawable resource;
 * ClanProgressIconsView inflates the layout via getDefaultLayoutResId and wraps each icon in this
 * holder.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanProgressIconBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ClanProgressIconViewHolder extends ItemViewHolder {

    ImageView m_imageView;

    public ClanProgressIconViewHolder(View root) {
        super(root);

        final ClanProgressIconBinding viewBinding = ClanProgressIconBinding.bind(root);

        m_imageView = viewBinding.CLANPROGRESSICONImage;
    }

    /**
     * Populate the fields manually
     */
    public void populate(int iconResourceId) {
        m_imageView.setImageResource(iconResourceId);
    }

    /**
     * ClanProgressIconsView inflates each icon with this id.
     */
    public static int getDefaultLayoutResId() { return R.layout.clan_progress_icon; }
}
