/*
 * Shows an inventory item's icon, name and description in a dialog. newInstance stores only the
 * item's definition as a Serializable under ARG_INVENTORY_ITEM_DEF.
 * InventoryItemDialog$$ExtraInjector reads it back into m_itemDefinition, and
 * InventoryItemDialog_ViewBinding assigns the three views. onViewCreated fills those views from
 * the definition.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.dialogs.TorrinoInjectedDialogFragment;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

/**
 * A dialog that shows info about an inventory item
 */
public class InventoryItemDialog extends TorrinoInjectedDialogFragment {

    /**
     * Public, unlike the other dialogs' keys; it must match the literal in
     * InventoryItemDialog$$ExtraInjector.
     */
    public static final String ARG_INVENTORY_ITEM_DEF = "InventoryItemDialog_INVENTORY_ITEM_DEF";

    /**
     * Package-private so the injector can assign it; onViewCreated reads it without a null check.
     */
    BnetDestinyInventoryItemDefinition m_itemDefinition;

    @BindView(R.id.inventory_item_dialog_icon) LoaderImageView m_itemIconView;
    @BindView(R.id.inventory_item_dialog_title) TextView m_titleView;
    @BindView(R.id.inventory_item_dialog_body) TextView m_bodyView;

    /**
     * Creates an {@link InventoryItemDialog} to show information about {@code inventoryItem}
     * @param inventoryItem The {@link InventoryItem} to show.
     * @return An {@link InventoryItemDialog}.
     */
    public static InventoryItemDialog newInstance(InventoryItem inventoryItem) {
        final InventoryItemDialog dialog = new InventoryItemDialog();

        final Bundle args = new Bundle();
        // Only the definition goes into the bundle, not the InventoryItem; inventoryItem and its
        // m_definition must be non-null for onViewCreated to work.
        args.putSerializable(ARG_INVENTORY_ITEM_DEF, inventoryItem.m_definition);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final BnetDestinyInventoryItemDefinition itemDefinition = m_itemDefinition;

        // Set views
        m_itemIconView.setFadeIn(true);
        // This is the only one of the three dialogs that turns on fade-in before loading its
        // image.
        m_itemIconView.loadImage(m_imageRequester, itemDefinition.icon);
        m_titleView.setText(itemDefinition.itemName);
        m_bodyView.setText(itemDefinition.itemDescription);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.inventory_item_dialog;
    }
}
