/*
 * Base row for full-width entries made of an icon, a title and a description, extended here by
 * perk, reward source, upgrade node and random perk rows. It fixes the layout, width, holder and
 * enabled state, and leaves onBindView to each subclass, which fills the three views from its own
 * data type D.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * Displays a detail item name and description with an icon.  Represents general catch-all
 * stuff like talent nodes.
 */
abstract public class ArmoryInventoryItemGeneralListItem<D> extends AdapterChildItem<D, ArmoryInventoryItemGeneralListItem.ViewHolder> {
    public ArmoryInventoryItemGeneralListItem(D data, ImageRequester requester) {
        super(data);
        m_requester = requester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_armory_inventory_item_general;
    }

    @Override
    public float colSpan() {
        return 1;
    }

    /**
     * Among the shown subclasses, only ArmoryInventoryItemSourceListItem overrides this, and it
     * returns true.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Redeclared abstract so every concrete row must bind the views itself.
     */
    @Override
    abstract public void onBindView(ViewHolder holder);

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @BindView(R.id.view_armory_item_general_icon)
        LoaderImageView m_iconView;
        @BindView(R.id.view_armory_item_general_title)
        TextView m_titleView;
        @BindView(R.id.view_armory_item_general_description)
        TextView m_descriptionView;
    }

    /**
     * Subclasses that set a drawable resource, such as the random perk row, do not use it.
     */
    protected final ImageRequester m_requester;
}
