/*
 * Builds the clan search row, which holds only an icon. Its data is a fixed Integer 0. Binding
 * asks the app's dependency registry whether the DestinyClanSearch dependency is met and picks one
 * of two drawables from the answer.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.view.View;
import android.widget.ImageView;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanSearchListItemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.dependency.ExternalDependency;

public class ClanSearchListItem extends AdapterChildItem<Integer, ClanSearchListItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
            ClanSearchListItemBinding binding = ClanSearchListItemBinding.bind(rootView);
            m_imageView = binding.CLANSEARCHLISTITEMImageView;
        }

        ImageView m_imageView;

        public static int getDefaultLayoutResId() { return R.layout.clan_search_list_item; }
    }

    public ClanSearchListItem() {
        // The Integer data is always 0, and the row's content does not depend on it.
        super(0);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // Pick the icon depending on whether the clan search dependency is met
        int iconResId = R.drawable.clansearchicon;
        // The app object is reached through the view's Context on every bind, so a change in the
        // dependency's state shows the next time the row is rebound.
        BnetApp app = BnetApp.get(holder.m_imageView.getContext());
        // A met dependency gives ic_action_search; any other answer keeps clansearchicon.
        if (app.dependencies().isDependencyMet(ExternalDependency.DestinyClanSearch) == true) {
            iconResId = R.drawable.ic_action_search;
        }

        holder.m_imageView.setImageResource(iconResId);
    }

}
