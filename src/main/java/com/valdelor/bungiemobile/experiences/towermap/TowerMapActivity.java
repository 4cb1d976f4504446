/*
 * Hosts the tower map screen for one Destiny character. The character id arrives as an intent
 * extra and goes to the content fragment, to item detail requests and, as a membership id, to the
 * parent intent. The activity also receives item selections: non-equipment items open a dialog
 * over the map, while equipment opens the item detail screen. Back presses first close the map
 * fragment's vendor drawer if it is open, and leave the screen only when it is not. Refresh is
 * reported unavailable, and the refresh and network hooks do nothing.
 */
package com.valdelor.bungiemobile.experiences.towermap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailActivity;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailType;
import com.valdelor.bungiemobile.experiences.legend.ItemType;
import com.valdelor.bungiemobile.experiences.legend.dialogs.InventoryItemDialog;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.towermap.fragments.TowerMapFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class TowerMapActivity extends TorrinoActivity implements ItemSelectedListener {

    /**
     * Key under which callers put the DestinyCharacterId parcelable that parseExtras reads.
     */
    public static final String EXTRA_DESTINY_CHARACTER_ID    = TowerMapActivity.class.getPackage() + ".DESTINY_CHARACTER_ID";

    private static final String DIALOG_FRAGMENT_TAG = TowerMapActivity.class.getSimpleName();

    /**
     * Character whose map is shown; createContentFragment, onItemSelected and
     * addDataToParentIntent all read it.
     */
    private DestinyCharacterId m_characterId;

    @Override
    public boolean requiresAuth() {
        return true;
    }

    @Override
    protected boolean requiresDatabase() {
        return true;
    }

    //##############################################################################################
    // TorrinoActivity Overrides
    //##############################################################################################
    @Override
    protected Fragment createContentFragment(Bundle extras) {

        return TowerMapFragment.newInstance(m_characterId);

    }

    @Override
    protected void parseExtras(Bundle extras) {
        // getParcelable yields null when the extra is absent, and that null is then handed to the
        // fragment and the detail screen.
        m_characterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);

    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public void onRefresh() {

    }
    //##############################################################################################


    //##############################################################################################
    // Network Overrides
    //##############################################################################################
    @Override
    protected void onNetworkConnected() {

    }

    @Override
    protected void onNetworkDisconnected() {

    }
    //##############################################################################################

    //##############################################################################################
    // ItemSelectedListener Override
    //##############################################################################################
    @Override
    public void onItemSelected(InventoryItem item) {
        BnetDestinyInventoryItem bnetItem = item.m_item;

        // Non-equipment items are shown in a dialog on top of the map; the early return keeps them
        // from also opening the detail screen.
        if (!bnetItem.isEquipment) {
            final InventoryItemDialog dialog = InventoryItemDialog.newInstance(item);
            dialog.setShowsDialog(true);
            dialog.show(getSupportFragmentManager(), DIALOG_FRAGMENT_TAG);
            return;
        }

        final BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;
        final ItemType itemType = ItemType.fromBucket(item.m_definition.bucketTypeHash, world);

        // Equipment opens the detail screen with the raw item and this character's id.
        ItemDetailActivity.start(this, bnetItem, m_characterId);
    }

    //##############################################################################################


    //##############################################################################################
    // Back Press
    //##############################################################################################
    @Override
    public void onBackPressed() {
        final Fragment top = getContentFragment();
        // Only the tower map fragment has a vendor drawer; any other content fragment gets the
        // default back behavior.
        if (top instanceof TowerMapFragment) {
            final TowerMapFragment towerMapTop = (TowerMapFragment) top;

            // An open drawer consumes the back press, so the first press closes it and a second
            // press leaves the screen.
            if (towerMapTop.isVendorDrawerOpen()) {
                towerMapTop.closeVendorDrawer();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
    //##############################################################################################

    @Override
    protected void addDataToParentIntent(Intent i) {
        // The parent profile screen is addressed by membership id, which is derived here from the
        // character id.
        i.putExtra(ProfileActivity.EXTRA_MEMBERSHIP_ID, m_characterId.toCoreMembershipId());
    }
}
