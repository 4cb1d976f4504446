/*
 * Routes gear-bucket events from the equipment screen to the right display. An emblem with a hash
 * opens an emblem dialog. Any other item shows its details in the equipment_content container when
 * the current layout has one, or else in its own ItemDetailActivity. When the first item of a
 * bucket arrives and that container exists, its detail is loaded there through a Runnable posted
 * to m_handler. The item loaded this way is remembered so the same object is not loaded twice.
 */
package com.valdelor.bungiemobile.experiences.equipment.root;

import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.equipment.gearbucket.GearBucketFragment;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailActivity;
import com.valdelor.bungiemobile.experiences.itemdetail.fragments.ItemDetailFragment;
import com.valdelor.bungiemobile.experiences.legend.dialogs.emblem.EmblemDialog;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemType;

public class EquipmentActionHandler extends RootActionHandler implements GearBucketFragment.AttachListener {

    /**
     * Tag under which the emblem dialog is shown through the support fragment manager.
     */
    private static final String FRAGMENT_TAG_EMBLEM_DIALOG  = "FRAGMENT_TAG_EMBLEM_DIALOG";

    /**
     * Same object as the activity given to the base class, kept with its TorrinoActivity type for
     * getSupportFragmentManager and setContentFragment, while the inherited m_activity is used for
     * view lookups and starting activities.
     */
    private TorrinoActivity              m_torrinoActivity;
    /**
     * The no-argument Handler binds to the looper of the thread running the constructor, so posted
     * Runnables run on that thread.
     */
    private Handler                     m_handler;
    /**
     * Last item loaded by onFirstGearBucketItemReceived, compared by reference, so an equal but
     * distinct object still counts as new.
     */
    private BnetDestinyInventoryItem    m_previousFirstInventoryItem;

    public EquipmentActionHandler(TorrinoActivity activity) {
        super(activity);

        m_torrinoActivity = activity;
        m_handler = new Handler();
    }


    //////////////////////
    // AttachListener interface
    //////////////////////

    @Override
    public void onGearBucketItemTransferred() {

    }

    @Override
    public void onGearBucketItemEquipped() {

    }

    @Override
    public void onGearBucketItemLockStateChanged() {
    }

    @Override
    public void gearBucketItemSelected(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem, BnetDestinyInventoryItemDefinition itemDefinition) {
        // If the target item is an emblem, we'll launch the emblem dialog fragment
        // Otherwise we'll launch the ItemDetailFrag
        if (itemDefinition.itemType == BnetDestinyItemType.Emblem && itemDefinition.itemHash != null) {
            // Only the character and hash are needed; because of the hash null check, an emblem
            // without a hash falls through to the item detail path instead.
            EmblemDialog dialogFrag = EmblemDialog.newInstance(destinyCharacterId, itemDefinition.itemHash);
            FragmentManager fm = m_torrinoActivity.getSupportFragmentManager();
            dialogFrag.showAsDialog(fm, FRAGMENT_TAG_EMBLEM_DIALOG);
        } else {
            // Check whether the item detail container is in the layout
            View detailFragmentContainer = m_activity.findViewById(R.id.equipment_content);
            if (detailFragmentContainer != null) {
                // Display the item detail in the container, otherwise open it in its own activity
                ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(inventoryItem, destinyCharacterId);
                // Uses the same container and tag as the first-item preload below, so both paths
                // fill one detail slot.
                m_torrinoActivity.setContentFragment(R.id.equipment_content, "FRAGMENT_TAG_DETAILS", itemDetailFragment);
            } else {
                ItemDetailActivity.start(m_activity, inventoryItem, destinyCharacterId);
            }
        }
    }

    @Override
    public void onFirstGearBucketItemReceived(final DestinyCharacterId destinyCharacterId, final BnetDestinyInventoryItem inventoryItem) {

        // Repeated calls with the same item object are ignored; the field is only set when the
        // container exists, so in a layout without it every call passes this check and then does
        // nothing.
        if (m_previousFirstInventoryItem != inventoryItem) {
            View detailFragmentContainer = m_activity.findViewById(R.id.equipment_content);
            if (detailFragmentContainer != null) {
                m_previousFirstInventoryItem = inventoryItem;
                // The fragment change runs later as a message on m_handler rather than inside this
                // callback; the final parameters are what the Runnable captures.
                m_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(inventoryItem, destinyCharacterId);
                        m_torrinoActivity.setContentFragment(R.id.equipment_content, "FRAGMENT_TAG_DETAILS", itemDetailFragment);
                    }
                });

            }
        }
    }
}
