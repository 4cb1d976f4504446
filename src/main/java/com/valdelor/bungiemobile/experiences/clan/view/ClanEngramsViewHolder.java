/*
 * An ItemViewHolder subclass with a single protected constructor that passes null to
 * ItemViewHolder.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ClanEngramsViewHolder extends ItemViewHolder {

    protected ClanEngramsViewHolder() {
        super(null);
    }
}
