/*
 * Routes events from the legend screen's gear-bucket and item-detail fragments to whichever legend
 * fragment, LegendFragment or LegendFragmentTablet, the TorrinoActivity currently holds as its
 * content. Selecting a gear item opens either an emblem dialog or an item detail dialog. Transfers
 * and equips from either source end in tryDispatchItemChangedToGear, which tells the present
 * legend fragment that its item changed. Paging control and back presses are forwarded as well.
 * Every lookup is repeated on each call rather than cached, so the handler follows whatever
 * fragment is shown at that moment.
 */
package com.valdelor.bungiemobile.experiences.legend.root;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.equipment.gearbucket.GearBucketFragment;
import com.valdelor.bungiemobile.experiences.itemdetail.fragments.ItemDetailFragment;
import com.valdelor.bungiemobile.experiences.legend.dialogs.emblem.EmblemDialog;
import com.valdelor.bungiemobile.experiences.legend.fragments.LegendFragment;
import com.valdelor.bungiemobile.experiences.legend.misc.UiControlProvider;
import com.valdelor.bungiemobile.experiences.legend.tablet.LegendFragmentTablet;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemType;

public class LegendActionHandler extends RootActionHandler implements
        GearBucketFragment.AttachListener,
        ItemDetailFragment.AttachListener,
        UiControlProvider {
    /**
     * The activity is kept here as a TorrinoActivity because every forwarding method calls
     * getContentFragment on that type.
     */
    public LegendActionHandler(TorrinoActivity torrinoActivity) {
        super(torrinoActivity);
        m_torrinoActivity = torrinoActivity;
    }

    @Override
    public void setViewPagerEnabled(boolean allowPagerChange, boolean allowTabStripChange) {
        // The phone fragment is tried first. The tablet fragment is looked up only when there is
        // no phone fragment, and if neither is present the call does nothing.
        LegendFragment legendFragment = m_torrinoActivity.getContentFragment(LegendFragment.class);
        if (legendFragment != null) {
            legendFragment.setPagingEnabled(allowPagerChange, allowTabStripChange);
        }
        else {
            LegendFragmentTablet legendFragmentTablet = m_torrinoActivity.getContentFragment(LegendFragmentTablet.class);
            if (legendFragmentTablet != null) {
                legendFragmentTablet.setPagingEnabled(allowPagerChange, allowTabStripChange);
            }
        }
    }

    @Override
    public void gearBucketItemSelected(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem, BnetDestinyInventoryItemDefinition itemDefinition) {
        FragmentManager fragmentManager = this.m_activity.getSupportFragmentManager();
        // A null itemHash sends even an emblem to the generic detail dialog, since EmblemDialog is
        // built from the hash. The tag strings name each dialog fragment within the fragment
        // manager.
        if (itemDefinition.itemType == BnetDestinyItemType.Emblem && itemDefinition.itemHash != null) {
            EmblemDialog.newInstance(destinyCharacterId, itemDefinition.itemHash).showAsDialog(fragmentManager, "FRAGMENT_TAG_EMBLEM");
        }
        else {
            ItemDetailFragment.newInstance(inventoryItem, destinyCharacterId).showAsDialog(fragmentManager, "FRAGMENT_TAG_LEGEND_DETAILS");
        }
    }

    /**
     * Left empty, so the first received gear item triggers nothing on this screen.
     */
    @Override
    public void onFirstGearBucketItemReceived(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem destinyInventoryItem) {

    }

    @Override
    public void onGearBucketItemTransferred() {
        tryDispatchItemChangedToGear();
    }

    @Override
    public void onGearBucketItemEquipped() {
        tryDispatchItemChangedToGear();
    }

    /**
     * Left empty, like the item-detail lock callback below, so lock changes are not forwarded.
     */
    @Override
    public void onGearBucketItemLockStateChanged() {

    }

    @Override
    public void onItemDetailFragmentAttached() {
        // Only the tablet layout reacts to the detail dialog opening; when the phone fragment is
        // shown this does nothing.
        LegendFragmentTablet legendFragmentTablet = m_torrinoActivity.getContentFragment(LegendFragmentTablet.class);
        if (legendFragmentTablet != null) {
            legendFragmentTablet.dispatchItemDetailAttached();
        }
    }

    @Override
    public void onItemDetailFragmentItemTransferred() {
        tryDispatchItemChangedToGear();
    }

    @Override
    public void onItemDetailFragmentItemEquipped(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem) {
        tryDispatchItemChangedToGear();
    }

    @Override
    public void onItemDetailFragmentItemLockStateChanged(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem) {

    }

    @Override
    public void onItemDetailFragmentDetached() {
        LegendFragmentTablet legendFragmentTablet = m_torrinoActivity.getContentFragment(LegendFragmentTablet.class);
        if (legendFragmentTablet != null) {
            legendFragmentTablet.dispatchItemDetailDismissed();
        }
    }

    /**
     * Unlike setViewPagerEnabled, this checks both fragment types independently, so if both are
     * present each one is notified.
     */
    private void tryDispatchItemChangedToGear() {
        LegendFragmentTablet legendFragmentTablet = m_torrinoActivity.getContentFragment(LegendFragmentTablet.class);
        if(legendFragmentTablet != null) {
            legendFragmentTablet.dispatchItemChanged();
        }

        LegendFragment legendFragment = m_torrinoActivity.getContentFragment(LegendFragment.class);
        if(legendFragment != null) {
            legendFragment.dispatchItemChanged();
        }
    }

    @Override
    public boolean onBackPressed(AppCompatActivity activity) {
        // Starts as false, so the back press is reported as unhandled when neither legend fragment
        // is present.
        boolean result = false;

        LegendFragmentTablet legendFragmentTablet = m_torrinoActivity.getContentFragment(LegendFragmentTablet.class);
        if (legendFragmentTablet != null) {
            result = legendFragmentTablet.onBackPressed();
        }

        // If both fragments are found, both receive the back press, and the phone fragment's
        // answer replaces the tablet fragment's as the returned result.
        LegendFragment legendFragment = m_torrinoActivity.getContentFragment(LegendFragment.class);
        if (legendFragment != null) {
            result = legendFragment.onBackPressed();
        }

        return result;
    }

    /**
     * The same reference given to the base constructor, kept here typed as TorrinoActivity for the
     * fragment lookups.
     */
    private final TorrinoActivity m_torrinoActivity;
}
