/*
 * Opens the detail view for a Destiny inventory item from inside a fragment. It reads the fragment
 * manager, activity and tablet flag from the host fragment at the moment of the call. It then
 * passes them, with three fixed dialog tags, to ViewInventoryItemUtilities, which picks the dialog
 * or screen.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments.components.viewinventoryitem;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.BaseFragmentComponent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

public class ViewInventoryItemComponent<M extends TorrinoLoaderModel> extends BaseFragmentComponent<M> {
    /**
     * Host fragment that supplies the fragment manager, context and tablet flag each time show
     * runs, so values are never cached across attach and detach.
     */
    private final ComponentFragment<M> m_fragment;

    public ViewInventoryItemComponent(ComponentFragment<M> fragment) {
        super();

        m_fragment = fragment;
    }

    /**
     * One tag per kind of dialog; the utilities also reuse the item-detail tag for the emblem
     * dialog.
     */
    private static final String DIALOG_FRAGMENT_TAG_BOUNTY_ITEM = "DIALOG_FRAGMENT_TAG_BOUNTY_ITEM"; //$NON-NLS-1$
    private static final String DIALOG_FRAGMENT_TAG_INVENTORY_ITEM = "DIALOG_FRAGMENT_TAG_INVENTORY_ITEM"; //$NON-NLS-1$
    private static final String DIALOG_FRAGMENT_TAG_ITEM_DETAIL = "DIALOG_FRAGMENT_TAG_ITEM_DETAIL"; //$NON-NLS-1$

    public void show(BnetDestinyInventoryItem item, DestinyCharacterId id) {
        FragmentManager manager = m_fragment.getFragmentManager();
        Context context = m_fragment.getActivity();

        // Both are null while the fragment is detached from its activity; in that case nothing is
        // shown and the call is dropped.
        if (manager == null || context == null) {
            return;
        }

        boolean isTablet = m_fragment.isTablet();

        ViewInventoryItemUtilities.show(
                item,
                id,
                context,
                manager,
                DIALOG_FRAGMENT_TAG_BOUNTY_ITEM,
                DIALOG_FRAGMENT_TAG_INVENTORY_ITEM,
                DIALOG_FRAGMENT_TAG_ITEM_DETAIL,
                isTablet
                );
    }
}
