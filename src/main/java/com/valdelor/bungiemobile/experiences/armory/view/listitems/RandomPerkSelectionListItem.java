/*
 * Shows a fixed row offering random perks, with a bundled icon and a description formatted from a
 * string resource and the Integer data.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

/**
 * Allows the user to choose to roll with random perks.
 */
public class RandomPerkSelectionListItem extends ArmoryInventoryItemGeneralListItem<Integer> {
    public RandomPerkSelectionListItem(Integer data, ImageRequester requester) {
        super(data, requester);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // The item holds no Context, so it borrows the description view's to read the string
        // resources.
        final Context context = holder.m_descriptionView.getContext();
        holder.m_titleView.setText(R.string.armory_view_inventoryitem_randomperk_title);
        // m_data fills the format argument of the description string.
        holder.m_descriptionView.setText(context.getString(R.string.armory_view_inventoryitem_randomperk_description, m_data));
        holder.m_iconView.setImageResource(R.drawable.ic_armory_random_perk);
    }
}
