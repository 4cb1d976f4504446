/*
 * Hosts the item detail screen. The static start methods pack an inventory item, a character id
 * and optional failure strings into intent extras; parseExtras reads them back into fields, and
 * createContentFragment builds the detail fragment from those fields alone, so parsing has to
 * happen first. No sign-in is required and refresh is unavailable. Up simply finishes the
 * activity, and Legend is the only navigation item with an action handler.
 */
package com.valdelor.bungiemobile.experiences.itemdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.itemdetail.fragments.ItemDetailFragment;
import com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup.ItemTransferPopupFragment;
import com.valdelor.bungiemobile.experiences.legend.root.LegendActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

import java.util.ArrayList;

public class ItemDetailActivity extends TorrinoActivity implements ItemTransferPopupFragment.AttachListener, RootActionProvider {

    /**
     * Keys are prefixed with the Package object's toString text, which is the word "package"
     * followed by the package name, so they stay distinct from extras used elsewhere.
     */
    private static final String CLASS_PACKAGE = ItemDetailActivity.class.getPackage().toString();
    private static final String EXTRA_DESTINY_CHARACTER_ID = CLASS_PACKAGE + ".EXTRA_DESTINY_CHARACTER_ID";
    private static final String EXTRA_ITEM_TYPE = CLASS_PACKAGE + ".EXTRA_ITEM_TYPE";
    private static final String EXTRA_INVENTORY_ITEM = CLASS_PACKAGE + ".EXTRA_INVENTORY_ITEM";
    private static final String EXTRA_DISABLE3D = CLASS_PACKAGE + ".EXTRA_DISABLE3D";
    private static final String EXTRA_FAILURE_STRINGS = CLASS_PACKAGE + ".FAILURE_STRINGS";
    private BnetDestinyInventoryItem m_inventoryItem;
    private DestinyCharacterId m_destinyCharacterId;
    private ArrayList<String> m_failureStrings;

    /**
     * Convenience overload that passes no failure strings.
     */
    public static void start(Context context, BnetDestinyInventoryItem item, DestinyCharacterId characterId) {
        ItemDetailActivity.start(context, item, characterId, null);
    }

    public static void start(Context context, BnetDestinyInventoryItem item, DestinyCharacterId characterId, ArrayList<String> failureStrings) {
        // A null context, item or character id makes the call do nothing: no activity is launched
        // and no error is raised.
        if (context != null && item != null && characterId != null) {
            Intent intent = new Intent(context, ItemDetailActivity.class);
            intent.putExtra(EXTRA_INVENTORY_ITEM, item);
            intent.putExtra(EXTRA_DESTINY_CHARACTER_ID, characterId);
            // A null list is stored as it is, and parseExtras then reads it back as null.
            intent.putExtra(EXTRA_FAILURE_STRINGS, failureStrings);
            context.startActivity(intent);
        }
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {

    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        return ItemDetailFragment.newInstance(m_inventoryItem, m_destinyCharacterId, m_failureStrings);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // The item is read back as a Serializable and the character id as a Parcelable, matching
        // how start stored them.
        m_inventoryItem = (BnetDestinyInventoryItem) extras.getSerializable(EXTRA_INVENTORY_ITEM);
        m_destinyCharacterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
        m_failureStrings = extras.getStringArrayList(EXTRA_FAILURE_STRINGS);
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final boolean result;
        final int itemId = item.getItemId();

        switch(itemId) {
            case android.R.id.home:
                finish(); // Essentially treat up as back
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public void onItemTransferPopupComplete(boolean wasSuccessful) {

    }

    @Override
    public RootActionHandler getRootActionHandler(NavigationItem item) {
        switch (item) {
            case Legend:
                return new LegendActionHandler(this);
        }

        // Every item other than Legend falls through the switch to this throw, so callers may ask
        // only for Legend.
        throw new IllegalArgumentException("Does not implement ActionHandler for: " + item);
    }
}
